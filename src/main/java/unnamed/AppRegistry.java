package unnamed;

import android.text.TextUtils;

/**
 * The apps that share messages can be sent to.
 */
public class AppRegistry {

    /** The app a share request goes to. */
    public static class RequestInfo {
        public String packageName;

        public boolean isValid() {
            return !TextUtils.isEmpty(packageName);
        }
    }
}
