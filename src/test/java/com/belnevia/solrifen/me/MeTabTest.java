/*
 * Drives the main screen's me tab through Robolectric against the test backend from AppRunner.
 * Each test starts signed in (setUp calls Me.login, then openMeTab), clicks something on the tab,
 * lets the app run, and checks the tab's views together with the backend's user record or
 * MampPreferences. openMeTab builds a fresh main activity and re-fetches the fragment, so it must
 * run after the login state is set; the guest test clears the preferences and calls it again to
 * get a tab built for a guest. confirm acts on the most recent AlertDialog, so it must directly
 * follow the click that raised that dialog.
 */
package com.belnevia.solrifen.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.identity.view.LoginActivity;
import com.belnevia.solrifen.activity.qrcode.main.ShowDetailActivity;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.view.SettingView;
import com.dtr.zxing.activity.CaptureActivity;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.FileHelper;
import unnamed.MampPreferences;
import unnamed.QrCodeUtils;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The me tab of the main screen for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTabTest {

    /**
     * The backend the app talks to; tests read its stored user record and its session map from
     * here.
     */
    private Backend backend;
    /**
     * main, me and tab are replaced on every openMeTab call, so text() and the tests always read
     * the most recently built tab.
     */
    private MainSliderActivity_ main;
    private Fragment me;
    private View tab;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        // Logging in before openMeTab means the first tab is drawn for a signed-in user; the guest
        // test has to clear and rebuild it.
        Me.login(backend);
        openMeTab();
    }

    private void openMeTab() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab button is clicked.
        main = Robolectric.buildActivity(MainSliderActivity_.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        // Gives the tab switch 1500 ms to complete; the fragment lookup below relies on the switch
        // having been done.
        AppRunner.run(1500);
        // The me tab is looked up by the tag main_tab_3, and the assertion stops the test early
        // with a clear message if no such fragment was added.
        me = main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        assertNotNull("me tab not created", me);
        tab = me.getView();
    }

    private void confirm() {
        // Takes whichever dialog was shown last; the cast assumes the last click raised an
        // AlertDialog, so any other dialog type throws ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the app for 1500 ms so the request the confirmation sends has finished before the
        // caller checks its effect.
        AppRunner.run(1500);
    }

    private String text(int id) {
        // Assumes the id names a TextView inside the fragment's view; an id missing from the tab
        // gives a NullPointerException.
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void showsUserAvatarAndMaskedPhone() {
        assertEquals("张晓明", text(R.id.title));
        // The bound phone keeps its first three and last three digits and masks the five in
        // between, as in "138*****001".
        assertEquals("138*****001", text(R.id.bind_phone_bind_value));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.userSettingLogout).getVisibility());
        assertNotNull("avatar not loaded", ((ImageView) tab.findViewById(R.id.me_icon)).getDrawable());
    }

    @Test
    public void unbindPhoneAsksThenClearsIt() {
        tab.findViewById(R.id.bind_phone_unbind_btn).performClick();
        confirm();
        // Unbinding must clear the phone both on the server record and locally.
        assertEquals("", Me.record(backend).getAsJsonObject("info").get("phone").getAsString());
        // The default "x" makes this fail if the key were simply removed, so it proves the stored
        // value is the empty string.
        assertEquals("", MampPreferences.get("phone", "x"));
        assertEquals(main.getString(R.string.bind_bind_no), text(R.id.bind_phone_bind_status));
        assertEquals(View.GONE, tab.findViewById(R.id.bind_phone_unbind_btn).getVisibility());
    }

    @Test
    public void clearCacheEmptiesImageCache() {
        // The avatar loaded when the tab opened leaves files in the image cache, so the clear has
        // something to remove; this guards against a test that passes trivially.
        assertTrue("the avatar is cached", FileHelper.readBytes(StorageUtils.getCacheDirectory(main)) > 0);
        SettingView cache = (SettingView) tab.findViewById(R.id.cache_container);
        // The cache row shows its size in megabytes with an M suffix; after clearing it reads
        // "0.00M".
        assertTrue(cache.getText().endsWith("M"));
        cache.performClick();
        AppRunner.run(1500);
        assertEquals("0.00M", cache.getText());
        assertEquals(0, FileHelper.readBytes(StorageUtils.getCacheDirectory(main)));
        assertEquals(main.getString(R.string.user_setting_clean_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanResultOpensDetailScreen() throws Exception {
        tab.findViewById(R.id.code_container).performClick();
        Intent next = AppRunner.awaitStarted(2000);
        // The QR row opens the scanner activity first.
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());


        // the scanner reads a code from an image and sends it as the "QRCodeImpl" broadcast
        File image = new File(main.getFilesDir(), "qr.png");
        // Renders the URL as a 300-pixel QR bitmap and writes it as a PNG the scanner can be
        // given.
        try (FileOutputStream out = new FileOutputStream(image)) {
            QrCodeUtils.createQrCode("http://example.org/qr", 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Launches the scanner with the image file as its data; reading that code makes the app
        // start the detail screen, whose intent is taken next.
        AppRunner.launch(next.setData(Uri.fromFile(image)));
        Intent detail = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(ShowDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = AppRunner.launch(detail);
        // The detail screen shows the decoded text unchanged, proving the code went from image to
        // scanner to detail screen intact.
        assertEquals("http://example.org/qr", ((TextView) shown.findViewById(R.id.scan_result)).getText().toString());
    }

    @Test
    public void logoutEndsTheSession() {
        // Read before logging out so the session can still be looked up in backend.sessions
        // afterwards.
        String token = MampPreferences.get("userToken", "");
        tab.findViewById(R.id.userSettingLogout).performClick();
        confirm();
        assertFalse(MampPreferences.get("loginState", false));
        assertNull("the server forgot the session", backend.sessions.get(token));
    }

    @Test
    public void guestSeesLoginTextsAndRowsLeadToLogin() {
        // Clearing the preferences drops the login state set in setUp; reopening the tab rebuilds
        // it as a guest would see it.
        MampPreferences.clear();
        openMeTab();
        assertEquals(main.getString(R.string.tab_new_me_login), text(R.id.title));
        assertEquals(main.getString(R.string.tab_new_me_login_text), text(R.id.sub_title));
        assertEquals(View.GONE, tab.findViewById(R.id.userSettingLogout).getVisibility());
        // For a guest a row tap leads to LoginActivity rather than to the row's own screen.
        tab.findViewById(R.id.phone_bind_container).performClick();
        Intent next = AppRunner.awaitStarted(2000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
