/*
 * Vertical overscroll container holding a ListView subclass, so the list can be pulled down past
 * its top and springs back; a pull past the bottom is never taken over because isAtEnd always
 * returns false.
 */
package com.belnevia.widget.views.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class OverscrollListView extends OverscrollContainer {

    @Override
    protected View createOverscrollView(Context context,
                                        AttributeSet attrs) {
        return createListView(context, attrs);
    }

    public OverscrollListView(Context context) {
        super(context);
    }

    public OverscrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverscrollListView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }


    @Override
    protected boolean isAtStart() {
        // createListView, which subclasses may override, must keep returning an InternalListView
        // or this cast fails.
        return ((InternalListView) getOverscrollView()).isScrolledToTop();
    }

    @Override
    protected boolean isAtEnd() {
        // list view 在底部不switch
        return false;
    }

    @Override
    protected OverscrollDirection getOverscrollDirection() {
        return OverscrollDirection.Vertical;
    }

    protected ListView createListView(Context context, AttributeSet attrs) {
        InternalListView result = new InternalListView(context, attrs);
        // Gives the list the standard android.R.id.list id.
        result.setId(android.R.id.list);
        return result;
    }

    public class InternalListView extends ListView {
        public InternalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public boolean isScrolledToTop() {
            // An offset of 0 or less means the top of the first row is showing.
            return computeVerticalScrollOffset() <= 0;
        }
    }

}
