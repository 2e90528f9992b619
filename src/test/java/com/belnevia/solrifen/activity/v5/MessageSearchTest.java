/*
 * Tests the message search screen over the seeded message store and its saved search history.
 * setUp logs in, seeds messages, clears the history cache and only then builds the activity, so
 * each test starts with no history. submit() types a keyword, fires the keyboard search action and
 * waits for the result. The tests then check the result list, the history written to the cache,
 * the empty-result text and clearing the history.
 */
package com.belnevia.solrifen.activity.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.messages.MessageFixtures;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.MessageCacheManager;

/** Searching the stored messages, with the search history. */
@RunWith(RobolectricTestRunner.class)
public class MessageSearchTest {

    private Application app;
    private MessageSearchActivity_ search;

    @Before
    public void setUp() throws Exception {
        Backend backend = AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        MessageFixtures.login(backend);
        MessageFixtures.storeSeed(backend);
        // Cleared before the activity is built, so the screen starts without entries and the
        // counts asserted below hold only this test's searches.
        MessageCacheManager.getInstance(app).removeCache(app, CacheManager.Cache.MESSAGE_SEARCH_HISTORY);
        search = Robolectric.buildActivity(MessageSearchActivity_.class).setup().get();
    }

    private void submit(String keyword) {
        EditText input = (EditText) search.findViewById(R.id.search_content);
        input.setText(keyword);
        // Takes the same path as pressing the search key on the keyboard; no button is clicked.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.run(800);
    }

    @Test
    public void findsStoredMessagesAndOpensOne() {
        submit("报销");
        // The pull-to-refresh wrapper holds the real ListView, whose adapter gives the rows.
        ListView results = ((PullToRefreshListView) search.findViewById(R.id.message_search_listview)).getRefreshableView();
        ListAdapter adapter = results.getAdapter();
        assertEquals(1, adapter.getCount());
        // Row 0 is built straight from the adapter because no layout pass runs; clicking it must
        // open that message's detail.
        View row = adapter.getView(0, null, null);
        assertEquals("报销单待确认", ((TextView) row.findViewById(R.id.messageTitle)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.historyLinear).getVisibility());
        // The keyword just searched is stored in the cache as the first history entry.
        ArrayList<?> history = MessageCacheManager.getInstance(app).loadCache(app, CacheManager.Cache.MESSAGE_SEARCH_HISTORY, ArrayList.class);
        assertEquals("报销", history.get(0));

        row.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("1004", open.getStringExtra("msgId"));
    }

    @Test
    public void noMatchSaysSoAndHistoryCanBeCleared() {
        submit("不存在的内容");
        assertTrue(AppRunner.visibleTexts(search).contains("没有符合条件的消息"));

        // Clearing the input shows the history panel again; it holds one entry, the failed search.
        search.findViewById(R.id.search_delete).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.historyLinear).getVisibility());
        ListView history = (ListView) search.findViewById(R.id.historyListView);
        assertEquals(1, history.getAdapter().getCount());
        search.findViewById(R.id.clearHistorySubmit).performClick();
        assertEquals(0, history.getAdapter().getCount());
        // Clearing must empty the cached list too, not only the adapter on screen.
        assertEquals(0, MessageCacheManager.getInstance(app).loadCache(app, CacheManager.Cache.MESSAGE_SEARCH_HISTORY, ArrayList.class).size());
    }
}
