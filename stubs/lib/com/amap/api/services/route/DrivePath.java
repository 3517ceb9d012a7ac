/*
 * Stand-in for AMap's DrivePath: one driving path of a DriveRouteResult, with its length in metres
 * and its steps (each with the points of its line).
 */
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {

    private final float distance;
    private final List<DriveStep> steps;

    DrivePath(float distance, List<DriveStep> steps) {
        this.distance = distance;
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }
}
