/*
 * Shows a password-change page in a WebView, loading either supplied HTML or the identity
 * service's change page. The service base URL read under the key idsServiceUrl is used three ways.
 * It builds the page address, it recognises the login and success pages as the WebView navigates,
 * and it scopes the CASTGC cookie that syncCookies copies from stored preferences before anything
 * loads. Back steps through the web history before closing, and landing on the login page logs the
 * app user out. webView, title, htmlData and application are assigned from outside this class.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.application.LauncherApplication;

import unnamed.AppUtils;
import unnamed.MampPreferences;
import unnamed.StringUtils;
import unnamed.VersionUtils;
import unnamed.WebViewUtils;

public class ChangePasswordWebActivity extends AbsActivity {

    /**
     * When non-empty, this HTML is shown instead of the service page.
     */
    String htmlData;
    String title;

    WebView webView;


    /**
     * Base address of the identity service; the login and success pages are matched by exact
     * string against it plus a fixed suffix.
     */
    private String idsServiceUrl;
    String changePasswordUrl;

    LauncherApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        idsServiceUrl = AppUtils.getMetaString(this, "idsServiceUrl");
        changePasswordUrl = idsServiceUrl + "/mobilePasswordChange.do";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping before destroy ends any load still in progress.
        webView.stopLoading();
        webView.destroy();
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        mTitleBar.setTitleName(title);
    }

    @Override
    public void onBackPressed() {
        // Walks the WebView history first and finishes only from the first page. Title-bar back
        // does the same through onBackAction, while close always finishes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackAction() {
        onBackPressed();
    }

    @Override
    public void onCloseAction() {
        finish();
    }

    void afterViews() {
        initWebView();
        if (!StringUtils.isEmpty(htmlData)) {
            // Loaded with a null base URL, so relative links in the HTML do not resolve against
            // the service.
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(changePasswordUrl);
        }
    }

    @SuppressWarnings("deprecation")
    private void initWebView() {
        // Cookies are set before the settings and before any load, so the first request to the
        // service already carries CASTGC.
        syncCookies();

        WebSettings settings = this.webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        // Caching is off, so each visit fetches the pages again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);

        PackageManager pm = getPackageManager();
        boolean hasFeatureMultiTouch = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH) ||
                pm.hasSystemFeature("android.hardware.faketouch.multitouch.distinct");
        if (VersionUtils.isHoneycombOrLater()) {
            // On-screen zoom buttons are shown only when the device reports no multitouch feature.
            settings.setDisplayZoomControls(!hasFeatureMultiTouch);
        }
        if (VersionUtils.isGingerbreadOrLater()) {
            webView.setOverScrollMode(2);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only the exact login address logs the app user out; a query string or extra path
                // makes the comparison fail.
                if ((idsServiceUrl + "/login").equals(url)) {
                    application.logout();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The close action appears only once there is history to go back through.
                if (webView.canGoBack()) {
                    mTitleBar.setCloseActionText(View.VISIBLE);
                } else {
                    mTitleBar.setCloseActionText(View.GONE);
                }

                // Runs after the history check and overrides it, so on the success page both back
                // and close stay hidden.
                if ((idsServiceUrl + "/mobileGetPasswordSuccess.do").equals(url)) {
                    mTitleBar.setLeftActionVisibility(View.GONE);
                    mTitleBar.setCloseActionText(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The helper is given the SslErrorHandler, so it decides whether to proceed or
                // cancel instead of the default behaviour, which cancels.
                WebViewUtils.showSslErrorDialog(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    final String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }

    @SuppressWarnings("deprecation")
    public void syncCookies() {
        String userTgc = MampPreferences.get("userTgc", "");
        String idsService = AppUtils.getMetaString(this, "idsServiceUrl");
        String[] domainAndPath = idsService.split("//", 2)[1].split("/", 2);
        String domain = domainAndPath[0];
        String path = "/" + domainAndPath[1];
        // CookieSyncManager has to exist before its getInstance and sync calls below; sync writes
        // the cookie store out so the WebView sees the new cookie.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Registered under the bare host, with the domain and path attributes in the cookie string
        // limiting it to the service path.
        cookieManager.setCookie(domainAndPath[0], "CASTGC=" + userTgc + ";domain="+ domain +";path=" + path);
        CookieSyncManager.getInstance().sync();
    }
}
