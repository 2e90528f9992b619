/*
 * Concrete HotPinnedHeaderView that inflates the same hot header layout. In init_ it fills
 * paddingTop from the header margin dimension, and also cacheManager from MessageCacheManager and
 * launcherHandler, both of which openCard uses. After inflation it assigns the container, extra,
 * title and icon views and makes a click on the extra view call openCard.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import unnamed.MessageCacheManager;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotPinnedHeaderView_
        extends HotPinnedHeaderView
        implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that build and a later framework call inflate and look
     * up the views only once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public HotPinnedHeaderView_(Context context) {
        super(context);
        init_();
    }

    public static HotPinnedHeaderView build(Context context) {
        HotPinnedHeaderView_ view = new HotPinnedHeaderView_(context);
        // Inflates at once so that bindView finds title and extraView assigned.
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_pinned_header_hot, this);
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return HotPinnedHeaderView_.this.findViewById(id);
                }
            });
        }
        // Runs after the views are assigned, so the parent's onFinishInflate already sees them.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        paddingTop = getContext().getResources().getDimensionPixelSize(R.dimen.hot_header_margin);
        // openCard reads the cached market page through this manager. It is set during
        // construction, before any click can arrive.
        cacheManager = MessageCacheManager.getInstance(getContext());
        launcherHandler = LauncherHandler_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((ViewGroup) hasViews.findViewById(R.id.container));
        extraView = ((TextView) hasViews.findViewById(R.id.extra));
        title = ((TextView) hasViews.findViewById(R.id.title));
        icon = ((ImageView) hasViews.findViewById(R.id.icon));
        // The listener is attached only when the layout has an extra view.
        if (extraView!= null) {
            extraView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HotPinnedHeaderView_.this.openCard();
                }
            });
        }
    }

}
