/*
 * Subclass that supplies EmailAddActivity with its inputs and views. The domain and prefix extras
 * become domain and urlPrefix, the four views are looked up once the layout is set, and a click on
 * bind_submit calls submit. During onCreate its own notifier is made current, so the registration
 * in init_ reaches it. Each setContentView overload fires that notifier, which leads to
 * onViewChanged and then afterViews. The nested builder sets the two extras and starts the
 * activity.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class EmailAddActivity_
    extends EmailAddActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previously current notifier is kept and restored after super.onCreate, so only this
        // instance is registered on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the layout exists, so domain is already set when afterViews
        // writes it into domainView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds the views and runs afterViews through the notifier chain.
        setContentView(R.layout.email_add_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is in place lets onViewChanged find the views; a second
        // setContentView call would bind them again and rerun afterViews.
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

    public static EmailAddActivity_ .EmailAddActivityBuilder newBuilder(Context context) {
        return new EmailAddActivity_ .EmailAddActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        emailInput = ((EditText) hasViews.findViewById(R.id.edit_email));
        domainView = ((TextView) hasViews.findViewById(R.id.email_domain));
        clearView = ((TextView) hasViews.findViewById(R.id.email_clear));
        // findViewById returns null for an id the layout lacks, and the field then holds null.
        passwordInput = ((EditText) hasViews.findViewById(R.id.edit_password));
        {
            View view = hasViews.findViewById(R.id.bind_submit);
            // The click listener is attached only when the submit view exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EmailAddActivity_.this.submit();
                    }

                }
                );
            }
        }
        afterViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Absent keys leave domain or urlPrefix unchanged.
        if (extras_!= null) {
            if (extras_.containsKey("domain")) {
                domain = extras_.getString("domain");
            }
            if (extras_.containsKey("prefix")) {
                urlPrefix = extras_.getString("prefix");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes domain and urlPrefix for later submits, while domainView keeps
        // the text afterViews set earlier.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class EmailAddActivityBuilder
        extends ActivityIntentBuilder<EmailAddActivity_ .EmailAddActivityBuilder>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public EmailAddActivityBuilder(Context context) {
            super(context, EmailAddActivity_.class);
        }

        public EmailAddActivity_ .EmailAddActivityBuilder setDomain(String domain) {
            // Uses the same domain key that loadExtras reads, so the value reaches the domain
            // field.
            return super.extra("domain", domain);
        }

        public EmailAddActivity_ .EmailAddActivityBuilder setPrefix(String prefix) {
            return super.extra("prefix", prefix);
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then the context; a
            // plain non-activity context starts without a result, so requestCode is lost on that
            // path.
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
