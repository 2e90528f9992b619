/*
 * Decodes image files into screen-bounded bitmaps on a two-thread pool and keeps them in an
 * in-memory LRU cache keyed by file path. display is the entry point: it asks loadBitmap for a
 * cached bitmap and shows it, or shows a placeholder while loadBitmap queues a decode whose result
 * is cached and handed back on the Handler's thread through a BitmapCallback. A result is applied
 * only while the ImageView's tag still equals the requested path, which keeps recycled list cells
 * from showing another row's image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.solrifen.shtyxy.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载类(有缓存有解码)
 */
public class ImageLoader {
    // 线程池 + 数量
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    // 图片缓存
    private LruCache<String, Bitmap> memoryCache;// 注意键值对，这里是将path与bitmap一致，但path为String
    // 屏宽、屏高
    private int reqWidth;
    /**
     * Must be non-zero: a decode divides the image size by these, and an ArithmeticException there
     * is caught and printed, leaving the placeholder.
     */
    private int reqHeight;
    //异步加载
    private Handler handler = new Handler();

    public interface BitmapCallback {
        void onLoaded(Bitmap bitmap);
    }

    /**
     * Must be created on a thread with a Looper, normally the main thread, because the no-argument
     * Handler binds to the creating thread and every decode callback is posted there.
     */
    public ImageLoader(int screenWidth, int screenHeight) {
        this.reqWidth = screenWidth;
        this.reqHeight = screenHeight;
        // 最大内存（字节为单位）
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // 设置缓存占应用程序最大可用内存的1/8
        int cacheSize = maxMemory / 8;
        // The budget is in bytes: a 256 MB heap gives 32 MB, and sizeOf charges each bitmap its
        // row bytes times height, so a 1000x750 ARGB_8888 bitmap costs 4000 * 750 = 3,000,000
        // bytes.
        this.memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return bitmapSize(key, value);
            }

            protected int bitmapSize(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    /**
     * 加载图片
     * @param filePath 文件路径
     */
    private Bitmap loadBitmap(final int sampleSize, final String filePath, final BitmapCallback callback) {
        final Bitmap bitmap;
        // 根据缓存是否得到bitmap
        if (null != memoryCache.get(filePath))
            bitmap = this.memoryCache.get(filePath);
        else { // 利用线程池把相应图片添加到bitmap中,且放入缓存
            // On a miss the decode runs in the background and this call returns null at once; the
            // result reaches the caller only through the callback.
            this.executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;// 只解析尺寸,不生成bitmap
                        BitmapFactory.decodeFile(filePath, opts);
                        // 屏与图片对比
                        int spWidth = opts.outWidth;// 图片宽度
                        int spHeight = opts.outHeight;// 图片高度
                        // Zero dimensions mean the bounds pass could not read the file; then no
                        // callback is posted and the view keeps the placeholder display already
                        // set.
                        if (spWidth != 0 && spHeight != 0) {
                            // The caller's factor is multiplied by the integer ratio of the longer
                            // side to the matching screen side: a 4000x3000 photo on a 1080-wide
                            // screen with sampleSize 4 gets 4 * (4000 / 1080) = 4 * 3 = 12; an
                            // image no larger than the screen keeps the caller's factor.
                            opts.inSampleSize = sampleSize;// 设置缩放比例
                            // 根据屏的大小和图片大小计算缩放比例
                            if (spWidth > spHeight) {
                                if (spWidth > reqWidth)// 以屏的宽为标准
                                    opts.inSampleSize *= spWidth / reqWidth;
                            } else {
                                if (spHeight > reqHeight)// 以屏的高为标准
                                    opts.inSampleSize *= spHeight / reqHeight;
                            }
                            opts.inJustDecodeBounds = false;
                            final Bitmap decoder = BitmapFactory.decodeFile(filePath, opts);
                            // Only successful decodes are cached, but the callback still runs with
                            // null so the view falls back to the placeholder.
                            if (decoder != null)
                                memoryCache.put(filePath, decoder);
                            // 有可能会出现返回的bitmap为null的情况
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onLoaded(decoder);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 使用线程池进行图片加载
     */
    public void display(final int sampleSize, final String filePath, final ImageView imageView) {
        // Runs later on the Handler's thread and rechecks the tag, because the view may have been
        // rebound to another path while decoding.
        Bitmap bitmap = loadBitmap(sampleSize, filePath, new BitmapCallback() {
            @Override
            public void onLoaded(Bitmap loaded) {
                Object viewPath = imageView.getTag(); // 只对path对比即可
                if (viewPath.equals(filePath)) {
                    if (loaded != null)
                        imageView.setImageBitmap(loaded);// 直接设置bitmap显示
                    else
                        imageView.setImageResource(R.drawable.empty_photo);
                }
            }
        });
        // 判断返回的bitmap是否为null
        if (bitmap != null) {
            // A cache hit is shown immediately; a miss shows the placeholder until the callback
            // replaces it.
            Object viewPath = imageView.getTag(); // 只对path对比即可
            if (viewPath.equals(filePath))
                imageView.setImageBitmap(bitmap);
        } else
            imageView.setImageResource(R.drawable.empty_photo);
    }


}
