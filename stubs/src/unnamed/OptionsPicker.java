/*
 * Stand-in for the pickerview library's options picker (the library is not obtainable): up to
 * three linked wheels (LinkedOptionsPicker) under a title and a cancel/submit bar; submit hands
 * the three wheel positions to the listener and closes the picker.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;
import com.solrifen.shtyxy.R;

import java.util.ArrayList;

public class OptionsPicker<T> extends BasePickerView implements View.OnClickListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    private final LinkedOptionsPicker<T> wheelOptions;
    private final TextView titleView;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPicker(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        wheelOptions = new LinkedOptionsPicker<T>(findViewById(R.id.optionspicker));
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        wheelOptions.setPicker(options1Items, options2Items, options3Items, linkage);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOptions.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItems(option1, option2, option3);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && optionsSelectListener != null) {
            int[] options = wheelOptions.getCurrentItems();
            optionsSelectListener.onOptionsSelect(options[0], options[1], options[2]);
        }
        dismiss();
    }
}
