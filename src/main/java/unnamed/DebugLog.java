/*
 * Single shared instance that writes messages to the platform debug log under the tag DebugLog.
 */
package unnamed;

import android.util.Log;

/**
 * 调试日志。
 */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private static final DebugLog instance = new DebugLog();

    private DebugLog() {
    }

    public static DebugLog getInstance() {
        return instance;
    }

    public void d(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
