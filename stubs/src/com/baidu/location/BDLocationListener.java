/*
 * Stand-in for Baidu's location SDK interface com.baidu.location.BDLocationListener: receives the
 * fixes LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
