/*
 * Reads the cookies that the WebView's CookieManager holds for the server given by the "domain"
 * value from AppUtils.getMetaString.
 */
package com.belnevia.jslibrary.sp;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import unnamed.AppUtils;

/**
 * 网页相关的本地数据。
 */
public class ShareprefenceUtil {

    /**
     * 网页端（服务器域名 domain）当前的cookie，如 "a=1; b=2"，没有时为""
     */
    public static String getWebViewCookies(Context context) {
        String domain = AppUtils.getMetaString(context, "domain");
        // With no configured domain there is nothing to look up, so "" is returned.
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        String cookies = CookieManager.getInstance().getCookie(domain);
        // CookieManager returns null when no cookie is stored; that is turned into "".
        return cookies == null ? "" : cookies;
    }
}
