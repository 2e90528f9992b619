/*
 * An LRU memory cache of rounded icons keyed by their address, together with a single default icon
 * decoded from a resource. Callers look up an icon with get and, on a miss, pass the loaded bitmap
 * to roundImage, which draws the rounded copy, stores it under the address and returns it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.LruCache;

/**
 * 应用图标的内存缓存：按图标地址缓存圆角处理后的图标，并提供默认图标
 */
public class AppImageCache {

    /**
     * The limit is in bytes because sizeOf returns each bitmap's byte count, so 4 MiB holds 64
     * ARGB_8888 icons of 128 by 128 at 65536 bytes each.
     */
    private static final int CACHE_SIZE = 4 * 1024 * 1024;

    private final Context context;
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private Bitmap defaultIcon;

    public AppImageCache(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setDefaultImage(int resId) {
        defaultIcon = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public Bitmap getDefaultIcon() {
        return defaultIcon;
    }

    /**
     * 已缓存的图标，没有时为null
     */
    public Bitmap get(String url) {
        return url == null ? null : cache.get(url);
    }

    /**
     * 把加载到的图标裁成圆角并按地址缓存
     */
    public Bitmap roundImage(String url, Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The corner radius is a sixth of the shorter side, so a 96 by 120 icon gets a radius of
        // 16 px.
        float radius = Math.min(width, height) / 6f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the corners
        // stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        if (url != null) {
            cache.put(url, output);
        }
        return output;
    }
}
