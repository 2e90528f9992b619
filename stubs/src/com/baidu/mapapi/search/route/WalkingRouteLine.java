/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.search.route.WalkingRouteLine: one walking
 * route, as the points it passes from start to end.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

public class WalkingRouteLine {

    private final List<LatLng> points;

    WalkingRouteLine(List<LatLng> points) {
        this.points = Collections.unmodifiableList(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
