/*
 * Hosts one web page in a WebView and hands this activity to the page's scripts as the "android"
 * object, so the page can change the title bar, open further pages, send HTTP requests, take
 * photos, scan codes, get a location, download files and start map routes. Most results go back to
 * the page by loading a "javascript:callback(...)" URL into the same WebView. Start-up reads the
 * intent, wires the views, then configures and loads the WebView, first running an optional
 * pre-login request whose cookies are copied in. Open instances sit in one static stack, and the
 * "js" SharedPreferences file carries a pageChangeFlag between them: a closing page sets it, and
 * the page that resumes next reloads and clears it. The field callbackjs holds one pending
 * callback name, shared by the camera, album, scanner and HTTP calls.
 */
package com.belnevia.jslibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.jslibrary.http.FileManager;
import com.belnevia.jslibrary.http.HttpTask;
import com.belnevia.jslibrary.http.HttpUtils;
import com.belnevia.jslibrary.http.IHttpResponseListener;
import com.belnevia.jslibrary.http.RequestObject;
import com.belnevia.jslibrary.sp.ShareprefenceUtil;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.widget.activity.ScannerActivity;
import com.solrifen.shtyxy.R;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShareHelper;
import unnamed.SkinManager;
import unnamed.SkinPrefs;
import unnamed.StringUtils;
import unnamed.AlertDialogHelper;
import unnamed.AppUtils;
import unnamed.UriPathUtils;
import unnamed.WebViewUtils;
import unnamed.ToastUtils;

@SuppressWarnings("deprecation")
public class DetailActivity extends AbsActivity {

    private static final String TAG = "DetailActivity";

    /*********************
     * 定义Tag END
     ************************/

    /********
     * Layout START
     *****************/
    WebView mWebView;
    /**
     * Starts with the intent's "titletext". The page title replaces it only when that text is
     * empty, in onReceivedTitle or in onPageFinished.
     */
    TextView mTileView;
    LinearLayout mTitleButtonRightLayout;
    TextView mTitleButtonRight;
    /**
     * Loading overlay. It is shown at start only for URLs that begin with "http". It is hidden by
     * onPageFinished when isCancelProgressBar is true, by an SSL error, or by
     * setProgressBar(false).
     */
    LinearLayout mProgressBar;
    ImageView backImg, closeImg;
    /**
     * Secondary close control. onPageFinished shows it only while the WebView has history to go
     * back to.
     */
    TextView backClose;

    /**
     * These two layouts are always switched as a pair: the page area or the network-error area is
     * visible, never both.
     */
    RelativeLayout network_error_Layout, webView_Layout;

    /**
     * Parent frame for the assessment overlay that showAsscess adds and removes.
     */
    public FrameLayout detailFrame;

    /**
     * Holds the overlay that is showing now, so that opening it again first removes the old copy
     * instead of stacking a second one.
     */
    View viewAssess;

    /**
     * Created together with mLocationClient in initMyLocationClient. unRegisterLocationListener
     * detaches it and sets the client to null, so the next location request builds a new client.
     */
    private MyLocationListener mLocationListener;
    private LocationClient mLocationClient;
    /**
     * One slot for the location result. getXY, getCityName and getMyLocation each replace it, so
     * when two requests overlap only the last one's listener receives fixes.
     */
    private MyLocationResultListener resultLT;

    /**
     * Loading any of these URLs calls the named global function of the page that is currently
     * loaded.
     */
    public static final String DIALOG_RIGHT_BUTTON_CLICK_URL = "javascript:clickConfirm()";
    public static final String CENTER_BUTTON_CLICK_URL = "javascript:Center()";

    /**
     * The right title button loads this URL, so the page decides what a tap does.
     */
    public static final String RIGHT_BUTTON_CLICK_URL = "javascript:Right()";
    public static final String RIGHT_BUTTON_ADD_URL = "javascript:RightAdd()";
    public static final String RIGHT_SECOND_BUTTON_CLICK_URL = "javascript:RightSecond()";

    /**
     * onResume loads this URL when another page has set pageChangeFlag to "1".
     */
    public static final String RELOAD = "javascript:refreshPage()";

    /********
     * Layout END
     *****************/

    /********
     * String START
     *****************/
    String mUrl = "";
    String mTitle = "";
    /**
     * When this is an http(s) URL, setWebView requests it before loading mUrl, so that its session
     * cookies reach the WebView.
     */
    String preLoginUrl = "";
    /**
     * Base for relative request URLs. getServerUrl fills it from the manifest "domain" entry when
     * it is empty.
     */
    String serverDomain = "";
    /**
     * getIntentData overwrites this with the "id" extra. sendAsscess posts it as the appId
     * parameter.
     */
    public String appId = "default";
    // js回调方法
    String callbackjs = "";
    // 跳转下个页面所带的参数
    String callbackparms = "";

    /**
     * Set fresh by each camera or album call. onReturnImageUri reads it to choose between
     * compressing the image and returning its path as it is.
     */
    private boolean isCompress;
    /**
     * Request code for the location settings screen opened by initGPS. onActivityResult has no
     * case for it.
     */
    private static final int REQUEST_CODE_GPS = 0x1001;

    /**
     * Request code for the scanner. onActivityResult turns its "result" extra into a callback
     * call.
     */
    private static final int REQUEST_CODE_DECODE = 0x1002;
    private static final int REQUEST_CODE_OA_SIGN = 0x1003;

    /**
     * The three fields below come from the manifest "apiUrl" entry in onCreate. resloveCookie uses
     * webDomain as the replacement cookie domain.
     */
    public String webPortals = "";
    public String webDomain = "";
    public String apiUrlStr = "";


    /********
     * String END
     *****************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come first, because every findViewById below depends on the inflated
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);

        // Must run before findView and initTitleView: findView reads mUrl to decide whether to
        // hide the title bar, and initTitleView shows mTitle.
        getIntentData();

        apiUrlStr = getDomain();
        webDomain = Utility.toSplitDomain(apiUrlStr);
        webPortals = Utility.toSplitPortals(apiUrlStr);
        // Created before the page can call isShare or share. onActivityResult passes every result
        // to it, and onDestroy releases it.
        share = new ShareHelper(this);

        // The views must be found before initTitleView and initClick attach to them. setWebView
        // comes last because it installs the clients and starts loading.
        findView();
        initTitleView();
        initClick();
        showWebViewLayout();
        setWebView();

        // 加入Activity栈
        addActivity(this);
    }

    /**
     * Static, so every instance in the process shares it. onCreate pushes each instance, onDestroy
     * removes it, and gotoRootDetail finishes all entries above index 0.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    // 从容器中移除Activity
    public void removeActivity(Activity activity) {
        // Stack.remove uses equals and removes only the first match. A null argument is ignored.
        if (activity != null)
            activityStack.remove(activity);
    }

    public void getIntentData() {
        // getStringExtra returns null for a missing extra, and the replace call below then throws,
        // so callers must always pass "html".
        mUrl = getIntent().getStringExtra("html");
        mTitle = getIntent().getStringExtra("titletext");

        preLoginUrl = getIntent().getStringExtra("preLoginUrl");
        serverDomain = getIntent().getStringExtra("serverDomain");
        appId = getIntent().getStringExtra("id");

        // The existence check is only written to the log. A missing local file does not stop
        // loading.
        File f = new File(mUrl.replace("file://", ""));
        Log.d(TAG, "mFile --> " + f.exists());
        Log.d(TAG, "mUrl: " + mUrl);
    }

    protected ViewGroup titleBar;

    private void findView() {
        detailFrame = (FrameLayout) findViewById(R.id.detailFrame);
        titleBar = (ViewGroup) findViewById(R.id.layout_top);
        mWebView = (WebView) findViewById(R.id.detail_webview);
        mProgressBar = (LinearLayout) findViewById(R.id.detail_progress);
        webView_Layout = (RelativeLayout) findViewById(R.id.detail_webview_layout);
        network_error_Layout = (RelativeLayout) findViewById(R.id.detail_network_error_layout);
        // Hides the title bar when the config.xml beside the page's index.html sets
        // navigationStatus to "hide".
        if (getHybirdTitleHidden(mUrl)) {
            titleBar.setVisibility(View.GONE);
        }

        // Adds the title bar to the static view list held by SkinManager.
        SkinManager.views.add(titleBar);
    }

    @SuppressLint("NewApi") private void setWebView() {
        if (mUrl != null && mUrl.startsWith("http")) {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        try {
            // Read again here, so a page reloaded by the network-error retry still sees the
            // parameters from its intent.
            callbackparms = getIntent().getStringExtra("callbackparms");
        } catch (Exception e) {
        }
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the bridge and for every "javascript:" callback URL that this
        // class loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        /**
         * 用该方法开启file协议下的js跨域访问
         */
        if (getMethodIsExit(webSettings.getClass(), "setAllowFileAccessFromFileURLs")
                && getMethodIsExit(webSettings.getClass(), "setAllowUniversalAccessFromFileURLs")) {
            // The probe checks only the methods declared on the runtime settings class itself. A
            // method that is only inherited makes it fail, and then neither setting is applied.
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }

        // Applies only on API levels above 19. The setter is found and invoked through reflection,
        // and any failure is printed and ignored.
        if (Build.VERSION.SDK_INT > 19 && getMethodIsExit(CookieManager.class, "setAcceptThirdPartyCookies")) {
            try {
                Method mtd = CookieManager.class.getDeclaredMethod("setAcceptThirdPartyCookies", WebView.class, boolean.class);
                mtd.invoke(CookieManager.getInstance(), mWebView, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Makes every @JavascriptInterface method of this activity callable from page scripts as
        // window.android.
        mWebView.addJavascriptInterface(this, "android");

        mWebView.setVisibility(View.VISIBLE);
        mWebView.requestFocus();

        // Installs the download listener and the WebViewClient before the first loadUrl below, so
        // the first page already goes through them.
        showAlert();

        WebViewUtils.removeJsInterfaces(mWebView);

        if (StringUtils.isEmpty(preLoginUrl) || !(preLoginUrl.startsWith("http://") || preLoginUrl.startsWith("https://"))) {
            // 无预登陆界面，直接跳转到应用详情页面
            setWebViewCookie(HttpUtils.getInstance(this).getCookie());
            mWebView.loadUrl(mUrl);
        } else {
            // 有预登陆界面时，先请求完预登陆界面，再加载应用详情页面
            HttpUtils.getInstance(this).sendCommonRequest(preLoginUrl, null, new FHandler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // handleMessage does not look at msg, so mUrl loads whether or not the
                    // pre-login request succeeded, with whatever cookies HttpUtils now holds.
                    setWebViewCookie(HttpUtils.getInstance(DetailActivity.this).getCookie());
                    mWebView.loadUrl(mUrl);
                }
            });
        }

        // 设置webview加载标题
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title is used only when the intent gave no title.
                if (TextUtils.isEmpty(mTitle))
                    mTileView.setText(title);

            }
        });
    }

    /**
     * 判断版本，是否有哪些方法
     *
     * @param cl
     * @param methodName
     * @return
     */
    public boolean getMethodIsExit(Class cl, String methodName) {
        // Compares names only, so any overload with that name counts as a match whatever its
        // parameters. Only methods declared directly on cl are scanned.
        boolean isExit = false;
        Method[] methods = cl.getDeclaredMethods();
        for (Method method : methods) {
            if (methodName.equals(method.getName())) {
                isExit = true;
                break;
            }
        }
        return isExit;
    }

    private void initTitleView() {
        backImg = (ImageView) findViewById(R.id.detail_left_button_img);
        closeImg = (ImageView) findViewById(R.id.detail_left_button_img_close);
        backClose = (TextView) findViewById(R.id.detail_left_button_text_close);
        mTileView = (TextView) findViewById(R.id.detail_title);
        mTileView.setText(mTitle);
        mTitleButtonRightLayout = (LinearLayout) findViewById(R.id.detail_right_button_layout);
        mTitleButtonRight = (TextView) findViewById(R.id.detail_right_button);
        Button button = (Button) findViewById(R.id.mamp_right_button_1);
        // The comment button appears only when the intent carries a non-empty "id". Pages opened
        // through openWebView never pass one.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            button.setVisibility(View.VISIBLE);
            button.setText("评论");
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAsscess();
                }
            });
        }
    }

    /**
     * 点击事件
     */
    private void initClick() {
        backImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back through WebView history first and leaves the activity only when none
                // is left.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });

        closeImg.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        backClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 设置右按钮点击事件
        mTitleButtonRightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The native button has no action of its own. It calls the page's Right()
                // function.
                mWebView.loadUrl(RIGHT_BUTTON_CLICK_URL);

            }
        });
    }

    /**
     * 设置 left button 回退
     */
    @JavascriptInterface
    public void setLeftBtnGoHistory() {
        // Swaps the icon and listener on the UI thread. The new listener also shows the close icon
        // after each history step, so the user can leave from a deep page in one tap.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                backImg.setImageResource(R.drawable.com_tit_bt_back);
                backImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWebView != null && mWebView.canGoBack()) {
                            mWebView.goBack();
                            closeImg.setVisibility(View.VISIBLE);
                        } else {
                            onBackPressed();
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置“设置”按钮是否显示
     *
     * @param isVisible
     */
    @JavascriptInterface
    public void setRightBtnVisible(final boolean isVisible) {
        // post runs the change on the UI thread, because this method is called from the bridge
        // thread.
        mTitleButtonRightLayout.post(new Runnable() {

            @Override
            public void run() {
                if (isVisible) {
                    mTitleButtonRightLayout.setVisibility(View.VISIBLE);
                } else {
                    mTitleButtonRightLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @JavascriptInterface
    public void setRightBtnText(final String text) {
        mTitleButtonRight.post(new Runnable() {

            @Override
            public void run() {
                mTitleButtonRight.setText(text);
            }
        });
    }

    @JavascriptInterface
    public void setRightBtnImage(final String imgSrc) {
        // imgSrc is relative to the local app directory. For example, "img/add.png" resolves to
        // "<app dir>/img/add.png". The path is built on the calling thread and decoded on the UI
        // thread.
        final String imgSDPath = FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + imgSrc;
        Log.d(TAG, imgSDPath);
        mTitleButtonRightLayout.post(new Runnable() {

            @Override
            public void run() {
                try {
                    Log.d(TAG, "mTitleButtonRight visible ");
                    Bitmap bitmap = BitmapFactory.decodeFile(imgSDPath);
                    BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                    // Sets the image as the background of the text view, so any text set with
                    // setRightBtnText is drawn over it.
                    mTitleButtonRight.setBackgroundDrawable(bd);
                } catch (Exception e) {
                    Log.e(TAG, "e--->" + e.getMessage());
                }
            }
        });
    }

    @JavascriptInterface
    public void setProgressBar(boolean isFinish) {
        // The flag works in reverse: false hides the overlay after a 1000 ms delay, and true shows
        // it at once. A show and a hide posted close together run in order of their due times.
        if (!isFinish) {
            mProgressBar.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mProgressBar.setVisibility(View.GONE);

                }
            }, 1000);
        } else {
            mProgressBar.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mProgressBar.setVisibility(View.VISIBLE);

                }
            }, 0);
        }
    }

    private void showWebViewLayout() {
        webView_Layout.setVisibility(View.VISIBLE);
        network_error_Layout.setVisibility(View.GONE);
    }

    private void showNetworkerrorLayout() {
        Toast.makeText(DetailActivity.this, R.string.exception_no_network, Toast.LENGTH_SHORT).show();
        webView_Layout.setVisibility(View.GONE);
        network_error_Layout.setVisibility(View.VISIBLE);
        // Each call attaches a new retry listener. A tap checks the network again and, if it is
        // online, runs the whole setWebView again, which reapplies settings and reloads mUrl or
        // the pre-login. If it is still offline, the error toast is shown again.
        network_error_Layout.findViewById(R.id.detail_network_error_layout_img).setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Utility.CheckNetwork(DetailActivity.this)) {
                            showWebViewLayout();
                            setWebView();
                        } else {
                            showNetworkerrorLayout();
                        }
                    }
                });
    }

    /******************************* 以下js里面的方法 START **************************/

    // 打开新的页面
    @JavascriptInterface
    public void openWebView(String url, int titletype, String titletext) {
        if (url.startsWith("res:")) {
            String[] allStr = url.split("res:");
            url = "file://" + FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + allStr[1];
        } else if (url.startsWith("server:")) {
            url = "";
        } else if (url.startsWith("http:") || url.startsWith("https:")) {

        } else {
            url = "file://" + FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + url;
        }

        Log.d(TAG, "jsURL: " + url);
        // Example: ".../a.html?id=5&x=1" gives "id=5&x=1", and a URL with no '?' gives "". This
        // also overwrites the current page's own callbackparms.
        String[] parmsArr = url.split("\\?");
        callbackparms = parmsArr.length > 1 ? parmsArr[parmsArr.length - 1] : "";

        // The new instance inherits preLoginUrl and serverDomain, so it repeats the same pre-login
        // before loading. titletype is passed but this class never reads it.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("html", url);
        intent.putExtra("titletype", titletype);
        intent.putExtra("titletext", titletext);
        intent.putExtra("callbackparms", callbackparms);
        intent.putExtra("preLoginUrl", preLoginUrl);
        intent.putExtra("serverDomain", serverDomain);

        startActivity(intent);
    }

    // 获取跳转下个页面所带的参数
    @JavascriptInterface
    public String getCallbackParams() {
        // Holds the intent's value unless a later openWebView on this page has replaced it.
        return callbackparms;
    }

    // 设置标题
    @JavascriptInterface
    public void setTitleTxt(final String title) {
        mTileView.post(new Runnable() {

            @Override
            public void run() {
                System.out.println("setTitle");
                mTileView.setText(title);
            }
        });
    }

    /**
     * 当前版本支持get发送Http请求 get支持异步
     *
     * @param url        请求url
     * @param jscallback 回调方法 如：Callback(result); 回调传的数据可以为String(json解析)
     * @param request    请求类型 暂时只支持post过get两种请求
     */
    @JavascriptInterface
    public void getJsonByGet(String url, String jscallback, final String request) {
        // Nothing is sent while offline. The page gets a toast and no callback.
        if (Utility.CheckNetwork(DetailActivity.this)) {
            callbackjs = jscallback;
            // substring(0, 4) throws for URLs shorter than four characters. Other relative URLs
            // are prefixed: "/api/list" becomes getServerUrl() + "/api/list".
            if (!url.substring(0, 4).equals("http")) {
                url = this.getServerUrl() + url;
            }
            Log.e(TAG, "getJsonByGet: " + url);
            HashMap<String, String> params = new HashMap<>();
            // The parameter map is always empty, so a GET must carry its query inside url.
            RequestObject ro = new RequestObject(this, url, params);

            // Only "get" and "post" send anything. Any other value returns quietly without a
            // request or a callback.
            if (request.equals("get")) {
                new HttpTask().start(ro, 1, HttpTask.REQUEST_TYPE_GET, new IHttpResponseListener() {

                    @Override
                    public void doHttpResponse(String result) {
                        Log.d(TAG, result);
                        if (callbackjs != null && mWebView != null) {
                            // The GET body is spliced in as raw script, so it must be a valid
                            // JavaScript expression such as JSON. A non-JSON body breaks the call.
                            mWebView.loadUrl("javascript:" + callbackjs + "(" + result + ")");
                        }

                    }

                    @Override
                    public void onError(String err) {
                        Log.d(TAG, err == null ? "" : err);
                    }
                });
            } else if (request.equals("post")) {
                new HttpTask().start(ro, 1, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {

                    @Override
                    public void doHttpResponse(String result) {
                        Log.d(TAG, result);
                        if (callbackjs != null && mWebView != null) {
                            // The POST body is quoted as a string literal, so here the page
                            // receives text it must parse itself, unlike the GET branch.
                            mWebView.loadUrl("javascript:" + callbackjs + "(" + JSONObject.quote(result) + ")");
                        }

                    }

                    @Override
                    public void onError(String err) {
                        Log.d(TAG, err);
                    }
                });
            }
        } else {
            showToast(getString(R.string.err_nonetwork));
        }
    }

    // 调用系统功能
    @JavascriptInterface
    public void callSystemAbility(String url) {
        Log.d(TAG, "callSystemAbility url : " + url);
        if (url != null) {
            // Only these three schemes do anything. For example, "tel:123" is split to "123" and
            // opens the dialer with that number without placing the call.
            if (url.startsWith("tel:")) {
                String[] strs = url.split("tel:");
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + strs[1]));
                startActivity(phoneIntent);
            } else if (url.startsWith("sms:")) {
                String[] strs = url.split("sms:");
                Uri uri = Uri.parse("smsto:" + strs[1]);
                Intent mintent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(mintent);
            } else if (url.startsWith("mailto:")) {
                String[] strs = url.split("mailto:");
                Uri uri = Uri.parse("mailto:" + strs[1]);
                Intent mintent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(mintent);
            }
        }
    }

    // 检查网络是否连接
    @JavascriptInterface
    public boolean checkInternetConnected() {
        return Utility.CheckNetwork(this);
    }

    // 系统相机
    @JavascriptInterface
    public void callSysCamera(String jscallback, int camerType) {
        Log.d(TAG, "callSysCamera : " + jscallback + " flag : " + camerType);
        callbackjs = jscallback;
        // Reset on every call so that the flag from an earlier compressed request cannot carry
        // over. Types other than 0, 1 or 2 behave like 0.
        isCompress = false;
        if (camerType == 0) {
            // 不压缩
            doCamera();
        } else if (camerType == 1) {
            // 不压缩带剪切
            doCamera(true);
        } else if (camerType == 2) {
            // 压缩
            isCompress = true;
            doCamera();
        } else {
            // 默认不压缩拍照
            doCamera();
        }
    }

    // 系统相册
    @JavascriptInterface
    public void callSysAlbum(String jscallback, int albumType) {
        Log.d(TAG, "callSysAlbum : " + jscallback + " flag : " + albumType);
        callbackjs = jscallback;
        // Same choices as callSysCamera: 0 plain, 1 with crop, 2 compressed, any other value
        // plain.
        isCompress = false;
        if (albumType == 0) {
            // 不压缩
            doGallery();
        } else if (albumType == 1) {
            // 不压缩带剪切
            doGallery(true);
        } else if (albumType == 2) {
            // 压缩
            isCompress = true;
            doGallery();
        } else {
            // 默认不压缩
            doGallery();
        }
    }

    // 设置key value 值
    @JavascriptInterface
    public void setKeyValue(String key, String value) {
        // Shares the "js" preferences file with pageChangeFlag, so a page that writes that key
        // changes the reload logic. commit writes the value before returning.
        SharedPreferences prf = getSharedPreferences("js", MODE_PRIVATE);
        SharedPreferences.Editor edit = prf.edit();
        edit.putString(key, value);
        edit.commit();
    }

    // 获取key value 的值
    @JavascriptInterface
    public String getKeyValue(String key) {
        SharedPreferences prf = getSharedPreferences("js", MODE_PRIVATE);
        // A key that is missing returns "" rather than null.
        String value = prf.getString(key, "");
        return value;
    }

    // 关闭这个窗口
    @JavascriptInterface
    public void goBack() {
        // 设置shareprefence 标识 前面页面是否需要刷新;
        // 有跳转页面的 是发送到后台通知前面页面代办数字有变化 有本地的是本地数据有变化
        SharedPreferences prf = getSharedPreferences("js", MODE_PRIVATE);
        // The flag is written before finish, so the instance underneath sees "1" in its onResume,
        // loads RELOAD and sets the flag back to "0".
        SharedPreferences.Editor edit = prf.edit();
        edit.putString("pageChangeFlag", "1");
        edit.commit();
        finish();
    }

    // js里面的接口：alert dialog
    @JavascriptInterface
    public void showAlertDialog(String title, String message) {
    }

    @JavascriptInterface
    public void showAlert() {
        // Page scripts may call this from the bridge thread. It then re-posts itself to the main
        // thread and returns, so the WebView setters below always run on the UI thread.
        if (Thread.currentThread() != getMainLooper().getThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAlert();
                }
            });
            return;
        }

        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads started by the page are saved in the app directory root under the
                // decoded guessed name, with no JavaScript callback.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
                downLoadFile(url, "", URLDecoder.decode(fileName), "");
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {
                boolean isOverrideUrlLoading = false;
                // mailto:, geo: and tel: links are handed to other apps and kept out of the
                // WebView. Every other URL follows the default handling.
                if (arg1.startsWith("mailto:") || arg1.startsWith("geo:") || arg1.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg1));
                    startActivity(intent);
                    isOverrideUrlLoading = true;
                } else {
                    isOverrideUrlLoading = super.shouldOverrideUrlLoading(arg0, arg1);
                }
                return isOverrideUrlLoading;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, " onPageFinished --> url: " + url);
                // When the page has called setCancelProgressBar(false), the overlay stays until
                // the page hides it itself.
                if (isCancelProgressBar) {
                    if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                // Falls back to the document title when both the intent and onReceivedTitle left
                // the title empty.
                if (TextUtils.isEmpty(mTileView.getText())) {
                    mTileView.setText(view.getTitle());
                }

                // The close text shows only while there is history, because the back image already
                // leaves the screen when there is none.
                if (mWebView != null && mWebView.canGoBack()) {
                    backClose.setVisibility(View.VISIBLE);
                } else {
                    backClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, " onPageStarted --> url: " + url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, " onReceivedSslError --> error: " + error.toString());
                WebViewUtils.showSslErrorDialog(view, handler, error);

                // The overlay is hidden so it does not stay over the dialog while the load is
                // stopped.
                if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error replaces the page area with the retry layout and toasts a
                // no-network message, whatever the error code.
                showNetworkerrorLayout();
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d(TAG, " onReceivedError --> errorCode: " + errorCode);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = null;
                // Any request whose URL ends with "/cordova.js" is served from "<js
                // path>/plugin.apis/cordova_old.js" instead of the network. If that file cannot be
                // opened, the request gets an empty response rather than falling through.
                if (url != null && url.endsWith("/cordova.js")) {
                    try {
                        String path = FilePathManager.getFileJsPath(DetailActivity.this) + "/plugin.apis/cordova_old.js";

                        InputStream localCopy = new FileInputStream(path);
                        response = new WebResourceResponse("text/plain", "UTF-8", localCopy);
                    } catch (Exception e) {
                        response = new WebResourceResponse("text/plain", "UTF-8", null);
                    }
                } else {
                    response = super.shouldInterceptRequest(view, url);
                }
                return response;
            }
        });
    }

    @JavascriptInterface
    public void alert(String message) {
        showToast(message);
    }

    // 获取设备号
    @JavascriptInterface
    public String getUuid() {
        // Returns null when the device id cannot be read, for example when the call throws for
        // lack of permission.
        TelephonyManager tm = (TelephonyManager) getWindow().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            Log.i("error", e.getMessage());
        }
        return deviceId;
    }

    @JavascriptInterface
    public void toSysBrowser(String suri) {
        // Null or empty input is ignored. Any other string is opened with ACTION_VIEW by whichever
        // app handles it.
        if (suri != null && !suri.equals("")) {
            Uri uri = Uri.parse(suri);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    /**************************************************************************************************/

    // 获取后台文件路径
    @JavascriptInterface
    public String getPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to the activity's lifecycle. The method reads the DATA
        // column of the first row only.
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor.getString(actual_image_column_index);
        return img_path;
    }

    /********************************* 手机上常用的机制 *******************************/

    private boolean initGPS() {
        // When GPS is off, it opens the location settings and returns false. The current request
        // ends there, and the page has to call again after the user returns.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gpsEnabled) {
            showToast("打开GPS");
            // 转到手机设置界面，用户设置GPS
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, REQUEST_CODE_GPS); // 设置完成后返回到原来的界面
            return false;
        }
        return true;
    }

    @JavascriptInterface
    public void getXY(final String callback) {
        // Tries the last known network location first. Only when there is none does it start the
        // location client and answer asynchronously.
        boolean isGpsEnable = initGPS();
        if (isGpsEnable) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // 通过网络来确定位置
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (null == location) {
                initMyLocationClient();
                setMyLocationResultListener(new MyLocationResultListener() {
                    @Override
                    public void locationResult(BDLocation bdLocation) {
                        if (bdLocation != null) {
                            // The client is stopped and dropped before the callback, so each fix
                            // answers a single request.
                            unRegisterLocationListener();
                            final String bx = bdLocation.getLongitude() + "";
                            final String by = bdLocation.getLatitude() + "";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Arguments go longitude first as plain decimal strings, for
                                    // example callback('116.25','40.5'). getMyLocation uses the
                                    // reverse order and scaled values.
                                    mWebView.loadUrl("javascript:" + callback + "('" + bx + "','" + by + "')");
                                }
                            });
                        } else {
                            showToast("定位失败");
                        }
                    }

                    @Override
                    public void locationError() {
                        showToast("定位失败");
                    }
                });
                startMyLocation();
            } else {
                float accuracy = location.getAccuracy();
                final String x = location.getLongitude() + "";
                final String y = location.getLatitude() + "";
                Log.v("zhy", x + "____" + y);
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:" + callback + "('" + x + "','" + y + "')");
                    }
                });

            }
        }
    }

    /**
     * 显示提示对话框
     *
     * @param msg
     */
    @JavascriptInterface
    public void showToast(final String msg) {
        // Uses the application context, so the toast does not depend on this activity staying
        // alive. It is posted so that bridge-thread callers can use it.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();
        // 有跳转页面的 是发送到后台通知前面页面代办数字有变化 有本地的是本地数据有变化，如果有变化则刷新
        if (getSharedPreferences("js", MODE_PRIVATE).getString("pageChangeFlag", "").equals("1")) {
            mWebView.loadUrl(RELOAD);
            // 恢复成原来的
            SharedPreferences prf = getSharedPreferences("js", MODE_PRIVATE);
            SharedPreferences.Editor edit = prf.edit();
            edit.putString("pageChangeFlag", "0");
            edit.commit();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is stopped and emptied, then set to null. Later callbacks that check
            // mWebView != null skip it, and those that do not check would fail.
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView = null;
        }
        System.gc();
        super.onDestroy();
        // Runs after super.onDestroy and takes this instance off the shared stack, so
        // gotoRootDetail no longer reaches it.
        removeActivity(this);

        share.release();
    }

    /**
     * 屏蔽删除键
     */
    @Override
    public boolean onKeyDown(int arg0, KeyEvent arg1) {
        // The delete key returns false here instead of going to the default handling. Every other
        // key, including back, goes to the superclass.
        if (arg0 == KeyEvent.KEYCODE_DEL) {
            return false;
        } else {
            return super.onKeyDown(arg0, arg1);
        }
    }

    @Override
    public boolean onKeyUp(int arg0, KeyEvent arg1) {
        if (arg0 == KeyEvent.KEYCODE_DEL) {
            return false;
        }

        return super.onKeyUp(arg0, arg1);
    }

    /**
     * 作用：获得用户名
     */
    @JavascriptInterface
    public String getUserName() {
        // The value comes from AbsApplication.getIdsNo and is passed to the page as it is.
        String username = AbsApplication.getInstance().getIdsNo();
        Log.d("DetailActivity", "getUserName--> " + username);
        return username;
    }

    /**
     * 作用：获得用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        AbsApplication app = AbsApplication.getInstance();
        String userInfo = app.getUserInfo();
        Log.d("DetailActivity", "getUserInfo--> " + userInfo);
        return userInfo;
    }

    /**
     * 作用：回调处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult requestCode" + requestCode + " resultCode:" + resultCode + " callbackjs:"
                + callbackjs);

        // The share helper sees every result first, including cancelled ones.
        share.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan sends no callback, so the page waits for nothing.
        if (resultCode != (RESULT_CANCELED)) {
            switch (requestCode) {

                case REQUEST_CODE_DECODE:
                    String result = data == null ? "" : data.getExtras().getString("result");
                    // Backslashes are escaped before quotes, so the backslashes added for quotes
                    // are not doubled. For example, it's becomes it\'s and a\b becomes a\\b inside
                    // the quoted argument.
                    mWebView.loadUrl("javascript:" + callbackjs + "('" + String.valueOf(result).replace("\\", "\\\\").replace("'", "\\'") + "')");
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * 作用：post发送Http请求
     */
    @JavascriptInterface
    public void getJsonByPost(String url, String jscallback, String json) {

        // Unlike getJsonByGet, there is no network check and no server prefix: url is used as
        // given, apart from removing spaces.
        callbackjs = jscallback;

        final HashMap<String, String> params = new HashMap<String, String>();

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // JSON that does not parse is treated as an empty object, so the POST still goes out with
        // no parameters.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString flattens each value to text. For example, {"a":1,"b":{"c":2}} sends a="1"
            // and b="{\"c\":2}".
            params.put(key, jsonObject.optString(key));
        }


        url = url.replace(" ", "");
        RequestObject ro = new RequestObject(this, url, params);
        new HttpTask().start(ro, 1, HttpTask.REQUEST_TYPE_POST, new IHttpResponseListener() {
            @Override
            public void doHttpResponse(String result) {
                if (callbackjs != null && mWebView != null) {
                    // The reply is spliced in raw, as in the GET branch of getJsonByGet, so it
                    // must be a valid JavaScript expression.
                    mWebView.loadUrl("javascript:" + callbackjs + "(" + result + ")");
                }

            }
            @Override
            public void onError(String err) {
                Log.d(TAG, err);
            }
        });

    }

    /**
     * 作用：设置刷新
     */
    @JavascriptInterface
    public void refreshPrevPage() {
        // 设置shareprefence 标识 前面页面是否需要刷新;
        // 有跳转页面的 是发送到后台通知前面页面代办数字有变化 有本地的是本地数据有变化
        SharedPreferences prf = getSharedPreferences("js", MODE_PRIVATE);
        // Sets the flag without closing. If this page itself pauses and resumes before the
        // previous one does, it reloads itself and clears the flag.
        SharedPreferences.Editor edit = prf.edit();
        edit.putString("pageChangeFlag", "1");
        edit.commit();
    }

    /**
     * 作用：城市名称
     */
    @JavascriptInterface
    public void getCityName(final String callback) {
        Log.d(TAG, "getCityCode-----------> ");
        // initMyLocationClient builds the client only if none exists, so an existing client keeps
        // its earlier options.
        initMyLocationClient();
        setMyLocationResultListener(new MyLocationResultListener() {
            @Override
            public void locationResult(BDLocation location) {
                if (location != null) {
                    unRegisterLocationListener();
                    final String cityCode = location.getCity();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:" + callback + "('" + cityCode + "')");
                        }
                    });
                    Log.d(TAG, "cityCode=  " + cityCode);

                } else {
                    Log.e(TAG, "location=  null ");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both a null fix and a location error pass the literal string 'null',
                            // so the page cannot tell these two cases apart.
                            mWebView.loadUrl("javascript:" + callback + "('null')");
                        }
                    });
                }

            }

            @Override
            public void locationError() {
                Log.e(TAG, "locationError");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:" + callback + "('null')");
                    }
                });
            }
        });
        startMyLocation();
    }

    /**
     * 作用：获取经纬度2
     */
    @JavascriptInterface
    public void getMyLocation(final String callback) {
        Log.d(TAG, "getMyLocation-----------> ");
        initMyLocationClient();
        setMyLocationResultListener(new MyLocationResultListener() {
            @Override
            public void locationResult(BDLocation location) {
                Log.d(TAG, "locationResult-----------> ");
                if (location != null) {
                    unRegisterLocationListener();
                    // Latitude goes first and both values are multiplied by 1e6 and formatted as
                    // doubles. For example, 40.5 becomes "4.05E7" and 116.25 becomes "1.1625E8".
                    final double locationX = location.getLatitude() * 1e6;
                    final double locationY = location.getLongitude() * 1e6;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:" + callback + "('" + locationX + "','" + locationY + "')");
                        }
                    });

                } else {
                    showToast("定位失败");
                }

            }

            @Override
            public void locationError() {
                showToast("定位失败");
            }
        });
        startMyLocation();
    }

    /**
     * 作用：uploadPhoto
     */
    @JavascriptInterface
    public void uploadPhoto(String[] urls, String jscallback) {

    }

    /**
     * 作用：文件下载
     */
    @JavascriptInterface
    public void downLoadFile(final String url, final String filePath, final String fileName, final String jscallback) {
        // The entry point for page scripts. It moves to the UI thread and calls the five-argument
        // version with an empty extension.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downLoadFile(url, filePath, fileName, jscallback, "");
            }
        });

    }

    /**
     * 作用：文件下载
     */
    public void downLoadFile(final String url, final String filePath, final String fileName, final String jscallback, final String extension) {
        Log.d(TAG, "url: " + url);
        // filePath is relative to the app directory. With "" it gives "<app dir>/", and the
        // JavaScript callback receives this directory, not the file's full path.
        final String _filePath = FilePathManager.getFileJsAppPath(getApplicationContext()) + "/" + filePath;
        // Every outcome closes the dialog: the finally block on success, or downloadErr on
        // failure.
        Utility.showLoadingDialog(DetailActivity.this, getString(R.string.public_data_upload));
        FileManager.getInstance().downLoadFile(DetailActivity.this, url, _filePath, fileName, new FileManager.downloadListener() {
            @Override
            public void downloading() {

            }

            @Override
            public void downloadSuccess(File file) {
                if (!TextUtils.isEmpty(jscallback)) {
                    mWebView.loadUrl("javascript:" + jscallback + "('" + _filePath + "')");
                }
                String fileOpenSuccessTipMsg = getString(R.string.public_download_path) + "\n" + _filePath;
                showToast(fileOpenSuccessTipMsg);
                try {
                    // The extension, for example an openAttachment type, helps choose the MIME
                    // type. A null type skips opening the file, and the success toast has already
                    // been shown.
                    String fileType = Utility.getMIMEType(file, extension);
                    if (fileType != null) {
                        Log.d(TAG, "fileType ---> " + fileType);
                        Uri myUri = Uri.fromFile(file);

                        Intent myIntent = new Intent(Intent.ACTION_VIEW);
                        myIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        // FLAG_ACTIVITY_NEW_TASK lets the viewer start in its own task from this
                        // callback.
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myIntent.setDataAndType(myUri, fileType);
                        startActivity(myIntent);
                    }

                } catch (Exception e) {
                    Log.e(TAG, "downloadSuccess e---> " + e.getMessage());
                    showToast(getString(R.string.public_open_err));
                } finally {
                    Utility.closeLoadingDialog();
                }
            }

            @Override
            public void downloadErr() {
                Utility.closeLoadingDialog();
                showToast(getString(R.string.public_download_err));
            }
        });
    }

    @JavascriptInterface
    public void twoDimension(String jscallback) {
        // The scan result arrives in onActivityResult under REQUEST_CODE_DECODE and is sent to
        // this callback.
        callbackjs = jscallback;
        try {
            Intent intent = new Intent(DetailActivity.this, ScannerActivity.class);
            startActivityForResult(intent, REQUEST_CODE_DECODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void createQRCode(String params) {
        Intent intent = new Intent(DetailActivity.this, QrCodeActivity.class);
        intent.putExtra("params", params);
        startActivity(intent);
    }

    @JavascriptInterface
    public void gotoRootDetail() {
        // Finishes from the top down and stops before index 0. For example, with 4 entries it
        // finishes 3, 2 and 1. It does nothing with one entry or none.
        for (int i = activityStack.size() - 1; i > 0; i--) {
            activityStack.get(i).finish();
        }
    }

    /**
     * Default true: the overlay hides on every finished page unless the page turns this off.
     */
    private boolean isCancelProgressBar = true;

    /**
     * 设置webview加载进度条是否加载完就取消,tag:平台默认为true
     *
     * @param tag
     */
    @JavascriptInterface
    public void setCancelProgressBar(boolean tag) {
        isCancelProgressBar = tag;
    }

    /**
     * 获取当前语系
     */
    @JavascriptInterface
    public int getCurrLan() {
        return Utility.getLanguge(this);
    }


    /**
     * Does nothing while a client exists. The client asks for address data so that getCity can
     * answer.
     */
    public void initMyLocationClient() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
            mLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(mLocationListener); // 注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setAddrType("all");// 返回的定位结果包含地址信息
            option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
            mLocationClient.setLocOption(option);
        }
    }

    /**
     * Same as above but with options from the caller. They are ignored if a client already exists.
     */
    public void initMyLocationClient(LocationClientOption option) {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
            mLocationListener = new MyLocationListener();
            mLocationClient.registerLocationListener(mLocationListener); // 注册监听函数
            mLocationClient.setLocOption(option);
        }
    }

    public void setMyLocationResultListener(MyLocationResultListener resultLT) {
        this.resultLT = resultLT;
    }

    // 定位
    @JavascriptInterface
    public void startMyLocation() {
        // Does nothing when no client has been set up, so initMyLocationClient must be called
        // first.
        if (mLocationClient != null) {
            mLocationClient.start();
            mLocationClient.requestLocation();
        }
    }

    /**
     * Stops and releases the client so that the next request starts clean.
     */
    public void unRegisterLocationListener() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient = null;

        }
    }

    /**
     * Forwards each fix to resultLT. A null location is sent as locationError, and any exception,
     * including a null resultLT, is logged instead of thrown.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                if (location != null) {
                    resultLT.locationResult(location);
                } else {
                    resultLT.locationError();
                }
            } catch (Exception ee) {
                Log.e(TAG, "MyLocationListener ee-> " + ee.getMessage());
            }

        }

        public void onReceivePoi(BDLocation location) {

        }

    }

    /**
     * Result contract shared by the location-based bridge calls. Implementations run on whatever
     * thread the location client uses, so they post UI work themselves.
     */
    public interface MyLocationResultListener {
        public void locationResult(BDLocation location);

        public void locationError();
    }

    /**
     * Copies each cookie from the HTTP client store into the WebView's cookie manager, keyed by
     * its domain. The string carries only name, value and domain, so path and expiry are not
     * copied.
     */
    public void setWebViewCookie(PersistentCookieStore persistentCookieStore) {

        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        for (Cookie domain : persistentCookieStore.getCookies()) {
            String cookieString = domain.getName() + "=" + domain.getValue() + ";domain=" + domain.getDomain();

            cookieManager.setCookie(domain.getDomain(), cookieString);
        }
        // sync pushes the copied cookies to the WebView store before the loadUrl that follows.
        CookieSyncManager.getInstance().sync(); // 这个是保存cookie 及时生效
    }

    /**
     * Rewrites any part starting with "domain" to domain=webDomain. For example, "a=1;domain=x"
     * becomes "a=1;domain=<webDomain>;". i <= last is always true, so a trailing ';' is always
     * added, and a part with a leading space such as " domain=x" is kept unchanged.
     */
    private String resloveCookie(String cookie, String url) {
        StringBuffer sb = new StringBuffer();

        String domain = url.split("//")[1];
        String[] array = cookie.split(";");
        int len = array.length;
        int last = len - 1;

        for (int i = 0; i < array.length; i++) {
            if (array[i].startsWith("domain")) {
                sb.append("domain=" + webDomain);
            } else {
                sb.append(array[i]);
            }

            if (i <= last) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    /**
     * 注释：des3加密
     */
    @JavascriptInterface
    public String getDesUserName() {
        // Returns null if encoding throws.
        String encode_key = null;
        try {
            encode_key = Des3.encode(getUserName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encode_key;
    }

    /**
     * @return
     */
    @JavascriptInterface
    public String getCookie() {
        return ShareprefenceUtil.getWebViewCookies(this);
    }

    /**
     * 作用：返回服务器地址
     *
     * @return
     */
    @JavascriptInterface
    public String getServerUrl() {

        // Filled from the manifest on first use and kept in the field, so later calls skip the
        // lookup.
        if (StringUtils.isEmpty(serverDomain)) {
            serverDomain = AppUtils.getMetaString(this, "domain");
        }
        return serverDomain;
    }

    /**
     * 作用：返回文件上传地址
     *
     * @return
     */
    public String getFsUrl() {
        // The manifest "fsUrl" entry with "/api/upload" appended.
        return AppUtils.getMetaString(this, "fsUrl") + "/api/upload";
    }

    /**
     * Reads through the application instance rather than this activity, so it works as a static
     * helper.
     */
    private final static String getDomain() {
        return AppUtils.getMetaString(AbsApplication.getInstance(), "apiUrl");
    }

    @JavascriptInterface
    public String openToken() {
        // The same token sendAsynchronousRequest sends in its user_token header.
        String token = AbsApplication.getInstance().getUserToken();
        Log.d(TAG, "openToken--> " + token);
        return token;
    }

    /**
     * @param lineFrom 谁去
     * @param lineTo   去哪里
     *                 地图导航
     */
    @JavascriptInterface
    public void mapNavigation(String lineFrom, String lineTo) {

        // Each argument has the form "lat:lon[:title]", for example "40.5:116.25:Home". A title
        // that contains ':' is cut at that colon, and fewer than two parts throws. The values are
        // passed on as strings.
        String toLat = lineTo.split(":")[0];
        String toLon = lineTo.split(":")[1];
        String fromLat = lineFrom.split(":")[0];
        String fromLon = lineFrom.split(":")[1];
        String toTitle = lineTo.split(":").length > 2 ? lineTo.split(":")[2] : "";
        String fromTitle = lineFrom.split(":").length > 2 ? lineFrom.split(":")[2] : "";


        Intent placesIntent = new Intent();
        placesIntent.setClass(this, BaiduMapActivity.class);
        placesIntent.putExtra("toLatKey", toLat);
        placesIntent.putExtra("toLonKey", toLon);
        placesIntent.putExtra("toTitleKey", toTitle);
        placesIntent.putExtra("fromLatKey", fromLat);
        placesIntent.putExtra("fromLonKey", fromLon);
        placesIntent.putExtra("fromTitleKey", fromTitle);
        startActivity(placesIntent);
    }

    @JavascriptInterface
    public void naviNavigation(String lineFrom, String lineTo) {

        // Parsing happens before the try, so a value that is not a number throws out of this
        // method instead of reaching the install prompt.
        double toLat = Double.parseDouble(lineTo.split(":")[0]);
        double toLon = Double.parseDouble(lineTo.split(":")[1]);
        double fromLat = Double.parseDouble(lineFrom.split(":")[0]);
        double fromLon = Double.parseDouble(lineFrom.split(":")[1]);
        String toTitle = lineTo.split(":").length > 2 ? lineTo.split(":")[2] : "";
        String fromTitle = lineFrom.split(":").length > 2 ? lineFrom.split(":")[2] : "";

        NaviParaOption naviOption = new NaviParaOption().startPoint(new LatLng(fromLat, fromLon)).startName(fromTitle)
                .endPoint(new LatLng(toLat, toLon)).endName(toTitle);

        RouteParaOption routeOption = new RouteParaOption().startPoint(new LatLng(fromLat, fromLon)).startName(fromTitle)
                .endPoint(new LatLng(toLat, toLon)).endName(toTitle);


        try {
            // A non-zero installed map-app version gets the walking route plan, and otherwise the
            // navigation call is used. The not-supported exception from either one leads to the
            // install prompt.
            if (OpenClientUtil.getBaiduMapVersion(this) != 0) {
                // 打开对应的百度地图app
                BaiduMapRoutePlan.openBaiduMapWalkingRoute(routeOption, this);
            } else {
                BaiduMapNavigation.openBaiduMapNavi(naviOption, this);
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            AlertDialogHelper.Builder dialog = new AlertDialogHelper.Builder(this);
            dialog.setTitle("提示");
            dialog.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    OpenClientUtil.getLatestBaiduMapApp(DetailActivity.this);
                }
            });
            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            dialog.create().show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @JavascriptInterface
    public void mapShowAnnotations(String[] markers) {
        // A null array gets a toast. Any non-null array, even an empty one, opens the map screen.
        if (markers != null) {
            Intent placesIntent = new Intent();
            placesIntent.setClass(this, BaiduMapActivity.class);
            placesIntent.putExtra("markersKey", markers);
            startActivity(placesIntent);
        } else {
            showToast("无覆盖物");
        }

    }

    @JavascriptInterface
    public void setBackClose() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the icon changes. The listener set earlier stays, so a tap still goes back
                // through history first.
                backImg.setImageResource(R.drawable.com_tit_bt_close);
            }
        });
    }

    @JavascriptInterface
    public void signDoc(String jscallback) {
        Log.d(TAG, "signDoc--> " + jscallback);
    }

    public String getPushUrl() {
        return "";
    }

    /**
     * @param url
     * @param name
     * @param type
     */
    @JavascriptInterface
    public void openAttachment(final String url, final String name, final String type) {
        // url: "apk",
        // name: "1.apk",
        // type: "APK" | "OFFICE" | "MOVIE" | "PHOTO" | "OTHER"

        Log.d(TAG, "openAttachment--> " + type + " name:" + name);
        // type is passed on as the MIME hint. The file lands in the app directory root, and no
        // JavaScript callback is made.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downLoadFile(url, "", name, "", type);
            }
        });

    }

    /**
     * 获得app登录账号：
     */
    @JavascriptInterface
    public String getLoginAccount() {
        // The login account name from the application, which can differ from getUserName's value.
        String account = AbsApplication.getInstance().getUsername();
        Log.d(TAG, "getLoginAccount--> " + account);
        return account;
    }

    @Override
    public void onReturnImageUri(String uri) {
        // The uncompressed branch resolves the content URI to a file path and passes it, in single
        // quotes and unescaped, to callbackjs.
        if (isCompress) {
            // 压缩
            decodeBitmap(uri, null);
        } else {
            // 不压缩
            mWebView.loadUrl("javascript:" + callbackjs + "('" + UriPathUtils.getPath(this, uri) + "')");
        }

    }

    @Override
    public void onReturnBitmap(String filePath, ImageView view, Bitmap bitmap, File file) {
        // Answers only when the file exists. Otherwise the page gets no callback.
        if (file != null && file.exists()) {
            mWebView.loadUrl("javascript:" + callbackjs + "('" + file.getPath() + "')");
        }


    }

    /*************************************** js 接口 START ****************************************/
    @JavascriptInterface
    public String getDeviceName() {
        // The device model string as reported by the platform.
        return android.os.Build.MODEL;
    }

    // 触发发消息接口
    @JavascriptInterface
    public void sendMessage(String[] toUsers, String subject, String body, String jscallback) {
    }

    // 3des加密
    @JavascriptInterface
    public String des3Encode(String str) {
        Log.d(TAG, "des3Encode...");
        String encodestr = null;
        try {
            // Returns null when encoding throws. des3Decode below behaves the same way.
            encodestr = Des3.encode(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodestr;
    }

    // 3des解密
    @JavascriptInterface
    public String des3Decode(String str) {
        Log.d(TAG, "des3Decode...");
        String decodeStr = null;
        try {
            decodeStr = Des3.decode(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodeStr;
    }

    private ShareHelper share;

    @JavascriptInterface
    public boolean isShare() {
        Log.d(TAG, "isShare...");
        // Reports what the share helper answers.
        return share.isShare();
    }

    // 做分享
    @JavascriptInterface
    public void share(final String title, final String body, final String image, final String targetUrl) {
        Log.d(TAG, "share...");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sharing starts on the UI thread with this activity's helper.
                AbsApplication.getInstance().share(DetailActivity.this.share, title, body, image, targetUrl);
            }
        });
    }

    @JavascriptInterface
    public void setTitle(String title, boolean left, boolean right) {
        // The title and the right button use their own posting methods. The left flag controls
        // only the visibility of the back image.
        setTitleTxt(title);
        setRightBtnVisible(right);
        backImg.post(new Runnable() {
            @Override
            public void run() {
                if (left) {
                    backImg.setVisibility(View.VISIBLE);
                } else {
                    backImg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 异步发送Http请求，有参数时用post，否则用get
     */
    @JavascriptInterface
    public void sendAsynchronousRequest(String url, final String param, final String jsCallback) {

        Log.d(TAG, "-----url:" + url + "------param:" + param);
        try {
            RequestParams cp = null;
            // A non-empty param must be a JSON object, and its values go out as form fields. An
            // empty or null param means a GET with no parameters.
            if (!StringUtils.isEmpty(param)) {
                cp = new RequestParams();
                // Invalid JSON throws to the catch at the bottom, so no request is made and the
                // page gets no callback.
                JSONObject obj = new JSONObject(param);
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    cp.put(key, obj.optString(key));
                }
            }

            // A new client is built for each call, carrying the user token header, a store that
            // holds only the CASTGC cookie, and a 30000 ms timeout.
            AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

            asyncHttpClient.addHeader("user_token", AbsApplication.getInstance().getUserToken());

            PersistentCookieStore cookieStore = getHttpClientCookie();
            asyncHttpClient.setCookieStore(cookieStore);
            asyncHttpClient.setTimeout(30000);
            if (cp != null) {
                asyncHttpClient.post(url, cp, new JsonHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Every outcome, whether success, text failure or JSON failure,
                                // reaches the same callback as one quoted string. The page has to
                                // tell success from error by the content.
                                mWebView.loadUrl("javascript:" + jsCallback + "(" + JSONObject.quote(response.toString()) + ")");
                            }
                        });


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:" + jsCallback + "(" + JSONObject.quote(responseString) + ")");
                            }
                        });


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, final JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failure without a JSON body sends an empty string.
                                mWebView.loadUrl("javascript:" + jsCallback + "(" + JSONObject.quote(errorResponse == null ? "" : errorResponse.toString()) + ")");
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
            } else {
                // cp is null on this path, so the GET carries only the query already in url.
                asyncHttpClient.get(url, cp, new JsonHttpResponseHandler() {


                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:" + jsCallback + "(" + JSONObject.quote(response.toString()) + ")");
                            }
                        });


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, final String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Log.e("sendCommonRequest--", throwable.getMessage());
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:" + jsCallback + "(" + JSONObject.quote(responseString) + ")");
                            }
                        });


                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, final JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        DetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWebView.loadUrl("javascript:" + jsCallback + "(" + JSONObject.quote(errorResponse == null ? "" : errorResponse.toString()) + ")");
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private PersistentCookieStore getHttpClientCookie() {

        // Builds a single CASTGC cookie from the user's ticket value, scoped to the manifest
        // "idsServiceUrl" entry.
        String token = AbsApplication.getInstance().getUserTgc();

        String serviceUrlStr = AppUtils.getMetaString(getApplicationContext(), "idsServiceUrl");
        String httpStr = serviceUrlStr.split("//", 2)[1];// 去掉协议头
        String[] doMacAndPro = httpStr.split("/", 2);// 拆分出域名和路径


        PersistentCookieStore myCookieStore = new PersistentCookieStore(getApplicationContext());

        BasicClientCookie newCookie = new BasicClientCookie("CASTGC", token);
        newCookie.setDomain(doMacAndPro[0]);
        newCookie.setPath("/" + doMacAndPro[1]);

        myCookieStore.addCookie(newCookie);
        return myCookieStore;
    }

    /**
     * 读取 config.xml 中的 navigationStatus，为 hide 时隐藏标题栏
     */
    private boolean getHybirdTitleHidden(String filePath) {
        try {
            String indexPath = filePath.replace("file://", "").replace("index.html", "config.xml");
            File file = new File(indexPath);
            if (file == null || !file.exists()) {
                Log.d(TAG, "not exists : " + indexPath);
                return false;
            }
            String fileContent = FileManager.readTxtFile(indexPath);
            if (fileContent == null || fileContent.length() == 0) {
                Log.d(TAG, "content is null : " + indexPath);
                return false;
            }

            Log.d(TAG, "fileContent : " + fileContent);

            // Takes the text between the first pair of navigationStatus tags. A missing tag throws
            // and is caught below, which returns false.
            String navigation = fileContent.split("<navigationStatus>")[1].split("</navigationStatus>")[0];

            boolean isHidden = "hide".equals(navigation.trim());
            Log.d(TAG, "versionStr : " + navigation);

            return isHidden;
        } catch (Exception ee) {

            ee.printStackTrace();
            Log.e(TAG, "checkHybirdVersion---> " + ee.toString());

            return false;
        }

    }

    private void showAsscess() {
        if (viewAssess != null) {
            detailFrame.removeView(viewAssess);
        }
        // Inflated with a null parent and added to detailFrame at the end. Tapping the overlay
        // background removes it again.
        viewAssess = LayoutInflater.from(this).inflate(R.layout.activity_app_detail_assess, null);
        final RatingBar ratingCount = (RatingBar) viewAssess.findViewById(R.id.rating_count);
        final EditText assessContent = (EditText) viewAssess.findViewById(R.id.assess_content);
        final TextView assessTips = (TextView) viewAssess.findViewById(R.id.assess_tips);
        final TextView assessNum = (TextView) viewAssess.findViewById(R.id.assess_num);
        final Button assessSubmit = (Button) viewAssess.findViewById(R.id.assess_submit);

        assessContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the raw length, while the submit check trims. For example, "ab
                // " shows 3/50 but submits "ab".
                assessNum.setText(s.length() + "/50");
                if (s.length() > 50) {
                    assessTips.setText("字数已超过50");
                    assessNum.setTextColor(getResources().getColor(R.color.window_com_bg_start));
                } else {
                    assessTips.setText("");
                    assessNum.setTextColor(Color.parseColor("#c7c7cd"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strContent = assessContent.getEditableText().toString().trim();
                // Submit stays disabled for empty text or more than 50 trimmed characters.
                // Otherwise it takes the colour of the current skin, read from SkinPrefs with 9999
                // as the default key.
                if (StringUtils.isEmpty(strContent) || (!StringUtils.isEmpty(strContent) && strContent.length() > 50)) {
                    assessSubmit.setBackgroundColor(Color.parseColor("#c7c7cd"));
                    assessSubmit.setEnabled(false);
                } else {
                    int skinType = SkinPrefs.get("skinType", 9999);
                    assessSubmit.setBackgroundColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
                    assessSubmit.setEnabled(true);
                }
            }
        });

        assessSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRating is a float and is cut to an int, so 3.5 stars is sent as 3.
                sendAsscess((int) ratingCount.getRating(), assessContent.getEditableText().toString().trim());
            }
        });

        viewAssess.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detailFrame.removeView(viewAssess);
            }
        });

        detailFrame.addView(viewAssess);
    }

    private void sendAsscess(int rate, String content) {
        RequestParams params = new RequestParams();
        params.put("appId", appId);
        params.put("mark", String.valueOf(rate));
        params.put("assessment", content);
        // Posts appId, mark and assessment to the manifest "apiUrl" entry plus
        // "/client/assessApp".
        String httpUrl = AppUtils.getMetaString(this, "apiUrl") + "/client/assessApp";

        HttpUtils.getInstance(this).sendCommonRequest(httpUrl, params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // checkStatus comes from the base class. Only a passing status closes the overlay,
                // and a failure leaves it open so the user can retry.
                if (checkStatus(msg)) {
                    detailFrame.removeView(viewAssess);
                    ToastUtils.showToast(DetailActivity.this, "评价成功");
                } else {
                    ToastUtils.showToast(DetailActivity.this, "评价失败");
                }
            }
        });

    }

    /**
     * An inner (non-static) class, so each instance holds a reference to its DetailActivity. Its
     * private constructor means only code in this file can create one.
     */
    class UploadEntity implements Serializable {
        private long id;

        private UploadEntity() {
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
