/*
 * Checks the message detail screen against the seeded message store. The first test enters through
 * the launcher with a message uri and confirms the started intent carries the id. It then builds
 * the detail activity from that same intent, waits for loading and follows the link to the mobile
 * page. The second test builds the intent directly for a message whose detail hides the link.
 * setUp logs in and seeds the store before any activity is built.
 */
package com.belnevia.solrifen.activity.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import com.belnevia.solrifen.messages.MessageFixtures;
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

/** A message's detail screen, opened from a message uri. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        MessageFixtures.login(backend);
        MessageFixtures.storeSeed(backend);
    }

    /**
     * Reads a TextView's text by id; the cast fails if the id names another view type.
     */
    private static String text(MessageDetailActivity_ detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void messageUriOpensDetailWithItsMobileUrl() throws Exception {
        LauncherHandler_.getInstance_(app).start(app, "scc://message/1002");
        // getNextStartedActivity consumes the recorded intent, so the later call after the click
        // returns the page intent and not this one.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(MessageDetailActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("1002", open.getStringExtra("msgId"));

        // The detail loads asynchronously, so the 800 ms run lets the backend reply before the
        // texts are read.
        MessageDetailActivity_ detail = Robolectric.buildActivity(MessageDetailActivity_.class, open).setup().get();
        AppRunner.run(800);
        assertEquals("请假申请待审批", text(detail, R.id.messageDetailsTitle));
        assertEquals("请假审批", text(detail, R.id.messageTitle));
        assertEquals("待办", text(detail, R.id.messageAppName));
        assertTrue(AppRunner.visibleTexts(detail).contains("消息详情"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.messageDetailsLinear).getVisibility());

        // Tapping the link row opens the web shell, with the message's mobile address in the
        // "html" extra.
        detail.findViewById(R.id.messageDetailsLinear).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MampActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/mobile/leave/1002", page.getStringExtra("html"));
    }

    @Test
    public void messageWithoutMobileUrlHidesTheLink() {
        // Uses the generated intent builder instead of the launcher; message 1003 has no mobile
        // url, so its link row must be GONE.
        Intent open = MessageDetailActivity_.intentBuilder(app).setMsgId("1003").get();
        MessageDetailActivity_ detail = Robolectric.buildActivity(MessageDetailActivity_.class, open).setup().get();
        AppRunner.run(800);
        assertEquals("图书到期提醒", text(detail, R.id.messageDetailsTitle));
        assertEquals(View.GONE, detail.findViewById(R.id.messageDetailsLinear).getVisibility());
    }
}
