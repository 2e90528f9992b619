/*
 * Binds SettingsCareActivity to its layout and offers a way to start it from a Context. onCreate
 * registers this activity as the view listener, then sets activity_settings_care, whose
 * setContentView overloads notify it. onViewChanged binds the push switch and then calls
 * afterViews, so the status request starts only once the switch exists. IntentBuilder is what
 * SettingsActivity.openCareSettings uses to open the screen.
 */
package com.belnevia.solrifen.activity.v5;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.solrifen.shtyxy.R;
import com.belnevia.widget.views.SwitchButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SettingsCareActivity_
    extends SettingsCareActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_'s registration attach to this activity's notifier; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_settings_care);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Used from SettingsActivity with the activity itself as the context.
     */
    public static SettingsCareActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new SettingsCareActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must come before afterViews, because the status reply sets this switch and attaches the
        // listener to it.
        pushSwitch = ((SwitchButton) hasViews.findViewById(R.id.user_message_night_push));
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<SettingsCareActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        /**
         * Leaves both fragment fields null, and nothing here assigns them, so startForResult
         * always goes to the context branch.
         */
        public IntentBuilder(Context context) {
            super(context, SettingsCareActivity_.class);
        }

        /**
         * Falls through to the context: an Activity context gets the result back, any other
         * context starts the screen without one.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        // The overloads that take an options Bundle exist from API 16, so older
                        // versions start without options.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
