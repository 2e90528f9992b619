package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import unnamed.HasViews;
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;

public final class HotPinnedHeaderView2_
        extends HotPinnedHeaderView2
        implements HasViews, ViewChangedListener
{

    private boolean inflated = false;
    private final ViewChangedNotifier onViewChangedNotifier = new ViewChangedNotifier();

    public HotPinnedHeaderView2_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views created in code get no framework onFinishInflate call, so build makes it to inflate
     * and bind.
     */
    public static HotPinnedHeaderView2 build(Context context) {
        HotPinnedHeaderView2_ view = new HotPinnedHeaderView2_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The guard stops a second inflate when onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_pinned_header_hot, this);
            onViewChangedNotifier.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers with this view's notifier, then restores the previous one so enclosing views
        // keep theirs.
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replace(onViewChangedNotifier);
        ViewChangedNotifier.registerListener(this);
        // Reads the dimension already converted to whole pixels.
        paddingTop = getContext().getResources().getDimensionPixelSize(R.dimen.hot_header_margin);
        ViewChangedNotifier.replace(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((ViewGroup) hasViews.findViewById(R.id.container));
        icon = ((ImageView) hasViews.findViewById(R.id.icon));
        extraView = ((TextView) hasViews.findViewById(R.id.extra));
        title = ((TextView) hasViews.findViewById(R.id.title));
        // Same layout as HotPinnedHeaderView_, but tapping the extra opens email management
        // instead of the card.
        if (extraView!= null) {
            extraView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    HotPinnedHeaderView2_.this.openEmailManage();
                }
            });
        }
    }
}
