/*
 * Stand-in for Umeng Social's activity com.umeng.socialize.weixin.view.WXCallbackActivity, which
 * the WeChat app starts (as <package>.wxapi.WXEntryActivity) to hand a share's outcome back. No
 * WeChat app exists here, so when started it has nothing to pass on and closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
