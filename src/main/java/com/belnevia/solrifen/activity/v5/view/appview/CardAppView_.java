/*
 * Builds on CardAppView by inflating view_app_card, binding its views by id and filling in the
 * application, data provider and launcher handler. init_ runs in the constructor and registers
 * this view with its own notifier. onFinishInflate inflates once, sends the views through the
 * notifier to onViewChanged, then calls the parent. build creates an instance in code and triggers
 * that inflation itself.
 */
package com.belnevia.solrifen.activity.v5.view.appview;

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

public final class CardAppView_ extends CardAppView
    implements OnViewChangedListener {

    /**
     * Guards against inflating twice when onFinishInflate runs both from build and again later.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CardAppView_(Context context) {
        super(context);
        init_();
    }

    /**
     * For instances made in code, which get no onFinishInflate from a layout inflater, so build
     * calls it directly.
     */
    public static CardAppView build(Context context) {
        CardAppView_ instance = new CardAppView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_app_card, this);
            // The view fields are bound before super.onFinishInflate runs, so the parent sees them
            // set.
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return CardAppView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped so registerOnViewChangedListener attaches this view to
        // its own notifier. The previous one is restored afterwards so other views being built are
        // unaffected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.application = LauncherApplication_.getInstance();
        this.dataProvider = ResourceHomeCardItemFactory.create(getContext());
        this.launcherHandler = LauncherHandler_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        progressBar = (ProgressBar) hasViews.findViewById(R.id.card_progress);
        emptyContent = (TextView) hasViews.findViewById(R.id.card_empty_content);
        appGridView = (CardAppGridView) hasViews.findViewById(R.id.app_gridview);
        emptyView = (ViewGroup) hasViews.findViewById(R.id.card_empty_view);
        // The click listener is attached only when the layout contains the empty-content text;
        // tapping it reloads the card.
        if (emptyContent != null) {
            emptyContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    reload();
                }
            });
        }
    }

}
