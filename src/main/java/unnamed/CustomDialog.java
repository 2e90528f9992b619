/*
 * A dialog built in code: a vertical layout holding a title, a hidden message, a hidden horizontal
 * progress bar, and a row of two equal-width buttons with the second hidden. Each package-private
 * setter reveals its part as it is set, so DialogFactory picks the dialog's shape by choosing
 * which setters to call.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 标题、消息或进度条加一到两个按钮的对话框，由{@link DialogFactory}创建。
 */
public class CustomDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final ProgressBar progressBar;
    private final Button positiveButton;
    private final Button negativeButton;

    public CustomDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, so it comes first. The title is
        // drawn by a TextView in the content instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted for the screen density, for example 48 px at density 3.0. It is used as
        // the outer padding and the spacing around the message and bar.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setPadding(0, padding, 0, padding);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        // The horizontal style gives a bar that fills by amount; with the maximum set to 100,
        // setProgress takes a percentage.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setPadding(0, padding, 0, padding);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        // Width 0 with weight 1 splits the row evenly. While the negative button is GONE, the
        // positive button takes the whole width.
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(negativeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
    }

    void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    void setMessageText(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        bindButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
    }

    void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        bindButton(negativeButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
    }

    private void bindButton(Button button, CharSequence text, final DialogInterface.OnClickListener listener,
                            final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CustomDialog.this, which);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setPositiveButtonBackground(int resId) {
        positiveButton.setBackgroundResource(resId);
    }

    public void setNegativeButtonBackground(int resId) {
        negativeButton.setBackgroundResource(resId);
    }

    /**
     * 进度，0-100。
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void resetProgress() {
        // Empties the bar so the same dialog can show a fresh run.
        progressBar.setProgress(0);
    }
}
