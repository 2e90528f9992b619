package unnamed;

import android.view.View;
import android.widget.AbsListView;

/**
 * A helper class to make it easier work with {@link AbsListView}
 *
 */
public class ListViewScrollHelper extends ViewHelper<AbsListView> {

    /**
     * Return the y scroll of the specified ListView. "y scroll" is defined
     * as the number of logical pixels scrolled off of the top of the ListView.
     */
    public static int getScrollY(AbsListView listView) {
        View topChild = listView.getChildAt(0);
        // Assumes every row is as tall as the first visible child. For example, position 3, height
        // 100 and top -20 give 320.
        return topChild == null ? 0 : -topChild.getTop() + listView.getFirstVisiblePosition() * topChild.getHeight();
    }

}
