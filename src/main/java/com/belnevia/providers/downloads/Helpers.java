package com.belnevia.providers.downloads;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: the root folder, downloads below it, and the cache.
 */
public class Helpers {

    /**
     * The app's external files folder, or its internal one when no external storage is there.
     */
    public static File getRootDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * "download" under the root folder; downloaded files are stored here.
     */
    public static File getDownloadDir(Context context) {
        File dir = new File(getRootDirectory(context), "download");
        dir.mkdirs();
        return dir;
    }

    /**
     * The external cache folder when preferExternal and one is there, otherwise the internal one;
     * with create the folder is made if missing.
     */
    public static File getCacheDirectory(Context context, boolean preferExternal, boolean create) {
        File dir = preferExternal ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (create) {
            dir.mkdirs();
        }
        return dir;
    }
}
