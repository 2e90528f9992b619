/*
 * AndroidAnnotations subclass that wires AppDetailActivity. onCreate registers this activity on
 * its own notifier while the parent's onCreate runs, and then sets the layout. Each setContentView
 * overload calls the parent and then notifies, which fills the inherited view fields and calls
 * afterViews. Any later content change therefore repeats the binding and afterViews.
 * IntentBuilder_ builds and starts the intent for this class.
 */
package com.belnevia.solrifen.activity.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Sets the detail layout, binds the views that AppDetailActivity leaves to it and then runs
 * afterViews. Started with intent(context).extra("id", appId).start() or with the "open_url"
 * extra.
 */
public final class AppDetailActivity_
    extends AppDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is installed only around init_ and the parent's onCreate, so
        // listeners registered during them attach here. The previous notifier is restored before
        // the layout is set, so other objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore still reaches onViewChanged, because the overrides
        // notify onViewChangedNotifier_ directly rather than the global one.
        setContentView(R.layout.activity_app_detail);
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

    public static AppDetailActivity_.IntentBuilder_ intent(Context context) {
        return new AppDetailActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for any id missing from the layout, and the matching field
        // then stays null when afterViews runs.
        appCategroy = ((TextView) hasViews.findViewById(R.id.app_categroy));
        fiveSeekBar = ((SeekBar) hasViews.findViewById(R.id.fiveSeekBar));
        fourSeekBar = ((SeekBar) hasViews.findViewById(R.id.fourSeekBar));
        threeSeekBar = ((SeekBar) hasViews.findViewById(R.id.threeSeekBar));
        twoSeekBar = ((SeekBar) hasViews.findViewById(R.id.twoSeekBar));
        oneSeekBar = ((SeekBar) hasViews.findViewById(R.id.oneSeekBar));
        detailFrame = ((FrameLayout) hasViews.findViewById(R.id.detailFrame));
        // Runs only after every field is assigned, so afterViews can use all of them.
        afterViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AppDetailActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, AppDetailActivity_.class);
        }

        /**
         * From an activity context the request code and options are kept. From any other context
         * the request code is dropped and a plain start is made, and options are passed only from
         * Jelly Bean on, where startActivity first accepts an options bundle.
         */
        @Override
        public void startForResult(int requestCode) {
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
