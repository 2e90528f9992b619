/*
 * Stand-in for the pickerview library's number adapter (the library is not obtainable): the
 * whole numbers from min to max inclusive.
 */
package unnamed;

import java.util.ArrayList;

public class NumericWheelAdapter extends ArrayWheelAdapter<Integer> {

    public NumericWheelAdapter(int min, int max) {
        super(range(min, max));
    }

    private static ArrayList<Integer> range(int min, int max) {
        ArrayList<Integer> values = new ArrayList<Integer>();
        for (int i = min; i <= max; i++) {
            values.add(i);
        }
        return values;
    }
}
