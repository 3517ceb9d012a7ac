/*
 * Stand-in for AMap's MarkerOptions: what a marker added to the map looks like and where it stands.
 * Only the position is kept; the stand-in map draws no icon.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {

    LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
