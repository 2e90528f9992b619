/*
 * Null-safe emptiness checks for any CharSequence, with isBlank built on isEmpty.
 */
package unnamed;

/**
 * 字符串判断工具。
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * null或长度为0时为空。
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * null、长度为0或只含空白字符时为空白。
     */
    public static boolean isBlank(CharSequence str) {
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isWhitespace excludes the no-break space U+00A0, so a string of those is
            // not blank.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
