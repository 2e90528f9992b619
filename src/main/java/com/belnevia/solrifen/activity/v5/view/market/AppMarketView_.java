/*
 * Concrete AppMarketView that supplies appService and launcherHandler, inflates the row layout,
 * and binds its views and click handlers. The constructor calls init_ to get the services and
 * register with this view's own notifier. build then calls onFinishInflate, which inflates once
 * and triggers onViewChanged. onViewChanged fills every view field of AppMarketView, connects the
 * container to openDetail and connects the install button to onInstallClick.
 */
package com.belnevia.solrifen.activity.v5.view.market;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import unnamed.AppStatusManagerImpl;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppMarketView_ extends AppMarketView implements
        OnViewChangedListener {

    /**
     * Guards against inflating the row layout twice if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppMarketView_(Context context) {
        super(context);
        init_();
    }

    public static AppMarketView build(Context context) {
        AppMarketView_ instance = new AppMarketView_(context);
        // The view is created in code, so build must call onFinishInflate itself. Otherwise the
        // fields that bindView uses are still null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_app_market, this);
            // View.findViewById is final, so the lookups go through a small HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return AppMarketView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // During registration the global notifier is replaced with this view's own and restored
        // afterwards, so the callback is tied to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appService = AppStatusManagerImpl.getInstance(getContext());
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        appName = (TextView) hasViews.findViewById(R.id.app_name);
        appIntroduce = (TextView) hasViews.findViewById(R.id.app_introduce);
        appIcon = (ImageView) hasViews.findViewById(R.id.app_icon);
        versionView = (TextView) hasViews.findViewById(R.id.app_version);
        appInstall = (TextView) hasViews.findViewById(R.id.app_install);
        // The use-count text is the view with id app_num.
        useCountView = (TextView) hasViews.findViewById(R.id.app_num);
        appAssessMark = (RatingBar) hasViews
                .findViewById(R.id.app_assess_mark);
        sizeView = (TextView) hasViews.findViewById(R.id.app_size);
        appCategroy = (TextView) hasViews.findViewById(R.id.app_categroy);
        {
            // A layout without a container view leaves the row with no detail click instead of
            // failing.
            View view = hasViews.findViewById(R.id.container);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openDetail();
                    }
                });
            }
        }
        // This runs after the field lookups, so the handler is attached to the same appInstall
        // that bindView styles.
        if (appInstall != null) {
            appInstall.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onInstallClick();
                }
            });
        }
    }
}
