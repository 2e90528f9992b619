/*
 * Sends links through UriActivity_ and checks which screen the launcher starts for each kind.
 * open() builds UriActivity_ with the link as its "uri" extra and returns the next started intent,
 * or null when nothing starts within 2000 ms. assertOpens then compares the started component's
 * class. The tests cover installed and missing hybrid apps, web links with and without a scheme,
 * app links, authorities mapped by configuration, unknown links, links another app handles, and
 * links arriving before the main screen has loaded, which go through the splash screen.
 */
package com.belnevia.solrifen.bean.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.belnevia.identity.view.LoginActivity;
import com.belnevia.jslibrary.DetailActivity;
import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.solrifen.activity.SplashActivity_;
import com.belnevia.solrifen.activity.UriActivity_;
import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.activity.app.AppListActivity;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.MessageDetailActivity_;
import com.solrifen.mampshell.MampActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

import testsupport.AppRunner;

/**
 * Links enter the app through UriActivity_ (a "uri" extra, or the intent's data once the main
 * screen has loaded) and LauncherHandler opens the screen each one names.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherHandlerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns null when no activity starts in time; the unknown-link test relies on that.
     */
    private Intent open(String uri) {
        Robolectric.buildActivity(UriActivity_.class, new Intent().putExtra("uri", uri)).setup();
        return AppRunner.awaitStarted(2000);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // Checked first so a missing intent fails with a message rather than a
        // NullPointerException on getComponent.
        assertNotNull("nothing was opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void installedHybridAppOpensItsLocalPage() throws Exception {
        // Writes an index.html into the app's folder under the JS app path, so the launcher finds
        // "notice" installed.
        File dir = new File(FilePathManager.getFileJsAppPath(app), "notice");
        dir.mkdirs();
        new FileWriter(new File(dir, "index.html")).append("<html></html>").close();

        Intent intent = open("mamp://hybrid/notice?from=home");
        assertOpens(DetailActivity.class, intent);
        assertEquals("file://" + dir.getPath() + "/index.html?from=home", intent.getStringExtra("html"));
    }

    @Test
    public void hybridAppNotInstalledOpensItsDetail() {
        // No folder exists for this app, so the detail screen opens and receives the whole link
        // unchanged as open_url.
        Intent intent = open("mamp://hybird/absent");
        assertOpens(AppDetailActivity_.class, intent);
        assertEquals("mamp://hybird/absent", intent.getStringExtra("open_url"));
    }

    @Test
    public void webLinksOpenTheWebShell() {
        assertEquals("https://example.org/a", open("https://example.org/a").getStringExtra("html"));
        Intent intent = open("www.example.org/news");
        assertOpens(MampActivity.class, intent);
        assertEquals("http://www.example.org/news", intent.getStringExtra("html"));
    }

    @Test
    public void appLinksOpenTheirScreens() {
        Intent message = open("scc://message/42");
        assertOpens(MessageDetailActivity_.class, message);
        assertEquals("42", message.getStringExtra("msgId"));

        assertEquals("7", open("scc://app/7").getStringExtra("id"));

        assertOpens(LoginActivity.class, open("scc://login"));
        assertOpens(MainSliderActivity_.class, open("scc://home"));

        // dispatch hands the link in androidUrl on
        assertOpens(AppDetailActivity_.class, open("scc://dispatch?androidUrl=" + Uri.encode("scc://app/8")));
    }

    @Test
    public void mappedAuthorityOpensTheClassOfLauncherConfig() {
        // The launcher configuration maps this authority to a class; the intent carries the whole
        // link as its data so that screen can read the path.
        Intent intent = open("scc://app.example/app/12");
        assertOpens(AppListActivity.class, intent);
        assertEquals(Uri.parse("scc://app.example/app/12"), intent.getData());
        assertOpens(com.belnevia.solrifen.activity.v5.MessageTagActivity_.class, open("scc://message.channel"));
    }

    @Test
    public void unknownOrSchemelessLinkOpensNothing() {
        // An unknown host under the app's scheme and plain text without a scheme both start
        // nothing, so open returns null.
        assertNull(open("scc://nowhere/1"));
        assertNull(open("just-text"));
    }

    @Test
    public void linkOfAnotherAppIsHandedToIt() {
        // Registers a dialer activity with a VIEW filter for the tel scheme, so the package
        // manager can resolve the link to another app.
        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086"));
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, filter);

        Intent intent = open("tel:10086");
        assertNotNull(intent);
        // The intent handed on keeps the original uri as its data.
        assertEquals(Uri.parse("tel:10086"), intent.getData());
    }

    @Test
    public void linkBeforeTheMainScreenGoesThroughTheSplash() {
        // With the main-screen flag false, a link in the intent's data goes to the splash screen
        // with the link in its "uri" extra; set to true, the same link opens the app detail
        // directly with id "9".
        AbsApplication.getInstance().getPreferences().setBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", false);
        Robolectric.buildActivity(UriActivity_.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("scc://app/9"))).setup();
        Intent intent = AppRunner.awaitStarted(2000);
        assertOpens(SplashActivity_.class, intent);
        assertEquals("scc://app/9", intent.getStringExtra("uri"));

        AbsApplication.getInstance().getPreferences().setBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", true);
        Robolectric.buildActivity(UriActivity_.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("scc://app/9"))).setup();
        assertEquals("9", AppRunner.awaitStarted(2000).getStringExtra("id"));
    }
}
