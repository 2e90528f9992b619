/*
 * Stand-in for PullToRefreshScrollView of the PullToRefresh library (the maker's fork, not served
 * by any repository): a pull-to-refresh ScrollView. The fork also reports the scroll offset of the
 * content to one listener, which the home tab uses to fade its title bar. Own code.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    /** Told the content's vertical scroll offset in px whenever it changes. */
    public interface OnHeaderScrollChangedListener {
        void onHeaderScrollChanged(int scrollY);
    }

    private OnHeaderScrollChangedListener headerScrollListener;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHeaderScrollChangedListener(OnHeaderScrollChangedListener listener) {
        headerScrollListener = listener;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                if (headerScrollListener != null) {
                    headerScrollListener.onHeaderScrollChanged(t);
                }
            }
        };
    }

    @Override
    protected boolean isReadyForPullStart() {
        return refreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        if (refreshableView.getChildCount() == 0) {
            return true;
        }
        return refreshableView.getScrollY() + refreshableView.getHeight()
                >= refreshableView.getChildAt(0).getHeight();
    }
}
