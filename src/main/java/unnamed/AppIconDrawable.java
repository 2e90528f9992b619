package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An app icon bitmap as a drawable, shown above an app's name.
 */
public class AppIconDrawable extends BitmapDrawable {

    public AppIconDrawable(Bitmap icon) {
        super(icon);
    }
}
