/*
 * Decodes a tall or large image as horizontal strips so that no single bitmap grows past a size
 * limit. setSource reads the size and picks a sample factor from the width; split then opens the
 * source again and decodes each strip with a region decoder. The same Options object is shared by
 * both steps, so its sizes and factor carry over from setSource to split.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 把超长/超大的图片切成若干横条分别解码，避免单张位图超过绘制的尺寸上限。
 * 图片来源可为文件、文件路径或字节数组。
 */
public class ImageSplitter {

    private static final String TAG = "ImageSplitter";

    /**
     * 每一条的最大边长（像素）
     */
    public static final int MAX_SIDE = 2048;

    public static void setConfig(BitmapFactory.Options options, Bitmap.Config config) {
        options.inPreferredConfig = config;
    }

    /**
     * 读出图片的宽高（options.outWidth/outHeight），并按宽度选定缩小倍数（inSampleSize）。
     */
    public static void setSource(BitmapFactory.Options options, Object source) {
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = open(source);
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        } finally {
            close(in);
            // Reset in finally so a later decode with these options produces pixels.
            options.inJustDecodeBounds = false;
        }
        options.inSampleSize = 1;
        // Doubles the factor until the scaled width fits: a width of 5000 goes 1, 2, 4 and stops
        // at 1250.
        while (options.outWidth / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
    }

    /**
     * 从上到下切成高不超过{@link #MAX_SIDE}（按缩小后的像素计）的横条；失败时返回空数组。
     */
    public static Bitmap[] split(Object source, BitmapFactory.Options options) {
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            setSource(options, source);
        }
        // At least 1, so the strip height cannot be zero.
        int sample = Math.max(1, options.inSampleSize);
        int stripHeight = MAX_SIDE * sample;
        // Ceiling division: a source height of 10000 with factor 4 gives strips 8192 tall and
        // count 2, covering rows 0 to 8192 and 8192 to 10000, decoded as 2048 and 452 pixel rows.
        int count = (options.outHeight + stripHeight - 1) / stripHeight;
        InputStream in = null;
        try {
            in = open(source);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(in, false);
            Bitmap[] strips = new Bitmap[Math.max(0, count)];
            for (int i = 0; i < count; i++) {
                int top = i * stripHeight;
                // The bottom edge is clipped to the image height, so the last strip may be
                // shorter.
                Rect rect = new Rect(0, top, options.outWidth, Math.min(options.outHeight, top + stripHeight));
                strips[i] = decoder.decodeRegion(rect, options);
            }
            // Frees the decoder's native memory once all strips are decoded.
            decoder.recycle();
            return strips;
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
            // Any failure, including an unsupported source type, gives an empty array instead of
            // partial strips.
            return new Bitmap[0];
        } finally {
            close(in);
        }
    }

    private static InputStream open(Object source) throws Exception {
        if (source instanceof File) {
            return new FileInputStream((File) source);
        } else if (source instanceof String) {
            String path = (String) source;
            return new FileInputStream(path.startsWith("file://") ? path.substring(7) : path);
        } else if (source instanceof byte[]) {
            return new ByteArrayInputStream((byte[]) source);
        }
        throw new IllegalArgumentException("unsupported image source: " + source);
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
