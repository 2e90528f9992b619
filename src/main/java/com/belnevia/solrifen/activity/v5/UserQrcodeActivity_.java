/*
 * Connects UserQrcodeActivity to activity_user_qrcode. onCreate makes its own
 * OnViewChangedNotifier current, registers the activity as a listener, runs the parent onCreate,
 * restores the old notifier and sets the layout. Every setContentView call then notifies, and
 * onViewChanged assigns the four view fields and calls afterViews to draw the QR code.
 * IntentBuilder starts the screen from an activity, a fragment or another context.
 */
package com.belnevia.solrifen.activity.v5;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class UserQrcodeActivity_ extends UserQrcodeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers on whichever notifier is current, so the swap has to come before it.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_user_qrcode);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each of the three setContentView forms notifies after the parent call, so the fields always
     * point into the newest layout.
     */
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

    public static UserQrcodeActivity_.IntentBuilder intentBuilder(Context context) {
        return new UserQrcodeActivity_.IntentBuilder(context);
    }

    /**
     * afterViews writes nameView, noView and qrCodeView, so it runs only after they are assigned;
     * iconView is bound here but afterViews does not touch it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        nameView = ((TextView) hasViews.findViewById(R.id.me_name));
        qrCodeView = ((ImageView) hasViews.findViewById(R.id.me_qrcode));
        iconView = ((ImageView) hasViews.findViewById(R.id.me_icon));
		noView = ((TextView) hasViews.findViewById(R.id.me_no));
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<UserQrcodeActivity_.IntentBuilder>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, UserQrcodeActivity_.class);
        }


		/**
		 * Tries the support fragment first, then the platform fragment, then the context. A
		 * context that is not an Activity starts the intent without a request code, since it
		 * cannot receive a result. Launch options are passed on an Activity, and elsewhere only
		 * where the branch checks for Jelly Bean or later.
		 */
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
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    }  else {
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
