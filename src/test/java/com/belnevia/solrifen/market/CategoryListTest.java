/*
 * Checks a category's app list in the market list activity, opened with a title and a category id
 * extra. open() builds the activity, waits two seconds, and returns the fragment in the content
 * frame, whose pull-to-refresh list holds the rows. One test checks the order under the two sort
 * tabs and that a row opens the app's detail. The other puts every app in the category so the list
 * spans two pages, and checks that switching tabs keeps every loaded app.
 */
package com.belnevia.solrifen.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.activity.v5.AppMarketListActivity;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.MampPreferences;

/**
 * A category's app list as the market header opens it: most used first, the rating tab, a row
 * opening the app's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        MampPreferences.clear();
    }

    private static Fragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppMarketListActivity.class);
        // The title is shown on screen, and "c01" selects the category whose apps are listed.
        intent.putExtra("title", "教学");
        intent.putExtra("id", "c01");
        AppMarketListActivity activity = Robolectric.buildActivity(AppMarketListActivity.class, intent).setup().get();
        AppRunner.run(2000);
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void sortsByUseAndRatingAndOpensDetail() throws Exception {
        Fragment list = open();
        Activity activity = list.getActivity();
        ListView rows = ((PullToRefreshListView) list.getView().findViewById(R.id.scroll)).getRefreshableView();
        assertTrue(AppRunner.visibleTexts(activity).contains("教学"));
        // The default tab orders by use; the mark tab reorders by rating, and returning to the hot
        // tab restores the first order.
        assertEquals(Arrays.asList("课程表", "成绩查询", "校历"), Market.appNames(rows));

        list.getView().findViewById(R.id.markTab).performClick();
        assertEquals(Arrays.asList("课程表", "校历", "成绩查询"), Market.appNames(rows));
        list.getView().findViewById(R.id.hotTab).performClick();
        assertEquals(Arrays.asList("课程表", "成绩查询", "校历"), Market.appNames(rows));

        // Clicks the row's container view; the detail is started with that app's market id "h2".
        Market.row(rows, "成绩查询").findViewById(R.id.container).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("h2", next.getStringExtra("id"));
    }

    @Test
    public void tabsAfterASecondPageKeepEveryLoadedApp() {
        // Adding "c01" to every app puts all of them in the category; with 10 rows per page, the
        // first load shows 10 and the pull-up adds the other 2.
        for (JsonElement app : backend.data("market").getAsJsonArray("apps")) {
            app.getAsJsonObject().getAsJsonArray("categoryIds").add("c01");
        }
        Fragment list = open();
        ListView rows = ((PullToRefreshListView) list.getView().findViewById(R.id.scroll)).getRefreshableView();
        assertEquals(10, Market.appNames(rows).size());
        Market.pullUp(rows);
        assertEquals(12, Market.appNames(rows).size());

        // Both tabs must keep the two loaded pages and not fall back to the first 10.
        list.getView().findViewById(R.id.markTab).performClick();
        assertEquals(12, Market.appNames(rows).size());
        list.getView().findViewById(R.id.hotTab).performClick();
        assertEquals(12, Market.appNames(rows).size());
    }
}
