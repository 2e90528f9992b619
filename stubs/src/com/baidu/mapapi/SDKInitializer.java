/*
 * Stand-in for Baidu's map SDK class com.baidu.mapapi.SDKInitializer (the vendor SDK loads native
 * libraries and checks its key with Baidu's servers). The map stand-ins need neither, so
 * initialising only checks its argument as the SDK does.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
    }
}
