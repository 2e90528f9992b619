/*
 * Shows a hot card's H5 page inside a WebView. The constructor first configures settings and a
 * client, then loads the card's H5 URL. If the card has an http or https pre-login URL, that URL
 * is requested first. Only in the response callback are the shared HTTP client's stored cookies
 * copied into the WebView cookie manager and the page loaded. Otherwise the cookies are copied and
 * the page is loaded at once. The page therefore loads with whatever session the HTTP client
 * holds.
 */
package com.belnevia.solrifen.activity.v5.view.hotcards;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.loopj.android.http.PersistentCookieStore;
import cz.msebera.android.httpclient.cookie.Cookie;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.jslibrary.http.HttpUtils;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import java.lang.reflect.Method;
import java.util.List;

import unnamed.StringUtils;

public class WebH5ItemView extends WebView {

    private HotAppCard hotAppCard;

    LauncherHandler launcherHandler;

    public WebH5ItemView(Context context, HotAppCard hotAppCard) {
        super(context);
        this.hotAppCard = hotAppCard;
        this.launcherHandler = new LauncherHandler();
        init();
        // initData runs after init, so settings and the client are in place before the first
        // loadUrl.
        initData();

    }

    private void init() {
        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        WebSettings settings = this.getSettings();

        settings.setJavaScriptEnabled(true);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // Both file-URL setters are called only when the runtime settings class itself declares
        // both names. Inherited declarations do not count, because getMethodIsExit uses
        // getDeclaredMethods.
        if (getMethodIsExit(settings.getClass(), "setAllowFileAccessFromFileURLs")
                && getMethodIsExit(settings.getClass(), "setAllowUniversalAccessFromFileURLs")) {
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }

        // This branch runs only on API 21 and above. The call is made by reflection, and any
        // failure is logged and ignored, which leaves the default third-party cookie policy in
        // place.
        if (Build.VERSION.SDK_INT > 19 ) {
            if (getMethodIsExit(CookieManager.class, "setAcceptThirdPartyCookies")) {
                try {
                    Class<?> cookieManagerClass = CookieManager.class;
                    Method method = cookieManagerClass.getDeclaredMethod("setAcceptThirdPartyCookies", WebView.class, boolean.class);
                    method.invoke(CookieManager.getInstance(), this, true);
                } catch (Exception e) {
                    Log.e("Exception", String.valueOf(e.getMessage()), e);
                }
            }
        }

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself. Each navigation
                // the page triggers is handed to the launcher instead.
                launcherHandler.start(view.getContext(), url);
                return true;
            }
        });
    }

    // Whether the class itself declares a method with the given name.
    public boolean getMethodIsExit(Class cl, String methodName) {
        // A name match is enough, whatever the parameter types, so any overload makes this return
        // true.
        boolean flag = false;
        Method[] methods = cl.getDeclaredMethods();
        for (Method method : methods) {
            if (methodName.equals(method.getName())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private void initData(){
        String preLoginUrl = hotAppCard.getPreLoginUrl();
        if(!StringUtils.isEmpty(preLoginUrl)&&(preLoginUrl.startsWith("http://")||preLoginUrl.startsWith("https://"))) {
            HttpUtils.getInstance(getContext()).sendCommonRequest(preLoginUrl, null, new FHandler() {
                @Override
                public void handleMessage(Message msg) {
                    // msg is not inspected. Cookies are copied and the page is loaded whatever the
                    // request result was.
                    super.handleMessage(msg);
                    // 设置Cookies
                    setWebViewCookie(HttpUtils.getInstance(getContext()).getCookie());
                    String url = hotAppCard.getH5OpenUrl();
                    loadUrl(url);
                }
            });
        }else{
            // 设置Cookies
            setWebViewCookie(HttpUtils.getInstance(getContext()).getCookie());
            String url = hotAppCard.getH5OpenUrl();
            loadUrl(url);
        }
    }

    /**
     * Each stored cookie becomes "name=value;domain=d" and is set under d. For example, name sid,
     * value abc and domain d give "sid=abc;domain=d". Path, expiry and secure flags are not
     * carried over.
     */
    public void setWebViewCookie(PersistentCookieStore persistentCookieStore) {
        // createInstance must come before CookieSyncManager.getInstance at the end, which throws
        // IllegalStateException if no instance exists.
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        List<Cookie> properties = persistentCookieStore.getCookies();
        for(Cookie cookieProperties : properties){
            String cookie = cookieProperties.getName() + "="+ cookieProperties.getValue() + ";domain=" + cookieProperties.getDomain();
            cookieManager.setCookie(cookieProperties.getDomain(), cookie);
        }
        CookieSyncManager.getInstance().sync();
    }
}
