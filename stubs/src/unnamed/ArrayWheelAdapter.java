/*
 * Stand-in for the pickerview library's list adapter (the library is not obtainable): the items
 * that a WheelView shows, as their toString() text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {

    private final List<T> items;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = items;
    }

    /**
     * @param length the longest item text expected; the wheel measures its items itself
     */
    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this(items);
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        return "";
    }
}
