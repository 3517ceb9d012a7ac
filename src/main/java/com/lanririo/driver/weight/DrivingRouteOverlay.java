package com.lanririo.driver.weight;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.lanririo.driver.R;
import com.lanririo.driver.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: a line from the start through every step of the path to the
 * end, and markers at the start, the end and any through points. removeFromMap() takes off what
 * addToMap() put on.
 */
public class DrivingRouteOverlay {
    private Context mContext;
    private AMap mAMap;
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    private List<LatLonPoint> throughPointList;
    private List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mContext = context;
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
    }

    /**
     * Colouring the line by traffic needs the path's traffic data, which this build's route
     * search does not give, so the line has one colour either way.
     */
    public void setIsColorfulline(boolean iscolorfulline) {
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(AMapUtil.convertToLatLng(point));
            }
        }
        points.add(endPoint);
        polyline = mAMap.addPolyline(new PolylineOptions().addAll(points)
                .color(mContext.getResources().getColor(R.color.color_green)));

        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint)));
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint)));
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(point))));
            }
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}
