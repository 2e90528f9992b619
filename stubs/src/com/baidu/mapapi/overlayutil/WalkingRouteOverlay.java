/*
 * Stand-in for the overlay helper com.baidu.mapapi.overlayutil.WalkingRouteOverlay that Baidu ships
 * as sample code beside its map SDK. It puts a walking route on a BaiduMap: a start marker, an end
 * marker (icons from getStartMarker / getTerminalMarker) and the line between them, and can move
 * the map so the whole route shows.
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class WalkingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private WalkingRouteLine routeLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(WalkingRouteLine line) {
        this.routeLine = line;
    }

    /** Icon of the start marker; null leaves the start unmarked. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end marker; null leaves the end unmarked. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    public void addToMap() {
        if (baiduMap == null || routeLine == null) {
            return;
        }
        List<LatLng> points = routeLine.getPoints();
        BitmapDescriptor start = getStartMarker();
        if (start != null) {
            baiduMap.addOverlay(new MarkerOptions().position(points.get(0)).icon(start).zIndex(10));
        }
        BitmapDescriptor end = getTerminalMarker();
        if (end != null) {
            baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1)).icon(end).zIndex(10));
        }
        if (points.size() >= 2) {
            baiduMap.addOverlay(new PolylineOptions().points(points).width(10).color(0xAA00A0E9));
        }
    }

    /**
     * Centres the map on the route and picks the largest zoom level (from 18 down) at which the
     * route's extent fits; each level out doubles the span shown.
     */
    public void zoomToSpan() {
        if (baiduMap == null || routeLine == null || routeLine.getPoints().isEmpty()) {
            return;
        }
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (LatLng p : routeLine.getPoints()) {
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLon = Math.min(minLon, p.longitude);
            maxLon = Math.max(maxLon, p.longitude);
        }
        double span = Math.max(maxLat - minLat, maxLon - minLon);
        float zoom = 18f;
        // at level 18 the screen spans about 0.005 degrees
        double shown = 0.005;
        while (zoom > 3f && span > shown) {
            zoom -= 1f;
            shown *= 2;
        }
        LatLng centre = new LatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(centre, zoom));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
