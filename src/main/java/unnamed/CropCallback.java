/*
 * Reports a crop's outcome: the result Uri on success, or the throwable.
 */
package unnamed;

import android.net.Uri;

public interface CropCallback {
    void onSuccess(Uri resultUri);

    void onError(Throwable throwable);
}
