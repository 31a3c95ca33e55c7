/*
 * Describes the newest version the server reports, with its notes and download link. It is
 * Serializable, so it can travel in an Intent or a Bundle.
 */
package com.p.library.en;

import app.config.AppConfig;

import java.io.Serializable;

/**
 * 版本检查返回的最新版本
 */
public class VersionModel implements Serializable {

    private int versionCode;

    private String versionName;

    /**
     * 更新说明
     */
    private String content;

    private String downloadUrl;

    /**
     * @return true when the server's version is newer than this build
     */
    public boolean hasUpdate() {
        // Only the codes are compared: a server code of 12 against a build of 11 gives true, and
        // an equal code gives false.
        return versionCode > AppConfig.VERSION_CODE;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
