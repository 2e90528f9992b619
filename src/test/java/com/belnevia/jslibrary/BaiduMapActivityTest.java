/*
 * Opens the map screen with different intent extras and checks what ends up on its map. A
 * "markersKey" string array becomes one marker overlay per entry, with the camera on the first
 * entry. From/to coordinate and title extras become two markers plus a polyline, centred between
 * the two points. Each test goes through show, which builds and sets up the activity, lets pending
 * work run, and hands back the map object from the screen's map view for the assertions.
 */
package com.belnevia.jslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppRunner;

/**
 * The map screen a web page opens (mapShowAnnotations / mapNavigation): markers, or the walking
 * route between two points, on the map stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.backend();
    }

    /**
     * Returns the map behind R.id.baidu_mapView once the activity has been created, started and
     * resumed by setup(), so overlays and the camera set at start-up can be read.
     */
    private static BaiduMap show(Intent intent) {
        BaiduMapActivity screen = Robolectric.buildActivity(BaiduMapActivity.class, intent).setup().get();
        // Gives work queued by the screen during start-up a chance to run before the map is
        // inspected.
        AppRunner.run(200);
        return ((MapView) screen.findViewById(R.id.baidu_mapView)).getMap();
    }

    @Test
    public void markersAreShownAroundTheFirst() {
        // The third entry's longitude is "x", yet three marker overlays are still expected, so a
        // bad number neither drops its marker nor stops the screen.
        BaiduMap map = show(new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("markersKey", new String[]{"121.47:31.23:图书馆", "121.48:31.24:食堂", "x:31.25:体育馆"}));
        assertEquals(3, map.getOverlays().size());
        for (Object o : map.getOverlays()) {
            assertTrue(o instanceof MarkerOptions);
        }
        // Entries read "longitude:latitude:title", so the first entry gives latitude 31.23 and
        // longitude 121.47 for the camera target.
        assertEquals(31.23, map.getTarget().latitude, 1e-9);
        assertEquals(121.47, map.getTarget().longitude, 1e-9);
        assertEquals(12f, map.getZoom(), 0f);
    }

    @Test
    public void markersWithoutTitleOrNoMarkersStillOpenTheMap() {
        // what a page's showAnnotations sends for places with no title
        BaiduMap map = show(new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("markersKey", new String[]{"121.47:31.23:", "121.48:31.24"}));
        // An empty title and a missing third field each still give one marker, and the camera
        // still goes to the first entry.
        assertEquals(2, map.getOverlays().size());
        assertEquals(31.23, map.getTarget().latitude, 1e-9);
        assertEquals(121.47, map.getTarget().longitude, 1e-9);

        // A fresh screen opened with an empty array shows no overlays instead of failing.
        map = show(new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("markersKey", new String[0]));
        assertEquals(0, map.getOverlays().size());
    }

    @Test
    public void walkingRouteIsDrawnBetweenTheTwoPoints() {
        // Route ends arrive as strings, with latitude, longitude and title passed separately for
        // each end.
        BaiduMap map = show(new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class)
                .putExtra("fromLatKey", "31.2300").putExtra("fromLonKey", "121.4700").putExtra("fromTitleKey", "宿舍")
                .putExtra("toLatKey", "31.2380").putExtra("toLonKey", "121.4780").putExtra("toTitleKey", "教学楼"));
        // Overlays are added in a fixed order: start marker, end marker, then the route line.
        assertEquals(3, map.getOverlays().size());
        assertTrue(map.getOverlays().get(0) instanceof MarkerOptions);
        assertTrue(map.getOverlays().get(1) instanceof MarkerOptions);
        assertTrue(map.getOverlays().get(2) instanceof PolylineOptions);
        // The target is the midpoint: (31.2300 + 31.2380) / 2 = 31.234 and (121.4700 + 121.4780) /
        // 2 = 121.474.
        assertEquals(31.234, map.getTarget().latitude, 1e-9);
        assertEquals(121.474, map.getTarget().longitude, 1e-9);
        // a 0.008 degree span shows at level 17
        assertEquals(17f, map.getZoom(), 0f);
    }
}
