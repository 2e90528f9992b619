/*
 * Stand-in for the pickerview library's wheel selection listener (the library is not
 * obtainable): told the new position when the user stops a WheelView on an item.
 */
package unnamed;

public interface OnWheelSelectedListener {
    void onItemSelected(int index);
}
