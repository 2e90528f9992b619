/*
 * Tests the QR code plug-in through Shell.exec on a shell opened with app id 1001, decoding each
 * produced image back with QrCodeAnalyzer to check its content. It covers four cases: generating a
 * code file in the app data folder together with its Base64, showing a code on QrcodeShowActivity,
 * passing a scanner broadcast on to the page, and recognizing an image stored beside an offline
 * page.
 */
package com.solrifen.pluginimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;

import com.belnevia.jslibrary.FilePathManager;
import com.solrifen.mampshell.MampActivity;
import com.solrifen.mampshell.QrcodeShowActivity;
import com.solrifen.mampshell.Shell;
import com.solrifen.shtyxy.R;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;

import testsupport.AppRunner;
import unnamed.QrCodeAnalyzer;
import unnamed.QrCodeUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeImplTest {

    private MampActivity shell;

    @Before
    public void setUp() throws Exception {
        AppRunner.backend();
        HashMap<String, String> extras = new HashMap<String, String>();
        extras.put("id", "1001");
        shell = Shell.open(Shell.WEB_APP, extras);
    }

    /**
     * Reads the answer right after analyze returns, so it only sees results delivered before that
     * return. null means neither callback ran, and an empty string marks a failed analysis.
     */
    private static String decode(Bitmap bitmap) {
        // A one-element array lets the anonymous listener store a value that the method can
        // return.
        final String[] text = {null};
        QrCodeAnalyzer.analyze(bitmap, "test", new QrCodeAnalyzer.AnalyzeListener() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                text[0] = result;
            }

            @Override
            public void onAnalyzeFailed() {
                text[0] = "";
            }
        });
        return text[0];
    }

    @Test
    public void generateCodeSavesTheCodeAndAnswersItsBase64() throws Exception {
        // The single string argument becomes args[0] of generateCode.
        Shell.Callback code = Shell.exec(shell, "QRCodeImpl", "generateCode", "学号20240001");
        JSONObject result = new JSONObject(code.text());
        File file = new File(result.getString("url"));
        // The code file is written under the shell's app data directory.
        assertTrue(file.getPath().startsWith(shell.getAppDataDirectory()));
        assertEquals("学号20240001", decode(BitmapFactory.decodeStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())))));
        // Newlines are removed from the answer before it is compared with an unwrapped encoding of
        // the file, so a wrapped answer passes too.
        assertEquals(Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP),
                result.getString("base64").replace("\n", ""));
    }

    @Test
    public void generateCodeAndShowOpensTheCodeScreen() throws Exception {
        // Only the started intent is captured; the test builds QrcodeShowActivity from it and
        // decodes the drawable that the activity shows.
        Shell.exec(shell, "QRCodeImpl", "generateCodeAndShow", "http://127.0.0.1:18080/webapp/");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QrcodeShowActivity.class.getName(), next.getComponent().getClassName());
        QrcodeShowActivity show = Robolectric.buildActivity(QrcodeShowActivity.class, next).setup().get();
        ImageView image = (ImageView) show.findViewById(R.id.me_qrcode);
        assertEquals("http://127.0.0.1:18080/webapp/", decode(((BitmapDrawable) image.getDrawable()).getBitmap()));
    }

    @Test
    public void scanAnswersWhatTheScannerBroadcasts() throws Exception {
        // The boolean argument true arrives on the scanner intent as iskeep.
        Shell.Callback scan = Shell.exec(shell, "QRCodeImpl", "scan", true);
        Intent scanner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dtr.zxing.activity.CaptureActivity", scanner.getComponent().getClassName());
        assertTrue(scanner.getBooleanExtra("iskeep", false));

        // The scanner's answer comes as a broadcast with action QRCodeImpl and a result extra. The
        // plug-in passes it on with keepCallback set, so the same callback can take further scans.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("QRCodeImpl").putExtra("result", "ABC-1"));
        AppRunner.run(100);
        assertEquals("ABC-1", scan.text());
        assertTrue(scan.last().getKeepCallback());
    }

    @Test
    public void recognizeDecodesAnImageOfTheOfflinePage() throws Exception {
        // The image goes into the demo folder under the JS app path, which is where the offline
        // page's file URL points.
        String appDir = FilePathManager.getFileJsAppPath(shell) + "/demo";
        new File(appDir).mkdirs();
        FileOutputStream out = new FileOutputStream(appDir + "/qr.png");
        QrCodeUtils.createQrCode("离线页面", 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MampActivity.class)
                .putExtra("html", "file://" + appDir + "/index.html").putExtra("titletext", "离线");
        MampActivity offline = Robolectric.buildActivity(MampActivity.class, intent).setup().get();

        // recognize resolves /qr.png against the offline page's folder, where the image was
        // written, not against the web root.
        Shell.Callback found = Shell.exec(offline, "QRCodeImpl", "recognize", "/qr.png");
        AppRunner.run(2000);
        assertEquals("离线页面", found.text());

        // A missing image answers ERROR with an image load failure message.
        Shell.Callback missing = Shell.exec(offline, "QRCodeImpl", "recognize", "/none.png");
        AppRunner.run(2000);
        assertEquals(PluginResult.Status.ERROR.ordinal(), missing.last().getStatus());
        assertEquals("图片加载失败", missing.text());
    }
}
