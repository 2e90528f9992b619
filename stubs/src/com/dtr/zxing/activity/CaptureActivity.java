/*
 * Stand-in for the zxing scanner activity com.dtr.zxing.activity.CaptureActivity (a camera preview
 * library that is not published). No camera exists here: the activity reads the code from an
 * image instead, the one named by the intent's data (file: or content: uri) or, without one, an
 * image the user picks (ACTION_GET_CONTENT), and decodes it with zxing core. A decoded text is
 * sent the way its callers wait for it, as the broadcast "QRCodeImpl" with extra "result" (to this
 * app only) and as the activity result with the same extra. With extra "iskeep" the scanner stays
 * and takes the next image; otherwise it closes after the first code. An image without a code
 * shows a toast and asks for another.
 */
package com.dtr.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {

    public static final String ACTION_RESULT = "QRCodeImpl";
    private static final int REQUEST_PICK = 0x51;

    private boolean keep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码图片放入框内");
        setContentView(hint);
        keep = getIntent().getBooleanExtra("iskeep", false);
        if (savedInstanceState == null) {
            handle(getIntent().getData());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getData() != null) {
            handle(intent.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            handle(data.getData());
        } else {
            finish();
        }
    }

    private void handle(Uri image) {
        if (image == null) {
            pickImage();
            return;
        }
        String text = decode(image);
        if (text == null) {
            Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
            pickImage();
            return;
        }
        Intent broadcast = new Intent(ACTION_RESULT);
        broadcast.setPackage(getPackageName());
        broadcast.putExtra("result", text);
        sendBroadcast(broadcast);
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        if (keep) {
            pickImage();
        } else {
            finish();
        }
    }

    private void pickImage() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_PICK);
    }

    private String decode(Uri image) {
        try {
            InputStream in = getContentResolver().openInputStream(image);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
