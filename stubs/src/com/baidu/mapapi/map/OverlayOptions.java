/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.map.OverlayOptions: what BaiduMap.addOverlay
 * takes (a marker or a line).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
