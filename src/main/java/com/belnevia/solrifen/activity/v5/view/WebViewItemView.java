/*
 * A list item model that shows a HotAppCard's H5 page inside a WebView. afterViews configures the
 * WebView once it has been bound: JavaScript, zoom, file access, DOM storage and third-party
 * cookies, with link navigation kept inside the view. bindView then loads the card's H5 URL. When
 * the card has an http or https pre-login URL, bindView first requests it and copies the HTTP
 * client's cookies into the WebView's CookieManager, so the page opens with that session. webView
 * must be set before afterViews or bindView runs.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopj.android.http.PersistentCookieStore;
import cz.msebera.android.httpclient.cookie.Cookie;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.jslibrary.http.HttpUtils;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import github.chenupt.multiplemodel.BaseItemModel;

import java.lang.reflect.Method;

import unnamed.StringUtils;

public class WebViewItemView extends BaseItemModel<HotAppCard> {
    /**
     * Assigned by the subclass after layout inflation; null before that.
     */
    WebView webView;

    LauncherHandler launcherHandler;

    public WebViewItemView(Context context) {
        super(context);
        GuiceLoader.inject(this);

    }

    void afterViews() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置js
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true); // 设置支持缩放
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setDomStorageEnabled(true); //设置可以支持本地存储
        // The two file-URL setters are only called when the settings class itself declares both;
        // getMethodIsExit looks only at declared methods, so a setter inherited from a superclass
        // counts as absent.
        if (getMethodIsExit(webSettings.getClass(), "setAllowFileAccessFromFileURLs") && getMethodIsExit(webSettings.getClass(), "setAllowUniversalAccessFromFileURLs")) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        // Third-party cookies are enabled only above API 19, and through reflection, so the call
        // is skipped when CookieManager does not declare the method; a failed invoke is logged and
        // otherwise ignored.
        if (Build.VERSION.SDK_INT > 19) {
            if (getMethodIsExit(CookieManager.class, "setAcceptThirdPartyCookies")) {
                try {
                    Method method = CookieManager.class.getDeclaredMethod("setAcceptThirdPartyCookies", WebView.class, boolean.class);
                    method.invoke(CookieManager.getInstance(), webView, true);
                } catch (Exception e) {
                    Log.e("Exception", String.valueOf(e.getMessage()), e);
                }
            }
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重写此方法表明在点击内部网页上面的链接的时候自己处理，不用外部的浏览器处理
                view.loadUrl(url);
                return true;
            }
        });
    }

    //判断类中某个方法是否存在
    public boolean getMethodIsExit(Class cl, String methodName) {
        // Matches by name only, so any overload counts; returns false when no declared method has
        // that name.
        boolean isExit = false;

        for (Method m : cl.getDeclaredMethods()) {
            if (methodName.equals(m.getName())) {
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    @Override
    public void bindView() {
        final HotAppCard hotAppCard = bnw.getContent();

        final String preLoginUrl = hotAppCard.getPreLoginUrl();
        if (!StringUtils.isEmpty(preLoginUrl) && (preLoginUrl.startsWith("http://") || preLoginUrl.startsWith("https://"))) {
            HttpUtils.getInstance(getContext()).sendCommonRequest(preLoginUrl, null, new FHandler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Runs when the request's handler receives its message; cookies are copied
                    // before loadUrl so the page's first request carries them.
                    PersistentCookieStore cookieStore = HttpUtils.getInstance(getContext()).getCookie();
                    setWebViewCookie(cookieStore);
                    webView.loadUrl(hotAppCard.getH5OpenUrl());
                }
            });
        } else {
            webView.loadUrl(hotAppCard.getH5OpenUrl());
        }
    }

    public void setWebViewCookie(PersistentCookieStore cookieStore) {
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //向WebView中添加Cookie
        for (Cookie cookie : cookieStore.getCookies()) {
            // Each cookie is written as "name=value;domain=d" under its own domain, e.g.
            // "sid=abc;domain=host"; sync afterwards pushes the cookies to the WebView's store.
            String cookieString = cookie.getName() + "=" + cookie.getValue() + ";" + "domain=" + cookie.getDomain();
            cookieManager.setCookie(cookie.getDomain(), cookieString);

        }
        CookieSyncManager.getInstance().sync();
    }
}
