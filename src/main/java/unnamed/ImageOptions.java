/*
 * Three shared Universal Image Loader option sets that differ only in how the bitmap is drawn. All
 * of them cache in memory and on disk, decode as RGB_565 (two bytes per pixel, no alpha) and apply
 * the EXIF orientation.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class ImageOptions {
    
    /**
     * Draws the image with rounded corners of radius 300 pixels.
     */
    public static final DisplayImageOptions roundedOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true)
            .considerExifParams(true)
            //圆角
            .displayer(new RoundedBitmapDisplayer(300))
            .build();
    
    /**
     * Shows the decoded bitmap unchanged.
     */
    public static final DisplayImageOptions plainOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    /**
     * Crops the image to a circle.
     */
    public static final DisplayImageOptions circleOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .displayer(new CircleBitmapDisplayer(12))
            .build();
}
