/*
 * Receives broadcasts to restart downloads and to handle clicks on download notifications. Boot
 * completion, the wakeup action, or a connectivity change that reports a connected network each
 * start DownloadService; the open, list and hide actions act on one row of the downloads provider
 * named by the intent's data URI. handleBroadcast reads that row and then opens the file with a
 * view intent, forwards a click broadcast to the app that owns the notification, or lowers the
 * row's visibility. The DownloadController is created on the first onReceive and used to mark a
 * download handled and to send the click broadcast.
 */
package com.belnevia.providers.downloads;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.File;

import unnamed.DownloadConfig;
import unnamed.Downloads;
import unnamed.DownloadManagerImpl;
import unnamed.DownloadController;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Created on the first onReceive from that call's context, and reused by the helper methods
     * afterwards.
     */
    DownloadController downloadManager = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (downloadManager == null) {
            downloadManager = new DownloadManagerImpl(context);
        }

        String action = intent.getAction();

        if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            startDownloadService(context);
        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Only a connected network starts the service; disconnect broadcasts are ignored.
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (info != null && info.isConnected()) {
                startDownloadService(context);
            }
        } else if (action.equals("android.intent.action.DOWNLOAD_WAKEUP")) {
            startDownloadService(context);
        } else if (action.equals("android.intent.action.DOWNLOAD_OPEN") ||
                action.equals("android.intent.action.DOWNLOAD_LIST") ||
                action.equals("android.intent.action.DOWNLOAD_HIDE")) {
            handleBroadcast(context, intent);
        }
    }

    /**
     * Runs only for the open, list and hide actions sent from onReceive, so the final else
     * branches mean hide.
     */
    private void handleBroadcast(Context context, Intent intent) {
        Uri uri = intent.getData();
        String action = intent.getAction();

        // URIs from outside the downloads provider are dropped before any query.
        if (!isDownloadUri(uri)) {
            return;
        }

        if (DownloadConfig.debug) {
            if (action.equals("android.intent.action.DOWNLOAD_OPEN")) {
                Log.v("DownloadManager", "Receiver open for " + uri);
            } else if (action.equals("android.intent.action.DOWNLOAD_LIST")) {
                Log.v("DownloadManager", "Receiver list for " + uri);
            } else {
                Log.v("DownloadManager", "Receiver hide for " + uri);
            }
        }

        // Queries every column of the single row; a null cursor or an empty result leaves the
        // intent unhandled.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor == null) {
            return;
        }
        // The finally block closes the cursor on every path, including the early return for an
        // empty result.
        try {
            if (!cursor.moveToFirst()) {
                return;
            }

            if (action.equals("android.intent.action.DOWNLOAD_OPEN")) {
                openDownload(context, cursor);
                // Opening also runs the hide step, so an opened completed download loses its
                // completion visibility too.
                hideCompletedDownload(context, uri, cursor);
            } else if (action.equals("android.intent.action.DOWNLOAD_LIST")) {
                sendClickBroadcast(intent, cursor);
            } else {
                hideCompletedDownload(context, uri, cursor);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Only the scheme and authority are compared, not the path, so any content URI under the
     * authority of Downloads.CONTENT_URI passes.
     */
    private boolean isDownloadUri(Uri uri) {
        Uri base = Downloads.CONTENT_URI;
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && base.getAuthority() != null
                && base.getAuthority().equals(uri.getAuthority());
    }

    private void hideCompletedDownload(Context context, Uri uri, Cursor cursor) {
        // The download is marked handled whatever its status; the id is the URI's last segment,
        // and ContentUris.parseId throws if that segment is not a number.
        downloadManager.markHandled(ContentUris.parseId(uri));

        int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
        int visibility = cursor.getInt(cursor.getColumnIndexOrThrow("visibility"));

        // A completed download shown with a completion notification becomes plain visible
        if (Downloads.isStatusCompleted(status) && visibility == 1) {
            final ContentValues values = new ContentValues();
            values.put("visibility", Integer.valueOf(0));
            context.getContentResolver().update(uri, values, null, null);
        }
    }

    private void openDownload(Context context, Cursor cursor) {
        String filepath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        String mimetype = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));

        Uri path = Uri.parse(filepath);
        // If there is no scheme, then it must be a file
        if (path.getScheme() == null) {
            path = Uri.fromFile(new File(filepath));
        }

        Intent activityIntent = new Intent(Intent.ACTION_VIEW);
        activityIntent.setDataAndType(path, mimetype);
        // NEW_TASK is needed because the activity is started from a receiver context, not from an
        // activity.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(activityIntent);
        } catch (ActivityNotFoundException e) {
            Log.d("DownloadManager", "no activity for " + mimetype, e);
        }
    }

    private void sendClickBroadcast(Intent intent, Cursor cursor) {
        String packageName = cursor.getString(cursor.getColumnIndexOrThrow("notificationpackage"));
        // Without a notification package there is nowhere to send the click, so nothing is sent.
        if (packageName == null) {
            return;
        }
        String className = cursor.getString(cursor.getColumnIndexOrThrow("notificationclass"));
        boolean isPublicApi = cursor.getInt(cursor.getColumnIndex("is_public_api")) != 0;
        Log.d("DownloadManager", "isPublicApi is " + isPublicApi);
        Intent appIntent = null;

        // For the public API the broadcast goes to the whole package with no class or data;
        // otherwise it needs the stored class name too.
        if (isPublicApi) {
            appIntent = new Intent("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
            appIntent.setPackage(packageName);
        } else {
            if (className == null) {
                return;
            }
            appIntent = new Intent("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
            appIntent.setClassName(packageName, className);

            // The "multiple" extra defaults to true, so without it the data is the whole downloads
            // URI; false gives the row's URI, for example the row with _id 7 gives CONTENT_URI
            // with /7 appended.
            if (intent.getBooleanExtra("multiple", true)) {
                appIntent.setData(Downloads.CONTENT_URI);
            } else {
                long downloadId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                appIntent.setData(ContentUris.withAppendedId(Downloads.CONTENT_URI, downloadId));
            }
        }
        downloadManager.sendBroadcast(appIntent);
    }

    private void startDownloadService(Context context) {
        // The intent names DownloadService explicitly, and repeated calls reach the same running
        // service rather than creating duplicates.
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
    }
}
