/*
 * Lets the web layer open maps: pathPlanning and showAnnotations start an in-app map activity with
 * coordinates passed as intent extras, while navigation hands a walking route to the installed
 * Baidu Map app through a bdapp intent URI. The activity is taken from Cordova in initialize,
 * which must run before execute. None of the actions answers through the callback; execute only
 * tells Cordova whether the action name was known.
 */
package com.solrifen.pluginimpl;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.utils.OpenClientUtil;
import com.belnevia.jslibrary.BaiduMapActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlertDialogHelper;
import unnamed.ToastUtils;

public class MapImpl extends CordovaPlugin {

    public static final String TAG = "MapImpl";

    private Activity activity;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Cached once; every action uses it to launch activities.
        this.activity = cordova.getActivity();
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        boolean ret = true;
        if("pathPlanning".equals(action)){
            // Expects an object with from and to entries, each holding latitude, longitude and
            // title; optString forwards every value as text, so a numeric 31.2 arrives as the
            // string "31.2".
            JSONObject json = args.optJSONObject(0);
            JSONObject jsonFrom = json.optJSONObject("from");
            JSONObject jsonTo = json.optJSONObject("to");

            Intent intent = new Intent();
            intent.setClass(activity, BaiduMapActivity.class);
            intent.putExtra("toLatKey", jsonTo.optString("latitude"));
            intent.putExtra("toLonKey", jsonTo.optString("longitude"));
            intent.putExtra("toTitleKey", jsonTo.optString("title"));

            intent.putExtra("fromLatKey", jsonFrom.optString("latitude"));
            intent.putExtra("fromLonKey", jsonFrom.optString("longitude"));
            intent.putExtra("fromTitleKey", jsonFrom.optString("title"));
            activity.startActivity(intent);
        } else if (action.equals("navigation")) {
            JSONObject argsObject = args.optJSONObject(0);
            JSONObject from = argsObject.optJSONObject("from");
            JSONObject to = argsObject.optJSONObject("to");

            // Parsed here because the URI embeds them as decimal numbers; a missing coordinate
            // yields an empty string, and parseDouble then throws before the try block below is
            // reached.
            double toLat = Double.parseDouble(to.optString("latitude"));
            double toLon = Double.parseDouble(to.optString("longitude"));

            double fromLat = Double.parseDouble(from.optString("latitude"));
            double fromLon = Double.parseDouble(from.optString("longitude"));
            String toTitle = to.optString("title");
            String fromTitle = from.optString("title");
            try
            {
                // A version of 0 is treated as not installed and only shows a toast, without
                // launching anything.
                int version = OpenClientUtil.getBaiduMapVersion(activity );
                if(version==0){
                    ToastUtils.showToast(activity, "请先安装百度地图");
                }else {
                    // Origin and destination are latlng pairs with URI-encoded names, e.g. a start
                    // at 31.2,121.5 named A gives origin=latlng:31.2,121.5|name:A; the part after
                    // # sets the bdapp scheme and the target package, which Intent.getIntent turns
                    // into an explicit app intent.
                    Intent intent = Intent.getIntent("intent://map/direction?" +
                            "origin=latlng:"+fromLat+","+fromLon+"|name:"+Uri.encode(fromTitle)+
                            "&destination=latlng:"+toLat+","+toLon+"|name:"+Uri.encode(toTitle)+
                            "&mode=walking"+
                            "&region="+
                            "&src=thirdapp.navi."+activity.getPackageName()+
                            "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"
                    );
                    activity.startActivity(intent); // 启动调用
                }
            }
            catch (Exception e)
            {
                // Any exception while parsing the URI or starting the activity lands here and
                // shows a dialog whose confirm button asks the SDK to fetch the latest map app.
                AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        OpenClientUtil.getLatestBaiduMapApp(activity);
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
            }
        } else if (action.equals("showAnnotations")) {
            // Expects an array of objects with longitude, latitude and title fields.
            JSONArray annotationsArray = args.optJSONArray(0);
            String[] markers = new String[annotationsArray.length()];
            JSONObject annotationObject;
            for (int i = 0; i < annotationsArray.length(); i++) {
                annotationObject = annotationsArray.optJSONObject(i);
                // Each marker is packed as longitude:latitude:title, longitude first; e.g.
                // latitude 31.2, longitude 121.5 and title X give 121.5:31.2:X.
                markers[i] = annotationObject.optString("longitude") + ":" + annotationObject.optString("latitude") + ":" + annotationObject.optString("title");
            }
            // markers is never null here, so even an empty input array starts the activity with a
            // zero-length marker list.
            if (markers != null) {
                Intent intent = new Intent();
                intent.setClass(activity, BaiduMapActivity.class);
                intent.putExtra("markersKey", markers);
                activity.startActivity(intent);
            }
        } else {
            ret = false;
        }
        return ret;
    }
}
