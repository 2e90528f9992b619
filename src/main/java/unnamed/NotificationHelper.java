/*
 * Posts a status-bar notification whose tap launches an activity, through a lazily created shared
 * instance. showNotification builds a Notification.Builder, bound on API 26 and up to the
 * "message" channel, which it creates on first use. It wraps the caller's intent in a
 * PendingIntent keyed by the notification id and posts with that same id, so a later call with the
 * same id replaces the earlier notification.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

/**
 * Posts notifications to the status bar. A tap on one starts the given activity intent.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "message";
    private static NotificationHelper instance;

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * Shows notification id with the given icons and texts; ticker falls back to the text.
     * defaults takes Notification.DEFAULT_* flags.
     */
    public void showNotification(Context context, int smallIcon, int largeIcon, String title, String text,
                                 String ticker, Intent intent, int defaults, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel is created only once; its user-visible name is the title of the first
            // notification posted through it, and later titles do not rename it.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // FLAG_UPDATE_CURRENT makes an existing PendingIntent with the same request code and
        // matching intent take this intent's extras; FLAG_IMMUTABLE only exists from API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // PendingIntent.getActivity starts the activity from outside any existing task, which
        // needs FLAG_ACTIVITY_NEW_TASK; this changes the caller's own Intent object.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id doubles as the request code, so notifications with different ids keep separate
        // pending intents and one's extras do not overwrite another's.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, flags);
        // Auto-cancel removes the notification once the user taps it, and the timestamp is the
        // moment of posting.
        builder.setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon))
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(TextUtils.isEmpty(ticker) ? text : ticker)
                .setDefaults(defaults)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(id, builder.build());
    }
}
