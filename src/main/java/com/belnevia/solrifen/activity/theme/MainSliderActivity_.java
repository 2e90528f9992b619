/*
 * Subclass of MainSliderActivity that fills its fields and wires its views through the
 * AndroidAnnotations view-notifier API. onCreate first installs this instance's notifier and runs
 * init_, which registers the listener, builds the tab titles, looks up the shared objects and
 * reads the intent extras. Only after that does the superclass onCreate run. setContentView then
 * fires onViewChanged, which finds the four tab TextViews and calls afterViews. IntentBuilder_
 * writes the same "uri" and "animation" keys that injectExtras_ reads back.
 */
package com.belnevia.solrifen.activity.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.AppPreferences;

public final class MainSliderActivity_
    extends MainSliderActivity
    implements HasViews, OnViewChangedListener
{

    public static final String URI_EXTRA = "uri";
    public static final String ANIMATION_EXTRA = "animation";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier before init_ makes registerOnViewChangedListener attach to
        // onViewChangedNotifier_; the previous notifier is put back once the superclass onCreate
        // returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so tabTitles, application, launcherHandler, appPrefs,
        // uri and animation are already set when MainSliderActivity.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // This call triggers notifyViewChanged, which binds tabViews and runs afterViews.
        setContentView(R.layout.activity_main_slider);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Four titles in the same order as the four tab views in onViewChanged (home, market,
        // message, me), so index i names the same tab in both arrays.
        tabTitles = new String[] {
            getString(R.string.tab_new_main),
            getString(R.string.tab_new_market),
            getString(R.string.tab_new_message),
            getString(R.string.tab_new_me)
        };
        application = LauncherApplication_.getInstance();
        launcherHandler = LauncherHandler_.getInstance_(this);
        appPrefs = new AppPreferences(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies after the view is set, so each call finds the tab
        // views again and re-runs afterViews.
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
     * Same as createIntentBuilder; both return a fresh builder for this activity.
     */
    public static MainSliderActivity_.IntentBuilder_ intent(Context context) {
        return new MainSliderActivity_.IntentBuilder_(context);
    }

    public static MainSliderActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new MainSliderActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabViews = new TextView[] {
            ((TextView) hasViews.findViewById(R.id.main_tab_home)),
            ((TextView) hasViews.findViewById(R.id.main_tab_market)),
            ((TextView) hasViews.findViewById(R.id.main_tab_message)),
            ((TextView) hasViews.findViewById(R.id.main_tab_me))
        };
        afterViews();
    }

    /**
     * A field changes only when its key is present, so a missing extra, or a null extras bundle,
     * leaves uri and animation at their earlier values.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(URI_EXTRA)) {
                uri = extras_.getString(URI_EXTRA);
            }
            if (extras_.containsKey(ANIMATION_EXTRA)) {
                animation = extras_.getBoolean(ANIMATION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again for the replacement intent, but a key that the new intent lacks
        // keeps the value from the previous one.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MainSliderActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, MainSliderActivity_.class);
        }

        public MainSliderActivity_.IntentBuilder_ uri(String uri) {
            return super.extra(URI_EXTRA, uri);
        }

        public MainSliderActivity_.IntentBuilder_ animation(boolean animation) {
            return super.extra(ANIMATION_EXTRA, animation);
        }

        @Override
        public void startForResult(int requestCode) {
            // The request code is used only when the context is an Activity; any other context
            // starts the intent with no result delivered back, passing lastOptions in both cases.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
