/*
 * Lazily created single shared launcher holding the application context, with visitor and cache
 * manager wired in init_ right after construction.
 */
package com.belnevia.solrifen.bean.launcher;

import android.content.Context;

import com.belnevia.solrifen.bean.Visitor_;

import unnamed.MessageCacheManager;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LauncherHandler_
    extends LauncherHandler
{

    private Context context_;
    private static LauncherHandler_ instance_;

    private LauncherHandler_(Context context) {
        context_ = context;
    }

    /**
     * The first caller's context is reduced to the application context, so the instance holds no
     * activity; the view-change notifier is cleared during creation and then restored.
     */
    public static LauncherHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)null);
            instance_ = new LauncherHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        visitor = Visitor_.getInstance_(context_);
        cacheManager = MessageCacheManager.getInstance(context_);
    }

}
