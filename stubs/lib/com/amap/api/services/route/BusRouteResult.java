/*
 * Stand-in for AMap's BusRouteResult: the result of a bus route search. The app only asks for driving
 * routes (see RouteSearch), so none is ever made.
 */
package com.amap.api.services.route;

public class BusRouteResult {

    BusRouteResult() {
    }
}
