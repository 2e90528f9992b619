/*
 * Builds a CustomDialog in one of three shapes, fills in its texts and listeners, shows it and
 * returns it so the caller can update or dismiss it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 创建并显示{@link CustomDialog}。
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * 一个按钮的提示框。
     */
    public static CustomDialog create(Context context, String title, String message, String positiveText,
                                      DialogInterface.OnClickListener positiveListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setPositiveButton(positiveText, positiveListener);
        // The Back key and outside taps do not close it, so only its button or code can.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * 两个按钮的提示框。
     */
    public static CustomDialog create(Context context, String title, String message, String positiveText,
                                      String negativeText, DialogInterface.OnClickListener positiveListener,
                                      DialogInterface.OnClickListener negativeListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleText(title);
        dialog.setMessageText(message);
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setNegativeButton(negativeText, negativeListener);
        // This two-button form stays cancelable, so Back dismisses it without calling either
        // listener.
        dialog.show();
        return dialog;
    }

    /**
     * 进度框，只有一个取消按钮。
     */
    public static CustomDialog create(Context context, String title, String cancelText,
                                      DialogInterface.OnClickListener cancelListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleText(title);
        // The bar starts at 0, and the caller moves it with setProgress on the returned dialog.
        dialog.showProgressBar();
        // The cancel action uses the positive slot, so the negative button stays hidden.
        dialog.setPositiveButton(cancelText, cancelListener);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
