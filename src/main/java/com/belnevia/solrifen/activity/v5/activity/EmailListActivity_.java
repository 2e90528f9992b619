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

import unnamed.ActivityCompatHelper;
import unnamed.ActivityIntentBuilder;
import unnamed.HasViews;
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;

public final class EmailListActivity_
    extends EmailListActivity
    implements HasViews, ViewChangedListener
{

    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replace(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangedNotifier.replace(previousNotifier);
        setContentView(R.layout.email_list_activity);
    }

    private void init_(Bundle savedInstanceState) {
        ViewChangedNotifier.registerListener(this);
        loadExtras();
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

    public static EmailListActivity_ .EmailListActivityBuilder newBuilder(Context context) {
        return new EmailListActivity_ .EmailListActivityBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mailListView = ((ListView) hasViews.findViewById(R.id.mail_list));
        afterViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("comMail")) {
                comMailJson = extras_.getString("comMail");
            }
            if (extras_.containsKey("prefix")) {
                urlPrefix = extras_.getString("prefix");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class EmailListActivityBuilder
        extends ActivityIntentBuilder<EmailListActivity_ .EmailListActivityBuilder>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public EmailListActivityBuilder(Context context) {
            super(context, EmailListActivity_.class);
        }

        public EmailListActivity_ .EmailListActivityBuilder setComMail(String comMail) {
            return super.extra("comMail", comMail);
        }

        public EmailListActivity_ .EmailListActivityBuilder setPrefix(String prefix) {
            return super.extra("prefix", prefix);
        }

        @Override
        public void startForResult(int requestCode) {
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
                        ActivityCompatHelper.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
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
