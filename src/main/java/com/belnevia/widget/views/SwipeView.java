/*
 * A ViewGroup that lays its children side by side and reveals those past the first by scrolling
 * its own content to the left. onInterceptTouchEvent watches each gesture and claims it once a
 * mostly horizontal move passes the touch slop. onTouchEvent then follows the drag and, when the
 * finger lifts, settles on open or closed. The menu width used for clamping and snapping is only
 * the second child's measured width.
 */
package com.belnevia.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row with a hidden menu: the first child fills the row, the second sits to its right and is
 * revealed by swiping the row to the left (or by open()). The listener hears when the menu opens,
 * closes or is being dragged.
 */
public class SwipeView extends ViewGroup {

    public enum SwipeStatus {
        Open, Close, Swiping
    }

    public interface SwipeStatusListener {
        void onSwipeOpen(SwipeView swipeView);

        void onSwipeClose(SwipeView swipeView);

        void onSwipeMove(SwipeView swipeView);
    }

    private SwipeStatus status = SwipeStatus.Close;
    private SwipeStatusListener listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * This is the scroll offset at ACTION_DOWN, so a drag that starts on an open row continues
     * from the menu width instead of jumping back to zero.
     */
    private int downScrollX;
    private boolean swiping;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeStatusChangeListener(SwipeStatusListener listener) {
        this.listener = listener;
    }

    public SwipeStatus getCurrentSwipeStatus() {
        return status;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
        status = SwipeStatus.Open;
        if (listener != null) {
            listener.onSwipeOpen(this);
        }
    }

    public void close() {
        scrollTo(0, 0);
        status = SwipeStatus.Close;
        if (listener != null) {
            listener.onSwipeClose(this);
        }
    }

    /** Closes at once without telling the listener, for a recycled row. */
    public void reset() {
        scrollTo(0, 0);
        status = SwipeStatus.Close;
    }

    private int getMenuWidth() {
        // It reads the measured width, so before the first measure pass, or with fewer than two
        // children, the menu width is 0 and open() does not move.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The first child is forced to the row's full width so it covers the visible area. The
            // others are measured from their own layout width, with no padding taken into account.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts where the previous one ends, so children past the first sit beyond
            // the right edge and show only through scrolling. Every child gets the row's full
            // height.
            child.layout(left, 0, left + child.getMeasuredWidth(), b - t);
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScrollX = getScrollX();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // The move must pass the slop and be more horizontal than vertical. With dx 20 and
                // dy 30, the gesture is left to the parent, for example so a list can scroll
                // vertically.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true takes the gesture from the children, which then receive ACTION_CANCEL,
        // and sends the later events to onTouchEvent. The flag stays set until ACTION_UP,
        // ACTION_CANCEL or the next ACTION_DOWN.
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left lowers event X, so the scroll grows. With down at 300, a start
                // scroll of 0 and a move to 220, the scroll is 80, which is then clamped to the
                // range 0 to the menu width.
                int scroll = (int) (downScrollX + downX - event.getX());
                scrollTo(Math.max(0, Math.min(getMenuWidth(), scroll)), 0);
                status = SwipeStatus.Swiping;
                if (listener != null) {
                    listener.onSwipeMove(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // The list took the touch (a tap on the delete removed the row): the row closes.
                swiping = false;
                close();
                return true;
            case MotionEvent.ACTION_UP:
                swiping = false;
                // The row snaps open when more than half the menu shows. With a 160 px menu, a
                // scroll of 81 opens and a scroll of 80 closes.
                if (getScrollX() > getMenuWidth() / 2) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return true;
        }
    }
}
