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
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;
import unnamed.bgm;

/**
 * Wires the layout, the views and the dependencies into the fields of CardAppView.
 */
public final class CardAppView_ extends CardAppView
    implements bgm, ViewChangedListener {

    private boolean viewInflated = false;
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

    public CardAppView_(Context context) {
        super(context);
        init_();
    }

    /**
     * The view is built in code, so nothing else triggers onFinishInflate. It is called here to
     * inflate the layout.
     */
    public static CardAppView build(Context context) {
        CardAppView_ instance = new CardAppView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the inflation run at most once, even if onFinishInflate is called a
        // second time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_app_card, this);
            // The view fields are bound before super.onFinishInflate runs, so the parent sees them
            // set.
            onViewChangedNotifier_.notifyViewChanged((bgm) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in so registerListener attaches to it. The previous
        // notifier is restored afterwards.
        ViewChangedNotifier previousNotifier_ = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        ViewChangedNotifier.registerListener(this);
        this.application = LauncherApplication_.getInstance();
        this.dataProvider = ResourceHomeCardItemFactory.create(getContext());
        this.launcherHandler = LauncherHandler_.getInstance_(getContext());
        ViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(bgm hasViews) {
        progressBar = (ProgressBar) hasViews.findViewById(R.id.card_progress);
        emptyContent = (TextView) hasViews.findViewById(R.id.card_empty_content);
        appGridView = (CardAppGridView) hasViews.findViewById(R.id.app_gridview);
        emptyView = (ViewGroup) hasViews.findViewById(R.id.card_empty_view);
        // The layout may have no empty-content view. When it exists, tapping it runs bindView
        // again.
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
