package unnamed;

import android.content.Intent;

/**
 * What the download receiver asks of the system around a download.
 */
public interface DownloadController {

    /**
     * The user has dealt with this download: its notification goes away.
     */
    void markHandled(long downloadId);

    void sendBroadcast(Intent intent);
}
