/*
 * Drives the in-app browser activity under Robolectric against the local test backend. Each test
 * builds the activity through open(), which passes the page URL and a title as extras. The first
 * test checks the loaded URL and the ticket cookie, fires the page-finished callback by hand and
 * polls the title bar until sharing appears; the second walks the back action through the web
 * view's history. setUp must run first so the backend and the stored ticket exist before the
 * activity reads them.
 */
package com.belnevia.solrifen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.belnevia.widget.titlebar.TitleBar;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import testsupport.AppRunner;
import unnamed.MampPreferences;

/**
 * The in-app browser: loads a page with the login ticket as cookie, follows its history, offers
 * sharing when the page's meta tags enable it, and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebBroswerActivityTest {

    /**
     * Page on the local backend; the cookie check below queries the same host and port under
     * /ids/.
     */
    private static final String PAGE = "http://127.0.0.1:18080/webapp/notice.html?id=1";

    @Before
    public void setUp() throws Exception {
        AppRunner.backend();
        // The ticket has to be stored before open(), since the test expects it to reach the web
        // view as the CASTGC cookie.
        MampPreferences.put("userTgc", "TGT-web-1");
    }

    private WebBroswerActivity_ open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebBroswerActivity_.class)
                .putExtra("webUrl", PAGE).putExtra("title", "通知");
        return Robolectric.buildActivity(WebBroswerActivity_.class, intent).setup().get();
    }

    @Test
    public void pageLoadsWithTheTicketAndOffersSharing() {
        WebBroswerActivity_ browser = open();
        WebView web = (WebView) browser.findViewById(R.id.webview);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1:18080/ids/").contains("CASTGC=TGT-web-1"));

        // Robolectric's WebView loads nothing itself, so the page-finished callback is called by
        // hand to start the check of the page's meta tags.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        TitleBar bar = ReflectionHelpers.getField(browser, "mTitleBar");
        // Polls up to 50 rounds of 100 ms, about five seconds, instead of one fixed wait; a
        // timeout shows up as a wrong mode in the assertion below.
        for (int i = 0; i < 50 && bar.getMode() != 7; i++) {
            AppRunner.run(100);
        }
        assertEquals(7, bar.getMode());

        // the title bar's share button, tapped where the screen shows it
        View share = ReflectionHelpers.getField(bar, "rightImageView");
        assertEquals(View.VISIBLE, share.getVisibility());
        AppRunner.tap(share);
        // Same polling: up to 30 rounds of 100 ms until any toast has been shown.
        for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppRunner.run(100);
        }
        assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backFollowsHistoryThenCloses() {
        WebBroswerActivity_ browser = open();
        WebView web = (WebView) browser.findViewById(R.id.webview);
        // With history available, back must step the web view back once and leave the activity
        // open; with none, the same call finishes it.
        shadowOf(web).setCanGoBack(true);
        browser.onBackAction();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!browser.isFinishing());

        shadowOf(web).setCanGoBack(false);
        browser.onBackAction();
        assertTrue(browser.isFinishing());
    }
}
