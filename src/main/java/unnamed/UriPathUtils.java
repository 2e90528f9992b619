/*
 * Turns an image location into a file path where it can, and otherwise gives the input back.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

/**
 * 图片地址转为文件路径。
 */
public class UriPathUtils {

    /**
     * file:// 地址和路径本身直接得到路径；content:// 地址查媒体库的文件路径，查不到时返回原地址。
     */
    public static String getPath(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }
        if (uri.startsWith("file://")) {
            return Uri.parse(uri).getPath();
        }
        if (!uri.startsWith("content://")) {
            return uri;
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the DATA column, in which media providers report a file path,
            // and reads only the first row.
            cursor = context.getContentResolver().query(Uri.parse(uri),
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (!TextUtils.isEmpty(path)) {
                    return path;
                }
            }
        } catch (Exception e) {
            // not a media store uri
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }
}
