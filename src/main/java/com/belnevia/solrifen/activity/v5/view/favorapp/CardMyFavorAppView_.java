package com.belnevia.solrifen.activity.v5.view.favorapp;

import android.content.Context;
import android.util.AttributeSet;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import com.belnevia.solrifen.widget.draggridview.view.DragGridView;

import unnamed.AppStatusManagerImpl;
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;
import unnamed.bgm;

public final class CardMyFavorAppView_ extends CardMyFavorAppView
    implements bgm, ViewChangedListener {

    private boolean viewInflated = false;
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

    public CardMyFavorAppView_(Context context) {
        super(context);
        init_();
    }

    public CardMyFavorAppView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * The view is built in code, so onFinishInflate is called here to inflate the layout and bind
     * the views.
     */
    public static CardMyFavorAppView build(Context context) {
        CardMyFavorAppView_ instance = new CardMyFavorAppView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the layout inflate only once, even if onFinishInflate is called again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_my_favor_app_card, this);
            // dragGridView must be bound before super.onFinishInflate, which sets its adapter and
            // listeners.
            onViewChangedNotifier_.notifyViewChanged((bgm) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in for registration, then the previous one is put
        // back.
        ViewChangedNotifier previousNotifier_ = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        ViewChangedNotifier.registerListener(this);
        this.launcherHandler = LauncherHandler_.getInstance_(getContext());
        // favorStore must be set here because the parent's onFinishInflate passes it to
        // FavorAppAdapter.
        this.favorStore = AppStatusManagerImpl.getInstance(getContext());
        ViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(bgm hasViews) {
        dragGridView = (DragGridView) hasViews.findViewById(R.id.appGridView);
    }

}
