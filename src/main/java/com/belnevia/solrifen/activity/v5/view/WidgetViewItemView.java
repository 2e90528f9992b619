/*
 * A list item model that shows a Widget as a local HTML page in a WebView. bindView derives the
 * page path from the widget's appid under the widgets directory and loads that file if it exists.
 * Otherwise it downloads the widget archive, unzips it into the widget directory, builds the page
 * from the index.html asset with widget.json and a load call inserted, writes it to that path and
 * loads it. Before loading, a HotAppCard passed as extra data with an http or https pre-login URL
 * has that URL requested, and its cookies are copied into the WebView. The widget and
 * widgetHtmlPath fields carry state through this chain and are overwritten on each bind.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopj.android.http.PersistentCookieStore;
import cz.msebera.android.httpclient.cookie.Cookie;
import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.jslibrary.http.HttpUtils;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.Widget;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import github.chenupt.multiplemodel.BaseItemModel;

import java.io.File;
import java.lang.reflect.Method;
import java.util.regex.Matcher;

import unnamed.AppUtils;
import unnamed.FileUtils;
import unnamed.StringUtils;
import unnamed.ZipUtils;

public class WidgetViewItemView extends BaseItemModel<Widget> {
    WebView webView;

    LauncherHandler launcherHandler;

    /**
     * The widget currently bound and its page path; set in bindView and read by the download,
     * unzip, page-building and loading steps that follow.
     */
    private Widget widget;
    private String widgetHtmlPath;


    public WidgetViewItemView(Context context) {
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
        if (getMethodIsExit(webSettings.getClass(), "setAllowFileAccessFromFileURLs") && getMethodIsExit(webSettings.getClass(), "setAllowUniversalAccessFromFileURLs")) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT > 19) {
            // Only API 21 and above reach the call, so API 20 passes the outer check but leaves
            // third-party cookies unchanged.
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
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
        widget = bnw.getContent();
        // For example appid "w1" gives "<widgets path>/w1.html"; when that file already exists the
        // download is skipped, so a page built once is reused.
        widgetHtmlPath = FilePathManager.getFileWidgetsPath(getContext()) + File.separator + widget.getAppid() + ".html";
        if (new File(widgetHtmlPath).exists()) {
            loadWidgetPage();
        } else {
            downloadWidget();
        }
    }

    private void downloadWidget() {
        String downloadUrl = widget.getDownloadUrl();
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"), downloadUrl.length());
        final File widgetFile = new File(FilePathManager.getFileWidgetsPath(getContext()) + fileName);
        // Captures the widget bound at download time so that, if the view is rebound before the
        // download ends, the archive is not unpacked against the new widget and path.
        final Widget boundWidget = widget;
        HttpUtils.getInstance(getContext()).sendDownFileRequest(downloadUrl, widgetFile, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (boundWidget == widget) {
                    unZip(getContext(), widgetFile.getAbsolutePath());
                }
            }
        });
    }

    private void unZip(Context context, String path) {
        try {
            // An unzip or page-building failure is logged and swallowed; no page file is then
            // written, so the next bind starts the download again.
            ZipUtils.unzip(path, FilePathManager.getWidgetPath(context));
            generateWidgetHtml();
        } catch (Exception e) {
            Log.e("Exception", String.valueOf(e.getMessage()), e);
        }
    }

    private void generateWidgetHtml() {
        String widgetAppid = widget.getCode();
        // widget.json is read from "<widget path>/<code>/widget.json", and the same code is the
        // one later passed to AmpWidget.loadWidget.
        StringBuilder jsonBuild = FileUtils.readFile(FilePathManager.getWidgetPath(getContext()) + File.separator + widgetAppid + File.separator + "widget.json", "utf-8");
        String build = FileUtils.readAsset(getContext(), "index.html");
        // Fills three template placeholders: the deploy path with the "domain" meta-data value,
        // the JSON with widget.json's text quoted so "$" and "\" stay literal, and the load tag
        // with a call such as AmpWidget.loadWidget("w1").
        String buildHtml = build.replaceAll("<replace_appLocalDeployPath>", AppUtils.getMetaString(getContext(), "domain"))
                .replaceAll("<replace_widgetJson>", Matcher.quoteReplacement(jsonBuild.toString()))
                .replaceAll("<replace_widgetLoad>", "AmpWidget.loadWidget(\"" + widgetAppid + "\")");
        FileUtils.writeFile(widgetHtmlPath, buildHtml, true);

        loadWidgetPage();
    }

    private void loadWidgetPage() {
        // Extra data, when present, is cast to HotAppCard, so it must be one; without it the page
        // loads with no pre-login step.
        if (bnw.getExtraData() != null) {
            final String preLoginUrl = ((HotAppCard) bnw.getExtraData()).getPreLoginUrl();
            if (!StringUtils.isEmpty(preLoginUrl) && (preLoginUrl.startsWith("http://") || preLoginUrl.startsWith("https://"))) {
                HttpUtils.getInstance(getContext()).sendCommonRequest(preLoginUrl, null, new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        PersistentCookieStore cookieStore = HttpUtils.getInstance(getContext()).getCookie();
                        setWebViewCookie(cookieStore);
                        // The page loads only after the pre-login cookies have been copied into
                        // the WebView.
                        webView.loadUrl("file://" + widgetHtmlPath);
                    }
                });
            } else {
                webView.loadUrl("file://" + widgetHtmlPath);
            }
        } else {
            webView.loadUrl("file://" + widgetHtmlPath);
        }


    }


    /**
     * Copies every cookie from the HTTP client's store into the WebView as "name=value;domain=d"
     * under its domain, then syncs.
     */
    public void setWebViewCookie(PersistentCookieStore cookieStore) {
        CookieSyncManager.createInstance(getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //向WebView中添加Cookie
        for (Cookie cookie : cookieStore.getCookies()) {
            String cookieString = cookie.getName() + "=" + cookie.getValue() + ";" + "domain=" + cookie.getDomain();
            cookieManager.setCookie(cookie.getDomain(), cookieString);

        }
        CookieSyncManager.getInstance().sync();
    }

}
