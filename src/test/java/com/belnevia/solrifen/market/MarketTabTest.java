/*
 * Opens the main screen, switches to the market tab and reads the category list through its
 * adapter. It checks the first page of ten category headers and the eleventh that one pull-up
 * adds. Rows are read by asking the adapter for views rather than by scrolling, and headers counts
 * only rows that contain a marketHead view. The list is measured and laid out at 480 by 800,
 * because child views exist only after layout; find then searches a row depth-first for its
 * GridView. Clicks on an app and on a header are checked through the intents Robolectric records.
 */
package com.belnevia.solrifen.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.AppMarketListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppRunner;
import unnamed.MampPreferences;
import unnamed.NewAppMarketFragment;

/**
 * The market tab of the main screen: categories with their apps, paged by pulling up.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started only so that it serves requests; unlike the other market tests,
        // no login is stored here.
        AppRunner.backend();
        MampPreferences.clear();
    }

    @Test
    public void listsCategoriesAndLoadsMoreOnPullUp() throws Exception {
        MainSliderActivity_ main = Robolectric.buildActivity(MainSliderActivity_.class).setup().get();
        AppRunner.run(500);
        // showAddApplication switches to the market tab, and the fragment is then found by its
        // tag.
        main.showAddApplication();
        AppRunner.run(2500);
        NewAppMarketFragment market = (NewAppMarketFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        PullToRefreshListView list = (PullToRefreshListView) market.getView().findViewById(R.id.scroll);
        ListView rows = list.getRefreshableView();
        List<String> headers = headers(rows);
        assertEquals(10, headers.size());
        assertEquals("教学", headers.get(0));

        // The pull-up handler is called directly, not through a touch gesture as Market.pullUp
        // does.
        market.onPullUpToRefresh(list);
        AppRunner.run(2500);
        headers = headers(rows);
        // The next page adds one category after the first ten.
        assertEquals(11, headers.size());
        assertEquals("工具", headers.get(10));

        // Under a header, a pager of its apps; an app opens its detail.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Without this layout pass the ListView has no children, and getChildAt would return null.
        rows.layout(0, 0, 480, 800);
        // getChildAt counts visible children, and the grid is looked for in the second of them.
        GridView apps = find(rows.getChildAt(1), GridView.class);
        assertEquals(3, apps.getAdapter().getCount());
        View first = apps.getAdapter().getView(0, null, apps);
        assertEquals("课程表", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        // Clicking the app view asks for its detail page, with the app's id as the id extra.
        first.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("h1", detail.getStringExtra("id"));

        // A header opens that category's list.
        View header = rows.getAdapter().getView(0, null, rows);
        header.findViewById(R.id.marketHead).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppMarketListActivity.class.getName(), next.getComponent().getClassName());
        // The header's intent carries the category's id and its title.
        assertEquals("c01", next.getStringExtra("id"));
        assertEquals("教学", next.getStringExtra("title"));
    }

    /**
     * Returns the view itself if it has the type; otherwise it searches the children depth-first,
     * in order, and returns the first match, or null if the subtree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Rows without a marketHead view are skipped, so the list holds only header titles.
     */
    private static List<String> headers(ListView rows) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            View head = row.findViewById(R.id.marketHead);
            if (head != null) {
                titles.add(((TextView) row.findViewById(R.id.title)).getText().toString());
            }
        }
        return titles;
    }
}
