/*
 * Encodes bytes to standard Base64 text and decodes it back. encode packs every three bytes into
 * four 6-bit indices into legalChars, pads a short last group with '=', and inserts a space after
 * every 60 output characters. decode skips whitespace between four-character groups and maps each
 * character back through decode(char), so the spaces encode adds are accepted.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Util2 {

    /**
     * 
     * Method 编码
     * 
     */
    public static String encode(byte[] myData) {
        int myLen = myData.length;
        // Capacity is only an estimate; Base64 output is about 4/3 of the input plus spaces, and
        // the builder grows if needed.
        StringBuilder myBuf = new StringBuilder(myData.length * 3 / 2); // this
                                                                        // is
                                                                        // faster
        // than StringBuffer.
        int myRemaining = myLen - 3;
        int i = 0;
        int myCode;
        int i4c = 0;
        // Runs while three whole bytes remain, so afterwards i is a multiple of 3 with 0, 1 or 2
        // bytes left.
        while (i <= myRemaining) {
            myCode = ((myData[i] & 0xFF) << 16) | ((myData[i + 1] & 0xFF) << 8) | (myData[i + 2] & 0xFF);
            myBuf.append(legalChars[(myCode >> 18) & 0x3F]).append(legalChars[(myCode >> 12) & 0x3F])
                    .append(legalChars[(myCode >> 6) & 0x3F]).append(legalChars[myCode & 0x3F]);
            i += 3;
            // i4c counts groups, so the space lands after every 15th group (60 characters); input
            // whose length is a multiple of 45 therefore ends with a space.
            if ((i4c++) >= 14) {
                myBuf.append(" ");
                i4c = 0;
            }
        }
        // Two leftover bytes give three characters plus '='; e.g. "Ma" (0x4D, 0x61) packs to
        // 0x4D6100, indices 19, 22, 4, giving "TWE=".
        if (i == myLen - 2) {
            myCode = ((myData[i] & 0xFF) << 16) | ((myData[i + 1] & 0xFF) << 8);
            myBuf.append(legalChars[(myCode >> 18) & 0x3F]).append(legalChars[(myCode >> 12) & 0x3F])
                    .append(legalChars[(myCode >> 6) & 0x3F]).append("=");
        } else if (i == myLen - 1) {
            myCode = (myData[i] & 0xFF) << 16;
            myBuf.append(legalChars[(myCode >> 18) & 0x3F]).append(legalChars[(myCode >> 12) & 0x3F]).append("==");
        }
        return myBuf.toString();
    }

    /**
     * Standard Base64 alphabet, where a 6-bit value is its own index.
     */
    private static final char[] legalChars = ("ABCDEFGHIJKLMNOP" + "QRSTUVWXYZabcdef" + "ghijklmnopqrstuv"
            + "wxyz0123456789+/").toCharArray();

    /**
     * 
     * Method 解码
     * 
     */
    public static byte[] decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Only IOException is caught; a RuntimeException from malformed input, such as an
            // unknown character, reaches the caller.
            decode(s, bos);
        } catch (IOException e) {
            Log.e("Exception", e.getMessage() + "", e);

        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            Log.e("Exception", ex.getMessage() + "", ex);
        }
        return decodedBytes;
    }

    private static void decode(String s, OutputStream os) throws IOException {
        int i = 0;

        int len = s.length();

        while (true) {
            // Characters up to and including space count as whitespace, but only between groups;
            // whitespace inside a group reaches decode(char) and throws.
            while (i < len && s.charAt(i) <= ' ')
                i++;

            if (i == len)
                break;

            // Reads four characters at once, so a trailing group shorter than four throws
            // StringIndexOutOfBoundsException.
            int tri = (decode(s.charAt(i)) << 18) + (decode(s.charAt(i + 1)) << 12) + (decode(s.charAt(i + 2)) << 6)
                    + (decode(s.charAt(i + 3)));

            os.write((tri >> 16) & 255);
            // '=' in the third place means one data byte, in the fourth place two; anything after
            // either is ignored.
            if (s.charAt(i + 2) == '=')
                break;
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=')
                break;
            os.write(tri & 255);

            i += 4;
        }
    }

    private static int decode(char c) {
        if (c >= 'A' && c <= 'Z')
            return ((int) c) - 65;
        else if (c >= 'a' && c <= 'z')
            return ((int) c) - 97 + 26;
        else if (c >= '0' && c <= '9')
            return ((int) c) - 48 + 26 + 26;
        else
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                // Padding maps to zero so it adds no bits to the packed value.
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
    }

}
