/*
 * Callback reporting either a loaded bitmap with its EXIF data and paths, or the failure.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {

    void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo,
                        String imageInputPath, String imageOutputPath);

    void onFailure(Exception bitmapWorkerException);

}
