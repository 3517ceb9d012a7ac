/*
 * Stand-in for AMap's WalkRouteResult: the result of a walking route search. The app only asks for driving
 * routes (see RouteSearch), so none is ever made.
 */
package com.amap.api.services.route;

public class WalkRouteResult {

    WalkRouteResult() {
    }
}
