/*
 * Subclass that binds SkinAutoByUserActivity to the skin_auto_byuser_activity layout. onCreate
 * swaps in its own notifier during base creation, then inflates the layout. Any setContentView
 * call fires the notifier, and onViewChanged looks up the slider, swatch row, preview and back
 * button before calling afterViews. The nested builder creates launch intents, as the skin list
 * does with a new-task flag.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.solrifen.shtyxy.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkinAutoByUserActivity_ extends SkinAutoByUserActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installed before init_ so the registration there targets this notifier; the prior
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This inflation triggers onViewChanged, so afterViews runs inside onCreate after the base
        // setup.
        setContentView(R.layout.skin_auto_byuser_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinding on each content change also rebuilds the swatch row, since afterViews clears
        // galleryLayout first.
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static SkinAutoByUserActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new SkinAutoByUserActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        colorSeekBar = ((ColorSeekBar) hasViews.findViewById(R.id.colorSlider));
        colorScrollView = ((HorizontalScrollView) hasViews.findViewById(R.id.colorHorizonLinear));
        previewImage = ((ImageView) hasViews.findViewById(R.id.skin_preview));
        colorSliderLayout = ((LinearLayout) hasViews.findViewById(R.id.colorSliderLinear));
        galleryLayout = ((LinearLayout) hasViews.findViewById(R.id.skin_gallery));
        backButton = ((ImageView) hasViews.findViewById(R.id.colorBack));
        // All six fields must be set here because afterViews and its listeners use each of them.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SkinAutoByUserActivity_ .IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // Targets this subclass so the binding code in onCreate runs when the intent is
            // started.
            super(context, SkinAutoByUserActivity_ .class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Chooses the launcher: support fragment first, then framework fragment, then an
            // activity context; a non-activity context starts the screen without a result, passing
            // options from API 16.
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
