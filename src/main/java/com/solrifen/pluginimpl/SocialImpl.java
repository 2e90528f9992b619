/*
 * Handles a single share action by passing a title, a link and a bundled icon to a share helper
 * created in initialize. Validation happens on the calling thread and the share itself runs on the
 * UI thread. The callback gets success as soon as the share is posted, not when it completes.
 */
package com.solrifen.pluginimpl;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.solrifen.mampshell.MampActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResourceIds;
import unnamed.ShareHelper;

public class SocialImpl extends CordovaPlugin {

    public static final String TAG = "SocialImpl";

    private ShareHelper shareHelper;

    private MampActivity mampActivity;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        mampActivity = (MampActivity) cordova.getActivity();
        shareHelper = new ShareHelper(mampActivity);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Any action other than share returns false.
        boolean ret = false;
        if ("share".equals(action)) {
            ret = true;
            JSONObject json = args.optJSONObject(0);
            final String title = json.optString("title");
            final String linkUrl = json.optString("linkUrl");
            // Both title and link are required; optString returns an empty string for missing
            // fields, so an absent field and empty text are rejected alike.
            if(TextUtils.isEmpty(title) || TextUtils.isEmpty(linkUrl)){
                callbackContext.error("请检查分享参数！");
            }else{
                mampActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the share icon from resources; the title is passed as both of the
                        // first two share arguments.
                        BitmapDrawable deown = (BitmapDrawable) mampActivity.getResources().getDrawable(ResourceIds.DrawableRes.share_icon);
                        shareHelper.shareBitmap(title, title, deown.getBitmap(), linkUrl);
                    }
                });
                callbackContext.success();
            }
        }
        return ret;
    }
}
