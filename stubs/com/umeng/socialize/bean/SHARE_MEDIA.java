// Stand-in for the Umeng share SDK's platform enum (com.umeng.socialize.bean.SHARE_MEDIA), which no
// registry serves here. Written from its caller (app.share.PlatformShare).
package com.umeng.socialize.bean;

/**
 * The platforms a share can go to, each with the name shown to the user.
 */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博");

    private final String showName;

    SHARE_MEDIA(String showName) {
        this.showName = showName;
    }

    /** The platform's name as shown to the user. */
    public String getShowName() {
        return showName;
    }
}
