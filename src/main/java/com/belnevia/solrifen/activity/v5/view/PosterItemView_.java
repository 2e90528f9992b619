/*
 * Concrete PosterItemView that inflates R.layout.view_item_poster into itself once and binds
 * posterView and container. init_, run from each constructor, registers this view with its own
 * notifier and sets launcherHandler. onFinishInflate inflates and fires the notifier, which runs
 * onViewChanged, and only then calls the parent's onFinishInflate. That order matters, because the
 * parent attaches a click listener to posterView there.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.solrifen.shtyxy.R;
import com.belnevia.widget.poster.PosterView;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class PosterItemView_
    extends PosterItemView
    implements OnViewChangedListener {

    private boolean viewInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PosterItemView_(Context context) {
        super(context);
        init_();
    }

    public PosterItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calling onFinishInflate by hand gives a code-built instance its layout, bound fields and
     * poster click listener before it is returned.
     */
    public static com.belnevia.solrifen.activity.v5.view.PosterItemView build(Context context) {
        com.belnevia.solrifen.activity.v5.view.PosterItemView_ instance = new com.belnevia.solrifen.activity.v5.view.PosterItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation. super.onFinishInflate still runs on every call, so
        // the parent's listener is set again each time.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_item_poster, this);
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return PosterItemView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is made current only for the registration and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set during construction so that the poster click handler added in the parent's
        // onFinishInflate finds launcherHandler ready.
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // No null check follows, unlike the views given click listeners; if the layout lacks
        // poster_view, the parent's onFinishInflate fails on posterView.
        posterView = (PosterView) hasViews.findViewById(R.id.poster_view);
        container = (ViewGroup) hasViews.findViewById(R.id.container);
    }
}
