package unnamed;

import android.graphics.Bitmap;

import com.solrifen.shtyxy.R;

/**
 * Shared image display settings, built once when the class loads. All sets use the same chain and
 * differ only in the drawable passed to ds, dq and dr.
 */
public class MessageDisplayOptions {
    /**
     * RGB_565 stores no alpha and uses 2 bytes per pixel, half of ARGB_8888.
     */
    public static final DisplayImageOptions MESSAGE_ICON_OPTIONS =
            new DisplayImageOptions.Builder()
                    .at(true)
                    .a(Bitmap.Config.RGB_565)
                    .av(true)
                    .ds(R.drawable.com_app_general)
                    .dq(R.drawable.com_app_general)
                    .dr(R.drawable.com_app_general)
                    .sa();

    public static final DisplayImageOptions CORPORATION_OPTIONS =
            new DisplayImageOptions.Builder()
                    .at(true)
                    .a(Bitmap.Config.RGB_565)
                    .av(true)
                    .ds(R.drawable.com_app_corporationbackground)
                    .dq(R.drawable.com_app_corporationbackground)
                    .dr(R.drawable.com_app_corporationbackground)
                    .sa();

    public static final DisplayImageOptions BANNER_OPTIONS =
            new DisplayImageOptions.Builder()
                    .at(true)
                    .a(Bitmap.Config.RGB_565)
                    .av(true)
                    .ds(R.drawable.com_app_bannerbackground)
                    .dq(R.drawable.com_app_bannerbackground)
                    .dr(R.drawable.com_app_bannerbackground)
                    .sa();

    public static final DisplayImageOptions PRACTICE_OPTIONS =
            new DisplayImageOptions.Builder()
                    .at(true)
                    .a(Bitmap.Config.RGB_565)
                    .av(true)
                    .ds(R.drawable.com_app_practicebackground)
                    .dq(R.drawable.com_app_practicebackground)
                    .dr(R.drawable.com_app_practicebackground)
                    .sa();

    public static final DisplayImageOptions ORGANIZE_OPTIONS =
            new DisplayImageOptions.Builder()
                    .at(true)
                    .a(Bitmap.Config.RGB_565)
                    .av(true)
                    .ds(R.drawable.item_ic_organize)
                    .dq(R.drawable.item_ic_organize)
                    .dr(R.drawable.item_ic_organize)
                    .sa();

    /**
     * Same as the other sets, plus an us instance built with 90.
     */
    public static final DisplayImageOptions PHOTO_OPTIONS =
            new DisplayImageOptions.Builder()
                    .at(true)
                    .a(Bitmap.Config.RGB_565)
                    .av(true)
                    .a(new us(90))
                    .ds(R.drawable.com_ic_photo)
                    .dq(R.drawable.com_ic_photo)
                    .dr(R.drawable.com_ic_photo)
                    .sa();
}
