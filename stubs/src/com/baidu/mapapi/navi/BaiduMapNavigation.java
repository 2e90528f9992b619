/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.navi.BaiduMapNavigation: hands a navigation
 * to the Baidu Map app (package com.baidu.BaiduMap) through its bdapp:// link, or throws
 * BaiduMapAppNotSupportNaviException when that app is not installed.
 */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.utils.OpenClientUtil;

public class BaiduMapNavigation {

    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || context == null || option.endPoint == null) {
            throw new IllegalArgumentException("para or context can not be null.");
        }
        if (OpenClientUtil.getBaiduMapVersion(context) == 0) {
            throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed.");
        }
        String uri = "bdapp://map/navi?location=" + option.endPoint.latitude + "," + option.endPoint.longitude
                + "&query=" + Uri.encode(option.endName == null ? "" : option.endName)
                + "&src=" + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(OpenClientUtil.BAIDU_MAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
