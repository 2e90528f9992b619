/*
 * Shows a debug dialog for a key from a fixed allow-list. For the uei key, it shows the device
 * identifier from AppUtils.getImei, with one button that copies it to the clipboard and one that
 * closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.solrifen.shtyxy.R;

import java.util.ArrayList;
import java.util.List;

public class DebugMenu {

    /**
     * A raw list filled once in the static block below, and isAllowedKey is a plain contains check
     * against it.
     */
    public static final List ALLOWED_KEYS = new ArrayList();
    static {
        ALLOWED_KEYS.add("uei");
    }

    public static boolean isAllowedKey(String key){
        return ALLOWED_KEYS.contains(key);
    }

    public static void showDeviceDialog(final Context context,final String key){

        // Any key other than uei falls through the switch and shows nothing. A null key throws
        // NullPointerException, because a switch on a String calls hashCode.
        switch (key){
            case "uei":

                final String uei = AppUtils.getImei(context);
                final AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(context);
                builder.setTitle("设备号");
                builder.setMessage(uei);
                builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the older android.text ClipboardManager, whose setText takes plain
                        // text.
                        ClipboardManager clipboardManager= (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(uei);
                        ToastUtils.showToast(context, "已经复制设备号至剪贴板");
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(context.getString(R.string.dialog_negative),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
        }
    }

}
