/*
 * Keeps at most one non-cancelable "please wait" dialog in a static field. showDefaultProgress
 * first dismisses and forgets any current dialog; dismissProgress closes it if it is still showing
 * and clears the field.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One waiting dialog at a time: showing another replaces the one on screen.
 */
public class ProgressDialogUtils {

    /**
     * Static, so it keeps a reference to the dialog's activity until dismissProgress clears it.
     */
    private static ProgressDialog progressDialog;

    public static void showDefaultProgress(Activity activity) {
        dismissProgress();
        // A null or finishing activity gets no dialog, but the previous dialog has already been
        // dismissed by then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
