/*
 * Concrete AppMarketHeaderView that inflates the header layout, binds title and routes taps on the
 * header to openCategoryList. The constructor registers the view with its own notifier through
 * init_. build then calls onFinishInflate, which inflates once and triggers onViewChanged.
 */
package com.belnevia.solrifen.activity.v5.view.market;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class AppMarketHeaderView_ extends AppMarketHeaderView implements
        OnViewChangedListener {

    /**
     * Guards onFinishInflate so the layout is inflated into this view at most once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppMarketHeaderView_(Context context) {
        super(context);
        init_();
    }

    public static AppMarketHeaderView build(Context context) {
        AppMarketHeaderView_ instance = new AppMarketHeaderView_(context);
        // Nothing inflates this view from XML, so build runs onFinishInflate itself to set title
        // and the click handler.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_app_market_header, this);
            // View.findViewById is final, so the lookups go through a small HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public View findViewById(int id) {
                    return AppMarketHeaderView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this view's own notifier. The previous notifier is restored
        // afterwards, so other views being built keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = (TextView) hasViews.findViewById(R.id.title);
        {
            View view = hasViews.findViewById(R.id.marketHead);
            // A layout without marketHead gets no click handler instead of failing.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        openCategoryList();
                    }
                });
            }
        }
    }
}
