/*
 * Stand-in for AMap's RouteSearch. There is no road network here: a driving route search answers
 * one DrivePath straight from start to end (one step, whose line is those two points), its length
 * the distance between them (Android's Location.distanceBetween), with code 1000 (success);
 * without a start or an end it answers no result with code 1901 (invalid parameter). The answer
 * reaches the listener on the main thread after the call returns. The constructor throws nothing.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {

        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {

        private final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo fromAndTo = query == null ? null : query.fromAndTo;
        final DriveRouteResult result;
        final int code;
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
            result = null;
            code = 1901;
        } else {
            float[] distance = new float[1];
            Location.distanceBetween(fromAndTo.from.getLatitude(), fromAndTo.from.getLongitude(),
                    fromAndTo.to.getLatitude(), fromAndTo.to.getLongitude(), distance);
            result = new DriveRouteResult(fromAndTo.from, fromAndTo.to,
                    Collections.singletonList(new DrivePath(distance[0], Collections.singletonList(
                            new DriveStep(Arrays.asList(fromAndTo.from, fromAndTo.to))))));
            code = 1000;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, code);
                }
            }
        });
    }
}
