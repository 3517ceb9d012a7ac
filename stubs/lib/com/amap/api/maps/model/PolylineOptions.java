/*
 * Stand-in for AMap's PolylineOptions: the points and colour of a line added to the map (see
 * AMap.addPolyline). The stand-in map draws nothing, so only the points are kept.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }
}
