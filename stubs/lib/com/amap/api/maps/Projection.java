/*
 * Stand-in for AMap's Projection (screen point <-> map position). The stand-in map draws nothing,
 * so it has no screen to project onto; the app only declares a field of this type.
 */
package com.amap.api.maps;

public final class Projection {

    Projection() {
    }
}
