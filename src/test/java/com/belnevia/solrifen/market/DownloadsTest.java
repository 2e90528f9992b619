/*
 * Drives one failed download end to end against the test backend. setUp signs the seed user in,
 * then the test points the install URL of the app at index 2 to a package that cannot be
 * downloaded, taps install on that app's detail page and runs the download service itself. Each
 * assertion comes after AppRunner.run or a polling loop, because that is what lets the app's
 * queued work run. After the error toast, the test fires the one notification's pending intent and
 * builds the list from the intent that was started, so the list checked is the one the
 * notification really opens.
 */
package com.belnevia.solrifen.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.providers.downloads.DownloadService;
import com.belnevia.providers.downloads.ui.DownloadList;
import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.MampPreferences;

/**
 * A download that fails: the app says so, its notification opens the download list (through the
 * download receiver and the alarm receiver), and the list removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The backend has to exist before the login, because Market.login asks it to issue the
        // session token.
        backend = AppRunner.backend();
        // Clearing first keeps preferences left by an earlier test out of this one.
        MampPreferences.clear();
        Market.login(backend);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void failedDownloadIsReportedAndListed() throws Exception {
        // The market data changes before the detail page opens, so the page reads the broken
        // install URL when it loads.
        backend.data("market").getAsJsonArray("apps").get(2).getAsJsonObject()
                .addProperty("installUrl", "http://127.0.0.1:18080/market/gone.zip");
        Intent intent = AppDetailActivity_.intent(app).extra("id", "h3").get();
        AppDetailActivity_ detail = Robolectric.buildActivity(AppDetailActivity_.class, intent).setup().get();
        AppRunner.run(2000);
        detail.findViewById(R.id.app_install).performClick();
        // The install click only asks for the service, and Robolectric records that start instead
        // of running it, so the test builds the service from the recorded intent and calls
        // startCommand.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // Polls in 200 ms steps up to 50 times, 10 seconds of app time, and stops at the first
        // toast; the assertion below checks which toast it was.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppRunner.run(200);
        }
        assertEquals(app.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        assertEquals("下载", ((TextView) detail.findViewById(R.id.app_install)).getText().toString());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notes = shadowOf(nm).getAllNotifications();
        // The failed download must leave exactly one notification.
        assertEquals(1, notes.size());
        notes.get(0).contentIntent.send();
        // Waits up to 3 seconds for the activity that the pending intent leads to.
        Intent list = AppRunner.awaitStarted(3000);
        assertEquals(DownloadList.class.getName(), list.getComponent().getClassName());

        DownloadList downloads = Robolectric.buildActivity(DownloadList.class, list).setup().get();
        ListView rows = (ListView) downloads.findViewById(R.id.download_listview);
        // Only the failed download is listed, and the title check identifies it by app name.
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("图书馆", ((TextView) row.findViewById(R.id.download_title)).getText().toString());
        assertEquals("下载失败", ((TextView) row.findViewById(R.id.status_text)).getText().toString());
        row.findViewById(R.id.download_remove).performClick();
        // Removal is not immediate, so the count is checked only after the app has run for 500 ms.
        AppRunner.run(500);
        assertEquals(0, rows.getAdapter().getCount());
        // With no rows left, the list shows its empty view.
        assertTrue(downloads.findViewById(R.id.download_empty).getVisibility() == View.VISIBLE);
    }
}
