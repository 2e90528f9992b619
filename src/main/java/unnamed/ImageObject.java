package unnamed;

import android.os.Bundle;

/**
 * The image of a share message, as encoded bytes.
 */
public class ImageObject {
    private static final int MAX_SIZE = 2 * 1024 * 1024;

    public byte[] imageData;

    public boolean checkArgs() {
        return imageData != null && imageData.length > 0 && imageData.length <= MAX_SIZE;
    }

    public Bundle writeToBundle(Bundle bundle) {
        bundle.putByteArray("_message_image", imageData);
        return bundle;
    }
}
