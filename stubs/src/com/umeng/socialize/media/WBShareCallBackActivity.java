/*
 * Stand-in for Umeng Social's activity com.umeng.socialize.media.WBShareCallBackActivity, which the
 * Weibo app starts to hand a share's outcome back. No Weibo app exists here, so when started it
 * has nothing to pass on and closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
