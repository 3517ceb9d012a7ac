/*
 * Returns the Settings.Secure ANDROID_ID string, which from Android 8 differs per app signing key
 * as well as per device.
 */
package com.lanririo.driver.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device id.
 */
public class IDUtil {

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
