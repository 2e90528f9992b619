/*
 * Subclass that plugs ChangePasswordWebActivity into the Android lifecycle. It copies the launch
 * intent's webData, webUrl and title extras, plus the application instance, into inherited fields,
 * then binds the webview and calls afterViews once the layout is set. During onCreate its own
 * notifier is made the current one, so the listener registration in init_ lands on it, and each
 * setContentView overload fires that notifier. The nested builder creates the launch intent for
 * this class and chooses how to start it.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.application.LauncherApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;

public final class ChangePasswordWebActivity_
    extends ChangePasswordWebActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate; anything registered in between goes to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the extras and the application field are already set when
        // the layout is inflated and afterViews runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which calls onViewChanged and then
        // afterViews; webView is not bound before this line.
        setContentView(R.layout.activity_change_psw_web_broswer);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = LauncherApplication_.getInstance();
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the view tree exists lets findViewById in onViewChanged find the
        // webview.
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

    public static ChangePasswordWebActivity_ .ChangePasswordWebActivityBuilder newBuilder(Context context) {
        return new ChangePasswordWebActivity_ .ChangePasswordWebActivityBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below platform level 5, a first back key press that is not a repeat is turned into
        // onBackPressed; the event still goes to super in every case.
        if ((SdkVersionHelper.getSdkInt()< 5 )&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, and webView then holds null when
        // afterViews runs.
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        afterViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key missing, the field keeps its previous value, which is null
        // on a fresh instance.
        if (extras_!= null) {
            if (extras_.containsKey("webData")) {
                htmlData = extras_.getString("webData");
            }
            if (extras_.containsKey("webUrl")) {
                changePasswordUrl = extras_.getString("webUrl");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent reloads the extras into the fields, but afterViews is not called
        // again, so the bound views are not refreshed.
        super.setIntent(newIntent);
        loadExtras();
    }

    public static class ChangePasswordWebActivityBuilder
        extends ActivityIntentBuilder<ChangePasswordWebActivity_ .ChangePasswordWebActivityBuilder>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public ChangePasswordWebActivityBuilder(Context context) {
            super(context, ChangePasswordWebActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The launch path is picked in this order: support fragment, platform fragment, then
            // the context; options are passed to fragments and plain contexts only on JELLY_BEAN
            // and later.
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
                    // A context that is not an activity cannot receive a result, so requestCode is
                    // dropped and the intent is started normally.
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
