package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.belnevia.widget.dslv.DragSortListView;

/**
 * Touch listener of a DragSortListView. A touch that starts on a row's drag handle drags that row
 * and drops it where the finger is let go; a tap on a row's remove handle removes the row. Drag
 * init mode 0 starts the drag on touch down; remove mode 0 removes on a click.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    private final DragSortListView listView;
    private int dragHandleId;
    private int removeHandleId;
    private boolean removeEnabled;
    private boolean sortEnabled;
    private int dragInitMode;
    private int removeMode;

    private int dragFrom = -1;
    private int dragOver = -1;
    private int removeCandidate = -1;

    public DragSortController(DragSortListView listView) {
        this.listView = listView;
    }

    public void setDragHandleId(int id) {
        dragHandleId = id;
    }

    public void setRemoveHandleId(int id) {
        removeHandleId = id;
    }

    public void setRemoveEnabled(boolean enabled) {
        removeEnabled = enabled;
    }

    public void setSortEnabled(boolean enabled) {
        sortEnabled = enabled;
    }

    public void setDragInitMode(int mode) {
        dragInitMode = mode;
    }

    public void setRemoveMode(int mode) {
        removeMode = mode;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragFrom = -1;
                removeCandidate = -1;
                int row = dataPosition(x, y);
                if (row < 0) {
                    return false;
                }
                if (sortEnabled && dragInitMode == 0 && hits(row, dragHandleId, x, y)) {
                    dragFrom = row;
                    dragOver = row;
                    return true;
                }
                if (removeEnabled && removeMode == 0 && hits(row, removeHandleId, x, y)) {
                    removeCandidate = row;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragFrom >= 0) {
                    int over = dataPosition(x, y);
                    if (over >= 0 && over != dragOver) {
                        listView.dragTo(dragOver, over);
                        dragOver = over;
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (dragFrom >= 0) {
                    int to = dataPosition(x, y);
                    listView.drop(dragFrom, to >= 0 ? to : dragOver);
                    dragFrom = -1;
                    return true;
                }
                if (removeCandidate >= 0 && removeCandidate == dataPosition(x, y)
                        && hits(removeCandidate, removeHandleId, x, y)) {
                    int which = removeCandidate;
                    removeCandidate = -1;
                    listView.removeItem(which);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                dragFrom = -1;
                removeCandidate = -1;
                return false;
            default:
                return false;
        }
    }

    /** The data row under the point, header rows left out; -1 when there is none. */
    private int dataPosition(int x, int y) {
        int position = listView.pointToPosition(x, y);
        int count = listView.getAdapter() == null ? 0 : listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        int row = position - listView.getHeaderViewsCount();
        return position < 0 || row < 0 || row >= count ? -1 : row;
    }

    /** Whether the point lies on the visible view with the given id inside the row. */
    private boolean hits(int row, int viewId, int x, int y) {
        View rowView = listView.getChildAt(row + listView.getHeaderViewsCount() - listView.getFirstVisiblePosition());
        View handle = rowView == null ? null : rowView.findViewById(viewId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        handle.getHitRect(rect);
        // The hit rectangle is relative to the handle's parent: walk up to the list.
        View parent = (View) handle.getParent();
        while (parent != null && parent != listView) {
            rect.offset(parent.getLeft() - parent.getScrollX(), parent.getTop() - parent.getScrollY());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return rect.contains(x, y);
    }
}
