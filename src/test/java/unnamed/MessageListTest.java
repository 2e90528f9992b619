/*
 * Robolectric tests that drive the messages tab of the main screen against the local Backend, with
 * MessageFixtures seeding the user and messages. Each test first logs in, then calls openTab,
 * which builds the activity and keeps its controller so tearDown can end it. The tests then act
 * through the fragment's views and check the adapter rows, the local store, the server's data and
 * the intents that were started. Waiting is done through AppRunner.run between steps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevia.identity.view.LoginActivity;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.MessageDetailActivity_;
import com.belnevia.solrifen.activity.v5.MessageSearchActivity_;
import com.belnevia.solrifen.activity.v5.entity.MessageEntity;
import com.belnevia.solrifen.messages.MessageFixtures;
import com.solrifen.shtyxy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.AppRunner;

/** The messages tab of the main screen: sync, filter, open, refresh, push-driven sync, guest. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    /**
     * Set before every test by setUp; fixtures add messages to it and the tests read its
     * "messages" area to check reads reached the server.
     */
    private Backend backend;
    /**
     * Stays null when a test never opens the tab, which is why tearDown checks it before ending
     * the activity.
     */
    private ActivityController<MainSliderActivity_> controller;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
    }

    /** The tab leaves the event bus with its screen, so no earlier tab syncs into a later test. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
            // Gives AppRunner.run time after destroy, before the next test's setUp.
            AppRunner.run(1000);
        }
    }

    /**
     * Builds and sets up the activity, clicks the messages tab button, and runs AppRunner before
     * looking the fragment up by the tag "main_tab_2". The cast assumes the fragment under that
     * tag is a MessageListViewsFragment.
     */
    private MessageListViewsFragment openTab() {
        controller = Robolectric.buildActivity(MainSliderActivity_.class).setup();
        MainSliderActivity_ main = controller.get();
        main.findViewById(R.id.main_tab_message).performClick();
        AppRunner.run(2500);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        assertNotNull("messages tab not created", tab);
        return (MessageListViewsFragment) tab;
    }

    /**
     * Builds a fresh row with no convertView and no parent, so it reflects the adapter's current
     * order and filter, with row 0 at the top.
     */
    private static String title(ListAdapter adapter, int row) {
        View item = adapter.getView(row, null, null);
        return ((TextView) item.findViewById(R.id.messageTitle)).getText().toString();
    }

    @Test
    public void syncsFiltersOpensAndRefreshes() throws Exception {
        MessageFixtures.login(backend);
        MessageListViewsFragment tab = openTab();
        ListView list = tab.listView.getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        // notices first (newest first), then to-dos; the seed's deleted id is not there
        assertEquals(4, adapter.getCount());
        assertEquals("图书到期提醒", title(adapter, 0));
        assertEquals("报销单待确认", title(adapter, 2));
        assertEquals(View.VISIBLE, adapter.getView(2, null, null).findViewById(R.id.messageTag).getVisibility());
        // The argument is added to the stored-message query; a result of 4 means every synced
        // message was stored as unread.
        assertEquals(4, MessageFixtures.stored(" and isRead=0").size());
        // The last-sync time for the user must have been written; "0" is the default when nothing
        // was stored.
        assertTrue(Long.parseLong(TimestampStore.get(MessageFixtures.USER, "0")) > 0);

        // the title popup filters the local list to the to-dos
        tab.titleText.performClick();
        ListView menu = (ListView) tab.channelPopup.getContentView().findViewById(R.id.menu_list);
        // Position 2 is the third menu entry; the checks that follow show it is the to-do filter,
        // leaving 2 rows.
        menu.performItemClick(menu, 2, 2);
        AppRunner.run(800);
        assertEquals("待办", tab.titleText.getText().toString());
        assertEquals(2, adapter.getCount());
        assertEquals("报销单待确认", title(adapter, 0));

        // a tap opens the message and marks it read here and on the server
        adapter.getView(0, null, null).performClick();
        Intent next = shadowOf(tab.getActivity().getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("1004", next.getStringExtra("msgId"));
        // After the run, three checks follow: the server's reads for the user hold 1004, the local
        // row has isRead 1, and the read row has moved from row 0 to row 1.
        AppRunner.run(1500);
        assertTrue(backend.data("messages").getAsJsonObject("reads").getAsJsonObject(MessageFixtures.USER).has("1004"));
        MessageEntity read = MessageFixtures.stored(" and msgId='1004'").get(0);
        assertEquals(1, read.getIsRead());
        assertEquals("报销单待确认", title(adapter, 1));

        // pulling down fetches what changed since the last sync and tells the count
        TimestampStore.put(MessageFixtures.USER, String.valueOf(System.currentTimeMillis() / 1000));
        MessageFixtures.addMessage(backend, "2001", "新的待办", "待办");
        tab.listView.setRefreshing(true);
        AppRunner.run(2000);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("刷新1条新消息", ((TextView) toast.getView().findViewById(R.id.msgTip)).getText().toString());
        assertEquals(3, adapter.getCount());

        // the search button opens the search screen
        tab.getView().findViewById(R.id.hot_search_btn).performClick();
        next = shadowOf(tab.getActivity().getApplication()).getNextStartedActivity();
        assertEquals(MessageSearchActivity_.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pushedMessageMakesTheListSync() throws Exception {
        MessageFixtures.login(backend);
        MessageListViewsFragment tab = openTab();
        ListAdapter adapter = tab.listView.getRefreshableView().getAdapter();
        assertEquals(4, adapter.getCount());
        MessageFixtures.addMessage(backend, "2002", "新的通知", "通知");
        // Only the event with hasNew true is posted on the default bus; the tab must sync on it,
        // going from 4 rows to 5 with the new notice first.
        NewMessageTipEvent event = new NewMessageTipEvent();
        event.setHasNew(true);
        de.greenrobot.event.EventBus.getDefault().post(event);
        AppRunner.run(2000);
        assertEquals(5, adapter.getCount());
        assertEquals("新的通知", title(adapter, 0));
    }

    @Test
    public void guestSeesQuietViewThatLeadsToLogin() throws Exception {
        MessageFixtures.login(backend);
        // Clearing MampPreferences after the login is what leaves the tab showing dynamicEmptyView
        // instead of the list.
        MampPreferences.clear();
        MessageListViewsFragment tab = openTab();
        View quiet = tab.dynamicEmptyView;
        assertEquals(View.VISIBLE, quiet.getVisibility());
        TextView message = null;
        // Keeps the last TextView child of the empty view; if there is none, the assertNotNull
        // below fails.
        for (int i = 0; i < tab.dynamicEmptyView.getChildCount(); i++) {
            if (tab.dynamicEmptyView.getChildAt(i) instanceof TextView) {
                message = (TextView) tab.dynamicEmptyView.getChildAt(i);
            }
        }
        assertNotNull(message);
        message.performClick();
        // Waits up to 2000 for the next started activity; null fails the next assertion.
        Intent next = AppRunner.awaitStarted(2000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
