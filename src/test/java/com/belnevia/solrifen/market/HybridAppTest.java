/*
 * Walks a hybrid app through its life on the detail page against the test backend. Helpers do the
 * steps the framework would otherwise run asynchronously. open builds the detail activity and lets
 * it load. download starts the recorded service request by hand and waits for the installer intent
 * it leads to. install resolves that intent through the package manager and runs the installer
 * activity. The tests change the backend's market data before opening a page, so the page reads
 * the changed URL or version. After each step, button reads the label to check which state the
 * page moved to.
 */
package com.belnevia.solrifen.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.widget.TextView;

import com.belnevia.jslibrary.DetailActivity;
import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.HybirdInstallActivity;
import com.belnevia.providers.downloads.DownloadService;
import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.Downloads;
import unnamed.LauncherModel;
import unnamed.MampPreferences;

/**
 * A hybrid app from its detail page: added and downloaded, installed when the download completes
 * (a package that is not a zip is refused),
 * opened from the installed files, updated when the market has a newer version, and a download
 * cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class HybridAppTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        MampPreferences.clear();
        Market.login(backend);
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Each call builds a new detail activity for the id and runs the app for 2 seconds so the page
     * can load its data.
     */
    private AppDetailActivity_ open(String appId) {
        Intent intent = AppDetailActivity_.intent(app).extra("id", appId).get();
        AppDetailActivity_ detail = Robolectric.buildActivity(AppDetailActivity_.class, intent).setup().get();
        AppRunner.run(2000);
        return detail;
    }

    private static String button(AppDetailActivity_ detail) {
        return ((TextView) detail.findViewById(R.id.app_install)).getText().toString();
    }

    /** Runs the download service the provider asked for, until the app starts the installer. */
    private Intent download() {
        // Taking the recorded start request removes it, so each download call handles the next
        // request.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        return AppRunner.awaitStarted(10000);
    }

    /** Lets the system pick the activity for the installer intent, and runs it. */
    private void install(Intent view) {
        assertEquals("application/vnd.android.hybird", view.getType());
        // Resolving the intent, instead of naming the class, checks that this MIME type maps to
        // the installer activity.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(HybirdInstallActivity.class.getName(), target.activityInfo.name);
        // Setting the resolved class makes the intent explicit for buildActivity while still using
        // the activity the system chose.
        view.setClassName(app, target.activityInfo.name);
        Robolectric.buildActivity(HybirdInstallActivity.class, view).setup();
        // Three seconds lets unpacking and installing finish before the caller asserts.
        AppRunner.run(3000);
    }

    @Test
    public void downloadsInstallsOpensAndUpdates() {
        // A package that is not a zip: the install fails and says so, and the app stays not installed.
        backend.data("market").getAsJsonArray("apps").get(1).getAsJsonObject()
                .addProperty("installUrl", "http://127.0.0.1:18080/market/appPage?appId=h2");
        // The install URL of index 1 now points at a page rather than a package, so the downloaded
        // file cannot be unpacked.
        AppDetailActivity_ bad = open("h2");
        bad.findViewById(R.id.app_install).performClick();
        AppRunner.run(1000);
        install(download());

        assertEquals("安装包解压失败", ShadowToast.getTextOfLatestToast());
        // A failed package must not send any broadcast with the install-complete action.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertNotEquals("android.intent.action.HYBIRD_INSTALL_COMPLETE", sent.getAction());
        }
        // No cjcx folder may appear under the installed apps path.
        assertFalse(new File(FilePathManager.getFileJsAppPath(app), "cjcx").exists());
        assertEquals("安装", button(bad));
        bad.finish();

        AppDetailActivity_ detail = open("h1");
        assertEquals("添加", button(detail));
        detail.findViewById(R.id.app_install).performClick();
        // The label changes as soon as the button is clicked, before any queued work runs.
        assertEquals("取消", button(detail));
        AppRunner.run(1000);
        // The launcher model holds the item before the download has been run.
        assertTrue(LauncherModel.existsItem(app, "h1"));

        install(download());
        // The package unpacks into its own kcb folder, with index.html at the top of it.
        assertTrue(new File(FilePathManager.getFileJsAppPath(app), "kcb/index.html").isFile());
        assertEquals("打开", button(detail));

        detail.findViewById(R.id.app_install).performClick();
        Intent run = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), run.getComponent().getClassName());
        // Opening starts DetailActivity with the file URL of the installed index page as the html
        // extra.
        assertEquals("file://" + FilePathManager.getFileJsAppPath(app) + "/kcb/index.html", run.getStringExtra("html"));

        // The market gets a newer version: the detail offers the update and installs it.
        backend.data("market").getAsJsonArray("apps").get(0).getAsJsonObject().addProperty("version", "1.3.0");
        // The page is finished and opened again so that it reads the new market version.
        detail.finish();
        AppDetailActivity_ again = open("h1");
        assertEquals("更新", button(again));
        again.findViewById(R.id.app_install).performClick();
        assertEquals("取消", button(again));
        install(download());
        assertEquals("打开", button(again));
        // The launcher item's stored version follows the package that was installed.
        assertEquals("1.3.0", LauncherModel.queryItemByAppId(app, "h1").version);
    }

    @Test
    public void cancelsARunningDownload() {
        AppDetailActivity_ detail = open("h2");
        detail.findViewById(R.id.app_install).performClick();
        assertEquals("取消", button(detail));
        // The service is kept but not run, so the cancel below happens while the download is still
        // pending.
        Intent service = shadowOf(app).getNextStartedService();
        assertTrue(service != null);

        // A second click on the same button cancels the download.
        detail.findViewById(R.id.app_install).performClick();
        AppRunner.run(500);
        assertEquals("下载", button(detail));
        // Cancelling deletes the download's row from the provider, so the table is left empty.
        Cursor rows = app.getContentResolver().query(Downloads.CONTENT_URI, null, null, null, null);
        assertEquals(0, rows.getCount());
        rows.close();

        // The service finds nothing left to fetch, and no installer starts.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // awaitStarted returns null when no activity starts within 2 seconds.
        assertNull(AppRunner.awaitStarted(2000));
    }
}
