/*
 * Stand-in for AMap's AmapNaviPage, which opens AMap's own route and navigation screen. There is no
 * navigation engine here: showRouteActivity() opens nothing and reports that navigation could not
 * start, through the callback's onInitNaviFailure(), on the main thread after it returns.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AmapNaviPage {

    private static AmapNaviPage instance;

    public static synchronized AmapNaviPage getInstance() {
        if (instance == null) {
            instance = new AmapNaviPage();
        }
        return instance;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, final INaviInfoCallback callback) {
        Log.w("AmapNaviPage", "navigation to " + (params.end == null ? "?" : params.end.getName())
                + " cannot start here: no navigation engine");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onInitNaviFailure();
                }
            }
        });
    }
}
