/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.map.MapStatusUpdate: a change of the map's
 * centre and/or zoom level (null / NaN keep the current value).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
