/*
 * Tests the QR screens using images instead of a camera. ScannerActivity asks for an image through
 * ACTION_GET_CONTENT and returns the decoded text as its result. CaptureActivity decodes the image
 * URI in its intent and broadcasts the text. It then either asks for another image or finishes
 * with the result. QrCodeActivity draws the code for a text, and the test decodes that drawing
 * back with ZXing. image() writes bitmaps as PNG files in the cache directory. NATIVE graphics
 * mode gives the bitmaps real pixels to encode and decode.
 */
package com.belnevia.widget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.belnevia.jslibrary.QrCodeActivity;
import com.dtr.zxing.activity.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import testsupport.AppRunner;
import unnamed.QrCodeUtils;

/**
 * QR screens without a camera: the scanners read the code from an image they are given (or one
 * the user picks), and QrCodeActivity shows the code of a text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScreensTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * PNG is lossless and ignores the quality value, so the code's pixels reach the decoder
     * unchanged.
     */
    private Uri image(String name, Bitmap bitmap) throws Exception {
        File file = new File(app.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    @Test
    public void scannerReturnsTheCodeOfThePickedImage() throws Exception {
        // The scanner asks for an image as soon as it is set up.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // a picture without a code: the user is told and asked again
        Uri blank = image("blank.png", Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // A blank 200×200 bitmap holds no code, so the scanner shows a toast and starts a new pick
        // instead of finishing.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(blank));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        pick = shadowOf(scanner).getNextStartedActivityForResult();
        assertNotNull(pick);

        Uri code = image("code.png", QrCodeUtils.createQrCode("会议室 301", 300));
        // A readable code makes the scanner finish with RESULT_OK and the decoded text in the
        // "result" extra.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(code));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("会议室 301", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void scannerGivenUpIsCancelled() throws Exception {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        // A cancelled pick with no data finishes the scanner with RESULT_CANCELED.
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }

    @Test
    public void captureBroadcastsEachCodeAndKeepsScanningWhenAsked() throws Exception {
        Uri code = image("code.png", QrCodeUtils.createQrCode("ABC-1", 300));
        // Setting the iskeep extra to true turns on keep mode.
        Intent intent = new Intent(app, CaptureActivity.class).setData(code).putExtra("iskeep", true);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The result is the most recent broadcast. Its action is "QRCodeImpl" and it is limited to
        // this package.
        Intent result = sent.get(sent.size() - 1);
        assertEquals("QRCodeImpl", result.getAction());
        assertEquals("ABC-1", result.getStringExtra("result"));
        assertEquals(app.getPackageName(), result.getPackage());
        // keep mode: the scanner stays and asks for the next image
        assertTrue(!capture.isFinishing());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(capture).getNextStartedActivityForResult().intent.getAction());

        // Without iskeep, the capture screen finishes after one code and puts the text in its
        // result intent.
        CaptureActivity once = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(app, CaptureActivity.class).setData(code)).setup().get();
        assertTrue(once.isFinishing());
        assertEquals("ABC-1", shadowOf(once).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void qrCodeScreenShowsTheCodeOfTheText() throws Exception {
        QrCodeActivity screen = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent(app, QrCodeActivity.class).putExtra("params", "http://127.0.0.1:18080/webapp/")).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.qrcodeImg)).getDrawable()).getBitmap();
        // The ARGB pixels of the shown bitmap feed RGBLuminanceSource. MultiFormatReader throws if
        // it finds no code, which fails the test.
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
        assertEquals("http://127.0.0.1:18080/webapp/", text);
    }
}
