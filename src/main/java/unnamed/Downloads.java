package unnamed;

import android.net.Uri;

/**
 * Contract of the app's own download provider: its URI, row statuses and visibilities.
 */
public final class Downloads {

    public static final String AUTHORITY = "com.solrifen.shtyxy.downloads";

    /**
     * All downloads; a row is this URI with the row id appended.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");

    /** Queued, not started yet. */
    public static final int STATUS_PENDING = 190;
    /** Transferring. */
    public static final int STATUS_RUNNING = 192;
    /** Waiting to resume. */
    public static final int STATUS_PAUSED = 193;
    /** The whole file is stored. */
    public static final int STATUS_SUCCESS = 200;
    /** The file could not be written. */
    public static final int STATUS_FILE_ERROR = 492;
    /** The transfer broke off. */
    public static final int STATUS_HTTP_DATA_ERROR = 495;

    /** Shown while running, no notice when done. */
    public static final int VISIBILITY_VISIBLE = 0;
    /** Shown while running and notified when done. */
    public static final int VISIBILITY_VISIBLE_NOTIFY_COMPLETED = 1;

    /**
     * Success (2xx) and failure (4xx, 5xx) statuses end a download.
     */
    public static boolean isStatusCompleted(int status) {
        return (status >= 200 && status < 300) || (status >= 400 && status < 600);
    }

    public static boolean isStatusError(int status) {
        return status >= 400 && status < 600;
    }

    private Downloads() {
    }
}
