/*
 * Checks the base framework pieces one at a time. It covers the application singleton and its
 * injector bindings, and command dispatch by name with listener callbacks on the main thread. It
 * also covers FHandler's reading of the code/data envelope, HttpRequestManager's POST with a token
 * header, the annotation-mapped database, and the title bar an AbsActivity gets. The database test
 * uses its own file, so it does not touch mamp.db.
 */
package com.belnevia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.db.annotation.Id;
import com.belnevia.sdk.db.annotation.Property;
import com.belnevia.sdk.db.annotation.Table;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.entity.Event;
import com.belnevia.widget.titlebar.TitleBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.BaseAsyncCommand;
import unnamed.CommandListener;
import unnamed.HttpRequestManager;

/**
 * The framework the screens stand on: the application's start-up (injector, bindings, commands),
 * the server envelope, the local database and the page title bar.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFrameworkTest {

    @Test
    public void startUpBuildsTheInjectorWithTheAppsBindings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's application is the app's AbsApplication subclass, and getInstance returns
        // that same object.
        assertSame(app, AbsApplication.getInstance());

        // The injector's PackageInfo must agree with what the package manager reports for this
        // package.
        PackageInfo info = GuiceLoader.getInjector().getInstance(PackageInfo.class);
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, info.versionName);
        assertNotNull(info.versionName);

        DbManager.DbConfig config = GuiceLoader.getInjector().getInstance(DbManager.DbConfig.class);
        assertEquals("mamp.db", config.getDbName());
        // create, given the injector's config, returns the same manager the injector holds rather
        // than a new one.
        assertSame(DbManager.create(config), GuiceLoader.getInjector().getInstance(DbManager.class));
        assertNotNull(GuiceLoader.getInjector().getInstance(LauncherHandler.class));
    }

    /** Echoes the request data; data "fail" fails the command. */
    public static class EchoCommand extends BaseAsyncCommand {
        /**
         * Stores the response, then sends a code. The Recorder results show that 4 leads to
         * onCommandSuccess, 3 to onCommandFailure and 5 to onCommandFinish, with start reported
         * first.
         */
        @Override
        protected void runCommand() {
            // The response takes the request's key, so a listener can match them: 9 in, 9 out.
            Response response = new Response(getRequest().getKey());
            response.setData("echo:" + getRequest().getData());
            setResponse(response);
            sendMessage("fail".equals(getRequest().getData()) ? 3 : 4);
            sendMessage(5);
        }
    }

    /**
     * Keeps the callbacks in order as a list such as [start, success, finish], along with the last
     * response and the thread success ran on.
     */
    private static class Recorder implements CommandListener {
        final List<String> calls = new ArrayList<>();
        Response response;
        Thread thread;

        public void onCommandStart() { calls.add("start"); }
        public void onCommandRuning(Response r) { calls.add("running"); }
        public void onCommandFailure(Response r) { calls.add("failure"); response = r; }
        public void onCommandSuccess(Response r) { calls.add("success"); response = r; thread = Thread.currentThread(); }
        public void onCommandFinish() { calls.add("finish"); }
    }

    @Test
    public void registeredCommandRunsInTheBackgroundAndAnswersOnTheMainThread() {
        AbsApplication app = AbsApplication.getInstance();
        app.registerHandler("Echo", EchoCommand.class);

        Request request = new Request(9);
        request.setData("x");
        Recorder ok = new Recorder();
        app.doCommand("Echo", request, ok);
        Request failing = new Request(10);
        failing.setData("fail");
        Recorder bad = new Recorder();
        app.doCommand("Echo", failing, bad);
        Recorder unknown = new Recorder();
        // An unregistered name produces no callbacks at all, not even start.
        app.doCommand("NoSuchCommand", request, unknown);
        // Polls until both registered commands have three calls, at most 50 times, 100 each.
        for (int i = 0; i < 50 && (ok.calls.size() < 3 || bad.calls.size() < 3); i++) {
            AppRunner.run(100);
        }

        assertEquals("[start, success, finish]", ok.calls.toString());
        assertEquals(9, ok.response.getKey());
        assertEquals("echo:x", ok.response.getData());
        // The command ran in the background, yet success was delivered on the main looper's
        // thread.
        assertSame(android.os.Looper.getMainLooper().getThread(), ok.thread);
        assertEquals("[start, failure, finish]", bad.calls.toString());
        assertTrue(unknown.calls.isEmpty());
    }

    @Test
    public void fHandlerAcceptsOnlyCode200AndHandsOnTheData() throws Exception {
        FHandler handler = new FHandler();
        Message ok = new Message();
        // With code 200, checkStatus returns true and replaces msg.obj with the "data" value, here
        // a 2-element array.
        ok.obj = new JSONObject("{\"code\":200,\"data\":[1,2]}");
        assertTrue(handler.checkStatus(ok));
        assertEquals(2, ((JSONArray) ok.obj).length());

        Message refused = new Message();
        JSONObject body = new JSONObject("{\"code\":401,\"data\":\"no\"}");
        refused.obj = body;
        assertFalse(handler.checkStatus(refused));
        // A non-200 code returns false and leaves msg.obj as the original body.
        assertSame(body, refused.obj);

        // A message with no obj fails the check without throwing.
        assertFalse(handler.checkStatus(new Message()));
    }

    @Test
    public void requestCarriesTokenAndFormToTheServer() throws Exception {
        Backend backend = AppRunner.backend();
        // The route answers with what it saw (method, user_token header and form field "a") as the
        // data array wrapped by Backend.ok.
        backend.route("/core/echo", ex -> {
            JsonObject seen = new JsonObject();
            seen.addProperty("method", ex.method);
            seen.addProperty("token", ex.header("user_token"));
            seen.addProperty("a", ex.param("a"));
            JsonArray data = new JsonArray();
            data.add(seen);
            return Backend.ok(data);
        });
        final Object[] got = new Object[1];
        RequestParams params = new RequestParams();
        params.put("a", "1");
        HttpRequestManager.getInstance(RuntimeEnvironment.getApplication()).sendRequest("/core/echo", params,
                new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Stores the data, or "failed"; "failed" would make the JSONArray cast
                        // below fail the test.
                        got[0] = checkStatus(msg) ? msg.obj : "failed";
                    }
                });
        for (int i = 0; i < 100 && got[0] == null; i++) {
            AppRunner.run(100);
        }

        JSONObject seen = ((JSONArray) got[0]).getJSONObject(0);
        assertEquals("POST", seen.getString("method"));
        // This test stores no user token, and the header arrives as "guest".
        assertEquals("guest", seen.getString("token"));
        assertEquals("1", seen.getString("a"));
    }

    @Table(name = "t_notes")
    public static class Note {
        @Id
        private int id;
        @Property
        private String text;
        @Property
        private boolean done;
    }

    @Test
    public void dbManagerStoresFindsUpdatesAndDeletesEntities() {
        DbManager.DbConfig config = new DbManager.DbConfig();
        config.setContext(RuntimeEnvironment.getApplication());
        // A separate database file keeps this test's tables apart from mamp.db.
        config.setDbName("core-test.db");
        DbManager db = DbManager.create(config);

        Event event = new Event();
        event.setId("e1");
        event.setTitle("开会");
        event.setStartTime(1000L);
        // Event has a string id, so findById takes "e1"; Note below has an int id.
        db.save(event);
        Event found = db.findById("e1", Event.class);
        assertEquals("开会", found.getTitle());
        assertEquals(1000L, found.getStartTime());

        Note first = new Note();
        first.text = "a";
        Note second = new Note();
        second.text = "b";
        List<Note> notes = new ArrayList<>();
        notes.add(first);
        notes.add(second);
        // saveDeep stores the list and writes the generated ids back into the objects, 1 and 2 in
        // a new table.
        db.saveDeep(notes, Note.class);
        assertEquals(1, first.id);
        assertEquals(2, second.id);

        second.done = true;
        second.text = "b2";
        // The where clause picks the row by its old text "b", so the row is updated even though
        // the object already holds "b2".
        db.update(second, "text='b'");
        // done=true is stored as 1, so "done=1" finds the row; "id desc" sets the order.
        List<Note> done = db.findAllByWhere(Note.class, "done=1", "id desc");
        assertEquals(1, done.size());
        assertEquals(2, done.get(0).id);
        assertEquals("b2", done.get(0).text);

        // delete removes the row matching the object's id, here 1.
        db.delete(first);
        assertNull(db.findById(1, Note.class));
        db.deleteByWhere(Note.class, "text='b2'");
        // "1=1" matches every row, so an empty list means both notes are gone.
        assertTrue(db.findAllByWhere(Note.class, "1=1").isEmpty());

        // After dropDb the Event lookup returns null instead of throwing.
        db.dropDb();
        assertNull(db.findById("e1", Event.class));
    }

    /** A page on the base class, as the app's screens are. */
    public static class PageActivity extends AbsActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(android.R.layout.simple_list_item_1);
        }

        /**
         * Exposes the protected mTitleBar so the test can reach the bar.
         */
        TitleBar bar() {
            return mTitleBar;
        }

        /**
         * Calls super first, then sets mode 3 and a title. The test below shows that this mode
         * gives a 返回 button and no 关闭.
         */
        @Override
        public void initTitleBar(TitleBar titleBar) {
            super.initTitleBar(titleBar);
            titleBar.setMode(3);
            titleBar.setTitleName("标题");
        }
    }

    @Test
    public void pageGetsATitleBarWhoseBackActionClosesIt() {
        PageActivity page = Robolectric.buildActivity(PageActivity.class).setup().get();
        TitleBar bar = page.bar();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // visibleTexts gathers the texts shown on screen, so the title and 返回 must be present and
        // 关闭 absent.
        List<String> texts = AppRunner.visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("标题"));
        assertTrue(texts.contains("返回"));
        assertFalse(texts.contains("关闭"));

        findText(bar, "返回").performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text matches
     * exactly, or null when none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
