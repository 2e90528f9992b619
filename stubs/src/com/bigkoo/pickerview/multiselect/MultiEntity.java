/*
 * Stand-in for the pickerview fork's multi-select entry (the library is not obtainable): a
 * title and whether it is checked.
 */
package com.bigkoo.pickerview.multiselect;

public class MultiEntity {

    private final String title;
    private boolean selected;

    public MultiEntity(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
