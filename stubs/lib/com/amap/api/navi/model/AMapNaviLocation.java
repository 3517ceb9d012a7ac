/*
 * Stand-in for AMap's AMapNaviLocation: a position reported during navigation. Navigation cannot
 * start here (see AmapNaviPage), so none is ever made.
 */
package com.amap.api.navi.model;

public class AMapNaviLocation {

    AMapNaviLocation() {
    }
}
