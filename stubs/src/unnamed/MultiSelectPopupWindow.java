/*
 * Stand-in for the pickerview fork's multi-select popup (the library is not obtainable): one
 * check box per entry, preset from the entry, and a confirm button that runs the caller's
 * listener; getSelectedResult() then gives the checked positions.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.bigkoo.pickerview.multiselect.MultiEntity;

import org.json.JSONArray;

import java.util.List;

public class MultiSelectPopupWindow {

    private final List<MultiEntity> entities;
    private final PopupWindow popupWindow;

    public MultiSelectPopupWindow(Activity activity, List<MultiEntity> entities, View.OnClickListener confirmListener) {
        this.entities = entities;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final MultiEntity entity : entities) {
            CheckBox box = new CheckBox(activity);
            box.setText(entity.getTitle());
            box.setChecked(entity.isSelected());
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    entity.setSelected(isChecked);
                }
            });
            list.addView(box);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button confirm = new Button(activity);
        confirm.setText("确定");
        confirm.setOnClickListener(confirmListener);
        root.addView(confirm);

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * Positions (from 0) of the checked entries, in list order.
     */
    public JSONArray getSelectedResult() {
        JSONArray selected = new JSONArray();
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).isSelected()) {
                selected.put(i);
            }
        }
        return selected;
    }

    public void showPopup(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
