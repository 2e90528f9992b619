/*
 * Robolectric tests of the home tab as hosted by MainSliderActivity_, run against the backend
 * replacement. Each test starts from reset backend data, cleared preferences and an empty app
 * cache, logs a user in where needed, then builds the main activity and runs the looper so network
 * answers land before reading the HotCardsFragment tagged "main_tab_0". Helpers read favourites
 * from the fragment's adapter and card titles from its card container, and drive the card manager
 * through synthetic touches before handing its result back to the main activity. In every test
 * that logs in, login comes before openHome, and every helper that reads home or controller needs
 * openHome first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.activity.card.CardConfActivity_;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.HotAllSearchActivity_;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.hot.FavorApplicationPage;
import com.belnevia.solrifen.provider.ApplicationInfo;
import com.google.gson.JsonArray;
import com.solrifen.shtyxy.R;
import com.solrifen.mampshell.MampActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import de.greenrobot.event.EventBus;
import testsupport.AppRunner;

/**
 * The home tab as the main screen hosts it: posters, the user's favourite apps and the cards, and
 * what a user does there (open, reorder and remove favourites, manage cards, search, refresh).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Shared across one test's helpers; home and controller stay null until openHome runs.
     */
    private Backend backend;
    private ActivityController<MainSliderActivity_> controller;
    private HotCardsFragment home;

    @Before
    public void setUp() throws Exception {
        // The reset drops changes a previous test made to the backend data, such as the favourite
        // added through storedFavorites.
        backend = AppRunner.backend();
        // Without these two clears, a previous test's login, cached posters or cached favourites
        // would show up on the next home screen.
        MampPreferences.clear();
        new CacheManager().clear(RuntimeEnvironment.getApplication());
    }

    private void login(String userId) {
        MampPreferences.put("loginState", true);
        MampPreferences.put("userId", userId);
        // The token comes from the backend replacement, so the app's requests for this user are
        // answered as a logged-in session.
        MampPreferences.put("userToken", backend.issueSession(userId));
    }

    private void openHome() {
        controller = Robolectric.buildActivity(MainSliderActivity_.class).setup();
        // The 2.5 s looper run lets the app's background requests answer and post back before the
        // fragment's views are read.
        AppRunner.run(2500);
        home = (HotCardsFragment) controller.get().getSupportFragmentManager().findFragmentByTag("main_tab_0");
    }

    private List<String> favoriteIds() {
        List<String> ids = new ArrayList<String>();
        // The adapter ends with the "+" tile, whose appId is "-1", so every expected list ends
        // with "-1".
        for (int i = 0; i < home.appAdapter.getCount(); i++) {
            ids.add(((ApplicationInfo) home.appAdapter.getItem(i)).appId);
        }
        return ids;
    }

    private List<String> cardTitles() {
        List<String> titles = new ArrayList<String>();
        // Children alternate between a card header and its content view, so even indexes hold the
        // headers; three cards give six children, read at 0, 2 and 4.
        for (int i = 0; i < home.cardContainer.getChildCount(); i += 2) {
            titles.add(((TextView) home.cardContainer.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    private JsonArray storedFavorites(String userId) {
        // The test that adds to this array expects the next favourites fetch to include the
        // addition.
        return backend.data("home").getAsJsonObject("favorites").getAsJsonArray(userId);
    }

    private Intent nextStarted() {
        // Pops the oldest queued started intent, or null; tests call it once before a click so the
        // following call returns what that click started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void refresh() {
        // Marks the pull-to-refresh view as refreshing, then gives the reload 1.5 s of looper time
        // before the tests read the tab again.
        home.refreshScroll.setRefreshing(true);
        AppRunner.run(1500);
    }

    @Test
    public void showsPostersFavouritesAndCardsOfTheUser() throws Exception {
        login("20160001");
        openHome();
        assertEquals(3, home.posterSlider.getCount());
        // the server keeps no order, so the "+" tile ends the list
        assertEquals(Arrays.asList("h1", "w1", "w3", "-1"), favoriteIds());
        // the disabled card is left out
        assertEquals(Arrays.asList("今日课表", "校园资讯", "通知公告"), cardTitles());

        // the widget card downloads its package and shows the page built from it
        String widgetUrl = shadowOf((WebView) home.cardContainer.getChildAt(1)).getLastLoadedUrl();
        // The URL is the failure message, so a wrong page is printed when the assertion fails.
        assertTrue(widgetUrl, widgetUrl.startsWith("file://") && widgetUrl.endsWith("/schedule.html"));
        String page = new String(Files.readAllBytes(Paths.get(widgetUrl.substring(7))), StandardCharsets.UTF_8);
        assertTrue(page.contains("高等数学") && page.contains("AmpWidget.loadWidget(\"schedule\")"));
        // Child 3 is the content view of the second card, 校园资讯, which loads the card's web page
        // directly.
        assertTrue(shadowOf((WebView) home.cardContainer.getChildAt(3)).getLastLoadedUrl().endsWith("/client/h5/news"));

        // the header's extra link opens the card's link
        nextStarted();
        // Child 2 is the header of 校园资讯, whose extra link is clicked here.
        home.cardContainer.getChildAt(2).findViewById(R.id.extra).performClick();
        Intent link = nextStarted();
        assertTrue(link.getStringExtra("html").endsWith("/client/h5/news"));
        assertEquals("校园资讯", link.getStringExtra("titletext"));
    }

    @Test
    public void guestSeesOnlyGuestCardsAndTheAddTile() {
        openHome();
        assertEquals(Arrays.asList("-1"), favoriteIds());
        assertEquals(Arrays.asList("校园资讯", "通知公告"), cardTitles());
    }

    @Test
    public void tappingFavouritesOpensTheAppOrTheMarket() {
        login("20160001");
        openHome();
        nextStarted();
        // Position 1 of h1, w1, w3, "+" is w1, which opens as a MampActivity with its title and
        // id.
        home.appGridView.performItemClick(null, 1, 1);
        Intent opened = nextStarted();
        assertEquals(MampActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("校园新闻", opened.getStringExtra("titletext"));
        assertEquals("w1", opened.getStringExtra("id"));

        // Position 3 is the "+" tile; it starts no activity and instead switches the main screen
        // to tab 1, so the test checks which fragment is hidden.
        home.appGridView.performItemClick(null, 3, 3);
        AppRunner.run(300);
        assertTrue(home.isHidden());
        assertFalse(controller.get().getSupportFragmentManager().findFragmentByTag("main_tab_1").isHidden());
    }

    @Test
    public void reorderIsKeptAndRemoveCancelsTheFavourite() {
        login("20160001");
        openHome();
        // Moving item 0 to 1 swaps h1 and w1; the refresh then shows the user's order survives a
        // reload from a server that keeps none.
        home.appAdapter.onItemMove(0, 1);
        assertEquals(Arrays.asList("w1", "h1", "w3", "-1"), favoriteIds());
        refresh();
        assertEquals(Arrays.asList("w1", "h1", "w3", "-1"), favoriteIds());

        // After the swap, grid child 0 is w1, so its delete leaves h1 and w3 both in the grid and
        // in the backend's stored list.
        View first = home.appGridView.getChildAt(0);
        first.findViewById(R.id.delete_img).performClick();
        AppRunner.run(1000);
        assertEquals(Arrays.asList("h1", "w3", "-1"), favoriteIds());
        assertEquals("[\"h1\",\"w3\"]", storedFavorites("20160001").toString());
        FavorApplicationPage cached = new CacheManager().loadCache(RuntimeEnvironment.getApplication(),
                CacheManager.Cache.MAIN_MARKET, FavorApplicationPage.class);
        // The cached market page is read straight from CacheManager to check how many apps it
        // holds after the removal.
        assertEquals(3, cached.getApplicationList().size());
    }

    @Test
    public void storedAppShowsWhenTheTabComesBack() {
        login("20160001");
        openHome();
        // Stands in for the server side of storing a new app: w2 is added to the user's stored
        // favourites.
        storedFavorites("20160001").add("w2");
        // what LauncherModel posts once /client/storeApp has answered
        EventBus.getDefault().post(new ToggleState(true));
        // The posted state alone does not reload the grid; only the pause and resume that follow
        // bring w2 in, placed before the "+" tile.
        assertFalse(favoriteIds().contains("w2"));
        controller.pause().resume();
        AppRunner.run(1500);
        assertEquals(Arrays.asList("h1", "w1", "w3", "w2", "-1"), favoriteIds());
    }

    /**
     * Kept from openManager so leave can return the manager's result against the same intent.
     */
    private Intent managerIntent;

    private CardConfActivity_ openManager() {
        nextStarted();
        controller.get().findViewById(R.id.card_manager).performClick();
        managerIntent = nextStarted();
        // The manager is built from the intent the main activity started, so it sees the same
        // extras the app passed.
        CardConfActivity_ conf = Robolectric.buildActivity(CardConfActivity_.class, managerIntent).setup().get();
        AppRunner.run(200);
        return conf;
    }

    /** A finger at the view's centre moved by (dx, dy), given to the window as the screen gives it. */
    private static void touch(View view, int action, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                at[0] + view.getWidth() / 2 + dx, at[1] + view.getHeight() / 2 + dy, 0));
    }

    private static View row(CardConfActivity_ conf, int i) {
        ListView list = (ListView) conf.findViewById(R.id.dynamiclistview);
        // Header views are skipped so index 0 is the first card row; past the last row getChildAt
        // gives null, which ends the managerTitles loop.
        return list.getChildAt(list.getHeaderViewsCount() + i);
    }

    private static List<String> managerTitles(CardConfActivity_ conf) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; row(conf, i) != null; i++) {
            titles.add(((TextView) row(conf, i).findViewById(R.id.list_row_draganddrop_textview)).getText().toString());
        }
        return titles;
    }

    /** Swipes the row open and taps its delete. */
    private static void deleteRow(CardConfActivity_ conf, int i) {
        View row = row(conf, i);
        // Down, a short move, a move of half the row width to the left and release there opens the
        // row's delete button, which is then tapped.
        touch(row, MotionEvent.ACTION_DOWN, 0, 0);
        touch(row, MotionEvent.ACTION_MOVE, -20, 0);
        touch(row, MotionEvent.ACTION_MOVE, -row.getWidth() / 2, 0);
        touch(row, MotionEvent.ACTION_UP, -row.getWidth() / 2, 0);
        View delete = row.findViewById(R.id.list_row_delete);
        touch(delete, MotionEvent.ACTION_DOWN, 0, 0);
        touch(delete, MotionEvent.ACTION_UP, 0, 0);
        AppRunner.run(200);
    }

    private void leave(CardConfActivity_ conf, String action) {
        ArrayList<View> shown = new ArrayList<View>();
        conf.getWindow().getDecorView().findViewsWithText(shown, action, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the button text, so the click cannot land on a different
        // view.
        assertEquals(action + " is not shown", 1, shown.size());
        shown.get(0).performClick();
        assertTrue(conf.isFinishing());
        // Delivers the manager's result code by hand to the main activity, with no data, as
        // returning from the manager would.
        shadowOf(controller.get()).receiveResult(managerIntent, shadowOf(conf).getResultCode(), null);
    }

    @Test
    public void cardManagerHidesAndReordersCardsByTouch() throws Exception {
        login("20160001");
        openHome();
        CardConfActivity_ conf = openManager();
        assertEquals(Arrays.asList("今日课表", "校园资讯", "通知公告"), managerTitles(conf));
        // 校园资讯 dragged by its handle below 通知公告, then 今日课表 swiped open and deleted
        View handle = row(conf, 1).findViewById(R.id.list_row_draganddrop_touchview);
        touch(handle, MotionEvent.ACTION_DOWN, 0, 0);
        // Dragging the handle down by its own height moves that row one place down, below the next
        // row.
        touch(handle, MotionEvent.ACTION_MOVE, 0, handle.getHeight());
        touch(handle, MotionEvent.ACTION_UP, 0, handle.getHeight());
        AppRunner.run(200);
        assertEquals(Arrays.asList("今日课表", "通知公告", "校园资讯"), managerTitles(conf));
        deleteRow(conf, 0);
        assertEquals(Arrays.asList("通知公告", "校园资讯"), managerTitles(conf));
        // 完成 keeps both the move and the removal, and the home tab shows only the two remaining
        // cards in the new order.
        leave(conf, "完成");
        assertEquals(Arrays.asList("通知公告", "校园资讯"), cardTitles());

        // a refresh merges the kept settings into the server's cards and keeps the user's order
        refresh();
        assertEquals(Arrays.asList("通知公告", "校园资讯"), cardTitles());
        conf = openManager();
        assertEquals(Arrays.asList("通知公告", "校园资讯"), managerTitles(conf));
        // 取消 leaves without saving a removal
        deleteRow(conf, 0);
        assertEquals(Arrays.asList("校园资讯"), managerTitles(conf));
        // After 取消 the home tab still shows both cards, so the removal made in this visit was not
        // saved.
        leave(conf, "取消");
        assertEquals(Arrays.asList("通知公告", "校园资讯"), cardTitles());
    }

    @Test
    public void cancelAfterHideThenReorderKeepsOnlyTheReorder() {
        login("20160001");
        openHome();
        CardConfActivity_ conf = openManager();
        // 今日课表 deleted, then 校园资讯 dragged by its handle below 通知公告, then 取消
        deleteRow(conf, 0);
        View handle = row(conf, 0).findViewById(R.id.list_row_draganddrop_touchview);
        touch(handle, MotionEvent.ACTION_DOWN, 0, 0);
        touch(handle, MotionEvent.ACTION_MOVE, 0, handle.getHeight());
        touch(handle, MotionEvent.ACTION_UP, 0, handle.getHeight());
        AppRunner.run(200);
        assertEquals(Arrays.asList("通知公告", "校园资讯"), managerTitles(conf));
        leave(conf, "取消");
        // After 取消 the hidden 今日课表 comes back at the top, while the drag that followed the removal
        // is kept: 通知公告 now comes before 校园资讯.
        assertEquals(Arrays.asList("今日课表", "通知公告", "校园资讯"), cardTitles());
    }

    @Test
    public void searchFindsAppsAndOpensTheirDetail() throws Exception {
        login("20160001");
        openHome();
        nextStarted();
        controller.get().findViewById(R.id.hot_search_btn).performClick();
        Intent intent = nextStarted();
        assertEquals(HotAllSearchActivity_.class.getName(), intent.getComponent().getClassName());

        HotAllSearchActivity_ search = Robolectric.buildActivity(HotAllSearchActivity_.class, intent).setup().get();
        TextView box = (TextView) search.findViewById(R.id.search_content);
        box.setText("课程");
        // The IME search action submits the typed keyword; the 1.5 s run lets the search request
        // answer before the result list is read.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.run(1500);
        ListView results = (ListView) search.findViewById(R.id.search_result_list);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("课程表", results.getAdapter().getItem(0));
        // The first result, 课程表, opens the detail screen of app h1.
        results.performItemClick(null, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(AppDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("h1", detail.getStringExtra("id"));

        // the keyword is remembered for the next search screen
        HotAllSearchActivity_ again = Robolectric.buildActivity(HotAllSearchActivity_.class, intent).setup().get();
        assertEquals("课程", ((ListView) again.findViewById(R.id.historyListView)).getAdapter().getItem(0));
    }

    @Test
    public void cachedPostersOpenWhileOfflineAndTipOpensSettings() {
        login("20160001");
        openHome();
        // The first activity is torn down, and the poster list endpoint then fails with 500, so
        // the second home screen can only show the posters cached by the first.
        controller.pause().stop().destroy();
        backend.route("/client/posterListJson", ex -> Backend.fail(500, "offline"));
        openHome();
        assertEquals(3, home.posterSlider.getCount());
        nextStarted();
        home.posterSlider.getViewPager().getChildAt(0).performClick();
        Intent opened = nextStarted();
        assertNotNull("a cached poster opened nothing", opened);
        assertTrue(opened.getStringExtra("html").endsWith("/client/h5/news"));

        // Reporting the network as lost shows the tip view, and tapping it opens the system Wi-Fi
        // settings.
        home.onNetworkStateChanged(false);
        home.networkTipView.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted().getAction());
    }

    @Test
    public void titleBarFadesInWithTheScroll() {
        login("20160001");
        openHome();
        // The three asserts fit an alpha of offset / 700 capped at 1: 350 gives 0.5, 70 gives 0.1
        // and 900 gives 1.
        home.onHeaderScrollChanged(350);
        assertEquals(0.5f, home.titleBar.getAlpha(), 0.001f);
        home.onHeaderScrollChanged(70);
        assertEquals(0.1f, home.titleBar.getAlpha(), 0.001f);
        home.onHeaderScrollChanged(900);
        assertEquals(1f, home.titleBar.getAlpha(), 0.001f);
    }
}
