/*
 * Drives the shell's UI plug-in through ui(), which is Shell.exec with service UIImpl, and checks
 * the widgets it changes or opens. These are the title bar and its right buttons, new shells,
 * dialogs, the photo preview, uCrop cropping, the wheel pickers and toasts. Pickers are answered
 * by touching their wheels and pressing submit, and dialogs and popups by finding views by their
 * text with withText. Each test starts from a shell opened with a title and id 1001, which is why
 * a comment button joins the page's buttons.
 */
package com.solrifen.pluginimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.belnevia.jslibrary.FilePathManager;
import com.solrifen.mampshell.MampActivity;
import com.solrifen.mampshell.Shell;
import com.solrifen.shtyxy.R;
import com.yalantis.ucrop.UCropActivity;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import testsupport.AppRunner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UIImplTest {

    /**
     * The shell under test; webviewOnResume replaces it with one built directly so that it can
     * drive the lifecycle.
     */
    private MampActivity shell;

    @Before
    public void setUp() throws Exception {
        AppRunner.backend();
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("title", "应用");
        extras.put("id", "1001");
        shell = Shell.open(Shell.WEB_APP, extras);
    }

    private Shell.Callback ui(String action, Object... args) throws Exception {
        return Shell.exec(shell, "UIImpl", action, args);
    }

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    /** A tap on the wheel item that many rows below the selected one, as a finger would. */
    private static void tap(WheelView wheel, int rows) {
        // Treats the wheel as five rows tall with the selected row in the middle. For example, on
        // a wheel 100 px high, rows 2 gives y = 50 + 2 * 20 = 90.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        long now = SystemClock.uptimeMillis();
        // A down event and an up event at the same point, 50 ms apart, make a tap with no
        // movement.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private void submitPicker() {
        shell.findViewById(R.id.btnSubmit).performClick();
        AppRunner.run(100);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly. It returns
     * null when nothing matches, so a caller that clicks the result then fails with
     * NullPointerException.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void navHeaderButtonsReportTheirIndexAndCommentOpensRating() throws Exception {
        // The page asks for one right button; the shell adds the comment button as the second.
        Shell.Callback header = ui("setNavHeader",
                json("{back:{title:'返回'},title:'事务',right:[{title:'搜索'}]}"));
        assertEquals("事务", shell.titleView.getText().toString());
        assertEquals("搜索", shell.rightButton1.getText().toString());
        assertEquals("评论", shell.rightButton2.getText().toString());

        shell.backButton.performClick();
        // Back reports index 0 and keeps the callback alive for later taps.
        assertEquals("0", header.text());
        assertTrue(header.last().getKeepCallback());
        shell.rightButton1.performClick();
        // The page's own button reports 1, and detailFrame still holds only the page.
        assertEquals("1", header.text());
        assertEquals(1, shell.detailFrame.getChildCount());

        // The comment button opens the rating overlay and sends nothing to the page, so the
        // results stay at two.
        shell.rightButton2.performClick();
        assertEquals(2, header.results.size());
        assertEquals(2, shell.detailFrame.getChildCount());
    }

    @Test
    public void threeRightButtonsGoIntoThePopupMenu() throws Exception {
        Shell.Callback header = ui("setNavHeader",
                json("{title:'更多',right:[{title:'甲'},{title:'乙'},{title:'丙'}]}"));
        // With three right buttons the single buttons are hidden, and all the entries move behind
        // rightButton3, which opens a popup menu.
        assertEquals(View.VISIBLE, shell.rightButton3.getVisibility());
        assertEquals(View.GONE, shell.rightButton1.getVisibility());
        shell.rightButton3.performClick();

        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ListView list = (ListView) menu.getContentView().findViewById(R.id.menu_list);
        // Four entries: the three page buttons plus the comment entry at position 3.
        assertEquals(4, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("1", header.text());

        shell.rightButton3.performClick();
        ListView again = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_list);
        // Position 3, the comment entry, opens the overlay and sends nothing to the page.
        again.performItemClick(null, 3, 3);
        assertEquals(1, header.results.size());
        assertEquals(2, shell.detailFrame.getChildCount());
    }

    @Test
    public void titleBarFollowsThePage() throws Exception {
        ui("setTitleText", "新标题");
        assertEquals("新标题", shell.titleView.getText().toString());
        // The colour comes without #; 00ff00 becomes opaque green, 0xff00ff00.
        ui("setNavBarBgColor", "00ff00");
        assertEquals(0xff00ff00, ((ColorDrawable) shell.headLayout.getBackground()).getColor());
        ui("toggleNavBar", false);
        assertEquals(View.GONE, shell.headLayout.getVisibility());
        ui("toggleNavBar", true);
        assertEquals(View.VISIBLE, shell.headLayout.getVisibility());
        ui("closeWebView");
        assertTrue(shell.isFinishing());
    }

    @Test
    public void openWebViewStartsAnotherShellForHttpsPages() throws Exception {
        // An https page opens in a new shell. Its query becomes callbackparms, navBarStatus hide
        // becomes isHideTitle, and the colour gets a leading #.
        ui("openWebView", "https://example.org/page?x=1",
                json("{title:'子页',navBarStatus:'hide',navBarBgColor:'123456'}"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MampActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/page?x=1", next.getStringExtra("html"));
        assertEquals("子页", next.getStringExtra("titletext"));
        assertEquals("x=1", next.getStringExtra("callbackparms"));
        assertTrue(next.getBooleanExtra("isHideTitle", false));
        assertEquals("#123456", next.getStringExtra("navBarBgColor"));
    }

    @Test
    public void loadingDialogAndImagePreview() throws Exception {
        // showLoading true shows a dialog, and false hides that same dialog.
        ui("showLoading", true);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ui("showLoading", false);
        assertFalse(loading.isShowing());

        // An http URL passes through unchanged, while a path starting with / is prefixed with the
        // shell's web root; index becomes IMAGE_POSITION.
        ui("preViewImages", json("{index:1,infos:[{url:'http://127.0.0.1:18080/a.png',desc:'一'},{url:'/img/b.png',desc:'二'}]}"));
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.belnevia.widget.gallery.PhotoActivity", preview.getComponent().getClassName());
        String[] images = preview.getStringArrayExtra("IMAGES");
        assertEquals("http://127.0.0.1:18080/a.png", images[0]);
        assertEquals(shell.getWebRootPath() + "/img/b.png", images[1]);
        assertEquals("二", preview.getStringArrayExtra("DESC")[1]);
        assertEquals(1, preview.getIntExtra("IMAGE_POSITION", 0));
    }

    @Test
    public void cropImageReturnsTheCroppedFileAndItsBase64() throws Exception {
        // Runs the same crop twice. The first time is for the online shell, whose page files sit
        // under its web root. The second is for an offline shell built from a file URL in the demo
        // folder.
        cropOn(shell, shell.getWebRootPath());

        String appDir = FilePathManager.getFileJsAppPath(shell) + "/demo";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MampActivity.class)
                .putExtra("html", "file://" + appDir + "/index.html").putExtra("titletext", "离线");
        cropOn(Robolectric.buildActivity(MampActivity.class, intent).setup().get(), appDir);
    }

    /** Crops /img/photo.png of the page, kept on disk under the given folder, to 40x40. */
    private void cropOn(MampActivity page, String pageDir) throws Exception {
        // Writes a 200x100 solid red PNG at the place where the page's /img/photo.png resolves.
        File source = new File(pageDir + "/img/photo.png");
        source.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.RED);
        FileOutputStream out = new FileOutputStream(source);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        Shell.Callback crop = Shell.exec(page, "UIImpl", "cropImage", json("{url:'/img/photo.png',width:40,height:40}"));
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        // 69 is the value of uCrop's REQUEST_CROP.
        assertEquals(69, request.requestCode);
        assertEquals(UCropActivity.class.getName(), request.intent.getComponent().getClassName());

        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get();
        // Confirms the crop by the button's label, then passes the cropper's result intent back to
        // the page as an activity result.
        withText(cropper.getWindow().getDecorView(), "裁剪").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        JSONObject result = new JSONObject(crop.text());
        File cropped = new File(result.getString("url"));
        // The cropped file is written into the page's own folder; both paths are made canonical
        // before they are compared.
        assertEquals(new File(pageDir).getCanonicalPath(), cropped.getParentFile().getCanonicalPath());
        byte[] bytes = Files.readAllBytes(cropped.toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(40, bitmap.getWidth());
        assertEquals(40, bitmap.getHeight());
        // The centre pixel is still red, so the crop kept image content.
        assertEquals(Color.RED, bitmap.getPixel(20, 20));
        assertEquals(Base64.encodeToString(bytes, Base64.NO_WRAP),
                result.getString("base64").replace("\n", ""));
    }

    @Test
    public void cropKeepsAJpegAsJpegAndTakesAnImageWithoutExtension() throws Exception {
        File jpeg = new File(shell.getWebRootPath() + "/img/photo.jpg");
        jpeg.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.RED);
        FileOutputStream out = new FileOutputStream(jpeg);
        photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        // an image picked from the gallery comes as a content: address without any extension
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // Robolectric's content resolver serves the JPEG bytes for that content: URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new FileInputStream(jpeg));

        // One pass for each source: first a .jpg under the web root, then the content: address,
        // which has no extension.
        for (String url : new String[] {"/img/photo.jpg", picked.toString()}) {
            Shell.Callback crop = ui("cropImage", json("{width:40,height:40}").put("url", url));
            // Each pass takes its own crop request from the queue.
            ShadowActivity.IntentForResult request = shadowOf(shell).getNextStartedActivityForResult();
            UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get();
            withText(cropper.getWindow().getDecorView(), "裁剪").performClick();
            shadowOf(shell).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
            File cropped = new File(new JSONObject(crop.text()).getString("url"));
            byte[] bytes = Files.readAllBytes(cropped.toPath());
            assertEquals(40, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
            if (url.endsWith(".jpg")) {
                assertTrue(cropped.getName().endsWith(".jpg"));
                // 0xFFD8 is the JPEG start-of-image marker, read from the first two bytes as a
                // big-endian number.
                assertEquals("a .jpg file holds JPEG bytes", 0xFFD8, ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
            }
        }
    }

    @Test
    public void datePickerAnswersTheChosenDate() throws Exception {
        // type 1 is a date picker; February is month index 1, counting from 0.
        Shell.Callback date = ui("datePicker", json("{type:1,defaultDate:'2024-02-10'}"));
        assertEquals(1, ((WheelView) shell.findViewById(R.id.month)).getCurrentItem());
        ((WheelView) shell.findViewById(R.id.day)).setCurrentItem(28);
        submitPicker();
        assertEquals("2024-02-29", date.text());

        // type 3 is a time picker: the year wheel is hidden, and the default time is answered
        // unchanged.
        date = ui("datePicker", json("{type:3,defaultDate:'08:30'}"));
        assertEquals(View.GONE, shell.findViewById(R.id.year).getVisibility());
        submitPicker();
        assertEquals("08:30", date.text());
    }

    @Test
    public void areaPickerReadsTheRegionDatabase() throws Exception {
        AppRunner.run(500);
        // With 3, the answer joins the three wheels' entries with no separator; a later call with
        // 0 answers the first wheel's entry alone.
        Shell.Callback area = ui("areaPicker", 3);
        AppRunner.run(300);
        tap((WheelView) shell.findViewById(R.id.options1), 2);
        tap((WheelView) shell.findViewById(R.id.options2), 1);
        submitPicker();
        assertEquals("江苏省苏州市姑苏区", area.text());

        area = ui("areaPicker", 0);
        AppRunner.run(300);
        tap((WheelView) shell.findViewById(R.id.options1), 2);
        submitPicker();
        assertEquals("南京市", area.text());
    }

    @Test
    public void dataPickersAnswerPositions() throws Exception {
        // With no touch, submit answers selectIndex 2 as text.
        Shell.Callback data = ui("dataPicker", json("{selectIndex:2,titles:['甲','乙','丙']}"));
        submitPicker();
        assertEquals("2", data.text());

        // Each group is an object that maps a key to its list. The answer is the two wheel
        // positions separated by a comma, so one row down on the second wheel gives 0,1.
        Shell.Callback multi = ui("multiPicker", new JSONArray("[{'学院':['文学院','理学院']},{'部门':['教务处']}]"));
        AppRunner.run(300);
        tap((WheelView) shell.findViewById(R.id.options2), 1);
        submitPicker();
        assertEquals("0,1", multi.text());

        // A and C start checked. Clicking B checks it and clicking C unchecks it, so confirm
        // answers the positions 0 and 1 as a JSON array.
        Shell.Callback datas = ui("datasPicker", new JSONArray("[{title:'A',selected:true},{title:'B'},{title:'C',selected:true}]"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CheckBox) withText(popup, "B")).performClick();
        ((CheckBox) withText(popup, "C")).performClick();
        withText(popup, "确定").performClick();
        assertEquals("[0,1]", datas.text());
    }

    @Test
    public void multiPickerPairsEachKeyWithItsOwnList() throws Exception {
        // two keys in one group: the second column of 学院 offers its two entries, not the three of 部门
        Shell.Callback multi = ui("multiPicker",
                new JSONArray("[{'学院':['文学院','理学院'],'部门':['教务处','保卫处','人事处']}]"));
        AppRunner.run(300);
        // Two rows down on a two-entry list stops at its last entry, index 1; the three-entry list
        // would reach index 2.
        tap((WheelView) shell.findViewById(R.id.options2), 2);
        submitPicker();
        assertEquals("0,1", multi.text());

        // an empty group before the others
        multi = ui("multiPicker", new JSONArray("[{},{'部门':['教务处','保卫处']}]"));
        AppRunner.run(300);
        // The empty group does not stop the picker, and the answer is still 0,1.
        tap((WheelView) shell.findViewById(R.id.options2), 1);
        submitPicker();
        assertEquals("0,1", multi.text());
    }

    @Test
    public void alertAndActionSheetAnswerTheTappedButton() throws Exception {
        // Each button answers its index in btnTitles; tapping the second gives 1 and closes the
        // dialog.
        Shell.Callback alert = ui("alertView", json("{title:'提示',content:'确定删除？',btnTitles:['取消','确定']}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        assertEquals("1", alert.text());
        assertFalse(dialog.isShowing());

        // The action sheet answers the tapped button's index the same way.
        Shell.Callback sheet = ui("actionSheet", json("{title:'选择',btnTitles:['拍照','相册']}"));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        assertEquals("1", sheet.text());
    }

    @Test
    public void webviewOnResumeAnswersOnceOnTheNextResume() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MampActivity.class)
                .putExtra("html", Shell.WEB_APP).putExtra("titletext", "t");
        // Built directly, so the test holds the ActivityController and can pause and resume the
        // shell.
        ActivityController<MampActivity> controller = Robolectric.buildActivity(MampActivity.class, intent).setup();
        shell = controller.get();
        Shell.Callback resume = ui("webviewOnResume");
        // webviewOnResume answers nothing at once, then OK on the next resume only; a later resume
        // adds no result.
        assertEquals(0, resume.results.size());
        controller.pause().resume();
        assertEquals(PluginResult.Status.OK.ordinal(), resume.last().getStatus());
        controller.pause().resume();
        assertEquals(1, resume.results.size());
    }

    @Test
    public void showToastShowsTheMessageForItsTime() throws Exception {
        ui("showToast", json("{message:'保存成功',time:2}"));
        AppRunner.run(100);
        // The toast view is looked up among the views added to the window manager: it is present
        // after 100 ms and gone 1000 ms later.
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        assertTrue(hasText(windows.getViews(), "保存成功"));
        AppRunner.run(1000);
        assertFalse(hasText(windows.getViews(), "保存成功"));
    }

    /**
     * True when any of the views, or any view below them, is a TextView with exactly this text.
     */
    private static boolean hasText(List<View> views, String text) {
        for (View view : views) {
            if (withText(view, text) != null) {
                return true;
            }
        }
        return false;
    }
}
