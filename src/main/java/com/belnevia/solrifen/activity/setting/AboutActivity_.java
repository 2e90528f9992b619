/*
 * AndroidAnnotations subclass that wires AboutActivity. Before the parent's onCreate, init_
 * registers the notifier listener and creates updater. Setting the about layout then notifies,
 * which binds versionText, attaches the check-update click and calls afterViews. Each
 * setContentView overload notifies after the parent sets content, so a later content change
 * repeats that binding and afterViews, including another automatic update check.
 * createIntentBuilder returns the builder that starts this class.
 */
package com.belnevia.solrifen.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.Updater_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_
    extends AboutActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is installed only while init_ and the parent's onCreate run, and
        // the previous one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_about);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before any layout is set, because afterViews starts a check whose reply calls
        // updater.
        updater = Updater_.getInstance_(this);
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

    public static AboutActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new AboutActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        versionText = ((TextView) hasViews.findViewById(R.id.about_version));
        {
            View view = hasViews.findViewById(R.id.about_check_update);
            // The click listener is attached only when the layout contains the check-update view.
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onCheckUpdateClick();
                    }

                }
                );
            }
        }
        // Runs after versionText is bound, since afterViews writes the version text into it.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<AboutActivity_.IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, AboutActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // From an activity context the request code and options are kept; from any other
            // context the request code is dropped and startActivity gets the options bundle
            // directly.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
        }

    }

}
