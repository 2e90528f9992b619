package unnamed;

import android.graphics.Bitmap;

/**
 * Shared display options. All three use RGB_565 and differ only in the final processor or
 * displayer.
 */
public class ImageOptions {
    
    public static final DisplayImageOptions roundedOptions = new DisplayImageOptions.Builder()
            .at(true)
            .a(Bitmap.Config.RGB_565)
            .av(true)
            .aw(true)
            //圆角
            .a(new RoundedCornerProcessor(300))
            .sa();
    
    public static final DisplayImageOptions plainOptions = new DisplayImageOptions.Builder()
            .at(true)
            .a(Bitmap.Config.RGB_565)
            .av(true)
            .aw(true)
            .a(new Displayer())
            .sa();

    public static final DisplayImageOptions circleOptions = new DisplayImageOptions.Builder()
            .at(true)
            .a(Bitmap.Config.RGB_565)
            .av(true)
            .aw(true)
            .a(new CircleDisplayer(12))
            .sa();
}
