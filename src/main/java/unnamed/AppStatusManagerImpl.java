/*
 * Lazily creates one AppStatusManager for the whole process and hands it out afterwards. While
 * constructing, getInstance sets the view-change notifier to null and then restores the previous
 * notifier.
 */
package unnamed;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppStatusManagerImpl extends AppStatusManager {
   private Context context;
   private static AppStatusManagerImpl instance;

   private AppStatusManagerImpl(Context context) {
      super();
      this.context = context;
   }

   public static AppStatusManagerImpl getInstance(Context context) {
      if (instance == null) {
         OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
         // The manager keeps the application context, not the caller's context, which may be an
         // activity.
         instance = new AppStatusManagerImpl(context.getApplicationContext());
         instance.init_();
         OnViewChangedNotifier.replaceNotifier(previousNotifier);
      }
      return instance;
   }

   private void init_() {
   }
}
