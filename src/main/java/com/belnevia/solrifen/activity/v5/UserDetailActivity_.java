/*
 * Connects UserDetailActivity to its layout. Before the parent onCreate runs, it fills the label
 * strings, the application and the visitor. It then sets activity_user_detail as content, and
 * every setContentView call binds the view fields, attaches the icon and QR-code click handlers,
 * and calls afterViews. A per-instance OnViewChangedNotifier ties setContentView to onViewChanged,
 * and IntentBuilder is how other screens start this activity.
 */
package com.belnevia.solrifen.activity.v5;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.view.InfoView;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.Visitor_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class UserDetailActivity_ extends UserDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this activity as its listener once init_ registers it; the three setContentView
     * overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is made current so that the registration inside init_ lands on it;
        // the previous notifier is restored after super.onCreate, so the swap covers only this
        // setup.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set after the old notifier is restored; onViewChanged still runs because
        // the overrides notify the instance notifier directly.
        setContentView(R.layout.activity_user_detail);
    }

    /**
     * Runs before super.onCreate, so visitor and the label fields are set before the parent's
     * setup and before any view callback.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        birthLabel = resources_.getString(R.string.birth);
        genderLabel = resources_.getString(R.string.gender);
        majorLabel = resources_.getString(R.string.major);
        phoneLabel = resources_.getString(R.string.phone);
        email = resources_.getString(R.string.email);
        qqLabel = resources_.getString(R.string.qq);
        schoolLabel = resources_.getString(R.string.school);
        hometownLabel = resources_.getString(R.string.hometown);
        sexOptions = resources_.getStringArray(R.array.sex);
        application = LauncherApplication_.getInstance();
        {
            visitor = Visitor_.getInstance_(this);
        }
    }

    /**
     * Every content change binds the fields again and reruns afterViews, which includes loadInfo.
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

    public static UserDetailActivity_.IntentBuilder intentBuilder(Context context) {
        return new UserDetailActivity_.IntentBuilder(context);
    }

    /**
     * Lookups are cast without null checks, so a layout that lacks one of these ids leaves that
     * field null; the two click bindings below skip a missing view instead.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        majorView = ((InfoView) hasViews.findViewById(R.id.containerMajor));
        iconView = ((ImageView) hasViews.findViewById(R.id.containerIcon));
		noView = ((InfoView) hasViews.findViewById(R.id.containerNo));
		scrollView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.me_scrollview));
		schoolView = ((InfoView) hasViews.findViewById(R.id.containerSchool));
		nameView = ((InfoView) hasViews.findViewById(R.id.containerName));
        {
            View view = hasViews.findViewById(R.id.me_icon);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserDetailActivity_.this.onIconClick();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.myQrCode);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        UserDetailActivity_.this.openQrCode();
                    }
                }
                );
            }
        }
        // Called last, once every field above has been assigned.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<UserDetailActivity_.IntentBuilder>
    {

        private Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, UserDetailActivity_.class);
        }


		/**
		 * Chooses who starts the intent in this order: support fragment, platform fragment, then
		 * the context itself. The platform fragment gets launch options only on Jelly Bean or
		 * later. A context that is not an Activity cannot receive a result, so it starts the
		 * intent without the request code.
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
