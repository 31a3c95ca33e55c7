// Stand-in for the Umeng share SDK's web page media (com.umeng.socialize.media.UMWeb), which no
// registry serves here. Written from its caller (app.share.PlatformShare): the page a share carries.
package com.umeng.socialize.media;

/**
 * A web page to share: its url, title and description. A thumbnail is accepted but not kept.
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(String imageUrl) {
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
