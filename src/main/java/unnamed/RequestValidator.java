package unnamed;

import android.content.Context;

/**
 * Lets the sender refuse a share message's content for the app it goes to.
 */
public interface RequestValidator {
    boolean check(Context context, AppRegistry.RequestInfo requestInfo, Object mediaObject);
}
