/*
 * Stand-in for Umeng's UMShareAPI. No WeChat app is installed here, so getPlatformInfo() answers
 * as Umeng does then: onError(platform, action, error) saying the app is not installed, delivered
 * on the main thread after the call returns. Config and release have nothing to keep or free.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    // The action reported to UMAuthListener for a user-info request.
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(platform + ": the app is not installed"));
            }
        });
    }

    public void release() {
    }
}
