/*
 * Stand-in for AMap's BitmapDescriptorFactory: makes marker icons. The stand-in map draws nothing,
 * so the default marker of any hue is an icon without an image.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
