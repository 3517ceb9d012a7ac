/*
 * Converts between "lng,lat" strings, AMap map LatLng and search LatLonPoint values, and forwards
 * distance text to MyUtilHelper.
 */
package com.lanririo.driver.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Coordinate conversions; coordinate strings are "lng,lat".
 */
public class AMapUtil {

    /**
     * Longitude comes first in the text, so the parts are swapped: "120.1, 30.2" gives latitude
     * 30.2, longitude 120.1; text without a comma throws ArrayIndexOutOfBoundsException and
     * non-numbers NumberFormatException.
     */
    public static LatLng convertToLatLng(String lngLat) {
        String[] parts = lngLat.split(",");
        return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static LatLonPoint convertToLatLonPoint(String lngLat) {
        LatLng latLng = convertToLatLng(lngLat);
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    public static String getFriendlyLength2(int meters) {
        return MyUtilHelper.getFriendlyLength2(meters);
    }
}
