/*
 * Callback that AuthManager.startLogin invokes to open login with a page and uri.
 */
package unnamed;

import android.content.Context;

public interface AuthLauncher {
    void launch(Context context, AuthPage authPage, String uri);
}
