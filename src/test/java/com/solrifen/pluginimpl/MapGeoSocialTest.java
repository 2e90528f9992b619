/*
 * Exercises the map, geolocation and social plug-ins through Shell.exec, on a shell opened with no
 * extras before each test. Map actions are checked by the activity intents they start. Permission
 * and location actions are checked by the PluginResult status or text they send to the
 * Shell.Callback. Sharing is checked by its toast and by what the callback receives. The current
 * address comes from shared preferences that the test fills before it calls startLocation on the
 * application.
 */
package com.solrifen.pluginimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.belnevia.solrifen.application.LauncherApplication;
import com.solrifen.mampshell.MampActivity;
import com.solrifen.mampshell.Shell;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import testsupport.AppRunner;

@RunWith(RobolectricTestRunner.class)
public class MapGeoSocialTest {

    private MampActivity shell;
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        shell = Shell.open(Shell.WEB_APP, new HashMap<String, String>());
    }

    @Test
    public void mapActionsOpenTheMapScreen() throws Exception {
        // Coordinates travel as strings; the started map screen receives each one in its own
        // extra, such as toLatKey and fromTitleKey.
        Shell.exec(shell, "MapImpl", "pathPlanning", new JSONObject(
                "{from:{latitude:'32.04',longitude:'118.78',title:'图书馆'},to:{latitude:'32.05',longitude:'118.79',title:'食堂'}}"));
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent of the action that follows.
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals("com.belnevia.jslibrary.BaiduMapActivity", route.getComponent().getClassName());
        assertEquals("32.05", route.getStringExtra("toLatKey"));
        assertEquals("图书馆", route.getStringExtra("fromTitleKey"));

        Shell.exec(shell, "MapImpl", "showAnnotations", new JSONArray(
                "[{longitude:'118.78',latitude:'32.04',title:'校门'},{longitude:'118.79',latitude:'32.05',title:'操场'}]"));
        Intent markers = shadowOf(app).getNextStartedActivity();
        // Each marker is flattened to longitude:latitude:title, one array entry per input object
        // in input order; entry 1 comes from the second object.
        assertEquals("118.79:32.05:操场", markers.getStringArrayExtra("markersKey")[1]);

        Shell.exec(shell, "MapImpl", "navigation", new JSONObject(
                "{from:{latitude:'32.04',longitude:'118.78',title:'A'},to:{latitude:'32.05',longitude:'118.79',title:'B'}}"));
        // No map app is installed here, so navigation answers with an install prompt toast.
        assertEquals("请先安装百度地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionIsAnsweredFromTheGrant() throws Exception {
        // Without granted permissions, getPermission sends nothing yet; the callback waits for the
        // permission result.
        Shell.Callback denied = Shell.exec(shell, "GeolocationImpl", "getPermission");
        assertEquals(0, denied.results.size());
        GeolocationImpl geo = Shell.plugin(shell, "GeolocationImpl");
        // One denied permission out of the two requested is enough for ILLEGAL_ACCESS_EXCEPTION.
        // Statuses are compared by ordinal because getStatus returns an int.
        geo.onRequestPermissionResult(0, geo.permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION.ordinal(), denied.last().getStatus());

        // With both location permissions granted up front, getPermission answers OK at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Shell.Callback granted = Shell.exec(shell, "GeolocationImpl", "getPermission");
        assertEquals(PluginResult.Status.OK.ordinal(), granted.last().getStatus());
    }

    @Test
    public void currentAddressIsTheAppsLocation() throws Exception {
        // commit() writes synchronously, so the seeded location is in place before startLocation
        // runs.
        app.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "32.06").putString("longitude", "118.8")
                .putString("province", "江苏省").putString("city", "南京市").putString("district", "鼓楼区")
                .putString("address", "江苏省南京市鼓楼区").commit();
        ((LauncherApplication) app).startLocation();
        AppRunner.run(300);
        // getCurrentAddress answers JSON text whose city and latitude come from the seeded values;
        // latitude parses to 32.06.
        JSONObject address = new JSONObject(Shell.exec(shell, "GeolocationImpl", "getCurrentAddress").text());
        assertEquals("南京市", address.getString("city"));
        assertEquals(32.06, address.getDouble("latitude"), 1e-9);
    }

    @Test
    public void suggestionsComeBackAsLists() throws Exception {
        // The answer is JSON with keyList, districtList and pointsList; this key and city give two
        // matches.
        Shell.Callback found = Shell.exec(shell, "GeolocationImpl", "getSuggestionAddress",
                new JSONObject("{key:'天安门',city:'北京'}"));
        AppRunner.run(100);
        JSONObject result = new JSONObject(found.text());
        assertEquals(2, result.getJSONArray("keyList").length());
        assertEquals("东城区", result.getJSONArray("districtList").getString(0));
        assertEquals(39.908692, result.getJSONArray("pointsList").getJSONObject(0).getDouble("latitude"), 1e-9);

        Shell.Callback none = Shell.exec(shell, "GeolocationImpl", "getSuggestionAddress",
                new JSONObject("{key:'天安门',city:'上海'}"));
        AppRunner.run(100);
        assertEquals("未搜索到任何结果", none.text());
    }

    @Test
    public void shareSendsTheLinkAndRejectsMissingParameters() throws Exception {
        // A share with both a title and a linkUrl ends in a success toast.
        Shell.exec(shell, "SocialImpl", "share", new JSONObject("{title:'校园新闻',linkUrl:'http://127.0.0.1:18080/news/1'}"));
        AppRunner.run(100);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("分享成功"));

        // Without linkUrl the share is refused, and the callback gets a message asking to check
        // the parameters.
        Shell.Callback missing = Shell.exec(shell, "SocialImpl", "share", new JSONObject("{title:'校园新闻'}"));
        assertEquals("请检查分享参数！", missing.text());
    }

    @Test
    public void shareAnswersThePageOnceTheShareIsHandedOver() throws Exception {
        Shell.Callback share = Shell.exec(shell, "SocialImpl", "share",
                new JSONObject("{title:'校园新闻',linkUrl:'http://127.0.0.1:18080/news/1'}"));
        AppRunner.run(100);
        // Exactly one OK result arrives after the hand-over, so the page is answered once.
        assertEquals(1, share.results.size());
        assertEquals(PluginResult.Status.OK.ordinal(), share.last().getStatus());
    }
}
