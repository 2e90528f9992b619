/*
 * Gives image loads fixed placeholders: each set shows one drawable while loading, for an empty
 * URI and on failure. All keep decoded bitmaps in memory and files on disk, and decode as RGB_565,
 * which takes two bytes per pixel and has no alpha, so transparent parts of source images come out
 * opaque. The message rows use MESSAGE_ICON_OPTIONS for app icons.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solrifen.shtyxy.R;

/**
 * Shared image display settings, built once when the class loads. All sets use the same chain and
 * differ only in the drawable passed to showImageOnLoading,
 * showImageForEmptyUri and showImageOnFail.
 */
public class MessageDisplayOptions {
    /**
     * General app drawable as placeholder; MessageAdapter passes this set when showing each
     * message's app icon.
     */
    public static final DisplayImageOptions MESSAGE_ICON_OPTIONS =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.com_app_general)
                    .showImageForEmptyUri(R.drawable.com_app_general)
                    .showImageOnFail(R.drawable.com_app_general)
                    .build();

    /**
     * Corporation background drawable stands in while loading and when the image is missing or
     * fails.
     */
    public static final DisplayImageOptions CORPORATION_OPTIONS =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.com_app_corporationbackground)
                    .showImageForEmptyUri(R.drawable.com_app_corporationbackground)
                    .showImageOnFail(R.drawable.com_app_corporationbackground)
                    .build();

    /**
     * Banner background drawable stands in while loading and when the image is missing or fails.
     */
    public static final DisplayImageOptions BANNER_OPTIONS =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.com_app_bannerbackground)
                    .showImageForEmptyUri(R.drawable.com_app_bannerbackground)
                    .showImageOnFail(R.drawable.com_app_bannerbackground)
                    .build();

    /**
     * Practice background drawable stands in while loading and when the image is missing or fails.
     */
    public static final DisplayImageOptions PRACTICE_OPTIONS =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.com_app_practicebackground)
                    .showImageForEmptyUri(R.drawable.com_app_practicebackground)
                    .showImageOnFail(R.drawable.com_app_practicebackground)
                    .build();

    /**
     * Organize item icon stands in while loading and when the image is missing or fails.
     */
    public static final DisplayImageOptions ORGANIZE_OPTIONS =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.item_ic_organize)
                    .showImageForEmptyUri(R.drawable.item_ic_organize)
                    .showImageOnFail(R.drawable.item_ic_organize)
                    .build();

    /**
     * Same as the other sets, plus corners rounded with radius 90.
     */
    public static final DisplayImageOptions PHOTO_OPTIONS =
            new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(90))
                    .showImageOnLoading(R.drawable.com_ic_photo)
                    .showImageForEmptyUri(R.drawable.com_ic_photo)
                    .showImageOnFail(R.drawable.com_ic_photo)
                    .build();
}
