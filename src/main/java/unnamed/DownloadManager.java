package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;

/**
 * Client of the app's own download provider: queues HTTP downloads, reports their state and removes
 * them. Statuses are reported as STATUS_PENDING (1), STATUS_RUNNING (2), STATUS_PAUSED (4),
 * STATUS_SUCCESSFUL (8) and STATUS_FAILED (16); an unknown id has status 0.
 */
public class DownloadManager {

    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 1 << 1;
    public static final int STATUS_PAUSED = 1 << 2;
    public static final int STATUS_SUCCESSFUL = 1 << 3;
    public static final int STATUS_FAILED = 1 << 4;

    /**
     * Columns of the cursor that query returns.
     */
    private static final String[] COLUMNS = {"_id", "title", "uri", "media_type", "status",
            "local_uri", "bytes_so_far", "total_size", "from_area", "from_data"};

    private ContentResolver resolver;
    private String packageName;

    public DownloadManager(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
    }

    /**
     * Queues the download; the provider starts the download service. Returns the download id.
     */
    public long enqueue(DownloadRequest request) {
        ContentValues values = request.toContentValues(packageName);
        Uri row = resolver.insert(Downloads.CONTENT_URI, values);
        return ContentUris.parseId(row);
    }

    /**
     * Stops the download if it runs and deletes it with its file. Returns the number removed.
     */
    public int remove(long id) {
        return resolver.delete(ContentUris.withAppendedId(Downloads.CONTENT_URI, id), null, null);
    }

    public int getStatus(long id) {
        Cursor c = queryRow(id);
        try {
            return c.moveToFirst() ? translateStatus(c.getInt(c.getColumnIndexOrThrow("status"))) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * The stored file, or null when the download has none yet.
     */
    public File getDownloadedFile(long id) {
        Cursor c = queryRow(id);
        try {
            if (c.moveToFirst()) {
                String path = c.getString(c.getColumnIndexOrThrow("_data"));
                return path == null ? null : new File(path);
            }
            return null;
        } finally {
            c.close();
        }
    }

    public int getDownloadedBytes(long id) {
        Cursor c = queryRow(id);
        try {
            return c.moveToFirst() ? c.getInt(c.getColumnIndexOrThrow("current_bytes")) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * One row per matching download, with the columns named in the class comment: local_uri is the
     * file:// URI of the stored file.
     */
    public Cursor query(DownloadQuery query) {
        MatrixCursor result = new MatrixCursor(COLUMNS);
        String selection = query.id == null ? null : "_id = ?";
        String[] args = query.id == null ? null : new String[]{String.valueOf(query.id)};
        Cursor c = resolver.query(Downloads.CONTENT_URI, null, selection, args, "_id");
        if (c == null) {
            return result;
        }
        try {
            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow("_data"));
                result.addRow(new Object[]{
                        c.getLong(c.getColumnIndexOrThrow("_id")),
                        c.getString(c.getColumnIndexOrThrow("title")),
                        c.getString(c.getColumnIndexOrThrow("uri")),
                        c.getString(c.getColumnIndexOrThrow("mimetype")),
                        translateStatus(c.getInt(c.getColumnIndexOrThrow("status"))),
                        path == null ? null : Uri.fromFile(new File(path)).toString(),
                        c.getLong(c.getColumnIndexOrThrow("current_bytes")),
                        c.getLong(c.getColumnIndexOrThrow("total_bytes")),
                        c.getString(c.getColumnIndexOrThrow("from_area")),
                        c.getString(c.getColumnIndexOrThrow("from_data"))});
            }
        } finally {
            c.close();
        }
        return result;
    }

    private Cursor queryRow(long id) {
        Cursor c = resolver.query(ContentUris.withAppendedId(Downloads.CONTENT_URI, id), null, null, null, null);
        return c != null ? c : new MatrixCursor(new String[]{"_id"});
    }

    static int translateStatus(int status) {
        switch (status) {
            case Downloads.STATUS_PENDING:
                return STATUS_PENDING;
            case Downloads.STATUS_RUNNING:
                return STATUS_RUNNING;
            case Downloads.STATUS_PAUSED:
                return STATUS_PAUSED;
            default:
                return Downloads.isStatusError(status) ? STATUS_FAILED : STATUS_SUCCESSFUL;
        }
    }

    /**
     * One download to queue: an http or https URI, plus what is shown and stored with it.
     */
    public static class DownloadRequest {
        private Uri uri;
        private String title;
        private String mimeType;
        private String fromArea;

        /**
         * Only http and https URIs can be downloaded; anything else throws
         * IllegalArgumentException.
         */
        public DownloadRequest(Uri uri) {
            String scheme = uri == null ? null : uri.getScheme();
            if (!"http".equals(scheme) && !"https".equals(scheme)) {
                throw new IllegalArgumentException("Can only download HTTP URIs: " + uri);
            }
            this.uri = uri;
        }

        public DownloadRequest setTitle(String title) {
            this.title = title;
            return this;
        }

        public DownloadRequest setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * A marker of who queued the download, read back from the from_area column.
         */
        public DownloadRequest setFromArea(String fromArea) {
            this.fromArea = fromArea;
            return this;
        }

        ContentValues toContentValues(String packageName) {
            ContentValues values = new ContentValues();
            values.put("uri", uri.toString());
            values.put("title", title);
            values.put("mimetype", mimeType);
            values.put("from_area", fromArea);
            values.put("notificationpackage", packageName);
            values.put("is_public_api", 1);
            values.put("visibility", Downloads.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            values.put("status", Downloads.STATUS_PENDING);
            return values;
        }
    }

    /**
     * Which downloads query returns: all, or the one set by setFilterById.
     */
    public static class DownloadQuery {
        private Long id;

        public DownloadQuery setFilterById(long id) {
            this.id = id;
            return this;
        }
    }
}
