/*
 * Stand-in for BaseItemModel of the multiplemodel library (github.chenupt.multiplemodel, which was
 * published only on JCenter and cannot be had). Own code written from the callers: a row view of a
 * multi-type list; the list adapter hands it its entity (kept in the field "bnw", the name the
 * callers use) and then asks it to bind.
 */
package github.chenupt.multiplemodel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseItemModel<T> extends FrameLayout {

    /** The entity shown by this row. */
    protected SimpleItemEntity<T> bnw;

    public BaseItemModel(Context context) {
        super(context);
    }

    public BaseItemModel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModel(SimpleItemEntity<T> model) {
        this.bnw = model;
    }

    /** Fills the row's views from the entity. */
    public abstract void bindView();
}
