/*
 * Shows short toasts from a string or a string resource, and does nothing when the context is
 * null.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示工具。
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId must name a string resource; any other id throws Resources.NotFoundException.
     */
    public static void showToastById(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
