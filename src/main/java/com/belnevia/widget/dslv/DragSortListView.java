package com.belnevia.widget.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView whose rows can be dragged to a new place or removed. The touch handling lives in the
 * float view manager (a DragSortController set as the list's touch listener); this view passes the
 * outcome on. Positions given to the listeners count data rows only, not header views.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void onDrop(int from, int to);
    }

    public interface DragListener {
        void onDrag(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public interface DragSortListener extends DropListener, DragListener, RemoveListener {
    }

    /** Decides from the touches which row is dragged or removed. */
    public interface FloatViewManager {
    }

    private FloatViewManager floatViewManager;
    private DropListener dropListener;
    private RemoveListener removeListener;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        this.floatViewManager = manager;
    }

    /** The rows take every touch: the float view manager sees each one first and keeps those it takes. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return floatViewManager instanceof OnTouchListener && ((OnTouchListener) floatViewManager).onTouch(this, ev)
                || super.onInterceptTouchEvent(ev);
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    /** Called by the controller while a row is dragged over another. */
    public void dragTo(int from, int to) {
        if (dropListener instanceof DragListener) {
            ((DragListener) dropListener).onDrag(from, to);
        }
    }

    /** Called by the controller when a dragged row is let go. */
    public void drop(int from, int to) {
        if (dropListener != null) {
            dropListener.onDrop(from, to);
        }
    }

    /** Called by the controller when a row's remove handle is tapped. */
    public void removeItem(int which) {
        if (removeListener != null) {
            removeListener.remove(which);
        }
    }
}
