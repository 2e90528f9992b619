/*
 * Contract for a share handler: it reports SSO and web support, shares a message from an activity,
 * and handles a returned Intent with a response listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ShareHandler
{
	boolean handleIntent(Intent intent, ResponseListeners.ResponseListener responseListener);

	boolean isSsoSupported();

	boolean isWebSupported();

	boolean share(Activity activity, BaseMediaMessage baseMediaMessage, ShareParams shareParams, String str, ShareListener shareListener);
}
