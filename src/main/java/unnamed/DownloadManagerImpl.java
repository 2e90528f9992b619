/*
 * Backs DownloadController with an Android Context: marking a download handled cancels its
 * notification, and broadcasts are passed straight to the context.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * DownloadController on a real context: notifications are keyed by download id.
 */
public class DownloadManagerImpl implements DownloadController {

    private Context context;

    public DownloadManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public void markHandled(long downloadId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The long id is narrowed to int, which keeps its low 32 bits, so only a notification
        // posted under that same int is cancelled.
        nm.cancel((int) downloadId);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        context.sendBroadcast(intent);
    }
}
