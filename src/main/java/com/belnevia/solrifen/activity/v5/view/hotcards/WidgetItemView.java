/*
 * Renders the first widget of a hot card from a local HTML file. If the file named after the
 * widget's appid exists, it is loaded. Otherwise the widget archive is downloaded, unzipped into
 * the widget folder and turned into HTML by filling placeholders in the bundled index.html asset,
 * then written out and loaded. Every load goes through the same pre-login request and cookie copy
 * as the H5 view. Navigations stay inside this view.
 */
package com.belnevia.solrifen.activity.v5.view.hotcards;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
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
import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.jslibrary.http.HttpUtils;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.Widget;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;

import unnamed.AppUtils;
import unnamed.FileUtils;
import unnamed.StringUtils;
import unnamed.ZipUtils;

public class WidgetItemView extends WebView {

    private HotAppCard hotAppCard;

    private Widget widget;

    private String widgetHtmlPath;

    public WidgetItemView(Context context, HotAppCard hotAppCard) {
        super(context);
        // A null card or an empty widget list skips all setup. The result is an unconfigured
        // WebView whose fields stay null and that loads nothing.
        if(hotAppCard != null){
            if(hotAppCard.getWidgetList() != null && hotAppCard.getWidgetList().size() > 0){
                this.hotAppCard = hotAppCard;
                // Only the first widget is shown; any others in the list are ignored.
                this.widget = (Widget) hotAppCard.getWidgetList().get(0);
                init();
                initData();
            }
        }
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
        if (getMethodIsExit(settings.getClass(), "setAllowFileAccessFromFileURLs")
            && getMethodIsExit(settings.getClass(), "setAllowUniversalAccessFromFileURLs")) {
            settings.setAllowFileAccessFromFileURLs(true);
            settings.setAllowUniversalAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT > 19 ) {
            if (getMethodIsExit(CookieManager.class, "setAcceptThirdPartyCookies")) {
                try {
                    // getMethod finds public methods, including inherited ones, whereas the guard
                    // above requires the method to be declared on CookieManager itself.
                    Method method = CookieManager.class.getMethod("setAcceptThirdPartyCookies", WebView.class, boolean.class);
                    method.invoke(CookieManager.getInstance(), this, true);
                } catch (Exception e) {
                    Log.e("Exception", String.valueOf(e.getMessage()), e);
                }
            }
        }

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps every navigation inside this
                // view.
                view.loadUrl(url);
                return true;
            }
        });
    }

    // Whether the class itself declares a method with the given name.
    public boolean getMethodIsExit(Class cl, String methodName) {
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
        // The HTML file is keyed by appid, so appid "w1" gives "<widgets dir>/w1.html". An
        // existing file is loaded without downloading again.
        widgetHtmlPath = FilePathManager.getFileWidgetsPath(getContext()) + File.separator + widget.getAppid() + ".html";
        File file = new File(widgetHtmlPath);
        if(file.exists()){
            loadWidgetPage();
        }else{
            downloadWidget();
        }
    }

    private void downloadWidget(){
        String apkUrl = widget.getDownloadUrl();
        // The name keeps its leading slash: ".../pkg/w1.zip" gives "/w1.zip", which is why the
        // next line concatenates it without a separator. A URL with no slash makes lastIndexOf
        // return -1, and substring then throws.
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/"), apkUrl.length());
        final File targetFile = new File(FilePathManager.getFileWidgetsPath(getContext()) + fileName);
        // The Handler binds to the looper of the thread that built the view. handleMessage ignores
        // msg and unzips whatever the outcome.
        HttpUtils.getInstance(getContext()).sendDownFileRequest(apkUrl, targetFile, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                unZip(getContext(), targetFile.getAbsolutePath());
            }
        });
    }

    private void unZip(Context context, String zipPath) {
        try {
            // Any exception from unzipping or generating the HTML is caught here and logged, and
            // then no page is loaded.
            ZipUtils.unzip(zipPath, FilePathManager.getWidgetPath(context));
            generateWidgetHtml();
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()), e);
        }
    }

    private void generateWidgetHtml() {
        String widgetCode = widget.getCode();
        // The archive is expected to unpack into a folder named after the widget code. For
        // example, code "weather" reads "<widget dir>/weather/widget.json".
        String widgetJsonPath = FilePathManager.getWidgetPath(getContext())+ File.separator + widgetCode + File.separator + "widget.json";
        StringBuilder widgetJson = FileUtils.readFile(widgetJsonPath, "utf-8");

        String file=FileUtils.readAsset(getContext(), "index.html");
        // replaceAll treats each placeholder as a regex, and these contain no metacharacters. Only
        // the JSON is passed through quoteReplacement, so "$" or "\" in it stay literal. The
        // domain value and the load call are used as raw replacement strings. For code "weather"
        // the third placeholder becomes AmpWidget.loadWidget("weather").
        String data=file.replaceAll("<replace_appLocalDeployPath>", AppUtils.getMetaString(getContext(),"domain"))
            .replaceAll("<replace_widgetJson>", Matcher.quoteReplacement(widgetJson.toString()))
            .replaceAll("<replace_widgetLoad>", "AmpWidget.loadWidget(\""+widgetCode+"\")");
        FileUtils.writeFile(widgetHtmlPath, data, true);
        // After this write, a later view for the same appid finds the file in initData and skips
        // the download.
        loadWidgetPage();
    }

    private void loadWidgetPage() {
        // This uses the same http or https prefix rule as the H5 view. A relative or empty
        // pre-login URL loads at once.
        String preLoginUrl = hotAppCard.getPreLoginUrl();
        if(!StringUtils.isEmpty(preLoginUrl)&&(preLoginUrl.startsWith("http://")||preLoginUrl.startsWith("https://"))) {
            HttpUtils.getInstance(getContext()).sendCommonRequest(preLoginUrl, null, new FHandler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 设置Cookies
                    setWebViewCookie(HttpUtils.getInstance(getContext()).getCookie());
                    loadUrl("file://" + widgetHtmlPath);
                }
            });
        }else{
            // 设置Cookies
            setWebViewCookie(HttpUtils.getInstance(getContext()).getCookie());
            loadUrl("file://" + widgetHtmlPath);
        }
    }

    /**
     * The same cookie copy as in the H5 view: each cookie is set as "name=value;domain=d" under
     * its domain, and then synced.
     */
    public void setWebViewCookie(PersistentCookieStore persistentCookieStore) {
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
