/*
 * Stand-in for AMap's TruckRouteRestult: the result of a truck route search. The app only asks for driving
 * routes (see RouteSearch), so none is ever made.
 */
package com.amap.api.services.route;

public class TruckRouteRestult {

    TruckRouteRestult() {
    }
}
