/*
 * Stand-in for AMap's Marker: a marker on the stand-in map (see AMap.addMarker), with its position
 * and whether its info window is shown. Nothing is drawn.
 */
package com.amap.api.maps.model;

public final class Marker {

    private final LatLng position;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
