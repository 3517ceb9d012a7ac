/*
 * Stand-in for AMap's MyLocationStyle: how the map's my-location layer behaves (see
 * AMap.setMyLocationEnabled): how often it locates, and whether the camera moves to the first fix
 * (LOCATION_TYPE_LOCATE, the default), follows every fix (LOCATION_TYPE_FOLLOW) or stays
 * (LOCATION_TYPE_SHOW). The stand-in map draws no location dot.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_FOLLOW = 2;

    private long interval = 2000;
    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
