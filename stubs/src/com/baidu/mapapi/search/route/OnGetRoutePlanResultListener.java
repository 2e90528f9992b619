/*
 * Stand-in for Baidu's map SDK interface
 * com.baidu.mapapi.search.route.OnGetRoutePlanResultListener, in the form the app implements.
 */
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {

    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);
}
