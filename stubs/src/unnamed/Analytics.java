/*
 * Stand-in for the usage-statistics SDK behind unnamed.AnalyticsHelper (its remote collector is
 * not available). While enabled it counts events in memory and writes each call to the log.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {

    private static final String TAG = "Analytics";

    private static boolean enabled;
    private static final Map<String, Integer> events = new HashMap<String, Integer>();

    private Analytics() {
    }

    public static synchronized void setEnabled(boolean value) {
        enabled = value;
    }

    public static synchronized void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static synchronized void onResume(Context context) {
        if (enabled) {
            Log.i(TAG, "resume " + context.getClass().getName());
        }
    }

    public static synchronized void onPause(Context context) {
        if (enabled) {
            Log.i(TAG, "pause " + context.getClass().getName());
        }
    }

    /**
     * Counts the event; only while enabled.
     */
    public static synchronized void onEvent(Context context, String eventId) {
        if (enabled) {
            Integer count = events.get(eventId);
            events.put(eventId, count == null ? 1 : count + 1);
            Log.i(TAG, "event " + eventId);
        }
    }
}
