/*
 * Background service that downloads queued rows one at a time on a single worker thread.
 * onStartCommand sets a flag and starts the worker if none is running. The worker keeps scanning
 * the provider for the oldest pending, running or paused row and downloading it, until a full pass
 * ends with no new start request. Each download marks its row running, streams the body to a file,
 * writes progress every 64 KiB, and then records the final status. It then updates the
 * notification and broadcasts DOWNLOAD_COMPLETE to the package that queued the row. Whenever an
 * update finds the row gone, the transfer stops and its file and notice are removed.
 */
package com.belnevia.providers.downloads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.solrifen.shtyxy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.DownloadConfig;
import unnamed.Downloads;

/**
 * Runs the queued downloads one after another on a worker thread, writes their progress to the
 * provider, notifies the user and, when one ends, broadcasts
 * android.intent.action.DOWNLOAD_COMPLETE (extra extra_download_id) to the package that queued it.
 * A row deleted while it runs stops its transfer.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadManager";
    private static final String CHANNEL = "downloads";

    /**
     * The running worker, or null; it is read and written only under the lock on this service.
     */
    private Thread worker;
    /**
     * Set by each start request and cleared at the top of every pass, so a start during a pass
     * triggers one more scan.
     */
    private boolean moreWork;
    /**
     * The newest start id; passing it to stopSelf stops the service only if no later start has
     * arrived.
     */
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag and the worker check share one lock with processQueue, so a start either joins
        // the running worker or creates a new one, never neither.
        synchronized (this) {
            moreWork = true;
            lastStartId = startId;
            if (worker == null) {
                worker = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        processQueue();
                    }
                }, "download-worker");
                worker.start();
            }
        }
        // Not restarted after being killed; the next insert starts it again.
        return START_NOT_STICKY;
    }

    private void processQueue() {
        while (true) {
            synchronized (this) {
                if (!moreWork) {
                    worker = null;
                    // worker is cleared under the lock before stopping, so a start arriving now
                    // creates a fresh worker.
                    stopSelf(lastStartId);
                    return;
                }
                moreWork = false;
            }
            long id;
            // Each pass re-queries after every download, so rows added meanwhile are picked up in
            // _id order.
            while ((id = nextQueued()) >= 0) {
                download(id);
            }
        }
    }

    /**
     * The oldest pending, running or paused download, or -1.
     */
    private long nextQueued() {
        // Ordering by _id takes the oldest row. Running and paused rows are included, so they are
        // downloaded again from byte 0.
        Cursor c = getContentResolver().query(Downloads.CONTENT_URI, new String[]{"_id"}, "status IN (?, ?, ?)",
                new String[]{String.valueOf(Downloads.STATUS_PENDING), String.valueOf(Downloads.STATUS_RUNNING),
                        String.valueOf(Downloads.STATUS_PAUSED)}, "_id");
        try {
            return c != null && c.moveToFirst() ? c.getLong(0) : -1;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private void download(long id) {
        Uri row = ContentUris.withAppendedId(Downloads.CONTENT_URI, id);
        String url;
        String title;
        String mimeType;
        String packageName;
        int visibility;
        Cursor c = getContentResolver().query(row, null, null, null, null);
        try {
            // The row was deleted after nextQueued saw it, so there is nothing to do.
            if (c == null || !c.moveToFirst()) {
                return;
            }
            url = c.getString(c.getColumnIndexOrThrow("uri"));
            title = c.getString(c.getColumnIndexOrThrow("title"));
            mimeType = c.getString(c.getColumnIndexOrThrow("mimetype"));
            packageName = c.getString(c.getColumnIndexOrThrow("notificationpackage"));
            visibility = c.getInt(c.getColumnIndexOrThrow("visibility"));
        } finally {
            if (c != null) {
                c.close();
            }
        }

        File file = new File(Helpers.getDownloadDir(this), id + "_" + fileName(url));
        ContentValues values = new ContentValues();
        values.put("status", Downloads.STATUS_RUNNING);
        values.put("_data", file.getPath());
        values.put("current_bytes", 0);
        // Zero rows updated means the row was deleted just now; nothing is started.
        if (getContentResolver().update(row, values, null, null) == 0) {
            return;
        }
        showNotification(id, title, Downloads.STATUS_RUNNING, visibility);

        int status;
        long current = 0;
        long total = -1;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // 4xx and 5xx codes are stored as the status itself. Any other non-200 code, such
                // as 206 or 304, becomes STATUS_HTTP_DATA_ERROR.
                status = code >= 400 && code < 600 ? code : Downloads.STATUS_HTTP_DATA_ERROR;
            } else {
                if (mimeType == null && conn.getContentType() != null) {
                    // Only the type before any parameters is kept: "application/pdf;
                    // charset=binary" gives "application/pdf".
                    mimeType = conn.getContentType().split(";")[0].trim();
                }
                // -1 when the server sends no Content-Length.
                total = conn.getContentLength();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    long reported = 0;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        current += n;
                        // Progress is written once at least 65536 bytes have arrived since the
                        // last write, which limits provider updates on large files.
                        if (current - reported >= 65536) {
                            reported = current;
                            // The progress write also detects cancellation, since it fails once
                            // the row is deleted.
                            if (!writeProgress(row, current, total)) {
                                cancelled(id, file);
                                // Returning here skips the final status and the broadcast; the
                                // finally blocks still close the streams and disconnect.
                                return;
                            }
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                status = Downloads.STATUS_SUCCESS;
            }
        } catch (IOException e) {
            Log.w(TAG, "download " + id + " failed", e);
            // Connection, read and write failures all end as STATUS_HTTP_DATA_ERROR, keeping
            // whatever bytes were counted.
            status = Downloads.STATUS_HTTP_DATA_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (DownloadConfig.debug) {
            Log.v(TAG, "download " + id + " ended with " + status + " after " + current + " bytes");
        }

        values = new ContentValues();
        values.put("status", status);
        values.put("mimetype", mimeType);
        values.put("current_bytes", current);
        // When the length was unknown, the bytes received are recorded as the total.
        values.put("total_bytes", total < 0 ? current : total);
        // A row deleted after the transfer still loses its file and notice, and no broadcast is
        // sent.
        if (getContentResolver().update(row, values, null, null) == 0) {
            cancelled(id, file);
            return;
        }
        showNotification(id, title, status, visibility);

        Intent done = new Intent("android.intent.action.DOWNLOAD_COMPLETE");
        // The broadcast goes only to the package stored in notificationpackage.
        done.setPackage(packageName);
        done.putExtra("extra_download_id", id);
        sendBroadcast(done);
    }

    /**
     * False when the row is gone, i.e. the download was removed meanwhile.
     */
    private boolean writeProgress(Uri row, long current, long total) {
        ContentValues values = new ContentValues();
        values.put("current_bytes", current);
        values.put("total_bytes", total);
        // The update count is 0 only when the row no longer exists.
        return getContentResolver().update(row, values, null, null) > 0;
    }

    private void cancelled(long id, File file) {
        // The notification id is the download id cast to int, matching showNotification.
        file.delete();
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel((int) id);
    }

    private static String fileName(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        return path == null || path.length() == 0 ? "download" : path;
    }

    /**
     * Running: an ongoing notice whose tap lists the downloads. Ended: shown only for
     * VISIBILITY_VISIBLE_NOTIFY_COMPLETED; a tap opens a finished file or lists a failed one, and
     * dismissing it hides it.
     */
    private void showNotification(long id, String title, int status, int visibility) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Whether a status counts as ended or as an error is left to Downloads.
        boolean ended = Downloads.isStatusCompleted(status);
        if (ended && visibility != Downloads.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) {
            // Cancelling here removes the running notice when no completion notice is wanted.
            nm.cancel((int) id);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // API 26 and later require a channel; creating one that already exists is allowed, so
            // this runs on every call.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.download_title),
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(title == null ? getString(R.string.download_unknown_title) : title);
        String action;
        if (!ended) {
            builder.setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentText(getString(R.string.download_running))
                    .setProgress(0, 0, true)
                    .setOngoing(true);
            action = "android.intent.action.DOWNLOAD_LIST";
        } else if (Downloads.isStatusError(status)) {
            builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                    .setContentText(getString(R.string.notification_download_failed));
            action = "android.intent.action.DOWNLOAD_LIST";
        } else {
            builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentText(getString(R.string.notification_download_complete));
            action = "android.intent.action.DOWNLOAD_OPEN";
        }
        builder.setContentIntent(receiverIntent(action, id));
        if (ended) {
            // Only ended notices report dismissal, so DOWNLOAD_HIDE is sent just for those.
            builder.setDeleteIntent(receiverIntent("android.intent.action.DOWNLOAD_HIDE", id));
        }
        // Using the row id as notification id makes the ended notice replace the running one.
        nm.notify((int) id, builder.build());
    }

    private PendingIntent receiverIntent(String action, long id) {
        // The row URI as data and the id as request code keep each download's PendingIntent
        // separate. DownloadReceiver receives the action.
        Intent intent = new Intent(action, ContentUris.withAppendedId(Downloads.CONTENT_URI, id), this, DownloadReceiver.class);
        return PendingIntent.getBroadcast(this, (int) id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
