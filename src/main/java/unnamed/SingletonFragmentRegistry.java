/*
 * Provides one FragmentRegistry shared by all callers, created on the first request and bound to
 * the application context.
 */
package unnamed;

import android.content.Context;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SingletonFragmentRegistry
    extends FragmentRegistry
{

    private static SingletonFragmentRegistry instance;

    private Context context_;

    private SingletonFragmentRegistry(Context context) {
        context_ = context;
    }

    public static SingletonFragmentRegistry getInstance(Context context) {
        if (instance == null) {
            // The notifier is cleared while the registry is built, so a caller's view notifier,
            // such as the one FinalAppSearchFragment installs in onCreate, is left alone; it is
            // put back afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
            instance = new SingletonFragmentRegistry(context.getApplicationContext());
            instance.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        // Later calls ignore their context argument and return the first instance.
        return instance;
    }

    private void init_() {
    }

}
