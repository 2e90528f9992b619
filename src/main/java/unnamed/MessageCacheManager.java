/*
 * Keeps one process-wide cache manager built from the application context, so it holds no
 * activity.
 */
package unnamed;

import android.content.Context;

import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageCacheManager extends CacheManager {
    private static MessageCacheManager instance;
    private Context context;

    private MessageCacheManager(Context context) {
        this.context = context;
    }

    public static MessageCacheManager getInstance(Context context) {
        if (instance == null) {
            // Clears the global view-change notifier during construction and restores the caller's
            // afterwards, so setup does not register with a notifier a fragment has installed.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new MessageCacheManager(context.getApplicationContext());
            instance.initComponents();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initComponents() {
    }

}
