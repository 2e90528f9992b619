/*
 * Loads the source bitmap once in onCreate and shows it; all the work waits for the save button:
 * crop to the centred ratio, scale if asked, write to the output, then reply. The bitmap field
 * carries the loaded image from onCreate to that click.
 */
package com.belnevia.widget.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.solrifen.shtyxy.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片。输入 extra "image-path"（文件路径、file:// 或 content://），
 * 按 aspectX:aspectY 取图片中间的区域，scale 时缩放为 outputX×outputY，
 * 以 outputFormat（默认JPEG）写到 "output"；return-data 时同时以 "data" 返回缩略图。
 * 保存得到 RESULT_OK（action 为输出地址），放弃得到 RESULT_CANCELED。
 */
public class CropImage extends Activity {

    private static final String TAG = "CropImage";

    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);

        // A load failure, an empty path included, ends the activity at once as cancelled, before
        // any button is wired.
        bitmap = load(getIntent().getStringExtra("image-path"));
        if (bitmap == null) {
            Log.e(TAG, "cannot load " + getIntent().getStringExtra("image-path"));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.image)).setImageBitmap(bitmap);

        findViewById(R.id.discard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
    }

    private void onSaveClicked() {
        Intent in = getIntent();
        // Missing aspect extras default to 0, which crop takes as keep the whole image.
        Bitmap cropped = crop(bitmap, in.getIntExtra("aspectX", 0), in.getIntExtra("aspectY", 0));
        int outputX = in.getIntExtra("outputX", 0);
        int outputY = in.getIntExtra("outputY", 0);
        // Scaling needs both sizes above zero, and scale defaults to true, so outputX and outputY
        // alone are enough; the image is stretched to that size even when its ratio differs.
        if (outputX > 0 && outputY > 0 && in.getBooleanExtra("scale", true)) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }

        String output = in.getStringExtra("output");
        // With no output, nothing is written and the reply still counts as success; only a failed
        // write cancels.
        if (!TextUtils.isEmpty(output) && !save(cropped, output, in.getStringExtra("outputFormat"))) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The output string becomes the reply's action, which is null when no output was given.
        Intent result = new Intent(output);
        if (in.getBooleanExtra("return-data", false)) {
            // The cropped bitmap, scaled if that was asked, travels in the reply intent.
            result.putExtra("data", cropped);
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * 图片中间最大的 aspectX:aspectY 区域；比例未给时保持原图。
     */
    static Bitmap crop(Bitmap source, int aspectX, int aspectY) {
        // A zero or negative ratio returns the source bitmap itself, not a copy.
        if (aspectX <= 0 || aspectY <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        // Starts from the full width: a 1000×800 image at 16:9 gives 1000*9/16 = 562, which fits
        // within 800.
        int cropHeight = width * aspectY / aspectX;
        // The region is too tall, so the full height is used instead: at 1:1 the same image gives
        // 1000, so the region becomes 800×800.
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = height * aspectX / aspectY;
        }
        // The offsets centre the region: x 100 and y 0 in the 1:1 case, or x 0 and y 119 in the
        // 16:9 case. The minimum of 1 keeps integer division from giving a zero size.
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }

    private Bitmap load(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        try {
            InputStream is = imagePath.startsWith("content://") || imagePath.startsWith("file://")
                    ? getContentResolver().openInputStream(Uri.parse(imagePath)) : new FileInputStream(imagePath);
            try {
                // decodeStream returns null for data it cannot decode, and onCreate treats that as
                // a load failure.
                return BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
            return null;
        }
    }

    private boolean save(Bitmap image, String output, String format) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        // Only the exact string PNG picks PNG; any other value, or none, writes JPEG.
        if (Bitmap.CompressFormat.PNG.toString().equals(format)) {
            compressFormat = Bitmap.CompressFormat.PNG;
        }
        OutputStream os = null;
        try {
            if (output.startsWith("content://")) {
                os = getContentResolver().openOutputStream(Uri.parse(output));
            } else {
                os = new FileOutputStream(output.startsWith("file://") ? Uri.parse(output).getPath() : output);
            }
            // Quality 90 only matters for JPEG; the boolean reports whether compress succeeded.
            return image.compress(compressFormat, 90, os);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
            return false;
        } finally {
            // The stream is closed on every path, and an error while closing does not change the
            // returned result.
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
