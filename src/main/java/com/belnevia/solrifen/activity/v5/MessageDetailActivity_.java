/*
 * Subclass that gives MessageDetailActivity its collaborators, its views and an intent builder for
 * launching it. onCreate sets launcherHandler, visitor and msgId before the parent's onCreate
 * runs. setContentView then raises a view-changed notice that reaches onViewChanged, which binds
 * the views, wires the details row and calls afterViews. Setting the content again through any
 * overload repeats that binding and runs afterViews again.
 */
package com.belnevia.solrifen.activity.v5;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.Visitor_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.SdkVersionHelper;

public final class MessageDetailActivity_
    extends MessageDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ and the parent's onCreate run, so
        // the registration in init_ goes to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged, so all of afterViews, including the
        // detail request, happens at the end of onCreate.
        setContentView(R.layout.message_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        launcherHandler = LauncherHandler_.getInstance_(this);
        visitor = Visitor_.getInstance_(this);
        parseMsgIdExtra();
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

    public static MessageDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new MessageDetailActivity_.IntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the framework does not call onBackPressed, so the first Back press
        // (repeat count 0) is routed to it here; the event still passes on to super.
        if ((SdkVersionHelper.getSdkInt() <5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names and ids do not pair up by name: messageTitle fills appNameView and
        // messageAppName fills tagNameView.
        contentWebView = ((WebView) hasViews.findViewById(R.id.messageDetailsContent));
        subjectView = ((TextView) hasViews.findViewById(R.id.messageDetailsTitle));
        iconView = ((ImageView) hasViews.findViewById(R.id.messageIcon));
        appNameView = ((TextView) hasViews.findViewById(R.id.messageTitle));
        sendTimeView = ((TextView) hasViews.findViewById(R.id.messageTime));
        detailsLayout = ((LinearLayout) hasViews.findViewById(R.id.messageDetailsLinear));
        tagNameView = ((TextView) hasViews.findViewById(R.id.messageAppName));
        if (detailsLayout!= null) {
            detailsLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMobileUrl();
                }
            }
            );
        }
        // Called last, once every field is bound, because afterViews uses them.
        afterViews();
    }

    private void parseMsgIdExtra() {
        // A missing extras bundle or missing key leaves msgId as it was instead of clearing it.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("msgId")) {
                this.msgId = extras_.getString("msgId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates msgId, but nothing here reloads the detail for it.
        super.setIntent(newIntent);
        parseMsgIdExtra();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MessageDetailActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, MessageDetailActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // The start target is chosen in this order: support fragment, platform fragment, then
            // the context; only an Activity context can receive a result, and any other context
            // just starts the screen. Options are passed only on Jelly Bean and later, where those
            // overloads exist.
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

        public MessageDetailActivity_.IntentBuilder setMsgId(String msgId) {
            // The key must match the one parseMsgIdExtra reads.
            return super.extra("msgId", msgId);
        }

    }

}
