/*
 * Concrete HotPinnedHeaderView2 that inflates the hot header layout into itself and reads the
 * header margin dimension into paddingTop at construction. After inflation it assigns the
 * container, icon, extra and title views. A click on the extra view calls openEmailManage.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class HotPinnedHeaderView2_
        extends HotPinnedHeaderView2
        implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that build and a later framework call inflate and look
     * up the views only once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public HotPinnedHeaderView2_(Context context) {
        super(context);
        init_();
    }

    public static HotPinnedHeaderView2 build(Context context) {
        HotPinnedHeaderView2_ view = new HotPinnedHeaderView2_(context);
        // Without this call title and extraView stay null, and bindView and onEvent would fail on
        // them.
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
                    return HotPinnedHeaderView2_.this.findViewById(id);
                }
            });
        }
        // Runs after the views are assigned, so the parent's onFinishInflate already sees them.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density.
        paddingTop = getContext().getResources().getDimensionPixelSize(R.dimen.hot_header_margin);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((ViewGroup) hasViews.findViewById(R.id.container));
        icon = ((ImageView) hasViews.findViewById(R.id.icon));
        extraView = ((TextView) hasViews.findViewById(R.id.extra));
        title = ((TextView) hasViews.findViewById(R.id.title));
        // The listener is attached only when the layout has an extra view.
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
