/*
 * Stand-in for AMap's RideRouteResult: the result of a cycling route search. The app only asks for driving
 * routes (see RouteSearch), so none is ever made.
 */
package com.amap.api.services.route;

public class RideRouteResult {

    RideRouteResult() {
    }
}
