/*
 * Stand-in for AMap's MapView: a view that draws no map (no tiles, no renderer here) but keeps its
 * AMap, which holds markers, camera, listeners and the my-location layer. The lifecycle calls have
 * no surface to create, pause or save; onDestroy() stops the map's my-location layer and drops its
 * markers.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
        map.clear();
    }
}
