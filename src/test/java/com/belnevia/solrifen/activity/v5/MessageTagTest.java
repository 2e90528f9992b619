package com.belnevia.solrifen.activity.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.GridView;
import android.widget.TextView;

import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.MessageChannel;
import com.solrifen.shtyxy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.MessageCacheManager;

/** The channel screen: pick channels, saved at once, announced on close. */
@RunWith(RobolectricTestRunner.class)
public class MessageTagTest {

    private Application app;
    private final Changes changes = new Changes();

    public static class Changes {
        final List<MessageChannel> events = new ArrayList<>();

        public void onEvent(MessageChannel changed) {
            events.add(changed);
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        List<MessageChannel> channels = new ArrayList<>();
        channels.add(new MessageChannel(1, "0", "全部", true));
        channels.add(new MessageChannel(1, "1", "通知", false));
        channels.add(new MessageChannel(1, "2", "待办", false));
        MessageChannel saved = new MessageChannel();
        saved.setMessageChannelList(channels);
        MessageCacheManager.getInstance(app).saveCache(app, CacheManager.Cache.MESSAGE_TAG, saved);
        EventBus.getDefault().register(changes);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(changes);
    }

    @Test
    public void tapSelectsChannelAndCloseAnnouncesIt() {
        MessageTagActivity_ tags = Robolectric.buildActivity(MessageTagActivity_.class).setup().get();
        GridView grid = (GridView) tags.findViewById(R.id.message_tag_gridview);
        TextView first = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.messageOrderTitle);
        assertEquals("通知", first.getText().toString());

        first.performClick();
        MessageChannel saved = MessageCacheManager.getInstance(app).loadCache(app, CacheManager.Cache.MESSAGE_TAG, MessageChannel.class);
        assertTrue(saved.getMessageChannelList().get(1).isSelect());
        assertFalse(saved.getMessageChannelList().get(2).isSelect());

        tags.findViewById(R.id.message_tag_close).performClick();
        assertTrue(tags.isFinishing());
        assertEquals(1, changes.events.size());
        assertTrue(changes.events.get(0).getMessageChannelList().get(1).isSelect());
    }
}
