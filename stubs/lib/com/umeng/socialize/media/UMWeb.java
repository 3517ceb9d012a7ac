/*
 * Stand-in for Umeng's UMWeb: a web page to share (link, title, thumbnail, description). Nothing
 * can receive a share here, so it keeps nothing.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
