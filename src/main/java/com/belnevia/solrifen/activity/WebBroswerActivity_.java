/*
 * Wires the web activity to its layout, injected beans and threads. onCreate registers this class
 * as a view-change listener, injects visitor and launcherHandler and reads the extras, all before
 * the parent onCreate runs. It then sets the layout, which calls onViewChanged; that method finds
 * the web view and calls afterViews. updateShareBean is moved to a background executor and
 * updateShareButton is posted back to the main looper.
 */
package com.belnevia.solrifen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solrifen.shtyxy.R;
import com.belnevia.widget.views.ProgressWebView;
import com.belnevia.solrifen.bean.Visitor_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class WebBroswerActivity_
    extends WebBroswerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler uiHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that the registration in init_ goes into this activity's
        // notifier, and is restored after the parent onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Set last, so loading starts only after the extras and the data URI have been read.
        setContentView(R.layout.activity_web_broswer);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        visitor = Visitor_.getInstance_(this);
        launcherHandler = LauncherHandler_.getInstance_(this);
        readIntentExtras();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 there is no onBackPressed dispatch, so a first back-key press is
        // routed to it here.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                this.onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is the point at which webView becomes non-null; afterViews then configures it and
        // starts loading.
        webView = ((ProgressWebView) hasViews.findViewById(R.id.webview));
        afterViews();
    }

    /**
     * Only keys that are present overwrite a field; absent keys leave the current values.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("webData")) {
                webData = extras_.getString("webData");
            }
            if (extras_.containsKey("webUrl")) {
                webUrl = extras_.getString("webUrl");
            }
            if (extras_.containsKey("authUrl")) {
                authUrl = extras_.getString("authUrl");
            }
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the fields but does not reload the page.
        readIntentExtras();
    }

    @Override
    public void updateShareButton() {
        // Posted to the main looper because it is reached from the background share fetch.
        uiHandler_.post(new Runnable() {


            @Override
            public void run() {
                WebBroswerActivity_.super.updateShareButton();
            }

        }
        );
    }

    @Override
    public void updateShareBean(final String url) {
        // Runs the share fetch off the UI thread; any throwable is passed to the default
        // uncaught-exception handler rather than lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    WebBroswerActivity_.super.updateShareBean(url);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
