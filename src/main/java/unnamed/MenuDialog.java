/*
 * Shows a dialog with its own style and layout and exposes four buttons for callers to wire up.
 * The buttons are looked up in onCreate, so they stay null until the dialog has been created,
 * which happens when it is first shown. Touching outside the dialog cancels it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.solrifen.shtyxy.R;

public class MenuDialog extends AlertDialog{
    public Button button1;
    public Button button2;
    public Button button3;
    public Button button4;
    public MenuDialog(Context context) {
        super(context, R.style.dialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdialog);
        findView();
        // 设置点击取消框
        setCanceledOnTouchOutside(true);
    }
    private void findView() {
        button1 = (Button) findViewById(R.id.popu_dialog_item1);
        button2 = (Button) findViewById(R.id.popu_dialog_item2);
        button3 = (Button) findViewById(R.id.popu_dialog_item3);
        button4 = (Button) findViewById(R.id.popu_dialog_item4);
    }

}
