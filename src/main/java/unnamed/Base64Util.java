/*
 * Turns serializable objects and file contents into single-line Base64 text, and turns such text
 * back into objects. On an I/O or decoding failure the methods log through Logger and return null
 * instead of throwing.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Base64编码工具：序列化对象、文件内容。
 */
public final class Base64Util {

    private Base64Util() {
    }

    /**
     * 序列化对象并编码，失败时返回null。
     */
    public static String encodeObject(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // writeObject needs the object and everything it references to be serializable;
            // otherwise it throws NotSerializableException, an IOException, and the method returns
            // null.
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing flushes the object stream's buffered bytes into the array, so the array is
            // read only after this.
            out.close();
            // NO_WRAP keeps the result on a single line, with no newline every 76 characters.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.errorThrowable("Base64Util", e);
            return null;
        }
    }

    /**
     * {@link #encodeObject(Object)}的逆操作，失败时返回null。
     */
    public static Object decodeObject(String encoded) {
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(encoded, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.errorThrowable("Base64Util", e);
            return null;
        }
    }

    /**
     * 文件内容的Base64编码，读取失败时返回null。
     */
    public static String encodeFile(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(new File(path));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole file is collected in memory in 8 KB chunks before encoding, so the file
            // size bounds memory use.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            Logger.errorThrowable("Base64Util", e);
            return null;
        } finally {
            // in is still null when opening the file failed, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
