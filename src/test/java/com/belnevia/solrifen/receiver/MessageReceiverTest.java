/*
 * Sends a push-message broadcast to the app and checks what its receiver does in each app state.
 * Before the main screen has loaded, the push shows a notification that opens the splash screen.
 * In the background, the notification opens the URI screen directly. In the foreground, no
 * notification is shown. Each push also posts a NewMessageTipEvent on the default EventBus, which
 * the Tips subscriber collects. setUp registers that subscriber before any push and tearDown
 * removes it, so events from one test never reach the next.
 */
package com.belnevia.solrifen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.solrifen.activity.SplashActivity_;
import com.belnevia.solrifen.activity.UriActivity_;
import com.belnevia.solrifen.activity.v5.MessageDetailActivity_;
import com.belnevia.solrifen.messages.MessageFixtures;
import com.solrifen.shtyxy.R;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import de.greenrobot.event.EventBus;
import testsupport.AppRunner;
import unnamed.AppPreferences;
import unnamed.NewMessageTipEvent;

/** A push message sent as XG's broadcast: the notification it shows and the list sync it asks for. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    private Backend backend;
    private Application app;
    private NotificationManager notifications;
    /**
     * JUnit builds a new test instance for each test method, so this collector starts each test
     * with an empty list.
     */
    private final Tips tips = new Tips();

    /**
     * EventBus finds subscriber methods by the name onEvent, so the class and method are public
     * and that name must stay.
     */
    public static class Tips {
        final List<NewMessageTipEvent> events = new ArrayList<>();

        public void onEvent(NewMessageTipEvent event) {
            events.add(event);
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering after a push would miss the event that the receiver posts during the push.
        EventBus.getDefault().register(tips);
    }

    @After
    public void tearDown() {
        // Without this, the default bus, which lives for the whole process, would keep delivering
        // to the collectors of earlier tests.
        EventBus.getDefault().unregister(tips);
    }

    private void push(String title, String content, String url) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        intent.setPackage(app.getPackageName());
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("custom_content", "{\"url\":\"" + url + "\"}");
        app.sendBroadcast(intent);
        // The assertions after a push depend on this wait, which lets the receiver's work finish
        // first.
        AppRunner.run(300);
    }

    /**
     * Fails unless exactly one notification was posted. It returns the intent saved in that
     * notification's PendingIntent, which is what a tap would start.
     */
    private Intent onlyNotificationIntent() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        assertEquals(1, all.size());
        return shadowOf(all.get(0).contentIntent).getSavedIntent();
    }

    /** Tapped while the app is not running, for a message the app has not synced yet. */
    @Test
    public void beforeMainScreenLoadsNotificationOpensTheSyncedMessage() throws Exception {
        MessageFixtures.login(backend);
        // Storing the current version name makes the splash skip the guide, so the tap can go
        // straight on toward the message.
        new AppPreferences(app).getVersionName().put(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        // With this flag false, the receiver treats the main screen as not loaded and routes the
        // tap through the splash screen.
        AbsApplication.getInstance().getPreferences().setBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", false);
        push("", "请假申请待审批", "scc://message/1002");
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("请假申请待审批", shadowOf(n).getContentText().toString());
        Intent open = onlyNotificationIntent();
        assertEquals(SplashActivity_.class.getName(), open.getComponent().getClassName());
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The sync request is the tip event, and hasNew reports that the synced list has something
        // new.
        assertEquals(1, tips.events.size());
        assertTrue(tips.events.get(0).getHasNew());

        // Message 1002 is fetched from the backend only after login, so reaching the detail screen
        // with its title and HTML shows that the splash synced before opening it.
        Activity shown = AppRunner.follow(AppRunner.launch(open), 3000);
        assertEquals(MessageDetailActivity_.class, shown.getClass());
        assertEquals("请假申请待审批", ((TextView) shown.findViewById(R.id.messageDetailsTitle)).getText().toString());
        WebView content = (WebView) shown.findViewById(R.id.messageDetailsContent);
        assertEquals("<p>学生张三提交了2天的事假申请，请尽快审批。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void inBackgroundNotificationOpensUriDirectly() {
        AbsApplication.getInstance().getPreferences().setBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", true);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list means the app is not in the foreground, so a notification is
        // posted.
        shadowOf(am).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());
        push("新消息", "图书到期提醒", "scc://message/1003");
        Intent open = onlyNotificationIntent();
        assertEquals(UriActivity_.class.getName(), open.getComponent().getClassName());
        // The uri extra carries the url from custom_content unchanged.
        assertEquals("scc://message/1003", open.getStringExtra("uri"));
    }

    @Test
    public void inForegroundNoNotificationButListSyncs() {
        AbsApplication.getInstance().getPreferences().setBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", true);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A process entry for this package with foreground importance makes the receiver treat the
        // app as in use.
        ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo();
        me.processName = app.getPackageName();
        me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        List<ActivityManager.RunningAppProcessInfo> running = new ArrayList<>();
        running.add(me);
        shadowOf(am).setProcesses(running);
        push("新消息", "图书到期提醒", "scc://message/1003");
        // In the foreground the push posts no notification but still posts one tip event, so the
        // list still syncs.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(1, tips.events.size());
    }
}
