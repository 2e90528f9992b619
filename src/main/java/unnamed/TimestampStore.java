package unnamed;

/**
 * Remembers, per user, the time of the last finished message sync (Unix seconds as text), which
 * the next getMobileExtendsMsgs request sends as its timestamp.
 */
public class TimestampStore {

    private static final String KEY_PREFIX = "msgTimestamp_";

    public static String get(String userId, String defaultValue) {
        return MampPreferences.get(KEY_PREFIX + userId, defaultValue);
    }

    public static void put(String userId, String value) {
        MampPreferences.put(KEY_PREFIX + userId, value);
    }
}
