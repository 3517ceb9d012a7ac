package com.lanririo.driver.util;

import android.location.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Sets up a map's my-location layer and hands each position fix it gets (from the AMap location
 * client behind the layer) to the MapListener's getLatLng.
 */
public class MapUtil {

    private static MapUtil mapUtil;
    private MapListener mapListener;

    public static MapUtil getInstance() {
        if (mapUtil == null) {
            mapUtil = new MapUtil();
        }
        return mapUtil;
    }

    /**
     * Shows the my-location layer (in its default style) and reports its fixes to listener.
     */
    public MapUtil initMap(AMap aMap, MapListener listener) {
        mapListener = listener;
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mapListener.getLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        });
        aMap.setMyLocationEnabled(true);
        return this;
    }

    public void setMapRefreshListener(MapListener listener) {
        mapListener = listener;
    }

    public void removeInfoWindow(Marker marker) {
        marker.hideInfoWindow();
    }

    /**
     * getLatLng gets each fix; refresh is the screen's own hook, which MapUtil does not call.
     */
    public interface MapListener {
        void getLatLng(LatLng latLng);

        void refresh();
    }
}
