/*
 * Subclass that supplies EmailManageActivity with its URL prefix and views. The prefix extra
 * becomes urlPrefix. Once the layout is set, mail_list is bound, a click on bind_mail_linear calls
 * openMailList, and afterViews starts loading the bound accounts. During onCreate its own notifier
 * is made current so the registration in init_ reaches it, and each setContentView overload fires
 * it. The nested builder sets the prefix and starts the activity.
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
import android.widget.ListView;

import com.solrifen.shtyxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class EmailManageActivity_
    extends EmailManageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous current notifier is kept and restored after super.onCreate, so only this
        // instance is registered on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // urlPrefix is loaded before the layout, so the server request made from afterViews
        // already has its prefix.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call binds the views and runs afterViews, which sends the first account request.
        setContentView(R.layout.email_manage_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout exists lets onViewChanged find its views; another
        // setContentView call would rebind them and send the account request again.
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

    public static EmailManageActivity_ .EmailManageActivityBuilder newBuilder(Context context) {
        return new EmailManageActivity_ .EmailManageActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, leaving mailListView null for
        // afterViews.
        mailListView = ((ListView) hasViews.findViewById(R.id.mail_list));
        {
            View view = hasViews.findViewById(R.id.bind_mail_linear);
            // The click listener is attached only when bind_mail_linear is present.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EmailManageActivity_.this.openMailList();
                    }

                }
                );
            }
        }
        // Runs after the listener is attached, so the add row can be used while the account
        // request is pending.
        afterViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without a prefix extra, urlPrefix stays as it was, null on a fresh instance.
            if (extras_.containsKey("prefix")) {
                urlPrefix = extras_.getString("prefix");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent changes urlPrefix for later requests; the accounts already loaded are not
        // reloaded.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class EmailManageActivityBuilder
        extends ActivityIntentBuilder<EmailManageActivity_ .EmailManageActivityBuilder>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public EmailManageActivityBuilder(Context context) {
            super(context, EmailManageActivity_.class);
        }

        public EmailManageActivity_ .EmailManageActivityBuilder setPrefix(String prefix) {
            // Stored under the prefix key that loadExtras reads into urlPrefix.
            return super.extra("prefix", prefix);
        }

        @Override
        public void startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then the context; a
            // non-activity context starts without a result and drops requestCode.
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
