/*
 * Stand-in for AMap's AmapNaviParams: what AmapNaviPage is asked to navigate (start, way points,
 * end, kind). A null start means the device's position.
 */
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {

    final Poi end;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        this.end = end;
    }
}
