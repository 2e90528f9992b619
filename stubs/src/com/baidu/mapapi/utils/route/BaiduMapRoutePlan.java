/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.utils.route.BaiduMapRoutePlan: opens a
 * walking route in the Baidu Map app through its bdapp://map/direction link.
 */
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.utils.OpenClientUtil;

public class BaiduMapRoutePlan {

    public static boolean openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        if (option == null || context == null || (option.startPoint == null && option.startName == null)
                || (option.endPoint == null && option.endName == null)) {
            throw new IllegalArgumentException("para or context can not be null.");
        }
        if (OpenClientUtil.getBaiduMapVersion(context) == 0) {
            throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed.");
        }
        String uri = "bdapp://map/direction?origin=" + place(option.startPoint, option.startName)
                + "&destination=" + place(option.endPoint, option.endName)
                + "&mode=walking&src=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(OpenClientUtil.BAIDU_MAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    private static String place(LatLng point, String name) {
        String n = Uri.encode(name == null ? "" : name);
        return point == null ? n : "latlng:" + point.latitude + "," + point.longitude + "|name:" + n;
    }
}
