/*
 * Binds SettingsActivity to its layout and offers a way to start it from a support Fragment. init_
 * loads mainTabTitle from resources and obtains the application and the Visitor before the
 * parent's onCreate. setContentView then sets activity_settings, and each overload notifies this
 * activity so onViewChanged attaches click handlers for five item containers to the parent's
 * handlers and calls afterViews. IntentBuilder carries the fragment and picks how to launch the
 * screen when a result is wanted.
 */
package com.belnevia.solrifen.activity.v5;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.Visitor_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SettingsActivity_
    extends SettingsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes init_'s registration attach to this activity's notifier; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_settings);
    }

    /**
     * Runs before super.onCreate, so every field is set before any handler could run.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainTabTitle = getResources().getString(R.string.tab_new_main);
        application = LauncherApplication_.getInstance();
        visitor = Visitor_.getInstance_(this);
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
     * Takes a support Fragment only; the fragment becomes the target for a result.
     */
    public static SettingsActivity_.IntentBuilder createIntentBuilder(Fragment fragment) {
        return new SettingsActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // Each container is looked up and null-checked, so a layout without one of these ids
            // leaves that item with no click handler.
            View view = hasViews.findViewById(R.id.password_container);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openChangePassword();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.gesture_container);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onGestureClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.message_container);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openMessageSettings();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.care_container);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openCareSettings();
                    }

                }
                );
            }
        }
        {
            // The id is used with its spelling as it stands in the resources.
            View view = hasViews.findViewById(R.id.languase_container);
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openLanguageSettings();
                    }

                }
                );
            }
        }
        // Called last, after every handler is attached.
        afterViews();
    }

    /**
     * Holds the support fragment so startForResult can route the result back to it instead of to
     * the hosting activity.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<SettingsActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        /**
         * The fragment's activity becomes the builder's context, so the fragment is expected to be
         * attached when this is called.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SettingsActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then a platform fragment, then the context; a builder
         * from createIntentBuilder always has fragmentSupport_ set, so it takes the first branch,
         * which passes no launch options.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overloads that take an options Bundle exist from API 16, so older
                    // versions launch without options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // An Activity context can receive the result in its own onActivityResult.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            // A plain Context cannot return a result, so the request code is
                            // dropped and the screen is just started.
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
