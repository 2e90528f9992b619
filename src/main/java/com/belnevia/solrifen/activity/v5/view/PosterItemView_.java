package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.solrifen.shtyxy.R;
import com.belnevia.widget.poster.PosterView;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import unnamed.ViewSource;
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;

/**
 * Fills R.layout.view_item_poster and binds posterView and container before the parent's
 * onFinishInflate sets the poster click listener.
 */
public final class PosterItemView_
    extends PosterItemView
    implements ViewSource, ViewChangedListener {

    /**
     * Makes inflation and binding happen once across build() and framework calls.
     */
    private boolean viewInflated = false;
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

    public PosterItemView_(Context context) {
        super(context);
        init_();
    }

    public PosterItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Code-built instances get no XML inflation, so onFinishInflate is called here.
     */
    public static com.belnevia.solrifen.activity.v5.view.PosterItemView build(Context context) {
        com.belnevia.solrifen.activity.v5.view.PosterItemView_ instance = new com.belnevia.solrifen.activity.v5.view.PosterItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_item_poster, this);
            onViewChangedNotifier_.notifyViewChanged((ViewSource)this);
        }
        // Must stay after binding: the parent's onFinishInflate uses posterView at once.
        super.onFinishInflate();
    }

    private void init_() {
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        ViewChangedNotifier.registerOnViewChangedListener(this);
        // Obtained during construction so it exists before any poster can be clicked.
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        ViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewSource hasViews) {
        posterView = (PosterView) hasViews.findViewById(R.id.poster_view);
        container = (ViewGroup) hasViews.findViewById(R.id.container);
    }
}
