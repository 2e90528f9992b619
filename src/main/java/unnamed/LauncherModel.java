/*
 * Maps ApplicationInfo items to rows of the favorites provider. Static helpers build ContentValues
 * and insert, update, delete, count or query rows keyed by appId or openUrl. The three posting
 * methods queue their work on one static HandlerThread, so each read-then-write task runs whole,
 * in the order the tasks were posted. A newly inserted item gets a sort index above every stored
 * one and triggers a server report, and the reply to that report posts a ToggleState event on the
 * EventBus.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.widget.poster.Poster;
import com.belnevia.solrifen.provider.ApplicationInfo;

import de.greenrobot.event.EventBus;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Reads and writes launcher app items in the favorites content provider. The insert-or-update,
 * reset-count and increment-count paths run on one shared background thread.
 */
public class LauncherModel {

    private static final String TAG = "LauncherModel";

    private final Object lock = new Object();
    private ItemStore itemStore = new ItemStore();

    /**
     * Created and started in the static block so its Looper exists before the Handler below is
     * built. Static initializers run in textual order, so moving the Handler above this block
     * would make getLooper return null.
     */
    private static final HandlerThread handlerThread = new HandlerThread("launcher-loader");

    static {
        handlerThread.start();
    }

    /**
     * Shared by every LauncherModel instance and every static posting method, so queued database
     * tasks run one at a time, first in, first out.
     */
    private static final Handler handler = new Handler(handlerThread.getLooper());

    private final ArrayList<Poster> posters = new ArrayList<Poster>();
    private final ArrayList<ApplicationInfo> items = new ArrayList<ApplicationInfo>();
    private AppImageCache callback;

    public LauncherModel(AppImageCache callback) {
        GuiceLoader.inject(this);
        this.callback = callback;
    }

    /**
     * Collator for the default locale, so names sort by language rules rather than by raw char
     * codes.
     */
    private static final Collator collator = Collator.getInstance();


    /**
     * Orders items by display name through the shared collator. A null name throws
     * NullPointerException from toString.
     */
    public static final Comparator<ApplicationInfo> NAME_COMPARATOR = new Comparator<ApplicationInfo>() {
        @Override
        public int compare(ApplicationInfo applicationInfo, ApplicationInfo applicationInfo2) {
            return compareNames(applicationInfo, applicationInfo2);
        }

        public final int compareNames(ApplicationInfo lhs, ApplicationInfo rhs) {
            return collator.compare(lhs.name.toString(), rhs.name.toString());
        }
    };

    /**
     * Writes every field that fillContentValues supplies through the no-notify URI, and the
     * returned row URI is discarded.
     */
    public static void insertItem(final Context context, ApplicationInfo item) {
        ContentValues values = new ContentValues();
        ContentResolver resolver = context.getContentResolver();
        item.fillContentValues(values);
        resolver.insert(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, values);
    }

    /**
     * Matches rows by appId. The update count is discarded, so zero matches passes without error.
     */
    public static void updateItem(final Context context, ApplicationInfo item) {
        ContentValues values = new ContentValues();
        ContentResolver resolver = context.getContentResolver();
        item.fillContentValues(values);
        resolver.update(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, values, "appId = ?", new String[]{String.valueOf(item.appId)});
    }

    public static void insertItemNotify(final Context context, ApplicationInfo item) {
        ContentValues values = new ContentValues();
        ContentResolver resolver = context.getContentResolver();
        item.fillContentValues(values);
        resolver.insert(AppContract.Favorites.CONTENT_URI, values);
    }

    /**
     * Unlike updateItem, this writes only the sort index, through putSortIndex, and it uses the
     * URI with notify=true.
     */
    public static void updateItemNotify(final Context context, ApplicationInfo item) {
        ContentValues values = new ContentValues();
        ContentResolver resolver = context.getContentResolver();
        item.putSortIndex(values);

        resolver.update(AppContract.Favorites.CONTENT_URI, values, "appId = ?", new String[]{String.valueOf(item.appId)});
    }

    /**
     * Queues an upsert and returns at once. On the loader thread, an existing appId keeps its
     * stored index and is rewritten in full without notify, then its index is written again
     * through the notifying URI. A new appId is appended after all stored items and reported to
     * the server.
     */
    public void insertOrUpdateInDatabase(final Context context, final ApplicationInfo item) {
        Log.d(TAG, "insertOrUpdateInDatabase  item = " + item.appId + " item:" + item.iconUrl);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // -1 means no row has this appId, so any stored index, even 0, takes the update
                // path.
                int index = queryIndexByAppId(context, item.appId);
                if (index >= 0) {
                    item.sortIndex = index;
                    updateItem(context, item);
                    updateItemNotify(context, item);
                } else {
                    try {
                        // new items are placed after all stored ones
                        int count = LauncherModel.countItems(context);
                        // Taking the larger of the row count and the highest index keeps the new
                        // index above every existing one, even when the indexes have gaps.
                        // Example: three rows with indexes 0, 1 and 7 give max(3, 7) + 1 = 8, and
                        // an empty table gives max(0, 0) + 1 = 1.
                        item.sortIndex = Math.max(count, queryMaxIndex(context)) + 1;
                        insertItemNotify(context, item);
                        // report the newly stored app to the server
                        RequestParams requestParams = new RequestParams();
                        requestParams.put("appId", item.appId);
                        // The report goes through the apiUrl base. The handler posts
                        // ToggleState(true) for every message it receives, without inspecting the
                        // message.
                        HttpRequestManager.getInstance(context).sendRequest("/client/storeApp", requestParams, new FHandler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);

                                EventBus.getDefault().post(new ToggleState(true));
                            }
                        });
                    } catch (Exception e) {
                        // A failure in counting, inserting or sending is only logged, and nothing
                        // is retried.
                        Log.e("Exception", String.valueOf(e.getMessage()), e);
                    }
                }
            }
        });
    }

    /**
     * Queued like the other writes, so a reset posted after an increment is applied after it. It
     * sets num to 0 on every row whose openUrl matches, through the notifying URI.
     */
    public static void resetNumByOpenUrl(final Context context, final String opernUrl) {
        Log.d(TAG, "DEBUG_LOADERS  opernUrl = " + opernUrl + " opernUrl:" + opernUrl);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                ContentResolver resolver = context.getContentResolver();
                values.put("num", 0);
                resolver.update(AppContract.Favorites.CONTENT_URI, values, "openUrl = ?", new String[]{opernUrl});
            }
        });
    }

    /**
     * Queued on the loader thread and returns at once. It reads num from the last matching row,
     * then writes num + 1 to every matching row. For example, 2 becomes 3. With no matching row
     * the read gives 0 and the update changes 0 rows.
     */
    public static void incrementNumByOpenUrl(final Context context, final String opernUrl) {
        Log.d(TAG, "updateItemInDatabaseWithNotification  opernUrl = " + opernUrl + " opernUrl:" + opernUrl);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The read and the write happen in one queued task, so two increments posted back
                // to back are applied one after the other and never interleave.
                int p = queryNumByOpenUrl(context, opernUrl);
                ContentValues values = new ContentValues();
                ContentResolver resolver = context.getContentResolver();
                p = p + 1;
                values.put("num", p);
                int result = resolver.update(AppContract.Favorites.CONTENT_URI, values, "openUrl = ?", new String[]{opernUrl});
                Log.d(TAG, "updateItemInDatabaseWithNotification num = " + result + " " + (p));
            }
        });
    }

    /**
     * Scans the index_order of every row and keeps the largest. With no rows or a null cursor the
     * result is 0, the same as an empty count in insertOrUpdateInDatabase.
     */
    private static int queryMaxIndex(Context context) {
        int max = 0;
        Cursor c = context.getContentResolver().query(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, new String[]{"index_order"}, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                max = Math.max(max, c.getInt(0));
            }
            c.close();
        }
        return max;
    }

    /**
     * Runs on the caller's thread rather than the loader thread, and deletes through the no-notify
     * URI.
     */
    public static void deleteItemByAppId(Context context, String appId) {
        Log.d(TAG, "deleteItemInDatase  appid = " + appId);
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, "appId = ?", new String[]{String.valueOf(appId)});
    }

    /**
     * Empties both the favorites and the posters tables, and the favorites delete uses the
     * no-notify URI.
     */
    public static void clearDatabase(Context context) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, null, null);
        resolver.delete(AppContract.Posters.CONTENT_URI, null, null);
    }

    public static int countItems(Context context) {
        int count = 0;
        // Counts by loading a full cursor with all columns, and a null cursor counts as 0.
        Cursor c = context.getContentResolver().query(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, null, null, null, null);
        if (c != null) {
            count = c.getCount();
            c.close();
        }
        Log.d(TAG, "queryItemInDatabase count = " + count);
        return count;
    }


    /**
     * True when at least one row has this appId, and duplicate rows still count as present.
     */
    public static boolean existsItem(Context context, String appid) {
        boolean b = false;
        int count = 0;
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, null, "appId = ?", new String[]{String.valueOf(appid)}, null);

        if (c != null) {
            count = c.getCount();
            c.close();
        }
        Log.d(TAG, "queryItemInDatabase  count = " + count + " appid:" + appid);
        if (count > 0) b = true;
        return b;
    }

    /**
     * With several rows for one appId, the last row in cursor order wins. No sort order is passed,
     * so that order is whatever the provider returns by default.
     */
    public static int queryIndexByAppId(Context context, String appid) {
        int p = -1;
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, new String[]{"index_order"}, "appId = ?", new String[]{String.valueOf(appid)}, null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToLast();
                p = c.getInt(0);
            }
            c.close();
        }
        Log.d(TAG, "queryItemInDatabase  index = " + p);
        return p;
    }

    /**
     * Uses the same last-row rule as queryIndexByAppId, but with no match it returns 0 rather than
     * -1. A missing row therefore looks the same as a row with num 0, and the increment then
     * writes 1.
     */
    public static int queryNumByOpenUrl(Context context, String opernUrl) {
        int p = 0;
        Cursor c = context.getContentResolver().query(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, new String[]{"num"}, "openUrl = ?", new String[]{String.valueOf(opernUrl)}, null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToLast();
                p = c.getInt(0);
            }
            c.close();
        }
        Log.d(TAG, "queryItemInDatabase  num = " + p);
        return p;
    }

    /**
     * Builds an ApplicationInfo from each matching row in turn and keeps only the last one, or
     * returns null when nothing matches. getColumnIndexOrThrow throws IllegalArgumentException if
     * the provider lacks any listed column, and the finally still closes the cursor.
     */
    public static ApplicationInfo queryItemByOpenUrl(Context context, String openUrl) {
        ApplicationInfo item = null;
        Cursor c = context.getContentResolver().query(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, null, "openUrl = ?", new String[]{String.valueOf(openUrl)}, null);
        try {
            final int appSizeIndex = c.getColumnIndexOrThrow("appSize");
            final int installUrlIndex = c.getColumnIndexOrThrow("installUrl");
            final int descIndex = c.getColumnIndexOrThrow("desc");
            final int appIdIndex = c.getColumnIndexOrThrow("appId");
            final int openUrlIndex = c.getColumnIndexOrThrow("openUrl");
            final int nameIndex = c.getColumnIndexOrThrow("name");
            final int iconUrlIndex = c.getColumnIndexOrThrow("iconUrl");
            final int useCountIndex = c.getColumnIndexOrThrow("useCount");
            final int unreadNumIndex = c.getColumnIndexOrThrow("num");
            final int assessMarkIndex = c.getColumnIndexOrThrow("assessMark");
            final int appTypeIndex = c.getColumnIndexOrThrow("appType");
            final int versionIndex = c.getColumnIndexOrThrow("version");
            // A row whose read throws is logged, and the loop moves on to the next row.
            while (c.moveToNext()) {
                try {
                    item = new ApplicationInfo();
                    item.appSize = c.getLong(appSizeIndex);
                    item.installUrl = c.getString(installUrlIndex);
                    item.desc = c.getString(descIndex);
                    item.appId = c.getString(appIdIndex);
                    item.openUrl = c.getString(openUrlIndex);
                    item.name = c.getString(nameIndex);
                    item.iconUrl = c.getString(iconUrlIndex);
                    item.useCount = c.getLong(useCountIndex);
                    item.assessMark = c.getLong(assessMarkIndex);
                    item.appType = c.getInt(appTypeIndex);
                    item.version = c.getString(versionIndex);
                    // unreadNum comes from the num column, the same counter that the increment and
                    // reset methods change.
                    item.unreadNum = c.getInt(unreadNumIndex);
                } catch (Exception e) {
                    Log.w(TAG, "Desktop items loading interrupted:", e);
                }
            }
        } finally {
            c.close();
        }
        return item;
    }

    /**
     * Uses the same row mapping as queryItemByOpenUrl but is keyed by appId, and the last matching
     * row wins.
     */
    public static ApplicationInfo queryItemByAppId(Context context, String appId) {
        ApplicationInfo item = null;
        Cursor c = context.getContentResolver().query(AppContract.Favorites.CONTENT_URI_NO_NOTIFY, null, "appId = ?", new String[]{String.valueOf(appId)}, null);
        try {
            final int appSizeIndex = c.getColumnIndexOrThrow("appSize");
            final int installUrlIndex = c.getColumnIndexOrThrow("installUrl");
            final int descIndex = c.getColumnIndexOrThrow("desc");
            final int appIdIndex = c.getColumnIndexOrThrow("appId");
            final int openUrlIndex = c.getColumnIndexOrThrow("openUrl");
            final int nameIndex = c.getColumnIndexOrThrow("name");
            final int iconUrlIndex = c.getColumnIndexOrThrow("iconUrl");
            final int useCountIndex = c.getColumnIndexOrThrow("useCount");
            final int unreadNumIndex = c.getColumnIndexOrThrow("num");
            final int assessMarkIndex = c.getColumnIndexOrThrow("assessMark");
            final int appTypeIndex = c.getColumnIndexOrThrow("appType");
            final int versionIndex = c.getColumnIndexOrThrow("version");
            while (c.moveToNext()) {
                try {
                    item = new ApplicationInfo();
                    item.appSize = c.getLong(appSizeIndex);
                    item.installUrl = c.getString(installUrlIndex);
                    item.desc = c.getString(descIndex);
                    item.appId = c.getString(appIdIndex);
                    item.openUrl = c.getString(openUrlIndex);
                    item.name = c.getString(nameIndex);
                    item.iconUrl = c.getString(iconUrlIndex);
                    item.useCount = c.getLong(useCountIndex);
                    item.assessMark = c.getLong(assessMarkIndex);
                    item.appType = c.getInt(appTypeIndex);
                    item.version = c.getString(versionIndex);
                    item.unreadNum = c.getInt(unreadNumIndex);
                } catch (Exception e) {
                    Log.w(TAG, "Desktop items loading interrupted:", e);
                }
            }
        } finally {
            c.close();
        }
        return item;
    }

}
