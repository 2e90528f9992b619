/*
 * Exercises the profile screens end to end against the backend at API. Each test starts signed in
 * through Me.login, builds one activity with Robolectric, types and clicks through it, and then
 * checks the server's data (through Me.record, backend.data or direct HTTP calls) as well as
 * MampPreferences. The type helper only sets text, while click also runs the app for 1500 ms so
 * the request a click sends has finished before the checks. post sends IDS form requests carrying
 * the app's CASTGC cookie from userTgc, so the server treats them as coming from the logged-in
 * app. The password tests end with StartRoutes.idsLogin or a login post to confirm which password
 * the server now accepts.
 */
package com.belnevia.solrifen.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.identity.view.LoginActivity;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.ResetPasswordActivity_;
import com.belnevia.solrifen.activity.v5.UserDetailActivity_;
import com.belnevia.solrifen.activity.v5.UserQrcodeActivity_;
import com.belnevia.solrifen.activity.v5.activity.BindActivity_;
import com.belnevia.solrifen.activity.v5.activity.ChangePasswordActivity_;
import com.belnevia.solrifen.activity.v5.activity.ChangePasswordWebActivity_;
import com.belnevia.solrifen.activity.v5.view.InfoView;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.StartRoutes;
import testsupport.AppRunner;
import unnamed.IdentityRes;
import unnamed.MampPreferences;
import unnamed.QrCodeAnalyzer;

import static org.robolectric.Shadows.shadowOf;

/** The profile screens: details and avatar, QR code, phone binding, password change and reset. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Base address of the test backend; tests fetch the avatar and post IDS forms to it directly
     * and compare loaded URLs against it.
     */
    private static final String API = "http://127.0.0.1:18080";

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        Me.login(backend);
    }

    /**
     * Sets the text only; nothing is sent until a following click.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // 1500 ms lets the request started by the click finish, so toasts and server data can be
        // checked right after.
        AppRunner.run(1500);
    }

    private String password() {
        // The password the backend currently stores for the signed-in user, read straight from its
        // record.
        return Me.record(backend).get("password").getAsString();
    }

    private String code(String phone) {
        // The verification code the backend recorded for a phone when a code was requested; the
        // lookup throws if no code was ever sent for that number.
        return backend.data("me").getAsJsonObject("codes").get(phone).getAsString();
    }

    @Test
    public void detailsShowUserAndPickedImageBecomesAvatar() throws Exception {
        UserDetailActivity_ detail = Robolectric.buildActivity(UserDetailActivity_.class).setup().get();
        // Lets the screen load the user's details from the backend before the fields are read.
        AppRunner.run(1500);
        assertEquals("张晓明", ((InfoView) detail.findViewById(R.id.containerName)).getText());
        assertEquals(Me.USER, ((InfoView) detail.findViewById(R.id.containerNo)).getText());
        assertEquals("计算机科学与技术学院", ((InfoView) detail.findViewById(R.id.containerSchool)).getText());
        assertEquals("计科1601", ((InfoView) detail.findViewById(R.id.containerMajor)).getText());

        detail.findViewById(R.id.me_icon).performClick();
        // Tapping the avatar must raise a dialog to choose the image from.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the picker hands over the picked (cropped) image's path
        Bitmap picked = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        // A solid red 16 by 16 image gives the upload known content to compare byte for byte.
        picked.eraseColor(Color.RED);
        File file = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The exact bytes of the file are kept so both the server copy and the cached copy can be
        // compared with them.
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Calls the screen's result handler directly with the file path, standing in for what the
        // picker would deliver.
        detail.onReturnImageUri(file.getPath());
        // 3000 ms covers both the upload and the reload of the avatar into the image cache.
        AppRunner.run(3000);

        // Fetches the server's stored avatar with the user_token header taken from
        // MampPreferences.
        HttpURLConnection c = (HttpURLConnection) new URL(API + "/client/userPhoto.json").openConnection();
        c.setRequestProperty("user_token", MampPreferences.get("userToken", ""));
        assertArrayEquals("the server's avatar is the upload", bytes, c.getInputStream().readAllBytes());
        // Cache file name for the avatar URL: the HashCodeFileNameGenerator name of the URL, then
        // ".jpg?" and the user id. Matching bytes in that file show the screen loaded the new
        // image rather than an older cached one.
        String cache = new HashCodeFileNameGenerator().generate(API + "/client/userPhoto.json") + ".jpg?" + Me.USER;
        assertArrayEquals("the shown avatar is the new one", bytes,
                Files.readAllBytes(new File(StorageUtils.getCacheDirectory(app), cache).toPath()));
    }

    @Test
    public void qrCodeCarriesUserId() throws Exception {
        UserDetailActivity_ detail = Robolectric.buildActivity(UserDetailActivity_.class).setup().get();
        detail.findViewById(R.id.myQrCode).performClick();
        Intent next = AppRunner.awaitStarted(2000);
        assertEquals(UserQrcodeActivity_.class.getName(), next.getComponent().getClassName());
        // Builds the QR screen from the intent the click started.
        Activity qr = AppRunner.launch(next);
        assertEquals("张晓明", ((TextView) qr.findViewById(R.id.me_name)).getText().toString());
        // The cast assumes the QR image view holds a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.me_qrcode)).getDrawable()).getBitmap();
        // A one-element array lets the anonymous listener store the decoded text; the assertion
        // below relies on analyze calling back before it returns, and a failed analysis leaves
        // null, which fails the test.
        final String[] text = {null};
        QrCodeAnalyzer.analyze(bitmap, "test", new QrCodeAnalyzer.AnalyzeListener() {
            @Override
            public void onAnalyzeSuccess(Bitmap b, String result) {
                text[0] = result;
            }

            @Override
            public void onAnalyzeFailed() {
            }
        });
        assertEquals(Me.USER, text[0]);
    }

    @Test
    public void bindPhoneWithTheCodeTheServerSent() {
        BindActivity_ bind = Robolectric.buildActivity(BindActivity_.class).setup().get();
        // A five-digit number is refused locally with a toast before any code is requested.
        type(bind, R.id.edit_phone, "12345");
        click(bind, R.id.code_btn);
        assertEquals(app.getString(R.string.bind_hint_phone_error), ShadowToast.getTextOfLatestToast());

        type(bind, R.id.edit_phone, "13812345678");
        click(bind, R.id.code_btn);
        // The code is read from the backend, since the test has no other way to receive it.
        String code = code("13812345678");
        // After a request the code button stays disabled while its countdown runs.
        assertFalse("countdown running", bind.findViewById(R.id.code_btn).isEnabled());

        // The "x" prefix makes a code that cannot match, so the server's rejection path is
        // exercised first.
        type(bind, R.id.edit_code, "x" + code);
        click(bind, R.id.bind_submit);
        assertEquals(app.getString(R.string.bind_phone_fail), ShadowToast.getTextOfLatestToast());

        type(bind, R.id.edit_code, code);
        click(bind, R.id.bind_submit);
        assertEquals("13812345678", Me.record(backend).getAsJsonObject("info").get("phone").getAsString());
        assertEquals("13812345678", MampPreferences.get("phone", ""));
        // A successful bind finishes the screen, and the number is stored both on the server and
        // in MampPreferences.
        assertTrue(bind.isFinishing());
    }

    @Test
    public void changePasswordChecksThenLogsOut() {
        ChangePasswordActivity_ change = Robolectric.buildActivity(ChangePasswordActivity_.class).setup().get();
        type(change, R.id.edit_old_password, "wrong");
        type(change, R.id.edit_new_password, "new-pass1");
        type(change, R.id.edit_renew_password, "new-pass2");
        // The new and repeated passwords differ, and that mismatch is reported before the wrong
        // old password is ever sent.
        click(change, R.id.change_submit);
        assertEquals(app.getString(R.string.password_new_renew_error), ShadowToast.getTextOfLatestToast());

        type(change, R.id.edit_renew_password, "new-pass1");
        click(change, R.id.change_submit);
        // With matching new passwords the wrong old password reaches the server, which refuses it;
        // the password and the login both stay as they were.
        assertEquals("a wrong old password changes nothing", Me.PASSWORD, password());
        assertTrue(MampPreferences.get("loginState", false));

        type(change, R.id.edit_old_password, Me.PASSWORD);
        click(change, R.id.change_submit);
        assertEquals("new-pass1", password());
        // A successful change logs the app out, so the user must sign in again with the new
        // password.
        assertFalse("logged out", MampPreferences.get("loginState", false));
        assertNull(StartRoutes.idsLogin(backend, Me.USER, Me.PASSWORD));
        // idsLogin returns null for the old password and a result for the new one, showing the
        // server swapped them.
        assertNotNull(StartRoutes.idsLogin(backend, Me.USER, "new-pass1"));
    }

    /** Posts a form of the IDS pages with the app's CASTGC cookie; returns the answer page. */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(API + path).openConnection();
        // setDoOutput makes the connection send a body, which turns the request into a POST.
        c.setDoOutput(true);
        // The CASTGC cookie carries the ticket the app stored at login as userTgc.
        c.setRequestProperty("Cookie", "CASTGC=" + MampPreferences.get("userTgc", ""));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The reply is read as UTF-8; an error status makes getInputStream throw, which fails the
        // test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void webPasswordChangeLogsOutAndOnlyTheNewPasswordLogsIn() throws Exception {
        ChangePasswordWebActivity_ web = Robolectric.buildActivity(ChangePasswordWebActivity_.class).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        // Opening the screen loads the IDS password-change page into its WebView.
        assertEquals(API + "/ids/mobilePasswordChange.do", shadowOf(view).getLastLoadedUrl());
        // The form is posted directly rather than through the page; a reply that points to the
        // success page shows the change was accepted.
        assertTrue(post("/ids/mobilePasswordChange.do", "oldPassword=" + Me.PASSWORD
                + "&newPassword=web-pass&renewPassword=web-pass").contains("mobileGetPasswordSuccess.do"));
        assertEquals("web-pass", password());

        // the success page's link to the IDS login page, handed to the WebViewClient as the WebView would
        String success = API + "/ids/mobileGetPasswordSuccess.do";
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Tells the client the success page finished loading, as the WebView would after the
        // redirect.
        client.onPageFinished(view, success);
        // Takes the first href on the success page and resolves it against the success URL, so a
        // relative link becomes absolute.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(
                new String(new URL(success).openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(link.find());
        String login = new URL(new URL(success), link.group(1)).toString();
        // Follows WebView semantics: a URL the client does not take over is loaded in place, which
        // starts with onPageStarted.
        if (!client.shouldOverrideUrlLoading(view, login)) {
            client.onPageStarted(view, login, null);
        }
        Intent next = AppRunner.awaitStarted(3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Reaching the login link must open LoginActivity and clear the login state.
        assertFalse("logged out", MampPreferences.get("loginState", false));

        // the login screen takes the new password only
        String form = "appId=1001&username=" + Me.USER + "&password=";
        // With the old password the reply carries no mobile_token, so that login fails.
        assertFalse(post("/ids/mobile/login", form + Me.PASSWORD).contains("mobile_token"));
        // With the new password the reply holds a url= redirect, captured up to the closing quote.
        Matcher redirect = Pattern.compile("url=([^\"]+)\"").matcher(post("/ids/mobile/login", form + "web-pass"));
        assertTrue(redirect.find());
        WebView ids = (WebView) AppRunner.launch(next).findViewById(IdentityRes.IdentityId.identity_webview);
        // Hands the redirect to the login screen's WebView client as if its page had navigated
        // there, which should complete the login.
        shadowOf(ids).getWebViewClient().shouldOverrideUrlLoading(ids, API + redirect.group(1));
        // The main screen starting within 8000 ms and loginState turning true prove the new
        // password signed the user back in.
        assertEquals(MainSliderActivity_.class.getName(), AppRunner.awaitStarted(8000).getComponent().getClassName());
        assertTrue(MampPreferences.get("loginState", false));
    }

    @Test
    public void resetPasswordInThreeSteps() {
        // Clearing the preferences makes the reset run as a guest.
        MampPreferences.clear();
        ChangePasswordActivity_ change = Robolectric.buildActivity(ChangePasswordActivity_.class).setup().get();
        change.findViewById(R.id.forget_psw).performClick();
        Intent next = AppRunner.awaitStarted(2000);
        assertEquals(ResetPasswordActivity_.class.getName(), next.getComponent().getClassName());
        // The activity is built from the started intent so any extras it carries reach the screen.
        ResetPasswordActivity_ reset = Robolectric.buildActivity(ResetPasswordActivity_.class, next).setup().get();

        type(reset, R.id.edit_phone, "13912345678");
        click(reset, R.id.code_btn);
        type(reset, R.id.edit_code, code("13912345678"));
        // 13912345678 gets a valid code but is bound to nobody, so step two must not open.
        click(reset, R.id.move_to_two);
        assertEquals("a phone bound to nobody stays on step one", View.VISIBLE,
                reset.findViewById(R.id.operat_one).getVisibility());

        type(reset, R.id.edit_phone, Me.PHONE);
        click(reset, R.id.code_btn);
        type(reset, R.id.edit_code, code(Me.PHONE));
        // Me.PHONE is the test user's bound number, so its code moves the screen to step two.
        click(reset, R.id.move_to_two);
        assertEquals(View.VISIBLE, reset.findViewById(R.id.operat_two).getVisibility());

        type(reset, R.id.edit_new_password, "reset-pass");
        type(reset, R.id.edit_renew_password, "reset-pas");
        // "reset-pas" differs from "reset-pass" by one letter, so the mismatch toast must appear
        // and nothing is sent.
        click(reset, R.id.reset_submit);
        assertEquals(app.getString(R.string.password_new_renew_error), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edit_renew_password, "reset-pass");
        click(reset, R.id.reset_submit);
        // Step three shows once the server accepts the reset, and the new password logs in right
        // away.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.operat_three).getVisibility());
        assertNotNull("the new password logs in", StartRoutes.idsLogin(backend, Me.USER, "reset-pass"));
        // The third step closes the screen after a countdown; 4500 ms is long enough for it to run
        // out.
        AppRunner.run(4500);
        assertTrue("closes after the countdown", reset.isFinishing());
    }
}
