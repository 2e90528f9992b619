/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.utils.OpenClientUtil: asks the package
 * manager for the Baidu Map app, and offers its install page in the app market.
 */
package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class OpenClientUtil {

    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    /** The installed Baidu Map app's version code, or 0 when it is not installed. */
    public static int getBaiduMapVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(BAIDU_MAP_PACKAGE, 0);
            return info.versionCode == 0 ? 1 : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void getLatestBaiduMapApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BAIDU_MAP_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
