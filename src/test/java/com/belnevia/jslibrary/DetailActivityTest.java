/*
 * Drives a hybrid web app screen the way the app opens it. setUp starts the test backend, stores a
 * session token and writes the app's index.html under the web apps folder. open then starts the
 * app through the launcher handler and launches the screen from the intent it starts. Tests call
 * the page's bridge methods directly and read answers from the web view's last loaded URL, because
 * each answer comes back as a "javascript:callback(...)" load that awaitCallback polls for.
 * Activities the bridge starts are caught with AppRunner.awaitStarted or the shadow's
 * started-for-result queue, and are answered with receiveResult.
 */
package com.belnevia.jslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import com.belnevia.widget.activity.ScannerActivity;
import com.belnevia.widget.crop.CropImage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.MampPreferences;

/**
 * A hybrid web app (mamp://hybrid/notice, installed under the web apps folder) opened the way the
 * app opens it, and its page calling the JS bridge "android" as the page would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest {

    /**
     * The base address the screen must report from getServerUrl; the pre-login URL and the
     * absolute bridge URLs below are built from it.
     */
    private static final String SERVER = "http://127.0.0.1:18080";

    private Backend backend;
    private Application app;
    private File appDir;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        // The token issued here for user 20160001 is what openToken must return, and it is how
        // notices posted by the page get that author.
        MampPreferences.put("userToken", backend.issueSession("20160001"));
        appDir = new File(FilePathManager.getFileJsAppPath(app), "notice");
        appDir.mkdirs();
        new FileWriter(new File(appDir, "index.html")).append("<html><body>notice</body></html>").close();
        // Removing config.xml makes each test start with the default title bar; only
        // configXmlHidesTheTitleBar writes one, and it does so before opening.
        new File(appDir, "config.xml").delete();
    }

    /**
     * The appId becomes the "id" extra. The tests compare an empty id, which leaves the comment
     * button hidden, with "h1", which shows it.
     */
    private DetailActivity open(String appId) throws Exception {
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("title", "通知公告");
        extras.put("id", appId);
        extras.put("preLoginUrl", SERVER + "/webapp/prelogin");
        // an app card on a screen of the app opens it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain empty activity is the one that asks the launcher to open the hybrid app, passing
        // the extras map.
        LauncherHandler_.getInstance_(host).start(host, "mamp://hybrid/notice", extras);
        // Waits up to 3000 for the intent the launcher starts; null would mean the web screen was
        // never started.
        Intent intent = AppRunner.awaitStarted(3000);
        assertNotNull(intent);
        // Launches the started intent as a real activity, then allows 800 for pre-login and the
        // first page load before returning.
        DetailActivity page = (DetailActivity) AppRunner.launch(intent);
        AppRunner.run(800);
        return page;
    }

    /**
     * The Robolectric shadow keeps the URL of the most recent load, including javascript: calls,
     * so this serves both for page loads and for bridge answers.
     */
    private static String lastUrl(DetailActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.detail_webview)).getLastLoadedUrl();
    }

    /**
     * Polls at most 50 times, 100 each, until the last URL begins with "javascript:" plus the
     * callback name and "(". String.valueOf turns a null URL into "null", so the check cannot
     * throw. On time-out it still returns whatever was loaded last, so the caller's assertion
     * shows it.
     */
    private static String awaitCallback(DetailActivity page, String callback) {
        for (int i = 0; i < 50 && !String.valueOf(lastUrl(page)).startsWith("javascript:" + callback + "("); i++) {
            AppRunner.run(100);
        }
        return lastUrl(page);
    }

    @Test
    public void pageLoadsAfterPreLoginWithItsCookie() throws Exception {
        DetailActivity page = open("");
        // The final load is the local index.html as a file URL, not the pre-login address.
        assertEquals("file://" + appDir.getPath() + "/index.html", lastUrl(page));
        assertEquals("通知公告", ((TextView) page.findViewById(R.id.detail_title)).getText().toString());
        // The activity itself is the object registered on the web view under the bridge name
        // "android".
        assertEquals(page, shadowOf((WebView) page.findViewById(R.id.detail_webview)).getJavascriptInterface("android"));
        // The backend keeps web sessions under "cordova"/"webSessions". After one pre-login there
        // is one key, and it must appear as webapp_session both in the shared cookie store for
        // /webapp/ and in the page's own getCookie.
        String session = backend.data("cordova").getAsJsonObject("webSessions").keySet().iterator().next();
        assertTrue(CookieManager.getInstance().getCookie(SERVER + "/webapp/").contains("webapp_session=" + session));
        assertTrue(page.getCookie().contains("webapp_session=" + session));
        // An empty appId hides the comment button, and the top bar stays visible because no
        // config.xml exists.
        assertEquals(View.GONE, page.findViewById(R.id.mamp_right_button_1).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_top).getVisibility());
    }

    @Test
    public void configXmlHidesTheTitleBar() throws Exception {
        // A navigationStatus of "hide" in config.xml is read when the app opens and removes the
        // title bar.
        new FileWriter(new File(appDir, "config.xml")).append("<widget><navigationStatus>hide</navigationStatus></widget>").close();
        assertEquals(View.GONE, open("").findViewById(R.id.layout_top).getVisibility());
    }

    @Test
    public void bridgeAnswersLocalQuestions() throws Exception {
        DetailActivity page = open("");
        // These setters are bridge calls; the run(100) afterwards lets them reach the views before
        // the asserts.
        page.setTitleTxt("新标题");
        page.setRightBtnText("发布");
        page.setRightBtnVisible(true);
        AppRunner.run(100);
        assertEquals("新标题", ((TextView) page.findViewById(R.id.detail_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.detail_right_button_layout).getVisibility());
        // Clicking the right button makes the page run its Right() function.
        page.findViewById(R.id.detail_right_button_layout).performClick();
        assertEquals("javascript:Right()", lastUrl(page));

        page.setKeyValue("draft", "周五开会");
        assertEquals("周五开会", page.getKeyValue("draft"));
        // des3Encode must change the text, and des3Decode must restore it exactly.
        String secret = page.des3Encode("20160001");
        assertFalse("20160001".equals(secret));
        assertEquals("20160001", page.des3Decode(secret));
        // getServerUrl reports the base address without the /webapp path, and openToken hands back
        // the stored userToken unchanged.
        assertEquals(SERVER, page.getServerUrl());
        assertEquals(MampPreferences.get("userToken", ""), page.openToken());
        assertEquals(0, page.getCurrLan());
    }

    @Test
    public void httpProxyReachesTheServer() throws Exception {
        DetailActivity page = open("");
        // A path without a host works here, while the two calls below pass full URLs.
        page.getJsonByGet("/webapp/notices", "show", "get");
        String shown = awaitCallback(page, "show");
        assertTrue(shown, shown.contains("图书馆开放时间调整"));

        page.getJsonByPost(SERVER + "/webapp/notices/add", "added", "{\"title\":\"停水通知\",\"content\":\"周三停水\"}");
        assertTrue(awaitCallback(page, "added").contains("停水通知"));

        // sendAsynchronousRequest takes the body before the callback name, the reverse of
        // getJsonByPost. Its answer carries the session's user id, so the token goes with the
        // request.
        page.sendAsynchronousRequest(SERVER + "/webapp/notices/add", "{\"title\":\"运动会\"}", "sent");
        assertTrue(awaitCallback(page, "sent").contains("20160001"));

        // The two adds above bring the list to four, so the backend starts with two notices. The
        // last one gets its author from the session even though its body sent only a title.
        JsonArray notices = backend.data("web").getAsJsonArray("notices");
        assertEquals(4, notices.size());
        JsonObject last = notices.get(3).getAsJsonObject();
        assertEquals("运动会", last.get("title").getAsString());
        assertEquals("20160001", last.get("author").getAsString());
    }

    @Test
    public void downloadedFileIsOpenedByItsType() throws Exception {
        DetailActivity page = open("");
        // Arguments are the URL, a folder under the web apps path, the file name and the callback
        // name.
        page.downLoadFile(SERVER + "/webapp/notice.html?id=1", "files", "notice.html", "saved");
        String dir = FilePathManager.getFileJsAppPath(app) + "/files";
        // The callback receives the folder, not the file path, in single quotes.
        assertEquals("javascript:saved('" + dir + "')", awaitCallback(page, "saved"));
        assertTrue(new File(dir, "notice.html").length() > 0);
        Intent view = AppRunner.awaitStarted(1000);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/html", view.getType());
        assertEquals(Uri.fromFile(new File(dir, "notice.html")), view.getData());
    }

    @Test
    public void goBackRefreshesThePreviousPage() throws Exception {
        DetailActivity first = open("");
        first.openWebView("res:notice/index.html?id=3", 0, "详情");
        Intent next = AppRunner.awaitStarted(2000);
        assertEquals("file://" + appDir.getPath() + "/index.html?id=3", next.getStringExtra("html"));
        assertEquals("id=3", next.getStringExtra("callbackparms"));
        // An https address goes through unchanged as the "html" extra.
        first.openWebView("https://example.org/page", 0, "外链");
        assertEquals("https://example.org/page", AppRunner.awaitStarted(2000).getStringExtra("html"));

        // The second screen is built from the intent the first one started, so it sees the same
        // extras and callback params.
        DetailActivity second = (DetailActivity) Robolectric.buildActivity(DetailActivity.class, next).setup().get();
        assertEquals("id=3", second.getCallbackParams());
        // goBack finishes the second screen. When the first screen's onResume runs afterwards, its
        // page runs refreshPage().
        second.goBack();
        assertTrue(second.isFinishing());
        first.onResume();
        assertEquals("javascript:refreshPage()", lastUrl(first));
    }

    @Test
    public void networkErrorShowsRetry() throws Exception {
        DetailActivity page = open("");
        WebView web = (WebView) page.findViewById(R.id.detail_webview);
        // Calls the screen's WebViewClient directly with error code -2, as the web view would
        // after a failed load.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", lastUrl(page));
        assertEquals(View.VISIBLE, page.findViewById(R.id.detail_network_error_layout).getVisibility());
        assertEquals(page.getString(R.string.exception_no_network), ShadowToast.getTextOfLatestToast());

        // Tapping the retry image shows the web view again and reloads the same index.html, given
        // 800 to finish.
        page.findViewById(R.id.detail_network_error_layout_img).performClick();
        AppRunner.run(800);
        assertEquals(View.VISIBLE, page.findViewById(R.id.detail_webview_layout).getVisibility());
        assertEquals("file://" + appDir.getPath() + "/index.html", lastUrl(page));
    }

    @Test
    public void rateTheAppFromItsPage() throws Exception {
        // With id "h1", the first right button reads 评论 and tapping it brings up the rating form.
        DetailActivity page = open("h1");
        TextView comment = (TextView) page.findViewById(R.id.mamp_right_button_1);
        assertEquals("评论", comment.getText().toString());
        AppRunner.tap(comment);
        ((android.widget.RatingBar) page.findViewById(R.id.rating_count)).setRating(4);
        ((EditText) page.findViewById(R.id.assess_content)).setText("很好用");
        page.findViewById(R.id.assess_submit).performClick();
        // Polls up to 30 times, 100 each, for the success toast; afterwards assess_content can no
        // longer be found, so the form has closed.
        for (int i = 0; i < 30 && !"评价成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppRunner.run(100);
        }
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.findViewById(R.id.assess_content) == null);
        // the title bar's back button is not under the comment button
        AppRunner.tap(page.findViewById(R.id.detail_left_button_img));
        assertTrue(page.isFinishing());
    }

    @Test
    public void scanReturnsTheCodeToThePage() throws Exception {
        DetailActivity page = open("");
        // twoDimension starts the scanner for a result, and the "result" extra of its answer is
        // passed to the named callback.
        page.twoDimension("scanned");
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", "ROOM-301"));
        assertEquals("javascript:scanned('ROOM-301')", lastUrl(page));

        // createQRCode starts QrCodeActivity with the text as the "params" extra and involves no
        // callback.
        page.createQRCode("ROOM-301");
        Intent qr = AppRunner.awaitStarted(1000);
        assertEquals(QrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("ROOM-301", qr.getStringExtra("params"));
    }

    @Test
    public void albumPhotoWithCropReturnsTheCroppedFile() throws Exception {
        DetailActivity page = open("");
        // A 300×200 PNG in the cache folder serves as the photo the album returns.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(picked);
        source.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        // A second argument of 1 sends the picked photo through the cropper; the next test uses 0
        // and gets the path back directly.
        page.callSysAlbum("photo", 1);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), crop.intent.getComponent().getClassName());
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        // Pressing save in the real cropper produces the result intent that is then handed back to
        // the page.
        cropper.findViewById(R.id.save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        // The cropped file is the one named by the "output" extra the page put on the crop intent,
        // and that path is what the photo callback receives.
        String path = Uri.parse(crop.intent.getStringExtra("output")).getPath();
        assertEquals("javascript:photo('" + path + "')", lastUrl(page));
        java.io.InputStream in = new java.io.FileInputStream(path);
        Bitmap cropped = BitmapFactory.decodeStream(in);
        in.close();
        // The 300×200 source comes out as a 160×160 square.
        assertEquals(160, cropped.getWidth());
        assertEquals(160, cropped.getHeight());
    }

    /** The phone's media store: every photo in it lies at {@link #path}. */
    public static class MediaStoreStub extends android.content.ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself, so the test sets this
         * before registering the provider.
         */
        static String path;

        /**
         * Any query, whatever its arguments, returns one row whose "_data" column holds path. The
         * page turns the content URI into a file path from that column.
         */
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Reports the provider as ready. The write methods below change nothing and report nothing
         * changed.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void albumPhotoFromTheGalleryReturnsItsPath() throws Exception {
        MediaStoreStub.path = new File(app.getCacheDir(), "picked.png").getPath();
        Robolectric.buildContentProvider(MediaStoreStub.class).create("media");
        DetailActivity page = open("");
        // A second argument of 0 skips the crop step, so the page answers as soon as the pick
        // returns.
        page.callSysAlbum("photo", 0);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // the gallery answers with a plain media store address
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        // The path comes from the stub's _data column, not from the URI.
        assertEquals("javascript:photo('" + MediaStoreStub.path + "')", lastUrl(page));
    }

    @Test
    public void cameraPhotoIsCompressedForThePage() throws Exception {
        // External storage is marked mounted before the page is opened and the camera is asked
        // for.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        DetailActivity page = open("");
        page.callSysCamera("shot", 2);
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The page chooses the file the camera must write through EXTRA_OUTPUT, and the test
        // writes a 2000×1500 JPEG there as a camera would.
        Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        FileOutputStream out = new FileOutputStream(output.getPath());
        Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // A camera given EXTRA_OUTPUT answers without a data intent, hence null.
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, null);

        String shot = awaitCallback(page, "shot");
        // Strips "javascript:shot('" from the front and the two characters "')" from the end,
        // leaving the path.
        String path = shot.substring("javascript:shot('".length(), shot.length() - 2);
        // The page writes a new file instead of handing over the camera's own output.
        assertFalse(path.equals(output.getPath()));
        java.io.InputStream in = new java.io.FileInputStream(path);
        Bitmap compressed = BitmapFactory.decodeStream(in);
        in.close();
        // 2000×1500 scaled by 0.64 gives 1280×960, keeping the 4:3 shape.
        assertEquals(1280, compressed.getWidth());
        assertEquals(960, compressed.getHeight());
    }

    @Test
    public void locationComesFromTheLocationSetting() throws Exception {
        // The location values live as strings in the "baidu_location" preferences, which the page
        // reads.
        app.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "31.2304").putString("longitude", "121.4737").putString("city", "上海市").commit();
        DetailActivity page = open("");
        page.getCityName("city");
        assertEquals("javascript:city('上海市')", awaitCallback(page, "city"));
        page.getMyLocation("where");
        String where = awaitCallback(page, "where");
        // getMyLocation sends millionths of a degree in Java's exponent form: 31.2304 × 1e6 =
        // 31230400 → "3.12304E7", and 121.4737 × 1e6 → "1.214737E8". Only the first two arguments
        // are checked.
        assertTrue(where, where.startsWith("javascript:where('3.12304E7','1.214737E8"));

        // mapShowAnnotations passes the array on as markersKey to the map screen.
        page.mapShowAnnotations(new String[]{"121.47:31.23:图书馆", "121.48:31.24:食堂"});
        Intent map = AppRunner.awaitStarted(1000);
        assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(2, map.getStringArrayExtra("markersKey").length);
    }

    @Test
    public void gpsPromptFromTheBridgeThreadDoesNotCrash() throws Exception {
        final DetailActivity page = open("");
        // With GPS switched off, getXY is expected to prompt instead of answering.
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        // The one-element array lets the anonymous Runnable hand a Throwable back to the test
        // thread.
        final Throwable[] failure = new Throwable[1];
        Thread bridge = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Called off the main thread, as the web view calls bridge methods; any
                    // exception is kept for the assert.
                    page.getXY("xy");
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        });
        bridge.start();
        // join makes sure the call has ended before the main looper is run to show the prompt
        // toast.
        bridge.join();
        AppRunner.run(200);
        assertEquals(null, failure[0]);
        assertEquals("打开GPS", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getXYWithoutANetworkFixAnswersLongitudeThenLatitude() throws Exception {
        app.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "31.2304").putString("longitude", "121.4737").commit();
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        DetailActivity page = open("");
        // the phone has no last network location, so the location client answers
        page.getXY("xy");
        // Longitude comes first, then latitude, and both are passed on exactly as stored.
        assertEquals("javascript:xy('121.4737','31.2304')", awaitCallback(page, "xy"));
    }

    @Test
    public void shareReportsItsResult() throws Exception {
        DetailActivity page = open("");
        page.share("停水通知", "周三停水", "", SERVER + "/webapp/notices");
        // Polls up to 30 times, 100 each, for any toast; the expected text reports a successful
        // share.
        for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppRunner.run(100);
        }
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }
}
