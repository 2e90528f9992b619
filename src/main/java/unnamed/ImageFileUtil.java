/*
 * Creates JPEG files in the app's camera directory, either empty ones whose Uri is handed to a
 * camera or crop step, or files holding a compressed bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.belnevia.jslibrary.FilePathManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 拍照、裁剪和压缩图片所用的文件，放在应用的相机目录下。
 */
public class ImageFileUtil {

    private static final String TAG = "ImageFileUtil";

    /**
     * 新的临时图片文件（目录不存在时创建）的地址，供相机或裁剪写入。
     */
    public static Uri createTempImageUri(Context context) {
        return Uri.fromFile(newImageFile(context, ""));
    }

    /**
     * 把图片存为JPEG（质量80），失败时返回null。
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        // The "_c" suffix keeps a saved bitmap's name apart from a temporary file created in the
        // same millisecond.
        File file = newImageFile(context, "_c");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file;
        } catch (Exception e) {
            // String.valueOf turns a null exception message into "null" for the log text; the
            // failure is reported by returning null.
            Log.e(TAG, String.valueOf(e.getMessage()), e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    private static File newImageFile(Context context, String suffix) {
        File dir = new File(FilePathManager.getFileCameraPath(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Names differ only by timestamp and suffix, so two calls with the same suffix in the same
        // millisecond get the same file.
        return new File(dir, "IMG_" + System.currentTimeMillis() + suffix + ".jpg");
    }
}
