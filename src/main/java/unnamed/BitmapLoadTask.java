/*
 * Loads an image in the background from a file path or content URI. It shrinks the image so its
 * longer side is at most 1280 pixels and can crop the centred square. onPostExecute shows the
 * result in the ImageView if one was given and passes the URI and the bitmap, which may be null,
 * to the callback. The stream is opened twice: once to read the size and once to decode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 后台读取并压缩图片：长边不超过{@link #MAX_SIDE}像素，isCrop时取中间的正方形；
 * 读取结果交给回调，有ImageView时同时显示在上面。地址可为文件路径、file:// 或 content://。
 */
public class BitmapLoadTask extends AsyncTask<Uri, Void, Bitmap> {

    private static final String TAG = "BitmapLoadTask";
    private static final int MAX_SIDE = 1280;

    public interface LoadCallback {
        void onLoaded(Uri imageUri, Bitmap bmp);
    }

    private final Context context;
    private final ImageView imageView;
    private final boolean isCrop;
    private final LoadCallback callback;
    private Uri imageUri;

    public BitmapLoadTask(Context context, ImageView imageView, boolean isCrop, LoadCallback callback) {
        // Only the application context is kept, so a running task holds no reference to the
        // Activity.
        this.context = context.getApplicationContext();
        this.imageView = imageView;
        this.isCrop = isCrop;
        this.callback = callback;
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        // Only the first URI is loaded; decode and onPostExecute read it back from this field.
        imageUri = uris[0];
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and
            // allocates no pixels.
            bounds.inJustDecodeBounds = true;
            decode(bounds);
            int side = Math.max(bounds.outWidth, bounds.outHeight);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // inSampleSize doubles while the halved side is still at least 1280. For a 4000-pixel
            // side it stops at 2, so about 2000 pixels are decoded and the next step scales them
            // to 1280.
            while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(options);
            if (bitmap == null) {
                return null;
            }
            // Sampling only comes within a factor of two, so an exact scale brings the longer side
            // to 1280. Math.max keeps each side at least one pixel.
            if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
                float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            if (isCrop) {
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // The offsets centre the square: a 1280x960 bitmap gives a 960-pixel square
                // starting at x = 160, y = 0.
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            }
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) throws Exception {
        String scheme = imageUri.getScheme();
        InputStream in = scheme == null || "file".equals(scheme) ? new FileInputStream(imageUri.getPath())
                : context.getContentResolver().openInputStream(imageUri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        callback.onLoaded(imageUri, bitmap);
    }
}
