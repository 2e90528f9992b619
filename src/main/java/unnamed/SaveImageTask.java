/*
 * Copies a file into the public Pictures folder on a background thread and reports the outcome on
 * the UI thread. doInBackground copies files[0] byte for byte into a new IMG_ file named from the
 * current milliseconds and returns it, or returns null for a missing source, a folder it cannot
 * create or an I/O error. onPostExecute shows a failure toast on null; otherwise it asks the media
 * scanner to index the new file and toasts the folder.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把已缓存的图片文件另存到系统图片目录（Pictures），完成后提示并通知媒体库。
 */
public class SaveImageTask extends AsyncTask<File, Void, File> {

    private static final String TAG = "SaveImageTask";

    /**
     * Used only in onPostExecute for the toasts and the broadcast, so the task holds the activity
     * until it finishes.
     */
    private final Activity activity;

    public SaveImageTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected File doInBackground(File... files) {
        // Only the first argument is used; calling execute() with no files gives null and the
        // failure toast.
        File source = files.length > 0 ? files[0] : null;
        if (source == null || !source.isFile()) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return target;
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
            return null;
        } finally {
            // Close errors are ignored, because the return value has already been chosen by then.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    protected void onPostExecute(File saved) {
        if (saved == null) {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved)));
        Toast.makeText(activity, "图片已保存到" + saved.getParent(), Toast.LENGTH_SHORT).show();
    }
}
