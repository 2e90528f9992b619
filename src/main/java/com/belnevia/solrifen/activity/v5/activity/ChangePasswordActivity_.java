/*
 * Concrete subclass of ChangePasswordActivity that fills its fields and wires its clicks once the
 * layout exists. onCreate installs this instance's OnViewChangedNotifier, and init_ registers the
 * listener and resolves mainTabTitle and application. super.onCreate then runs and the previous
 * notifier is restored. Setting the change-password layout through any setContentView overload
 * fires onViewChanged, which binds the views, attaches the two click handlers and finally calls
 * afterViews. ChangePasswordIntentBuilder builds the Intent for starting this class.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.application.LauncherApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class ChangePasswordActivity_
        extends ChangePasswordActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives the registration made in init_ and is triggered from each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating here leads to onViewChanged, so the view fields exist only after this call.
        setContentView(R.layout.activity_change_password);
    }

    /**
     * Runs before super.onCreate, so mainTabTitle and application are set before any base-class
     * code or later callback reads them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainTabTitle = getResources().getString(R.string.tab_new_main);
        application = LauncherApplication_
                .getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means findViewById can see the new layout.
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
     * Returns a builder aimed at ChangePasswordActivity_, so starting through it runs the wiring
     * above.
     */
    public static ChangePasswordIntentBuilder createIntent(Context context) {
        return new ChangePasswordIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // submitButton and the submit click binding use the same id, so the button enabled by
        // afterTextChanged is the one that calls change_submit.
        submitButton = (Button) hasViews.findViewById(R.id.change_submit);
        newPasswordEdit = (EditText) hasViews.findViewById(R.id.edit_new_password);
        oldPasswordEdit = (EditText) hasViews.findViewById(R.id.edit_old_password);
        // Assigned without a null check; afterViews adds a watcher to each of these three, so the
        // layout must provide all three ids.
        renewPasswordEdit = (EditText) hasViews.findViewById(R.id.edit_renew_password);
        {
            // Click views are looked up separately and skipped when the layout lacks the id.
            View view = hasViews.findViewById(R.id.forget_psw);
            if (view!= null) {
                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                forget_psw();
                            }
                        });
            }
        }
        {
            View view = hasViews.findViewById(R.id.change_submit);
            if (view!= null) {
                view.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                change_submit();
                            }
                        });
            }
        }
        // Called last, after the three edit fields and submitButton are set, because the watcher
        // it installs reads all of them.
        afterViews();
    }

    /**
     * Builder returned by createIntent for starting ChangePasswordActivity_.
     */
    public static class ChangePasswordIntentBuilder
            extends ActivityIntentBuilder<ChangePasswordIntentBuilder> {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public ChangePasswordIntentBuilder(Context context) {
            super(context, ChangePasswordActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries a support fragment, then a platform fragment, then an Activity context. It
            // falls back to a plain startActivity, where no result can come back. The JELLY_BEAN
            // checks select the overloads that accept the options Bundle.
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
