/*
 * Caches child views per row in a SparseArray kept as the row's tag, so repeated lookups by id
 * skip findViewById; that tag must not hold anything else.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
    public static <T extends View> T findViewCached(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        // A null result is not kept as a hit, so a missing id is searched again on each call.
        if (childView == null) {
            childView = (T) convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
