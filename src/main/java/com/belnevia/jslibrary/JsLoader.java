/*
 * Copies the bundled script asset folders into the app's JS directory once per version string.
 * load compares the passed version with the contents of the js_config file. On a match it calls
 * the callback at once on the caller's thread. Otherwise a background thread copies each folder in
 * arrAssetPath recursively, passes js_config's path and the version to FileManager.saveFile, and
 * then calls the callback from that thread even if copying failed.
 */
package com.belnevia.jslibrary;

import android.content.Context;
import android.util.Log;

import com.belnevia.jslibrary.http.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class JsLoader {
    private static final String TAG = "JsLoader";
    /**
     * Top-level asset folders that are copied, in this order.
     */
    private static final String[] arrAssetPath = new String[]{"common", "jquery.mobile", "widgets", "plugin.apis"};

    public interface Callback {
        public void onFinish();
    }

    public static void load(final Context context, final Callback callback, final String versionCode) {
        if (checkJsVersion(context, versionCode)) {
            Log.v(TAG, "JsLoader onFinish.");
            callback.onFinish();
        } else {
            final String jsConfig = getJsConfig(context);

            new Thread() {
                @Override
                public void run() {
                    try {

                        try {
                            int length = arrAssetPath.length;
                            for (int i = 0; i < length; i++) {
                                deepFile(context, arrAssetPath[i]);
                            }
                            // The version is saved only after every folder copied without
                            // throwing; an exception skips it, so the next load copies everything
                            // again.
                            FileManager.saveFile(jsConfig, versionCode);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } finally {
                        // The callback runs in finally, so callers are notified whether or not
                        // copying threw.
                        Log.v(TAG, "JsLoader onFinish..");
                        callback.onFinish();
                    }
                }

            }.start();
        }
    }

    /**
     * An asset path that lists no children is treated as a file and streamed out in 1 KB chunks.
     * Otherwise the matching directory is created, along with any missing parents, and each child
     * is visited.
     */
    private static void deepFile(Context context, String assetPath) throws Exception {
        final String[] filesPath = context.getAssets().list(assetPath);
        Log.v("dds", "assetPath:" + assetPath + " " + filesPath.length);
        if (filesPath.length <= 0) {
            InputStream inputStream = context.getAssets().open(assetPath);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(new File(FilePathManager.getFileJsPath(context)
                        + "/" + assetPath));
                try {
                    byte[] buf = new byte[1024];
                    int length;
                    for (int i = 0; (length = inputStream.read(buf)) != -1; i++)
                        fileOutputStream.write(buf, 0, length);
                } finally {
                    fileOutputStream.close();
                }
            } finally {
                inputStream.close();
            }
            return;
        }
        File file = new File(FilePathManager.getFileJsPath(context) + "/" + assetPath);
        if (!file.exists())
            file.mkdirs();
        for (String path : filesPath) {
            // assetPath gains one segment for the recursive call and is trimmed back afterwards,
            // e.g. "common" → "common/a.js" → "common".
            assetPath += ("/" + path);
            deepFile(context, assetPath);
            assetPath = assetPath.substring(0, assetPath.lastIndexOf('/'));
        }
    }

    private static final String JS_CONFIG = "js_config";

    public static String getJsConfig(Context context) {
        return FilePathManager.getFileJsPath(context) + "/" + JS_CONFIG;
    }

    /**
     * A directory at the config path is deleted and counts as a mismatch, and a missing file also
     * returns false. Otherwise the file's contents must equal the version exactly.
     */
    public static boolean checkJsVersion(Context context, String versionCode) {
        File file = new File(getJsConfig(context));
        Log.v("dds", "files:" + file.getPath());
        if (file.exists()) {
            if (file.isDirectory()) {
                file.delete();
            } else {
                String fileContent = FileManager.readFile(file.getPath());
                Log.v("dds", "fileContent:" + fileContent + " version:" + versionCode + " "
                        + versionCode.equals(fileContent));
                return versionCode.equals(fileContent);
            }
        }
        return false;
    }
}
