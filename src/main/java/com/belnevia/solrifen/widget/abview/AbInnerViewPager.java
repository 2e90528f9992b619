package com.belnevia.solrifen.widget.abview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * A ViewPager placed inside a vertically scrolling parent: while a swipe is mostly horizontal the
 * parent is told not to take the touch, so the pages swipe instead of the parent scrolling.
 */
public class AbInnerViewPager extends ViewPager {

    private ScrollView parentScrollView;
    private ListView parentListView;
    private float downX;
    private float downY;

    public AbInnerViewPager(Context context) {
        super(context);
    }

    public void setParentScrollView(ScrollView parentScrollView) {
        this.parentScrollView = parentScrollView;
    }

    public void setParentListView(ListView parentListView) {
        this.parentListView = parentListView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                disallowParent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A mostly vertical move goes back to the parent.
                if (Math.abs(event.getY() - downY) > Math.abs(event.getX() - downX)) {
                    disallowParent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                disallowParent(false);
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    private void disallowParent(boolean disallow) {
        ViewGroup parent = parentScrollView != null ? parentScrollView : parentListView;
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
