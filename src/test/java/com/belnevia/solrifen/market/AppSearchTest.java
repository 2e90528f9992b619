/*
 * Tests the market app search on its own screen and when it is reached from app links. open()
 * builds the search activity and waits briefly, and search() types a keyword, taps the search
 * action and waits for results. history() returns the history list. The tests cover a match and an
 * empty result, the history saved across screens with deleting and clearing, links that open the
 * list activity, paging at the last full page, and a device keyword that opens a dialog. setUp
 * clears preferences so each test starts from a fresh state.
 */
package com.belnevia.solrifen.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belnevia.solrifen.activity.app.AppListActivity;
import com.belnevia.solrifen.activity.v5.AppMarketSearchActivity;
import com.belnevia.solrifen.activity.UriActivity_;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.MampPreferences;

/**
 * The market's app search: results by keyword, the saved history and the device-id keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSearchTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        MampPreferences.clear();
    }

    private AppMarketSearchActivity open() {
        AppMarketSearchActivity activity = Robolectric.buildActivity(AppMarketSearchActivity.class).setup().get();
        AppRunner.run(300);
        return activity;
    }

    private static void search(Activity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_content)).setText(keyword);
        activity.findViewById(R.id.search_action).performClick();
        AppRunner.run(1500);
    }

    private static ListView history(AppMarketSearchActivity activity) {
        return (ListView) activity.findViewById(R.id.historyListView);
    }

    @Test
    public void searchesKeepsHistoryAndClearsIt() {
        AppMarketSearchActivity activity = open();
        // The keyword has spaces on both sides and still matches; showing results hides the
        // history panel.
        search(activity, " 图书 ");
        ListView results = ((PullToRefreshListView) activity.findViewById(R.id.scroll)).getRefreshableView();
        assertEquals(Arrays.asList("图书馆"), Market.appNames(results));
        assertEquals(View.GONE, activity.findViewById(R.id.historyLinear).getVisibility());

        search(activity, "没有这个应用");
        assertTrue(AppRunner.visibleTexts(activity).contains("未搜索到任何应用"));

        // The history is saved: a new search screen shows it, and a tap searches again.
        activity.finish();
        AppMarketSearchActivity again = open();
        ListView history = history(again);
        // Both searches are kept; the first one is item 0 and is stored without its surrounding
        // spaces.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("图书", history.getAdapter().getItem(0));
        // Tapping a history entry runs that search again.
        shadowOf(history).performItemClick(0);
        AppRunner.run(1500);
        ListView rows = ((PullToRefreshListView) again.findViewById(R.id.scroll)).getRefreshableView();
        assertEquals(Arrays.asList("图书馆"), Market.appNames(rows));

        // Clearing the input brings the history back; delete one, then clear all.
        again.findViewById(R.id.search_delete).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.historyLinear).getVisibility());
        // Deletes the first entry through its own row button, leaving only the second search.
        history.getAdapter().getView(0, null, history).findViewById(R.id.history_delete).performClick();
        assertEquals(1, history.getAdapter().getCount());
        assertEquals("没有这个应用", history.getAdapter().getItem(0));
        again.findViewById(R.id.clearHistorySubmit).performClick();
        assertEquals(0, history.getAdapter().getCount());
        again.finish();
        // A fresh screen after clearing confirms the empty history was saved, not only shown.
        assertEquals(0, history(open()).getAdapter().getCount());
    }

    @Test
    public void appCentreLinkOpensTheSearch() throws Exception {
        // This authority and path lead to AppListActivity, which offers the same search.
        Robolectric.buildActivity(UriActivity_.class, new Intent().putExtra("uri", "scc://app.example/apps")).setup();
        Intent intent = AppRunner.awaitStarted(2000);
        assertEquals(AppListActivity.class.getName(), intent.getComponent().getClassName());
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        AppRunner.run(300);
        search(activity, "成绩");
        ListView results = ((PullToRefreshListView) activity.findViewById(R.id.scroll)).getRefreshableView();
        assertEquals(Arrays.asList("成绩查询"), Market.appNames(results));
    }

    @Test
    public void appLinkWithoutANumberOpensTheSearch() throws Exception {
        // A path with no number after app/ must still open the list and not finish it.
        Robolectric.buildActivity(UriActivity_.class, new Intent().putExtra("uri", "scc://app.example/app/all")).setup();
        Intent intent = AppRunner.awaitStarted(2000);
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class, intent).setup().get();
        AppRunner.run(300);
        assertFalse(activity.isFinishing());
        search(activity, "成绩");
        ListView results = ((PullToRefreshListView) activity.findViewById(R.id.scroll)).getRefreshableView();
        assertEquals(Arrays.asList("成绩查询"), Market.appNames(results));
    }

    @Test
    public void pullingUpPastTheLastFullPageKeepsTheResults() {
        // The market holds 12 apps; removing index 11 before 10 keeps the lower index in place,
        // and leaves exactly one full page of 10 for the empty search.
        JsonArray apps = backend.data("market").getAsJsonArray("apps");
        apps.remove(11);
        apps.remove(10);
        AppMarketSearchActivity activity = open();
        search(activity, "");
        ListView results = ((PullToRefreshListView) activity.findViewById(R.id.scroll)).getRefreshableView();
        assertEquals(10, Market.appNames(results).size());

        // Pulling up asks for a next page that is empty; the 10 rows must stay and the no-apps
        // text must not appear.
        Market.pullUp(results);
        assertEquals(10, Market.appNames(results).size());
        assertFalse(AppRunner.visibleTexts(activity).contains("还未发布任何应用！"));
    }

    @Test
    public void deviceKeywordShowsTheDeviceDialogAndCancelCloses() {
        AppMarketSearchActivity activity = open();
        EditText input = (EditText) activity.findViewById(R.id.search_content);
        // Typing the device keyword opens a dialog and empties the input at once, without any
        // search.
        input.setText("UEI");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("", input.getText().toString());

        // Cancel closes the search screen.
        activity.findViewById(R.id.search_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
