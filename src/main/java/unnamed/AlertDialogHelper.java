/*
 * An AlertDialog.Builder subclass that adds one option, the gravity of the message text, applied
 * when the dialog is shown. Everything else is inherited unchanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 提示对话框。
 */
public final class AlertDialogHelper {

    private AlertDialogHelper() {
    }

    /**
     * 即{@link AlertDialog.Builder}，另可设置消息文字的对齐方式。
     */
    public static class Builder extends AlertDialog.Builder {

        private int gravity = Gravity.NO_GRAVITY;

        public Builder(Context context) {
            super(context);
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public AlertDialog create() {
            final AlertDialog dialog = super.create();
            // NO_GRAVITY marks the option as unset. Without setGravity no show listener is
            // installed, and the dialog is exactly what the plain builder makes.
            if (gravity != Gravity.NO_GRAVITY) {
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface d) {
                        // The message view is looked up in onShow, after the dialog has built its
                        // content, and the null check covers a dialog where it is not found.
                        TextView message = (TextView) dialog.findViewById(android.R.id.message);
                        if (message != null) {
                            message.setGravity(gravity);
                        }
                    }
                });
            }
            return dialog;
        }
    }
}
