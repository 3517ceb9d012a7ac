/*
 * Stand-in for Umeng's ShareAction: builds a share and opens it. No WeChat app is installed here,
 * so open() answers as Umeng does when the chosen platform's app is missing: the listener's
 * onError(platform, error) for the first platform offered, on the main thread after open() returns.
 * Text and media are not kept: nothing can receive them.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (listener == null || displayList.length == 0) {
            return;
        }
        final UMShareListener l = listener;
        final SHARE_MEDIA platform = displayList[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(platform, new Throwable(platform + ": the app is not installed"));
            }
        });
    }
}
