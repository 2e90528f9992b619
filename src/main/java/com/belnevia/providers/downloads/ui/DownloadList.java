/*
 * Shows the downloads returned by a default DownloadQuery as list rows, each with a title, status
 * text, size and progress bar. onCreate connects the list to RowAdapter, registers a
 * ContentObserver on Downloads.CONTENT_URI and loads once. After that, each provider change calls
 * reload, which refills the shared rows list from a fresh cursor and notifies the adapter. Taps
 * and remove buttons act on entries of that same list. onDestroy unregisters the observer.
 */
package com.belnevia.providers.downloads.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.providers.downloads.DownloadReceiver;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadManager;
import unnamed.Downloads;
import unnamed.SizeFormatter;

/**
 * Lists the app's downloads with their state and progress. A tap on a finished one opens its file;
 * the remove button stops and deletes a download. The list follows the provider's changes.
 */
public class DownloadList extends Activity {

    /**
     * Created in onCreate from the content resolver and package name; reload and the remove
     * buttons both dereference it, so neither may run before onCreate.
     */
    private DownloadManager downloadManager;
    /**
     * Snapshot of the last query, indexed by list position; reload clears and refills it, and the
     * adapter and the tap listener read it directly.
     */
    private final List<Row> rows = new ArrayList<Row>();
    private final RowAdapter adapter = new RowAdapter();

    /**
     * A Handler built with no arguments binds to the creating thread's looper, here the main
     * thread, so onChange and reload run where changing rows and the adapter is allowed.
     */
    private final ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            reload();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_list);
        setTitle(R.string.download_title);
        downloadManager = new DownloadManager(getContentResolver(), getPackageName());
        ListView list = (ListView) findViewById(R.id.download_listview);
        // With no rows the list shows the download_empty view instead.
        list.setEmptyView(findViewById(R.id.download_empty));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes rows directly because the adapter reports rows.size() and
                // rows.get(position) with no filtering or headers.
                Row row = rows.get(position);
                // Only finished downloads react to a tap; pending, running, paused and failed rows
                // ignore it.
                if (row.status == DownloadManager.STATUS_SUCCESSFUL) {
                    // Explicit broadcast to DownloadReceiver carrying this download's URI
                    // (CONTENT_URI plus the row id), so the receiver, not this activity, does the
                    // opening.
                    Intent open = new Intent("android.intent.action.DOWNLOAD_OPEN",
                            ContentUris.withAppendedId(Downloads.CONTENT_URI, row.id), DownloadList.this, DownloadReceiver.class);
                    sendBroadcast(open);
                }
            }
        });
        // notifyForDescendants is true, so changes to single-download URIs under CONTENT_URI also
        // trigger reload.
        getContentResolver().registerContentObserver(Downloads.CONTENT_URI, true, observer);
        reload();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; otherwise the resolver would keep calling
        // reload on a destroyed activity.
        getContentResolver().unregisterContentObserver(observer);
        super.onDestroy();
    }

    /**
     * Rebuilds every row from scratch on each change instead of diffing, then one
     * notifyDataSetChanged redraws the visible rows.
     */
    private void reload() {
        rows.clear();
        Cursor c = downloadManager.query(new DownloadManager.DownloadQuery());
        try {
            while (c.moveToNext()) {
                Row row = new Row();
                // Columns are found by name with getColumnIndexOrThrow, so a cursor lacking any of
                // these five columns throws IllegalArgumentException.
                row.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                row.title = c.getString(c.getColumnIndexOrThrow("title"));
                row.status = c.getInt(c.getColumnIndexOrThrow("status"));
                row.current = c.getLong(c.getColumnIndexOrThrow("bytes_so_far"));
                row.total = c.getLong(c.getColumnIndexOrThrow("total_size"));
                rows.add(row);
            }
        } finally {
            // Closed in finally so the cursor is released even when a column lookup throws.
            c.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps a status code to a string resource; any code other than the four listed, failures and
     * unknown values alike, shows the failed text.
     */
    private static int statusText(int status) {
        switch (status) {
            case DownloadManager.STATUS_PENDING:
                return R.string.download_queued;
            case DownloadManager.STATUS_RUNNING:
                return R.string.download_running;
            case DownloadManager.STATUS_PAUSED:
                return R.string.download_paused;
            case DownloadManager.STATUS_SUCCESSFUL:
                return R.string.download_success;
            default:
                return R.string.notification_download_failed;
        }
    }

    /**
     * Plain copy of one cursor row, so the adapter never touches the cursor that reload closes.
     */
    private static class Row {
        long id;
        String title;
        int status;
        long current;
        long total;
    }

    /**
     * Adapter over the outer rows list; item ids are download ids, not positions.
     */
    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return rows.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view may be passed in, so every field below, the click listener included,
            // is set on each call to avoid showing a previous row's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(DownloadList.this).inflate(R.layout.download_list_item, parent, false);
            }
            // A null title shows download_unknown_title; the size reads current/total when total
            // is positive, otherwise only the bytes so far.
            final Row row = rows.get(position);
            ((TextView) convertView.findViewById(R.id.download_title)).setText(
                    row.title == null ? getString(R.string.download_unknown_title) : row.title);
            ((TextView) convertView.findViewById(R.id.status_text)).setText(statusText(row.status));
            ((TextView) convertView.findViewById(R.id.size_text)).setText(row.total > 0
                    ? SizeFormatter.formatSize(row.current) + "/" + SizeFormatter.formatSize(row.total)
                    : SizeFormatter.formatSize(row.current));
            ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.download_progress);
            // A total of 0 or less gives max 1 and progress 0, an empty bar; otherwise, for
            // example, 512 of 2048 bytes gives 512*100/2048 = 25 of 100, with the multiplication
            // done in long.
            progress.setMax(row.total > 0 ? 100 : 1);
            progress.setProgress(row.total > 0 ? (int) (row.current * 100 / row.total) : 0);
            // row is final and captured per bind, and rebinding replaces the listener, so the
            // button always acts on the row the view currently shows.
            convertView.findViewById(R.id.download_remove).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rows is not changed here; the row stays listed until a provider change fires
                    // the observer and reload runs.
                    downloadManager.remove(row.id);
                }
            });
            return convertView;
        }
    }
}
