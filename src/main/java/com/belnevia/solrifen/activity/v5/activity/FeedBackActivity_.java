/*
 * Subclass that wires FeedBackActivity to its layout through the AndroidAnnotations view API.
 * onCreate installs its own notifier while the base creation runs, then inflates
 * feedback_activity. Each setContentView override fires that notifier, whose callback
 * onViewChanged looks up the four views, hooks the submit click to onSubmit and calls afterViews.
 * Intent extras are copied into domain and prefix on creation and again whenever a new intent is
 * set, and a nested builder creates launch intents for this class.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_ extends FeedBackActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so the listener registration there lands on this
        // activity's notifier; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers onViewChanged, so the view fields are only non-null from
        // this point on.
        setContentView(R.layout.feedback_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change re-runs view binding and afterViews.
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

    public static FeedBackActivity_ .IntentBuilder_ intentBuilder(Context context) {
        return new FeedBackActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        contentEdit = ((EditText) hasViews.findViewById(R.id.feedback_content));
        tipsText = ((TextView) hasViews.findViewById(R.id.feedback_tips));
        numText = ((TextView) hasViews.findViewById(R.id.feedback_num));
        // All view fields are bound before afterViews, which relies on contentEdit, numText,
        // tipsText and submitButton.
        submitButton = ((Button) hasViews.findViewById(R.id.feedback_submit));
        {
            View view = hasViews.findViewById(R.id.feedback_submit);
            // findViewById returns null when the layout lacks the id, in which case the click hook
            // is skipped.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onSubmit();
                    }

                });
            }
        }
        afterViews();
    }

    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is copied only when present, so a missing key keeps the field's earlier
            // value.
            if (extras_.containsKey("domain")) {
                domain = extras_.getString("domain");
            }
            if (extras_.containsKey("prefix")) {
                prefix = extras_.getString("prefix");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a replacement intent updates domain and prefix.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<FeedBackActivity_ .IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FeedBackActivity_ .class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Launcher precedence: support fragment, then framework fragment, then an activity
            // context; a plain context cannot receive a result, so it only starts the activity,
            // passing options on API 16 and later.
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
