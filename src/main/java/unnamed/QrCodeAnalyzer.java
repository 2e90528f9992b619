/*
 * Finds a QR code or barcode in a Bitmap with ZXing on the calling thread and reports either
 * onAnalyzeSuccess with the decoded text or onAnalyzeFailed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 识别图片中的二维码/条码
 */
public class QrCodeAnalyzer {

    public interface AnalyzeListener {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }

    /**
     * 在调用线程上识别，结果直接回调listener
     *
     * @param bitmap 图片
     * @param uri    图片地址，仅作记录
     */
    public static void analyze(Bitmap bitmap, String uri, AnalyzeListener listener) {
        if (bitmap == null) {
            listener.onAnalyzeFailed();
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds every pixel as one ARGB int, width*height entries, so a 1000x1000 image needs 4 MB
        // here; RGBLuminanceSource then reduces them to grey levels.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        // TRY_HARDER spends more time searching the image; CHARACTER_SET sets UTF-8 as the charset
        // for the decoded text.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        Result result;
        try {
            // HybridBinarizer picks black and white thresholds locally, which copes with uneven
            // lighting; MultiFormatReader tries every format it supports.
            result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (Exception e) {
            Log.d("QrCodeAnalyzer", "no code in " + uri + ": " + e);
            listener.onAnalyzeFailed();
            return;
        }
        listener.onAnalyzeSuccess(bitmap, result.getText());
    }
}
