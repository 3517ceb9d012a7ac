/*
 * Stand-in for AMap's BitmapDescriptor: a marker's icon. The stand-in map draws nothing, so an icon
 * holds no image.
 */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
