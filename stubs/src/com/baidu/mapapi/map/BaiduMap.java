/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.map.BaiduMap (the vendor map renders tiles
 * with native code). It does the map's bookkeeping without drawing: the overlays added, the
 * centre and zoom level, the user's location and the marker click listener. A run reads the
 * state back through getOverlays / getTarget / getZoom.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private LatLng target = new LatLng(39.914935, 116.403119);
    private float zoom = 12.0f;
    private MyLocationData myLocationData;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public void addOverlay(OverlayOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options can not be null");
        }
        overlays.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            // the map's zoom levels run from 3 to 21
            zoom = Math.max(3f, Math.min(21f, update.zoom));
        }
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }
}
