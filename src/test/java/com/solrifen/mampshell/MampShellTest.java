/*
 * Opens web apps through Shell.open against the backend that AppRunner.backend() returns, then
 * checks the shell screen. It covers pre-login before the page loads, leaving the shell when back
 * has no history, title bar extras set by the opener, and the rating overlay for apps that carry
 * an id. Tests that need a signed-in user store a session from backend.issueSession under
 * userToken before opening, and they read what the app sent through backend.data.
 */
package com.solrifen.mampshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import unnamed.MampPreferences;
import testsupport.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class MampShellTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
    }

    /**
     * Builds the launcher extras title, id and preLoginUrl. Tests pass an empty string for a
     * feature they do not use; with an empty id the shell shows no comment button, as the first
     * test checks.
     */
    private static Map<String, String> extras(String title, String appId, String preLoginUrl) {
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("title", title);
        extras.put("id", appId);
        extras.put("preLoginUrl", preLoginUrl);
        return extras;
    }

    @Test
    public void httpWebAppOpensInTheShellAfterPreLogin() throws Exception {
        // Stores a session that the backend issued for this student number, so the pre-login is
        // made as that user.
        MampPreferences.put("userToken", backend.issueSession("20160001"));
        MampActivity shell = Shell.open(Shell.WEB_APP,
                extras("校园新闻", "", "http://127.0.0.1:18080/webapp/prelogin"));

        assertEquals("校园新闻", ((TextView) shell.findViewById(R.id.mamp_title)).getText().toString());
        ViewGroup container = (ViewGroup) shell.findViewById(R.id.mamp_webview);
        assertTrue(container.getChildAt(0) instanceof WebView);
        AppRunner.run(1000);
        // After the pre-login, the last URL the WebView loaded is the app page itself.
        assertEquals(Shell.WEB_APP, shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());

        // The backend recorded exactly one web session, and it maps to the same student number.
        JsonObject sessions = backend.data("cordova").getAsJsonObject("webSessions");
        assertEquals(1, sessions.size());
        String session = sessions.keySet().iterator().next();
        assertEquals("20160001", sessions.get(session).getAsString());
        // The session key reaches the WebView cookie store for the backend host under the
        // webapp_session name.
        String cookies = CookieManager.getInstance().getCookie("http://127.0.0.1/market/appPage");
        assertNotNull(cookies);
        assertTrue(cookies, cookies.contains("webapp_session=" + session));
        // An empty id leaves the first right button hidden, so no comment button is offered.
        assertEquals(View.GONE, shell.rightButton1.getVisibility());
    }

    @Test
    public void backLeavesTheShellWhenThePageHasNoHistory() throws Exception {
        MampActivity shell = Shell.open(Shell.WEB_APP, extras("应用", "", ""));
        // The page has no history, so back finishes the activity instead of going back a page.
        shell.backButton.performClick();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void navBarCanBeHiddenOrColouredByTheOpener() {
        // Builds the shell intent directly, bypassing the launcher: html is the page, titletext
        // the title, and navBarBgColor a #rrggbb colour.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MampActivity.class)
                .putExtra("html", Shell.WEB_APP).putExtra("titletext", "t")
                .putExtra("navBarBgColor", "#ff0000");
        MampActivity shell = Robolectric.buildActivity(MampActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, shell.headLayout.getVisibility());
        // #ff0000 is read as opaque red, which is 0xffff0000 as an int.
        assertEquals(0xffff0000, ((ColorDrawable) shell.headLayout.getBackground()).getColor());

        // Reusing the same intent with isHideTitle set to true hides the whole header.
        intent.putExtra("isHideTitle", true);
        shell = Robolectric.buildActivity(MampActivity.class, intent).setup().get();
        assertEquals(View.GONE, shell.headLayout.getVisibility());
    }

    @Test
    public void appWithAnIdIsRatedThroughTheOverlay() throws Exception {
        MampPreferences.put("userToken", backend.issueSession("20160001"));
        MampActivity shell = Shell.open(Shell.WEB_APP, extras("校园新闻", "w1", ""));
        // A non-empty id turns the first right button into the comment button.
        assertEquals("评论", shell.rightButton1.getText().toString());
        shell.rightButton1.performClick();
        // The rating overlay is added over the page as a second child of detailFrame.
        assertEquals(2, shell.detailFrame.getChildCount());

        View overlay = shell.detailFrame.getChildAt(1);
        Button submit = (Button) overlay.findViewById(R.id.assess_submit);
        EditText content = (EditText) overlay.findViewById(R.id.assess_content);
        // A text longer than 50 characters shows the limit warning and disables submit.
        content.setText("这是一段超过五十个字的评价这是一段超过五十个字的评价这是一段超过五十个字的评价这是一段超过五十个字的评价");
        assertEquals("字数已超过50", ((TextView) overlay.findViewById(R.id.assess_tips)).getText().toString());
        assertTrue(!submit.isEnabled());

        content.setText("很好用");
        // Three characters give the counter 3/50; once a rating of 4 is also set, submit becomes
        // enabled.
        assertEquals("3/50", ((TextView) overlay.findViewById(R.id.assess_num)).getText().toString());
        ((RatingBar) overlay.findViewById(R.id.rating_count)).setRating(4);
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppRunner.run(1500);

        // On success the shell shows a toast and removes the overlay, leaving detailFrame with the
        // page alone.
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shell.detailFrame.getChildCount());
        JsonArray assessments = backend.data("market").getAsJsonArray("assessments");
        // The newest assessment is the last one in the backend's list; it carries the app id, the
        // text and the mark of 4.
        JsonObject mine = assessments.get(assessments.size() - 1).getAsJsonObject();
        assertEquals("w1", mine.get("appId").getAsString());
        assertEquals("很好用", mine.get("assessment").getAsString());
        assertEquals(4, mine.get("mark").getAsInt());
    }
}
