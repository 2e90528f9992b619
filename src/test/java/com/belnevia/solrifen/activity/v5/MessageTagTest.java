/*
 * Opens the main screen's messages tab and checks the message channels from two directions.
 * openMessagesTab logs in, builds the main activity, taps the messages tab and waits for it to
 * load. One test opens the channel screen through the launcher, picks a channel and checks that
 * the tab's list is filtered. The other walks from the "me" tab through the settings screens to
 * the channel list. tearDown runs the controller through to destroy so the screen leaves its event
 * bus before the next test.
 */
package com.belnevia.solrifen.activity.v5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import com.belnevia.solrifen.messages.MessageFixtures;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrifen.shtyxy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.AppRunner;

/** The message channels: the list's channels on the channel screen and in the message settings. */
@RunWith(RobolectricTestRunner.class)
public class MessageTagTest {

    /**
     * Kept so tearDown can destroy the activity openMessagesTab built; each test has to call
     * openMessagesTab, or tearDown fails on a null controller.
     */
    private ActivityController<MainSliderActivity_> controller;

    /** The messages tab leaves the event bus with its screen. */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Lets work queued by the destroy finish before the next test starts.
        AppRunner.run(500);
    }

    private MainSliderActivity_ openMessagesTab() throws Exception {
        MessageFixtures.login(AppRunner.backend());
        controller = Robolectric.buildActivity(MainSliderActivity_.class).setup();
        controller.get().findViewById(R.id.main_tab_message).performClick();
        // 2500 ms gives the tab fragment time to load its messages.
        AppRunner.run(2500);
        return controller.get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedChannelFiltersTheList() throws Exception {
        MainSliderActivity_ main = openMessagesTab();
        LauncherHandler_.getInstance_(main).start(main, "scc://message.channel");
        // awaitStarted waits up to 2000 ms for the next started intent and launch builds that
        // activity, since Robolectric does not start it on its own.
        Activity tags = AppRunner.launch(AppRunner.awaitStarted(2000));
        GridView grid = (GridView) tags.findViewById(R.id.message_tag_gridview);
        List<String> tiles = new ArrayList<>();
        // Reads the tiles from the grid's child views in order, so the asserted list is the order
        // shown on screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            tiles.add(text(grid.getChildAt(i), R.id.messageOrderTitle));
        }
        assertEquals(Arrays.asList("消息通知", "待办"), tiles);

        // Picks the second tile; closing the screen applies it, and the fragment tagged
        // "main_tab_2" must then show that channel's title and only its two messages.
        grid.getChildAt(1).findViewById(R.id.messageOrderTitle).performClick();
        tags.findViewById(R.id.message_tag_close).performClick();
        AppRunner.run(800);
        View tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2").getView();
        assertEquals("待办", text(tab, R.id.titleName));
        ListAdapter list = ((PullToRefreshListView) tab.findViewById(R.id.msg_list)).getRefreshableView().getAdapter();
        assertEquals(2, list.getCount());
        assertEquals("报销单待确认", text(list.getView(0, null, null), R.id.messageTitle));
        assertEquals("请假申请待审批", text(list.getView(1, null, null), R.id.messageTitle));
    }

    @Test
    public void messageSettingsListTheChannels() throws Exception {
        MainSliderActivity_ main = openMessagesTab();
        main.findViewById(R.id.main_tab_me).performClick();
        AppRunner.run(1500);
        main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView()
                .findViewById(R.id.general_container).performClick();
        // Each screen in this chain is built from the intent the previous click started.
        Activity settings = AppRunner.launch(AppRunner.awaitStarted(2000));
        settings.findViewById(R.id.message_container).performClick();
        Activity screen = AppRunner.launch(AppRunner.awaitStarted(2000));
        assertTrue(AppRunner.visibleTexts(screen).containsAll(Arrays.asList("全部", "消息通知", "待办")));
    }
}
