/*
 * Drives three WheelViews found in a given view as a cascading picker: the second wheel lists the
 * children of the first wheel's current entry, and the third lists the children of the first two.
 * setPicker must be called first; it builds the adapters, hides wheels whose level is null and,
 * when linked is true, installs listeners that rebuild the lower wheels on each selection.
 * setCyclic, getCurrentItems and setCurrentItems then work on the wheels it stored.
 */
package unnamed;

import android.view.View;

import com.bigkoo.pickerview.lib.WheelView;
import com.solrifen.shtyxy.R;

import java.util.ArrayList;

public class LinkedOptionsPicker<T> {

    private View view;

    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;

    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    /**
     * The nested lists are indexed in step: items2.get(i) holds the children of items1 entry i,
     * and items3.get(i).get(j) those of items2 entry j under i.
     */
    private ArrayList<ArrayList<ArrayList<T>>> items3;

    private boolean linked = false;
    private OnWheelSelectedListener listener1;
    private OnWheelSelectedListener listener2;


    public LinkedOptionsPicker(View view) {
        this.view = view;
        setView(view);
    }

    public void setView(View view){
        this.view = view;
    }

    public void setPicker(ArrayList<T> dict1, ArrayList<ArrayList<T>> dict2, ArrayList<ArrayList<ArrayList<T>>> dict3, boolean linked){
        this.linked = linked;

        this.items1 = dict1;
        this.items2 = dict2;
        this.items3 = dict3;

        // The value handed to the first wheel's adapter grows as fewer wheels are shown: 4 with
        // three levels, 8 with two, 12 with one; a null items2 gives 12 whatever items3 is.
        int len = 4;
        if (this.items3 == null)
            len = 8;
        if (this.items2 == null)
            len = 12;

        // 选项1
        wheel1 = (WheelView) view.findViewById(R.id.options1);
        wheel1.setAdapter(new ArrayWheelAdapter<T>(this.items1, len));
        wheel1.setCurrentItem(0);

        // 选项2
        wheel2 = (WheelView) view.findViewById(R.id.options2);
        // Unless linked, the lower wheels keep the children of the first entry, since only the
        // listeners and a linked setCurrentItems replace these adapters.
        if (this.items2 != null){
            wheel2.setAdapter(new ArrayWheelAdapter<T>(this.items2.get(0)));
        }
        wheel2.setCurrentItem(wheel1.getCurrentItem());

        // 选项3
        wheel3 = (WheelView) view.findViewById(R.id.options3);
        if (this.items3 != null){
            wheel3.setAdapter(new ArrayWheelAdapter<T>(this.items3.get(0).get(0)));
        }
        wheel3.setCurrentItem(wheel3.getCurrentItem());

        int textSize = 25;
        wheel1.setTextSize(textSize);
        wheel2.setTextSize(textSize);
        wheel3.setTextSize(textSize);

        if (this.items2 == null)
            wheel2.setVisibility(View.GONE);
        if (this.items3 == null)
            wheel3.setVisibility(View.GONE);

        // 添加联动监听
        listener1 = new OnWheelSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Keeps the second wheel's position but clamps it to the new list's last index: if
                // it sat at 5 and the chosen entry has 3 children, it moves to 2. The clamped
                // index is then passed on so the third wheel is rebuilt for the same pair.
                int item3 = 0;
                if (LinkedOptionsPicker.this.items2 != null){
                    item3 = wheel2.getCurrentItem();
                    if (item3 >= LinkedOptionsPicker.this.items2.get(index).size() - 1){
                        item3 = LinkedOptionsPicker.this.items2.get(index).size() - 1;
                    }
                    wheel2.setAdapter(new ArrayWheelAdapter<T>(items2.get(index)));
                    wheel2.setCurrentItem(item3);
                }
                if (LinkedOptionsPicker.this.items3 != null){
                    listener2.onItemSelected(item3);
                }
            }
        };

        listener2 = new OnWheelSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Both indices are clamped to their lists before use, and the third wheel keeps
                // its position up to the new list's last index; this path reads items2 too, so a
                // third level needs a second level.
                if (LinkedOptionsPicker.this.items3 != null){
                    int option1 = wheel1.getCurrentItem();

                    if(option1 >= LinkedOptionsPicker.this.items3.size() - 1){
                        option1 = LinkedOptionsPicker.this.items3.size() - 1;
                    }
                    if(index >= LinkedOptionsPicker.this.items2.get(option1).size() - 1){
                        index = LinkedOptionsPicker.this.items2.get(option1).size() - 1;
                    }
                    int item3 = wheel3.getCurrentItem();
                    if (item3 >= LinkedOptionsPicker.this.items3.get(option1).get(index).size() - 1){
                        item3 = LinkedOptionsPicker.this.items3.get(option1).get(index).size() - 1;
                    }
                    wheel3.setAdapter(new ArrayWheelAdapter<T>(LinkedOptionsPicker.this.items3.get(option1).get(index)));
                    wheel3.setCurrentItem(item3);

                }
            }
        };

        // Listeners are attached only when linked; otherwise the wheels scroll independently.
        if (items2 != null && linked){
            wheel1.setOnItemSelectedListener(listener1);
        }
        if (items3 != null && linked){
            wheel2.setOnItemSelectedListener(listener2);
        }

    }

    // 循环滚动设置
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3){
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
        wheel3.setCyclic(cyclic3);
    }

    // 当前选中的位置
    public int[] getCurrentItems(){
        int[] currentItems = new int[3];
        currentItems[0] = wheel1.getCurrentItem();
        currentItems[1] = wheel2.getCurrentItem();
        currentItems[2] = wheel3.getCurrentItem();
        return currentItems;
    }

    // 设置当前选中的位置
    public void setCurrentItems(int option1, int option2, int option3){
        // With linking, the lower adapters are rebuilt first so the requested indices refer to the
        // right child lists; updateAdapters does no clamping, so each index must exist in its
        // list.
        if (linked){
            updateAdapters(option1, option2, option3);
        }
        wheel1.setCurrentItem(option1);
        wheel2.setCurrentItem(option2);
        wheel3.setCurrentItem(option3);
    }

    private void updateAdapters(int option1, int option2, int option3){
        if (items2 != null) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(items2.get(option1)));
            wheel2.setCurrentItem(option2);
        }
        if (items3 != null) {
            wheel3.setAdapter(new ArrayWheelAdapter<>(items3.get(option1).get(option2)));
            wheel3.setCurrentItem(option3);
        }
    }
}
