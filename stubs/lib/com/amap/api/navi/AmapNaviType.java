/*
 * Stand-in for AMap's AmapNaviType: the kind of navigation asked for.
 */
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
