/*
 * Stand-in for Umeng Social's class com.umeng.socialize.utils.Log: the switch for the SDK's own
 * logging, which the share stand-ins honour.
 */
package com.umeng.socialize.utils;

public class Log {

    public static boolean LOG = false;

    public static void d(String tag, String msg) {
        if (LOG) {
            android.util.Log.d(tag, msg);
        }
    }
}
