/*
 * Concrete AppMarketGridView that wires its dependencies and child views. The constructor runs
 * init_, which registers this view with its own notifier and fills application, gridService and
 * launcherHandler. build then calls onFinishInflate by hand. That inflates the layout once and has
 * the notifier call onViewChanged to bind the child fields. Only after that does the parent read
 * the grid height.
 */
package com.belnevia.solrifen.activity.v5.view.market;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import unnamed.ResourceHomeCardItemFactory;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppMarketGridView_ extends AppMarketGridView implements
        OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a second call does not inflate the layout into this
     * view again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppMarketGridView_(Context context) {
        super(context);
        init_();
    }

    public static AppMarketGridView build(Context context) {
        AppMarketGridView_ instance = new AppMarketGridView_(context);
        // The view is built in code rather than from XML, so nothing else triggers
        // onFinishInflate. Without this call, gridView and the empty views stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_app_market_gridview, this);
            // View.findViewById is final, so the lookups go through a small HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return AppMarketGridView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // While registering, the process-wide notifier is swapped for this view's own and then
        // restored. The registration therefore lands on onViewChangedNotifier_ and not on a view
        // being set up around this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = LauncherApplication_.getInstance();
        gridService = ResourceHomeCardItemFactory.create(getContext());
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        gridView = (AppMarketGridViewItem) hasViews
                .findViewById(R.id.app_gridview);
        emptyContent = (TextView) hasViews
                .findViewById(R.id.card_empty_content);
        emptyView = (ViewGroup) hasViews.findViewById(R.id.card_empty_view);
        progressBar = (ProgressBar) hasViews.findViewById(R.id.card_progress);
    }
}
