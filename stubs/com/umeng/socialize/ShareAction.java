// Stand-in for the Umeng share SDK's share request (com.umeng.socialize.ShareAction), which no
// registry serves here. Written from its caller (app.share.PlatformShare). Without the platforms'
// SDKs the page goes to the system share sheet as text, the platform named in the sheet's title.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share of a web page to a platform: setPlatform, withMedia, then share.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /**
     * Opens the share sheet with the page's title, description and url as text.
     */
    public void share() {
        if (web == null) {
            throw new IllegalStateException("withMedia must be called before share");
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{web.getTitle(), web.getDescription(), web.toUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(web.getTitle())) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        String title = platform == null ? "分享" : "分享到" + platform.getShowName();
        activity.startActivity(Intent.createChooser(send, title));
    }
}
