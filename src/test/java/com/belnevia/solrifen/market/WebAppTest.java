/*
 * Opens a category list activity with an id and a title, the same extras the market tab sends. It
 * finds a web app's row by name and presses its install button. The test checks the immediate
 * effects of the click first: the new label and the started activity. After running the app it
 * checks the stored effects: the launcher item and the user's favourites array in the backend's
 * home data. The row is fetched again at the end because getView builds a new view, so that label
 * shows what the adapter reports now.
 */
package com.belnevia.solrifen.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.solrifen.activity.v5.AppMarketListActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrifen.mampshell.MampActivity;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.LauncherModel;
import unnamed.MampPreferences;

/**
 * A web app from a category list: "add" stores it among the favourites (locally and on the server)
 * and opens it; afterwards the row offers "open".
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        MampPreferences.clear();
        // Login is needed because the favourite is saved on the server under Market.USER.
        Market.login(backend);
    }

    @Test
    public void addStoresTheAppAndOpensIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppMarketListActivity.class);
        intent.putExtra("title", "资讯");
        intent.putExtra("id", "c03");
        AppMarketListActivity activity = Robolectric.buildActivity(AppMarketListActivity.class, intent).setup().get();
        // Lets the list fragment load the category's apps before any rows are read.
        AppRunner.run(2000);
        // The list lives in the fragment placed in content_frame.
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ListView rows = ((PullToRefreshListView) list.getView().findViewById(R.id.scroll)).getRefreshableView();
        View row = Market.row(rows, "校园新闻");
        TextView button = (TextView) row.findViewById(R.id.app_install);
        assertEquals("添加", button.getText().toString());

        button.performClick();
        // The label changes at once, before the app runs any queued work.
        assertEquals("打开", button.getText().toString());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MampActivity.class.getName(), opened.getComponent().getClassName());
        // The web app opens in MampActivity, with its page URL as the html extra.
        assertEquals("http://127.0.0.1:18080/market/appPage?appId=w1", opened.getStringExtra("html"));

        // The local and server saves happen later, so the app runs for 1.5 seconds before both are
        // checked.
        AppRunner.run(1500);
        assertTrue(LauncherModel.existsItem(RuntimeEnvironment.getApplication(), "w1"));
        assertTrue(backend.data("home").getAsJsonObject("favorites").getAsJsonArray(Market.USER).toString().contains("w1"));
        TextView again = (TextView) Market.row(rows, "校园新闻").findViewById(R.id.app_install);
        assertEquals("打开", again.getText().toString());
    }
}
