/*
 * Reports whether external storage is mounted read-write; read-only media counts as unavailable.
 */
package unnamed;

import android.os.Environment;

/**
 * 外部存储（SD卡）状态。
 */
public class StorageUtil {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
