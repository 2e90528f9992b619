package com.solrifen.mampshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testsupport.AppRunner;

/**
 * Opens web apps in the Cordova shell the way the app does and calls its plug-ins the way a page
 * does (PluginManager service, execute(action, args, callback)).
 */
public final class Shell {

    /** A web app of the market (校园新闻, appId w1), served by the backend replacement. */
    public static final String WEB_APP = "http://127.0.0.1:18080/market/appPage?appId=w1";

    private Shell() {
    }

    /**
     * Opens the url through the app's LauncherHandler, called from a screen of the app as its
     * lists do, and runs the shell it starts.
     */
    public static MampActivity open(String url, Map<String, String> extras) throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LauncherHandler_.getInstance_(screen).start(screen, url, extras);
        Intent intent = AppRunner.awaitStarted(5000);
        assertNotNull("the app started nothing for " + url, intent);
        assertEquals(MampActivity.class.getName(), intent.getComponent().getClassName());
        return (MampActivity) AppRunner.launch(intent);
    }

    public static CordovaWebView webView(MampActivity shell) {
        return ReflectionHelpers.getField(shell, "appView");
    }

    /** The plug-in registered under the service name in res/xml/config.xml. */
    @SuppressWarnings("unchecked")
    public static <T extends CordovaPlugin> T plugin(MampActivity shell, String service) {
        return (T) webView(shell).getPluginManager().getPlugin(service);
    }

    /** Calls an action the way cordova.exec does and returns what the page would be told. */
    public static Callback exec(MampActivity shell, String service, String action, Object... args) throws Exception {
        Callback callback = new Callback(shell);
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg);
        }
        assertEquals(Boolean.TRUE, plugin(shell, service).execute(action, array, callback));
        AppRunner.run(100);
        return callback;
    }

    /** A page callback that keeps every result sent to it. */
    public static class Callback extends CallbackContext {
        public final List<PluginResult> results = new ArrayList<PluginResult>();

        public Callback(MampActivity shell) {
            super("test", webView(shell));
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            results.add(pluginResult);
        }

        public PluginResult last() {
            return results.isEmpty() ? null : results.get(results.size() - 1);
        }

        /** The last message as the page gets it: a string as is, anything else as JSON text. */
        public String text() {
            PluginResult last = last();
            if (last == null) {
                return null;
            }
            return last.getMessageType() == PluginResult.MESSAGE_TYPE_STRING ? last.getStrMessage() : last.getMessage();
        }
    }
}
