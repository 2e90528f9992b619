/*
 * Horizontal overscroll container around a ViewPager: a swipe right on the first page or left on
 * the last page stretches the content and springs it back.
 */
package com.belnevia.widget.views.overscroll;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AppResources2;

public class OverscrollViewPager extends OverscrollContainer {

    @Override
    protected View createOverscrollView(Context context, AttributeSet attrs) {
        return createViewPager(context, attrs);
    }

    public OverscrollViewPager(Context context) {
        this(context, null);
    }

    public OverscrollViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public OverscrollViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean isAtStart() {
        ViewPager viewPager = (ViewPager) getOverscrollView();
        // Without an adapter neither edge counts, so no overscroll starts.
        if (viewPager.getAdapter() != null) {
            return viewPager.getCurrentItem() == 0;
        }
        return false;
    }

    @Override
    protected boolean isAtEnd() {
        ViewPager viewPager = (ViewPager) getOverscrollView();
        PagerAdapter adapter = viewPager.getAdapter();
        // An empty adapter is excluded, since getCount() - 1 would be -1; with 3 pages the end is
        // item 2.
        if (adapter != null && adapter.getCount() > 0) {
            return viewPager.getCurrentItem() == adapter.getCount() - 1;
        }
        return false;
    }

    @Override
    protected OverscrollDirection getOverscrollDirection() {
        return OverscrollDirection.Horizontal;
    }

    protected ViewPager createViewPager(Context context, AttributeSet attr) {
        // Passes the container's XML attributes to the pager as well.
        ViewPager result = new ViewPager(getContext(), attr);
        result.setId(AppResources2.id.viewpager);
        return result;
    }
}
