/*
 * Reads and writes text files as whole strings and deletes files or directory trees. Reading goes
 * through readStream, which joins lines with CRLF. IO failures surface differently: readFile and
 * writeFile rethrow them unchecked, and readAsset returns an empty string.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件读写工具。
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 按行读取文件，文件不存在时返回null。
     */
    public static StringBuilder readFile(String filePath, String charsetName) {
        File file = new File(filePath);
        // A missing path or a directory returns null instead of throwing.
        if (!file.isFile()) {
            return null;
        }
        try {
            return readStream(new FileInputStream(file), charsetName);
        } catch (IOException e) {
            // The IOException is wrapped unchecked, so callers need no throws clause.
            throw new RuntimeException("IOException occurred. ", e);
        }
    }

    /**
     * 读取assets下的文本文件，读取失败时返回空串。
     */
    public static String readAsset(Context context, String fileName) {
        try {
            return readStream(context.getAssets().open(fileName), "utf-8").toString();
        } catch (IOException e) {
            // An asset that cannot be opened or read yields "" rather than null.
            return "";
        }
    }

    /**
     * 写入文本文件，必要时创建上级目录。overwrite为false时追加到文件末尾。
     */
    public static boolean writeFile(String filePath, String content, boolean overwrite) {
        // Empty content returns false without creating or changing the file.
        if (StringUtils.isEmpty(content)) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Missing parent directories are created first so that opening the stream does not fail.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // The append flag is the inverse of overwrite: false appends to the end of the
            // existing file.
            writer = new OutputStreamWriter(new FileOutputStream(file, !overwrite), "utf-8");
            writer.write(content);
            return true;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            close(writer);
        }
    }

    /**
     * 删除文件或目录（含其中所有内容）。
     */
    public static boolean deleteFile(String path) {
        if (StringUtils.isBlank(path)) {
            // A blank path or a missing file counts as already deleted.
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children are deleted first because a non-empty directory cannot be deleted;
                    // their results are ignored.
                    deleteFile(child.getAbsolutePath());
                }
            }
        }
        // Only this entry's own delete result is returned, so it is false when a child could not
        // be removed.
        return file.delete();
    }

    private static StringBuilder readStream(InputStream in, String charsetName) throws IOException {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, charsetName));
        try {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                // Lines are joined with CRLF, and no separator follows the last line, so a
                // trailing newline in the file is lost.
                if (!first) {
                    content.append("\r\n");
                }
                first = false;
                content.append(line);
            }
        } finally {
            // The reader is closed even when reading fails, which also closes the stream
            // underneath.
            close(reader);
        }
        return content;
    }

    /**
     * Errors from close are swallowed so they cannot hide the read or write result.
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
