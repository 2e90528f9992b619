/*
 * Writes debug log lines, turning a null message into "null".
 */
package unnamed;

import android.util.Log;

/**
 * 日志工具。
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
