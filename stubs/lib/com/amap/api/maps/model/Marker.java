/*
 * Stand-in for AMap's Marker: a marker on the stand-in map (see AMap.addMarker), with its position
 * and whether its info window is shown; remove() takes it off the map. Nothing is drawn.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {

    private final LatLng position;
    private final List<Marker> map;
    private boolean infoWindowShown;

    // map: the stand-in map's list of markers, which holds this one
    public Marker(MarkerOptions options, List<Marker> map) {
        this.position = options.position;
        this.map = map;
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

    public void remove() {
        map.remove(this);
    }
}
