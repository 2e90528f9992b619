package unnamed;

/**
 * Compares dotted version strings such as "1.2.10" part by part, numerically where both parts are
 * numbers.
 */
public class VersionComparer {

    /**
     * True when remote is a later version than local. A blank remote is never newer; a blank local
     * is older than any non-blank remote.
     */
    public static boolean hasNewVersion(String local, String remote) {
        if (remote == null || remote.trim().length() == 0) {
            return false;
        }
        if (local == null || local.trim().length() == 0) {
            return true;
        }
        return compare(local.trim(), remote.trim()) < 0;
    }

    static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int r;
            if (x.matches("\\d+") && y.matches("\\d+")) {
                r = new java.math.BigInteger(x).compareTo(new java.math.BigInteger(y));
            } else {
                r = x.compareTo(y);
            }
            if (r != 0) {
                return r;
            }
        }
        return 0;
    }
}
