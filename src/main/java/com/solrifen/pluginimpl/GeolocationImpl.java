/*
 * Exposes location features to the Cordova web layer through three actions: checking or requesting
 * the coarse and fine location permissions, returning the application's stored location info, and
 * querying the Baidu map suggestion search for address completions. execute dispatches on the
 * action name and stores the latest callback in a field, which onRequestPermissionResult later
 * answers. The suggestion search instead captures its own callback and search object, so it
 * replies and cleans up on its own when the SDK calls back. onDestroy releases the most recently
 * created search.
 */
package com.solrifen.pluginimpl;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.belnevia.sdk.android.AbsApplication;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.apache.cordova.PermissionHelper;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeolocationImpl extends CordovaPlugin {

    String TAG = "GeolocationImpl";
    /**
     * hasPermisssion returns true only when both of these are granted, and both are requested
     * together.
     */
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION };
    /**
     * Only the latest call's callback is kept, because each execute overwrites it. Permission
     * results are sent to whichever call came last.
     */
    private CallbackContext callbackContext;
    private SuggestionSearch mSuggestionSearch;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stays true for every recognised action; only an unknown action returns false, which
        // Cordova reports to the caller as an invalid action.
        boolean ret = true;
        Log.d(TAG, "We are entering execute");
        this.callbackContext = callbackContext;
        if (action.equals("getPermission")) {
            if (hasPermisssion()) {
                PluginResult r = new PluginResult(PluginResult.Status.OK);
                this.callbackContext.sendPluginResult(r);
            } else {
                // Request code 0 is not checked in onRequestPermissionResult; the answer arrives
                // there later and goes to the callback stored just above.
                PermissionHelper.requestPermissions(this, 0, permissions);
            }
        } else if (action.equals("getCurrentAddress")) {
            // Answers at once with the JSON the application object currently holds; no permission
            // check is made on this path.
            JSONObject json = AbsApplication.getInstance().getLocationInfo();
            callbackContext.success(json);
        } else if (action.equals("getSuggestionAddress")) {
            // The first argument must be an object whose key and city strings drive the search;
            // optString turns a missing field into an empty string.
            JSONObject jsonMapKeywordVo = args.optJSONObject(0);

            final CallbackContext suggestionCallback = callbackContext;

            /* 初始化搜索 */
            final SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
            // The field only remembers the newest search so onDestroy can release it; the listener
            // and the failure path destroy the local copy, so each search is still released by its
            // own reply even if a later call replaced the field.
            mSuggestionSearch = suggestionSearch;
            /* 设置监听 */
            mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
                @Override
                public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                    // A null result or a null suggestion list is reported as an error; an empty
                    // list still succeeds with five empty arrays.
                    if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                        try {
                            List<String> keyList = new ArrayList<>();
                            List<String> cityList = new ArrayList<>();
                            List<String> districtList = new ArrayList<>();
                            List<String> poiIDList = new ArrayList<>();
                            List<JSONObject> pointsList = new ArrayList<>();
                            // Null fields are skipped per list, so the five arrays can differ in
                            // length and their indices need not line up; for example, two
                            // suggestions where only the second has a point give a keyList of 2
                            // entries and a pointsList of 1.
                            for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                                if (info.key != null) {
                                    keyList.add(info.key);
                                }

                                if (info.city != null) {
                                    cityList.add(info.city);
                                }

                                if (info.district != null) {
                                    districtList.add(info.district);
                                }

                                if (info.pt != null) {
                                    // Each point becomes its own object with numeric latitude and
                                    // longitude fields.
                                    pointsList.add(new JSONObject().put("latitude", info.pt.latitude).put("longitude", info.pt.longitude));
                                }


                                if (info.uid != null) {
                                    poiIDList.add(info.uid);
                                }
                            }
                            JSONObject json = new JSONObject();
                            json.put("keyList", new JSONArray(keyList));
                            json.put("cityList", new JSONArray(cityList));
                            json.put("districtList", new JSONArray(districtList));
                            json.put("poiIDList", new JSONArray(poiIDList));
                            json.put("pointsList", new JSONArray(pointsList));

                            // Replies through this call's own callback, so a later execute call
                            // does not receive this result.
                            suggestionCallback.success(json);
                        } catch (JSONException e) {
                            suggestionCallback.error(e.getMessage());
                        }

                    } else {
                        suggestionCallback.error("未搜索到任何结果");
                    }
                    // Runs after either reply, so the search object is released once its single
                    // result has been handled.
                    suggestionSearch.destroy();
                }
            });

            // When requestSuggestion returns false, this path destroys the search itself and
            // reports the error directly to the caller.
            boolean b = mSuggestionSearch.requestSuggestion(
                    new SuggestionSearchOption()
                            .keyword(jsonMapKeywordVo.optString("key"))
                            .city(jsonMapKeywordVo.optString("city")));

            if (!b) {
                suggestionSearch.destroy();
                callbackContext.error("地图key初始化失败");
            }
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) throws JSONException {
        // Nothing to answer if no execute call has stored a callback yet.
        if (callbackContext == null) {
            return;
        }

        // A single denied entry fails the whole request with ILLEGAL_ACCESS_EXCEPTION; an empty
        // grantResults array falls through and reports OK.
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                LOG.d(TAG, "Permission Denied!");
                PluginResult result = new PluginResult(PluginResult.Status.ILLEGAL_ACCESS_EXCEPTION);
                callbackContext.sendPluginResult(result);
                return;
            }
        }

        PluginResult result = new PluginResult(PluginResult.Status.OK);
        callbackContext.sendPluginResult(result);
    }

    @Override
    public boolean hasPermisssion() {
        // Returns false at the first missing permission, so true means every entry in permissions
        // is held.
        for (String p : permissions)
        {
            if(!PermissionHelper.hasPermission(this, p))
            {
                return false;
            }
        }
        return true;
    }

    /*
     * Requests the location permissions of this plugin.
     *
     * @param requestCode The code to get request action
     */
    @Override
    public void requestPermissions(int requestCode)
    {
        // Uses the same permission array as execute, but with the caller's request code.
        PermissionHelper.requestPermissions(this, requestCode, permissions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null until getSuggestionAddress has run; only the last search created is destroyed here.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
    }
}
