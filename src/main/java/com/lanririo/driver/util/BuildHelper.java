/*
 * Returns the system release string, brand and model straight from android.os.Build.
 */
package com.lanririo.driver.util;

import android.os.Build;

/**
 * Device and system information.
 */
public class BuildHelper {

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    // 机型
    public static String getMode() {
        return Build.MODEL;
    }
}
