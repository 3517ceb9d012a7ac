/*
 * Stand-in for AMap's Poi: a named place (name, position, AMap place id) used as a navigation end;
 * only the name is kept, as no navigation can start here (see AmapNaviPage).
 */
package com.amap.api.maps.model;

public class Poi {

    private final String name;

    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
