/*
 * Stand-in for AMap's Polyline: a line on the stand-in map (see AMap.addPolyline), with its
 * points; remove() takes it off the map. Nothing is drawn.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final List<Polyline> map;

    // map: the stand-in map's list of lines, which holds this one
    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.points = new ArrayList<>(options.points);
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.remove(this);
    }
}
