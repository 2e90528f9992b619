// Stand-in for Tencent XG push's configuration (the XG SDK cannot be had): only the debug switch,
// which makes XGPushManager log what it does.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static boolean debug;

    public static void enableDebug(Context context, boolean enabled) {
        debug = enabled;
    }
}
