/*
 * A process-wide singleton that holds the registered activities and the one last started, with
 * every read and change of them made under the instance lock. The finish methods copy the list
 * under the lock, then remove and finish each activity outside it. Because of this, a
 * removeActivity made while finishing does not change the list being iterated.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录已创建的Activity（由页面基类在onCreate/onDestroy时登记），用于整体关闭。
 */
public final class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();

    private final List<Activity> activities = new ArrayList<Activity>();

    /**
     * This is the activity last passed to activityStarted. It is cleared when that same activity
     * stops or is removed, and left as it is when a different one stops.
     */
    private Activity current;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // An activity registered twice keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (current == activity) {
            current = null;
        }
    }

    public synchronized void activityStarted(Activity activity) {
        current = activity;
    }

    public synchronized void activityStopped(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }

    public synchronized Activity getCurrentActivity() {
        return current;
    }

    /**
     * 关闭activity。all为true时同时关闭其它所有已登记的Activity。
     */
    public void finishActivity(Activity activity, boolean all) {
        if (all) {
            popActivities(activity, true);
        } else {
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * 关闭除activity以外的所有已登记Activity；includeSelf为true时activity本身也关闭。
     */
    public void popActivities(Activity activity, boolean includeSelf) {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<Activity>(activities);
        }
        for (Activity a : copy) {
            if (a != activity) {
                removeActivity(a);
                a.finish();
            }
        }
        // activity may be null, as it is from clearAll, and then only the other activities are
        // finished.
        if (includeSelf && activity != null) {
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * 关闭所有已登记的Activity。
     */
    public void clearAll() {
        popActivities(null, false);
    }
}
