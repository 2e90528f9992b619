/*
 * Builds on CardMyFavorAppView by inflating view_my_favor_app_card, binding dragGridView and
 * filling in launcherHandler and favorStore. init_ runs in each constructor, so favorStore is set
 * before the parent's onFinishInflate builds the adapter. onFinishInflate inflates once, sends the
 * views through the notifier, then calls the parent.
 */
package com.belnevia.solrifen.activity.v5.view.favorapp;

import android.content.Context;
import android.util.AttributeSet;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import com.belnevia.solrifen.widget.draggridview.view.DragGridView;

import unnamed.AppStatusManagerImpl;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardMyFavorAppView_ extends CardMyFavorAppView
    implements OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs both from build and again later.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CardMyFavorAppView_(Context context) {
        super(context);
        init_();
    }

    public CardMyFavorAppView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Makes an instance in code and calls onFinishInflate itself, since no layout inflater will
     * call it.
     */
    public static CardMyFavorAppView build(Context context) {
        CardMyFavorAppView_ instance = new CardMyFavorAppView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_my_favor_app_card, this);
            // dragGridView must be bound before super.onFinishInflate, which sets its adapter and
            // listeners.
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return CardMyFavorAppView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped so this view registers on its own notifier, then restored
        // for whichever view is built next.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.launcherHandler = LauncherHandler_.getInstance_(getContext());
        this.favorStore = AppStatusManagerImpl.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        dragGridView = (DragGridView) hasViews.findViewById(R.id.appGridView);
    }

}
