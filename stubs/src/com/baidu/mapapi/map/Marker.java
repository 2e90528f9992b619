/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.map.Marker: a marker placed on the map, as a
 * marker click hands it to the listener.
 */
package com.baidu.mapapi.map;

public final class Marker {

    private Marker() {
    }
}
