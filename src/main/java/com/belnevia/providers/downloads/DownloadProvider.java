/*
 * Content provider over a single SQLite table of downloads, addressed as the whole list
 * (my_downloads) or one row (my_downloads/id). Where turns a row URI into an extra "_id = ?"
 * condition for query, update and delete. Insert and update stamp lastmod. Delete first removes
 * the files named in the matched rows' _data column. Every successful change notifies CONTENT_URI.
 * An insert also starts DownloadService, which then reads and updates the rows through this
 * provider.
 */
package com.belnevia.providers.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

import unnamed.Downloads;

/**
 * Stores the download queue (table downloads) behind Downloads.CONTENT_URI. Inserting a row starts
 * DownloadService; deleting one also deletes its file. Every change is notified on CONTENT_URI.
 */
public class DownloadProvider extends ContentProvider {

    private static final int MY_DOWNLOADS = 1;
    private static final int MY_DOWNLOADS_ID = 2;
    private static final String TABLE = "downloads";

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // "#" only matches a numeric last segment, such as my_downloads/5.
        MATCHER.addURI(Downloads.AUTHORITY, "my_downloads", MY_DOWNLOADS);
        MATCHER.addURI(Downloads.AUTHORITY, "my_downloads/#", MY_DOWNLOADS_ID);
    }

    private SQLiteOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // match throws for unknown URIs, so only the two known forms get a type.
        return match(uri) == MY_DOWNLOADS ? "vnd.android.cursor.dir/download" : "vnd.android.cursor.item/download";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Where where = new Where(uri, selection, selectionArgs);
        Cursor c = dbHelper.getReadableDatabase().query(TABLE, projection, where.selection, where.args, null, null, sortOrder);
        // Cursors watch CONTENT_URI itself, so any change notification reaches every open cursor.
        c.setNotificationUri(getContext().getContentResolver(), Downloads.CONTENT_URI);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting into a row URI is refused; new rows only go into the list.
        if (match(uri) != MY_DOWNLOADS) {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        // The caller's values are copied, so adding lastmod does not change them.
        ContentValues row = new ContentValues(values);
        row.put("lastmod", System.currentTimeMillis());
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, row);
        // SQLite returns -1 on failure; then no notification is sent and the service is not
        // started.
        if (id < 0) {
            return null;
        }
        notifyChanged();
        // Each insert starts the service, which makes its worker rescan the queue.
        getContext().startService(new Intent(getContext(), DownloadService.class));
        return ContentUris.withAppendedId(Downloads.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Where where = new Where(uri, selection, selectionArgs);
        ContentValues row = new ContentValues(values);
        row.put("lastmod", System.currentTimeMillis());
        int count = dbHelper.getWritableDatabase().update(TABLE, row, where.selection, where.args);
        if (count > 0) {
            notifyChanged();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Where where = new Where(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The file paths are read before the rows go, because afterwards they can no longer be
        // found.
        Cursor c = db.query(TABLE, new String[]{"_data"}, where.selection, where.args, null, null, null);
        try {
            while (c.moveToNext()) {
                if (c.getString(0) != null) {
                    new File(c.getString(0)).delete();
                }
            }
        } finally {
            c.close();
        }
        // The same selection is used for both steps, so the files removed belong to the rows
        // deleted.
        int count = db.delete(TABLE, where.selection, where.args);
        if (count > 0) {
            notifyChanged();
        }
        return count;
    }

    private void notifyChanged() {
        getContext().getContentResolver().notifyChange(Downloads.CONTENT_URI, null);
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    /**
     * The caller's selection, narrowed to the row when the URI names one.
     */
    private static class Where {
        final String selection;
        final String[] args;

        /**
         * Trace for my_downloads/5 with selection "status = ?" and args ["200"]: the result is
         * "(status = ?) AND _id = ?" with args ["200","5"].
         */
        Where(Uri uri, String selection, String[] selectionArgs) {
            if (match(uri) == MY_DOWNLOADS) {
                this.selection = selection;
                this.args = selectionArgs;
            } else {
                String id = String.valueOf(ContentUris.parseId(uri));
                if (selection == null || selection.length() == 0) {
                    this.selection = "_id = ?";
                    this.args = new String[]{id};
                } else {
                    // The parentheses keep an OR in the caller's selection from bypassing the id
                    // condition.
                    this.selection = "(" + selection + ") AND _id = ?";
                    // Selection text without args is allowed, and then only the id becomes an
                    // argument.
                    int n = selectionArgs == null ? 0 : selectionArgs.length;
                    this.args = new String[n + 1];
                    for (int i = 0; i < n; i++) {
                        this.args[i] = selectionArgs[i];
                    }
                    this.args[n] = id;
                }
            }
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Schema version 1 in downloads.db.
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // total_bytes starts at -1 and current_bytes at 0 until the service writes real
            // values.
            db.execSQL("CREATE TABLE downloads (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, title TEXT, "
                    + "mimetype TEXT, _data TEXT, status INTEGER, visibility INTEGER, current_bytes INTEGER DEFAULT 0, "
                    + "total_bytes INTEGER DEFAULT -1, notificationpackage TEXT, notificationclass TEXT, "
                    + "is_public_api INTEGER DEFAULT 0, from_area TEXT, from_data TEXT, lastmod INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
