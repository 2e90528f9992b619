/*
 * Reads and writes UTF-8 text files, and starts file downloads through HttpUtils with results
 * reported to a downloadListener. The text helpers are static and report failure only through the
 * log and an empty result. Downloading goes through the lazily created singleton.
 */
package com.belnevia.jslibrary.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 本地文件读写与文件下载。
 */
public class FileManager {

    private static final String TAG = "FileManager";

    /**
     * Created on first getInstance call and holds no state of its own.
     */
    private static FileManager instance;

    /**
     * 下载过程回调，在主线程调用。
     */
    public interface downloadListener {
        void downloading();

        void downloadSuccess(File file);

        void downloadErr();
    }

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    /**
     * 下载url到dir/name（目录不存在时创建），请求带上应用的登录头和cookie。
     */
    public void downLoadFile(Context context, String url, String dir, String name, final downloadListener listener) {
        // The target directory is created before the request so the response handler can write
        // into it.
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        HttpUtils.getInstance(context).get(url, new FileAsyncHttpResponseHandler(new File(folder, name)) {
            @Override
            public void onStart() {
                // listener must not be null; each callback uses it without a check.
                listener.downloading();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                listener.downloadSuccess(file);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // The partial file, if any, is left in place; only the listener is told.
                Log.e(TAG, "download failed: " + url, throwable);
                listener.downloadErr();
            }
        });
    }

    /**
     * 写入文本（覆盖原文件）。
     */
    public static void saveFile(String path, String content) {
        File file = new File(path);
        // A bare file name has no parent, so no directory is created for it.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Writer writer = null;
        try {
            // FileOutputStream truncates an existing file, so the old content is replaced.
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            // The caller gets no signal of failure; the file may be partly written.
            Log.e(TAG, "save failed: " + path, e);
        } finally {
            close(writer);
        }
    }

    /**
     * 读取整个文件内容，文件不存在或读取失败时返回空串。
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the length at this moment, cast to int.
            byte[] data = new byte[(int) file.length()];
            int offset = 0;
            int n;
            // read may return fewer bytes than asked, so the loop continues until the buffer is
            // full or the stream ends early.
            while (offset < data.length && (n = in.read(data, offset, data.length - offset)) != -1) {
                offset += n;
            }
            // Only the bytes actually read are decoded, which matters if the file shrank
            // meanwhile.
            return new String(data, 0, offset, "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "read failed: " + path, e);
            return "";
        } finally {
            close(in);
        }
    }

    /**
     * 按行读取文本文件，行之间以换行连接；文件不存在或读取失败时返回空串。
     */
    public static String readTxtFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, including the last, ends with '\n', and CRLF endings become '\n':
                // "a\r\nb" reads as "a\nb\n".
                content.append(line).append('\n');
            }
            return content.toString();
        } catch (IOException e) {
            Log.e(TAG, "read failed: " + path, e);
            return "";
        } finally {
            close(reader);
        }
    }

    /**
     * Close errors are ignored, since the data has already been handled or the failure already
     * logged.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }
}
