package com.p.library.en;

import android.text.TextUtils;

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
     * @return true when the server's version is newer than this build and can be downloaded
     */
    public boolean hasUpdate() {
        return versionCode > AppConfig.VERSION_CODE && !TextUtils.isEmpty(downloadUrl);
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
