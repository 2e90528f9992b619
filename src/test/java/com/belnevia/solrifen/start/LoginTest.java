/*
 * Tests login through the backend's IDS pages, refusal of a redirect with a forged or missing
 * token, the guest gate, and logout. idsLogin posts the IDS form over HTTP and pulls the redirect
 * URL out of the returned page. loginWith opens LoginActivity and gives that URL to its
 * WebViewClient, as the page would on redirect. Results are checked in MampPreferences, in the
 * backend's session map, and in the push feedback broadcasts the app sends. setUp clears
 * MampPreferences, so every test begins as a guest.
 */
package com.belnevia.solrifen.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.belnevia.identity.view.LoginActivity;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.Visitor_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.IdentityRes;
import unnamed.MampPreferences;

/**
 * Login through the IDS page, the guest gate and logout. Under Robolectric the login WebView loads
 * nothing, so the test posts the IDS form itself and hands the page's redirect to the WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * loginWith expects the login screen to load the auth page under this base first.
     */
    private static final String IDS = "http://127.0.0.1:18080/ids";

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        MampPreferences.clear();
    }

    /** Posts the IDS login form and returns the URL its answer sends the WebView to. */
    private static String idsLogin(String user, String password) throws Exception {
        // setDoOutput(true) makes HttpURLConnection send a POST with the written body.
        HttpURLConnection c = (HttpURLConnection) new URL(IDS + "/mobile/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The form body is not URL-encoded, so the user and password must contain no '&', '='
            // or spaces.
            out.write(("appId=1001&username=" + user + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String page = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The regex captures everything after "url=" up to the next double quote. For url=/a?b=1"
        // it captures /a?b=1, and the method prefixes the backend's origin. A page without a
        // match, as after a wrong password, gives null.
        Matcher m = Pattern.compile("url=([^\"]+)\"").matcher(page);
        return m.find() ? "http://127.0.0.1:18080" + m.group(1) : null;
    }

    /** Opens the login screen and lets its WebView follow the URL as the IDS page would. */
    private LoginActivity loginWith(String redirect) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WebView web = (WebView) login.findViewById(IdentityRes.IdentityId.identity_webview);
        // Fails unless the login screen's first load was the IDS auth page for appId 1001.
        assertEquals(IDS + "/mobile/auth?appId=1001", shadowOf(web).getLastLoadedUrl());
        // Under Robolectric the page never navigates by itself, so the client's override is called
        // directly with the redirect.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect);
        return login;
    }

    /** The token of the last push (un)register feedback of the given type, or null. */
    private String pushFeedback(String type) {
        // The loop keeps overwriting, so the last matching broadcast wins. String.valueOf turns a
        // missing token extra into the text "null", not null, so a match without a token is still
        // non-null.
        String token = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (type.equals(i.getStringExtra("feedback_type"))) {
                token = String.valueOf(i.getStringExtra("token"));
            }
        }
        return token;
    }

    @Test
    public void idsLoginOpensMainScreenAndStoresUser() throws Exception {
        assertNull("wrong password must not log in", idsLogin("20160001", "wrong"));
        LoginActivity login = loginWith(idsLogin("20160001", "123456"));

        // Waits up to 8000 ms for the activity that login starts.
        Intent next = AppRunner.awaitStarted(8000);
        assertNotNull("login opened nothing", next);
        assertEquals(MainSliderActivity_.class.getName(), next.getComponent().getClassName());
        // This wait lets the login screen finish and store the user before the preference checks.
        AppRunner.run(1500);
        assertTrue(login.isFinishing());
        assertTrue(MampPreferences.get("loginState", false));
        assertEquals("20160001", MampPreferences.get("userId", ""));
        assertEquals("张晓明", MampPreferences.get("name", ""));
        assertTrue(MampPreferences.get("userTgc", "").startsWith("TGT-"));
        // the stored user token is the session the backend issued
        assertEquals("20160001", backend.sessions.get(MampPreferences.get("userToken", "")));
        // push is registered for the user
        assertEquals("20160001", pushFeedback("register"));

        // logout clears the user and returns to the login screen
        LauncherApplication_.getInstance().logout();
        next = AppRunner.awaitStarted(3000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MampPreferences.get("loginState", false));
        assertEquals("", MampPreferences.get("name", ""));
        // After logout the app falls back to the "guest" token.
        assertEquals("guest", LauncherApplication_.getInstance().getUserToken());
        assertNotNull(pushFeedback("unregister"));
    }

    @Test
    public void forgedTokenLeavesGuest() throws Exception {
        // The redirect carries a mobile_token the backend never issued, so no activity may start
        // and no user may be stored.
        loginWith(IDS + "/mobile/default.html?appId=1001&mobile_token=QUJDREVGR0hJSktMTU5PUA==");
        assertNull(AppRunner.awaitStarted(3000));
        assertFalse(MampPreferences.get("loginState", false));
        assertEquals("", MampPreferences.get("userId", ""));
    }

    @Test
    public void loginPageReturningWithoutTokenLeavesGuest() throws Exception {
        String back = IDS + "/mobile/default.html?appId=1001";   // the login was cancelled or failed
        LoginActivity login = loginWith(back);
        WebView web = (WebView) login.findViewById(IdentityRes.IdentityId.identity_webview);
        // Without a token, the client loads the returned page in the WebView and stays on the
        // login screen.
        assertEquals(back, shadowOf(web).getLastLoadedUrl());
        assertNull(AppRunner.awaitStarted(1000));
        assertFalse(login.isFinishing());
        assertFalse(MampPreferences.get("loginState", false));
    }

    @Test
    public void guestGateOpensLoginAndUserPassesIt() {
        // For a guest, checkVisitor returns true and starts the login screen from the application
        // context. That is why FLAG_ACTIVITY_NEW_TASK must be set.
        assertTrue(Visitor_.getInstance_(app).checkVisitor(app, "scc://home"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Once loginState is true, the gate lets the URI pass and starts nothing.
        MampPreferences.put("loginState", true);
        assertFalse(Visitor_.getInstance_(app).checkVisitor(app, "scc://home"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
