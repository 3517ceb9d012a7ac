/*
 * Stand-in for Umeng's UMConfigure (statistics and share SDK set-up). There is no Umeng service
 * here: init() keeps nothing and sends nothing; setLogEnabled() turns on a log line for init().
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.d("UMConfigure", "init(" + appKey + ", " + channel + "): no Umeng service here");
        }
    }
}
