/*
 * Stand-in for AMap's DrivePath: one driving path of a DriveRouteResult, with its length in metres.
 */
package com.amap.api.services.route;

public class DrivePath {

    private final float distance;

    DrivePath(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
