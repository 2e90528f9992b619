/*
 * Concrete subclass of BindActivity that sets the application field, inflates the bind layout,
 * then looks up the views, attaches the click handlers and calls afterViews. onCreate installs
 * this instance's OnViewChangedNotifier while init_ registers the listener, and restores the
 * previous notifier afterwards, so the registration lands on this instance only. Each
 * setContentView overload notifies that notifier, which calls back into onViewChanged.
 * BindActivityIntentBuilder builds the Intent that starts this class.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.application.LauncherApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class BindActivity_
        extends BindActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_ and is triggered by every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the application field is already set when the base
        // class's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored straight after super.onCreate; the registration from init_ is already held by
        // onViewChangedNotifier_.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating here fires onViewChanged through the override below, so the view fields and
        // afterViews are ready only after this line.
        setContentView(R.layout.activity_bind);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = LauncherApplication_
                .getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means findViewById in onViewChanged sees the new
        // layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
                               ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The builder targets BindActivity_, so the wiring in this class runs whenever it is used to
     * start the screen.
     */
    public static BindActivityIntentBuilder createIntent(Context context) {
        return new BindActivityIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields take whatever findViewById returns, which is null if the layout lacks the id;
        // only the click bindings below check for null.
        codeEdit = (EditText) hasViews.findViewById(R.id.edit_code);
        phoneEdit = (EditText) hasViews.findViewById(R.id.edit_phone);
        clearPhoneView = (TextView) hasViews.findViewById(R.id.phone_clear);
        getCodeButton = (TextView) hasViews.findViewById(R.id.code_btn);
        {
            View view = hasViews.findViewById(R.id.bind_submit);
            if (view!= null) {
                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                bind_submit();
                            }
                        });
            }
        }
        {
            // The same view stored in getCodeButton is looked up again here to attach its click
            // listener.
            View view = hasViews.findViewById(R.id.code_btn);
            if (view!= null) {
                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                code_btn();
                            }
                        });
            }
        }
        {
            View view = hasViews.findViewById(R.id.phone_clear);
            if (view!= null) {
                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                phone_clear();
                            }
                        });
            }
        }
        // Runs last, after every field and listener above is set, because afterViews attaches
        // listeners to phoneEdit.
        afterViews();
    }

    public static class BindActivityIntentBuilder
            extends ActivityIntentBuilder<BindActivityIntentBuilder> {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public BindActivityIntentBuilder(Context context) {
            super(context, BindActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, platform fragment, an Activity
            // context, then a plain startActivity. That last case cannot deliver a result, so
            // requestCode is dropped there. The JELLY_BEAN checks choose the overloads that take
            // the options Bundle.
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
