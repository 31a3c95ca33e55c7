/*
 * Turns a platform name into a share target, then sends a web link card with title, description
 * and an optional thumbnail through ShareAction. An unknown name stops before anything is built.
 */
package app.share;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.Locale;

import app.utils.toast.ToastUtils;

/**
 * Shares a web page to one platform through the Umeng share SDK.
 */
public class PlatformShare {

    /**
     * @param platform the page's platform name, case ignored:
     *                 "1" / "wechat" = WeChat friends (WEIXIN), "2" / "circle" = WeChat moments
     *                 (WEIXIN_CIRCLE), "3" / "qq" = QQ, "4" / "qzone" = QZONE, "5" / "sina" = Weibo
     *                 (SINA). Any other value shares nothing and shows a toast.
     */
    public static void shareUrl(Activity activity, String title, String url, String description, String imageUrl, String platform) {
        SHARE_MEDIA media = toShareMedia(platform);
        if (media == null) {
            ToastUtils.showToast("不支持的分享平台");
            return;
        }
        // The card wraps url; title and description are set as given.
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        // A thumbnail is set only for a non-empty image URL, so null or an empty string shares
        // without one.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(imageUrl);
        }
        // No callback is attached, so the outcome of the share is not reported back here.
        new ShareAction(activity).setPlatform(media).withMedia(web).share();
    }

    private static SHARE_MEDIA toShareMedia(String platform) {
        // null maps to no platform, which shareUrl reports with a toast.
        if (platform == null) {
            return null;
        }
        // Trimmed and lower-cased with Locale.ROOT, so " QQ " maps to QQ whatever the device
        // language is.
        switch (platform.trim().toLowerCase(Locale.ROOT)) {
            case "1":
            case "wechat":
                return SHARE_MEDIA.WEIXIN;
            case "2":
            case "circle":
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case "3":
            case "qq":
                return SHARE_MEDIA.QQ;
            case "4":
            case "qzone":
                return SHARE_MEDIA.QZONE;
            case "5":
            case "sina":
                return SHARE_MEDIA.SINA;
            default:
                return null;
        }
    }
}
