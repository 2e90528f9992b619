/*
 * An empty subclass that exposes Umeng's WeChat callback activity under this package.
 */
package com.solrifen.share;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    
}
