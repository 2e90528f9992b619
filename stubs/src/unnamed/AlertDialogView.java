/*
 * Stand-in for the pickerview fork's iOS-style alert (the library is not obtainable): a title, a
 * message and a left and a right button; either button closes the dialog, then runs its listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialogView {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;

    public AlertDialogView(Context context) {
        this.context = context;
    }

    public AlertDialogView builder() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(15);
        messageView.setPadding(pad, pad / 2, pad, pad);
        root.addView(messageView);

        LinearLayout buttons = new LinearLayout(context);
        leftButton = button();
        rightButton = button();
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, 3 * pad, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, 3 * pad, 1));
        root.addView(buttons);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public AlertDialogView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public AlertDialogView setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public AlertDialogView setLeftButton(String text, View.OnClickListener listener) {
        bind(leftButton, text, listener);
        return this;
    }

    public AlertDialogView setRightButton(String text, View.OnClickListener listener) {
        bind(rightButton, text, listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView button() {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#037BFF"));
        return button;
    }

    private void bind(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
