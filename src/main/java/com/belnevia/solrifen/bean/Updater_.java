/*
 * Generated AndroidAnnotations subclass that turns Updater into a process-wide singleton. The
 * first getInstance_ call builds it from the application context and runs init_, which fills the
 * preferences, the dialog strings and the application reference that Updater uses. Later calls
 * return that same instance and ignore the context they are given.
 */
package com.belnevia.solrifen.bean;

import android.content.Context;
import android.content.res.Resources;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.application.LauncherApplication_;

import unnamed.AppPreferences;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Updater_
    extends Updater
{

    private static Updater_ instance_;
    private Context context_;

    private Updater_(Context context) {
        context_ = context;
    }

    public static Updater_ getInstance_(Context context) {
        if (instance_ == null) {
            // Detaches the current OnViewChangedNotifier while the bean is built, and the next
            // lines restore the previous one afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // Keeps the application context rather than the caller's context, so the singleton
            // does not hold on to the passed-in one.
            instance_ = new Updater_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Strings are copied once at creation, so they keep the values resolved at that moment.
     */
    private void init_() {
        prefs = new AppPreferences(context_);
        Resources resources_ = context_.getResources();
        settingsUpdaterDeleteTitle = resources_.getString(R.string.setting_updater_delete_title);
        settingsUpdaterTitle = resources_.getString(R.string.setting_updater_title);
        settingsUpdaterDeleteContent = resources_.getString(R.string.setting_updater_delete_content);
        settingsUpdaterLater = resources_.getString(R.string.setting_updater_later);
        settingsUpdaterDeleteCancel = resources_.getString(R.string.setting_updater_delete_cancel);
        settingsUpdaterProgressCancel = resources_.getString(R.string.setting_updater_progress_cancel);
        settingsUpdaterDeleteOk = resources_.getString(R.string.setting_updater_delete_ok);
        settingsUpdaterRightNow = resources_.getString(R.string.setting_updater_right_now);
        settingsUpdaterProgressTitle = resources_.getString(R.string.setting_updater_progress_title);
        application = LauncherApplication_.getInstance();
    }

}
