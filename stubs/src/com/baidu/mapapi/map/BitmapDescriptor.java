/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.map.BitmapDescriptor: the icon of a marker.
 * Nothing is drawn, so it only keeps the drawable resource it names.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
