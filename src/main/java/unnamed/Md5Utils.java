package unnamed;

import java.security.MessageDigest;

/**
 * MD5摘要
 */
public class Md5Utils {

    /**
     * The digest of the UTF-8 bytes as 32 lowercase hex digits, the form the message server
     * checks a request's sign against.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
