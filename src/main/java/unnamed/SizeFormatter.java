/*
 * Formats a byte count with the 1024-based unit that keeps the number below 1024, up to G.
 */
package unnamed;

import java.util.Locale;

/**
 * Human-readable byte counts: "512B", "1.5K", "2.3M", "1.1G".
 */
public class SizeFormatter {

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double size = bytes / 1024.0;
        String[] units = {"K", "M", "G"};
        int unit = 0;
        // Example: 1,572,864 bytes gives 1536.0, then 1.5 and "1.5M"; past 1024 G it stays in G.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }
}
