/*
 * Checks the location providers through LocationManager.
 */
package com.lanririo.driver.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Whether location (GPS or network) is switched on.
 */
public class GPSUtil {

    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True if either provider is on, so network-only location passes; it says nothing about
        // permission or a current fix.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
