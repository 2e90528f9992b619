/*
 * Shows a web login page inside a WebView and turns the token in its final redirect into an event.
 * init inflates the layout into the given container, finds the WebView, clears tokenHandled and
 * calls setupWebView. setupWebView configures the view and loads authUrl followed by
 * /mobile/auth?appId= and the app id. The WebViewClient checks each navigation. The first one
 * matching the token pattern posts the token on the default EventBus and copies the WebView
 * cookies for authUrl into a PersistentCookieStore; every other URL is loaded in the same view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopj.android.http.PersistentCookieStore;

import java.net.HttpCookie;

import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;
import de.greenrobot.event.EventBus;

public class WebAuthPage extends AuthPage {
    
    
    private WebView mWebView;
    private String authUrl;
    private String appId;
    private boolean tokenHandled = false;
    private AuthManager authManager;
    
    public WebAuthPage(AuthManager authManager, int layoutId, String authUrl, String appId){
        super(authManager, layoutId);
        this.authManager = authManager;
        this.authUrl = authUrl;
        this.appId = appId;
    }
    
    
    @Override
    public void init(Context context, Bundle arguments, ViewGroup container) {
        super.init(context, arguments, container);
        
        // Inflating with a null root drops the layout params of the layout's root view; the
        // container applies its own defaults when the view is added.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        container.addView(view);
        
        // The layout must contain a WebView with this id; if it is missing, mWebView is null and
        // setupWebView fails on its first line.
        mWebView = (WebView) view.findViewById(IdentityRes.IdentityId.identity_webview);        
        // Reset on each init so that a new session can accept a token once more.
        tokenHandled = false;
        setupWebView();
    }
    
    private void setupWebView(){
        WebSettings ws = mWebView.getSettings();
        mWebView.setVerticalScrollBarEnabled(true);
        
        /*
         * 用于设置缩放控制,使用户可以随意的放大,缩小
         * 但是这个方法也有缺陷 那就是只能显示或者隐藏,没有其他的选择
         */
        ws.setBuiltInZoomControls(true);

        // 告诉webview启用javascript的执行。默认的是false。
        ws.setJavaScriptEnabled(true);

        // 支持缩放
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(false);
        
        // 设置编码格式
        ws.setDefaultTextEncodingName("utf-8");
        // Every page load goes to the network and ignores cached responses.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        ws.setAppCacheMaxSize(10); // 设置缓冲大小
        ws.setAppCacheEnabled(false);
        
        ws.setSavePassword(false);
        ws.setSaveFormData(false);
        
        // Makes this object reachable from page scripts under the name android_mamp.
        mWebView.addJavascriptInterface(this, "android_mamp");
        
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String authMatchUri = authUrl + "/mobile/default.html";
                // Only the first token URL is handled; later matches fall through to the else
                // branch and are loaded like any other URL.
                if (url != null && url.startsWith(authMatchUri) && url.contains("mobile_token=") && !tokenHandled){
                    // Takes everything after the first mobile_token=, including any later
                    // parameters: for default.html?mobile_token=abc&x=1 the token is abc&x=1.
                    String token = url.split("mobile_token=", 2)[1];
                    tokenHandled = true;
                    EventBus.getDefault().post(token);
                    syncCookies(authUrl);
                } else {
                    mWebView.loadUrl(url);
                }
                // Returning true in both branches keeps the WebView from loading the URL on its
                // own; the else branch loads it explicitly.
                return true;
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
            
        });
        mWebView.loadUrl(authUrl + "/mobile/auth?appId=" + appId);
    }
    
    private String stripScheme(String url) {
        return url.replace("https", "").replace("http", "");
    }
    
    private String syncCookies(String host) {
        CookieManager manager = CookieManager.getInstance();
        String cookies = manager.getCookie(host);
        
        if (!TextUtils.isEmpty(cookies)) {
            PersistentCookieStore cookieStore = new PersistentCookieStore(context);           
            // The cookie header holds name=value pairs separated by semicolons. Each piece is
            // parsed separately and stored with the host of authUrl as its domain and the root
            // path.
            String[] splits = cookies.split(";");
            HttpCookie entry = null;
            for (String str : splits) {
                entry = HttpCookie.parse(str).get(0);
                
                BasicClientCookie cookie = new BasicClientCookie(entry.getName(), entry.getValue());
                cookie.setDomain(Uri.parse(host).getHost());
                cookie.setPath("/");
                cookieStore.addCookie(cookie);
            }
        }
        // Returns the raw header; when it is null or empty, nothing is stored.
        return cookies;
    }
}
