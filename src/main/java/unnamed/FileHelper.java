package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * Sizes and deletes directory trees, such as the image cache of the me tab.
 */
public class FileHelper {

    /**
     * The number of bytes in a file, or in all files under a directory.
     */
    public static long readBytes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += readBytes(child);
            }
        }
        return size;
    }

    /**
     * The size in megabytes with two decimals: 1572864 bytes give "1.50M".
     */
    public static String toStringValue(long bytes) {
        return String.format(Locale.US, "%.2fM", bytes / 1048576.0);
    }

    /**
     * Deletes the files under a directory and then the directory itself.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
