/*
 * Builds a name for a saved image from the current local time down to milliseconds, an underscore,
 * a random number from 1000 to 9999 and ".jpg".
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 生成保存文件用的文件名
 */
public class FileNameHelper {

    private static final Random RANDOM = new Random();

    /**
     * 时间戳加随机数的JPEG文件名，如 20240101120000123_4821.jpg
     */
    public static String generalFileName() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        // nextInt(9000) gives 0 to 8999, so the suffix always has four digits.
        return time + "_" + (1000 + RANDOM.nextInt(9000)) + ".jpg";
    }
}
