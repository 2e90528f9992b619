/*
 * Hosts a hybrid web page in the inherited web view and lets the user rate the app. onCreate reads
 * the intent extras first, because the header setup and the web loading depend on the URL, title
 * and app id those extras fill. The header hides when the page's local config says so or when the
 * intent asks, and the back button walks web history before it finishes the activity. Loading can
 * first call a pre-login URL, so that its cookies are copied from the shared HTTP client store
 * into the platform cookie manager before the page loads. A rating overlay is inflated into the
 * detail frame and posts the score and text to the API.
 */
package com.solrifen.mampshell;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import cz.msebera.android.httpclient.cookie.Cookie;
import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.jslibrary.http.FileManager;
import com.belnevia.jslibrary.http.HttpUtils;

import java.io.File;

import unnamed.ResourceIds;
import unnamed.SkinManager;
import unnamed.SkinPrefs;
import unnamed.StringUtils;
import unnamed.AppUtils;
import unnamed.ToastUtils;

/**
 * Relies on appView, TAG and checkStatus from MampBaseActivity.
 */
public class MampActivity extends MampBaseActivity {

    public  Button backButton;
    public  Button closeButton;
    public  Button rightButton1;
    public  Button rightButton2;
    public  Button rightButton3;
    public  TextView titleView;
    public  RelativeLayout headLayout;
    public  FrameLayout detailFrame;


    /**
     * These defaults are overwritten in getIntentData by the raw extras, so each field becomes
     * null when its extra is absent.
     */
    public String mTitle = "";
    public String mUrl ="";
    public String preLoginUrl = "";
    public String serverDomain = "";
    public String appId = "default";
    public String callbackparms = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getIntentData must run before initView and setWebView, since both read mUrl, mTitle and
        // the other fields it fills.
        getIntentData();
        initView();
        setWebView();
    }

    private void initView()
    {
        detailFrame= (FrameLayout) findViewById(ResourceIds.ViewIdRes.detailFrame);

        backButton = (Button)findViewById(ResourceIds.ViewIdRes.mamp_left_button_back);
        closeButton = (Button)findViewById(ResourceIds.ViewIdRes.mamp_left_button_close);
        rightButton1 = (Button)findViewById(ResourceIds.ViewIdRes.mamp_right_button_1);
        rightButton2 = (Button)findViewById(ResourceIds.ViewIdRes.mamp_right_button_2);
        rightButton3 = (Button)findViewById(ResourceIds.ViewIdRes.mamp_right_button_3);
        titleView = (TextView)findViewById(ResourceIds.ViewIdRes.mamp_title);
        headLayout = (RelativeLayout) findViewById(ResourceIds.ViewIdRes.mampHeadLayout);

        // Either this config check or the isHideTitle extra below can hide the header, and neither
        // shows it again.
        if( getHybirdTitleHidden(mUrl) ) {
            headLayout.setVisibility(View.GONE);
        }

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Steps back through web history while there is any; only on the first page does
                // the button close the activity.
                if( appView.canGoBack() )
                {
                    appView.backHistory();
                }
                else
                {
                    finish();
                }

            }
        });

        // Adds the header to SkinManager's static views list.
        SkinManager.views.add(headLayout);

        if(getIntent().getBooleanExtra("isHideTitle",false)){
            headLayout.setVisibility(View.GONE);
        }

        //navBarBgColor
        String bgColorStr = getIntent().getStringExtra("navBarBgColor");
        if( !TextUtils.isEmpty(bgColorStr)){
            // The extra must be a form Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or
            // the call throws IllegalArgumentException.
            headLayout.setBackgroundColor(Color.parseColor(bgColorStr));
        }

        titleView.setText(mTitle);
        // Reads the id extra again into a local, so the comment button appears only when the
        // intent supplies a non-empty id.
        String appId = getIntent().getStringExtra("id");
        if( !TextUtils.isEmpty(appId) ){
            rightButton1.setVisibility(View.VISIBLE);
            rightButton1.setText("评论");
            rightButton1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showAsscess();
                }
            });
        }

    }

    /**
     * Copies the intent extras into fields; a missing extra leaves its field null.
     */
    public void getIntentData() {
        mUrl = getIntent().getStringExtra("html");
        mTitle = getIntent().getStringExtra("titletext");
        preLoginUrl = getIntent().getStringExtra("preLoginUrl");
        serverDomain = getIntent().getStringExtra("serverDomain");
        appId = getIntent().getStringExtra("id");
    }

    @SuppressLint("NewApi")
	private void setWebView() {
        if( mUrl!=null && mUrl.startsWith("http") )
        {
        }
        
        callbackparms = getIntent().getStringExtra("callbackparms");

        // For an absolute http or https pre-login URL, cookies are copied and the page is loaded
        // inside the request's handler, after that request has run; otherwise both happen at once.
        if(!StringUtils.isEmpty(preLoginUrl)&&
                (preLoginUrl.startsWith("http://")||preLoginUrl.startsWith("https://"))){
            HttpUtils.getInstance(MampActivity.this).sendCommonRequest(preLoginUrl, null,new FHandler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    setWebViewCookie(HttpUtils.getInstance(MampActivity.this).getCookie());
                    loadUrl(mUrl);
                }
            });
        }else{
            setWebViewCookie(HttpUtils.getInstance(MampActivity.this).getCookie());
            loadUrl(mUrl);
        }
    }

    /**
     * Copies every cookie from the HTTP client's persistent store into the WebView CookieManager,
     * keyed by cookie domain, then syncs so the web view sees them.
     */
    public void setWebViewCookie(PersistentCookieStore cookieStore){
        CookieSyncManager.createInstance(MampActivity.this);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);

        for(Cookie cookie : cookieStore.getCookies()){

            // Only name, value and domain are carried over; a cookie sid=abc on domain d becomes
            // "sid=abc;domain=d", and its path and expiry are not set.
            String cookieString = cookie.getName() + "=" + cookie.getValue() + ";domain=" + cookie.getDomain();
            cm.setCookie(cookie.getDomain(), cookieString);
        }

        CookieSyncManager.getInstance().sync();
    }

    public String getAppDataDirectory() {

        // Joins the app data path and the app id; when appId is null, string concatenation appends
        // the text "null".
        String retPath = FilePathManager.getAppDataPath(this) + File.separator + appId;

        return retPath;
    }

    public String getWebRootPath() {
        String retPath = "";

        if( mUrl.startsWith("http:") || mUrl.startsWith("https:") )
        {
            retPath = FilePathManager.getFileJsPath(this);
        }
        else
        {
            retPath = mUrl.substring(0, mUrl.lastIndexOf("/"));
        }

        return retPath;
    }
    
    /**
     * Finds config.xml beside a local index.html and reports whether its navigationStatus element
     * reads hide; any exception, such as a null path or a missing tag, is logged and yields false,
     * so the header stays shown.
     */
    private boolean getHybirdTitleHidden(String indexPath) {
        boolean isTitleHiden = false;
        try {
            indexPath = indexPath.replace("file://", "");
            indexPath = indexPath.replace("index.html", "config.xml");
            File f = new File(indexPath);

            if ( f!= null && f.exists()) {
                String fileContent = FileManager.readTxtFile(indexPath);
                if ( fileContent != null && fileContent.length() != 0 ) {
                    Log.d(TAG, "fileContent : " + fileContent);
                    // Takes the text between the first opening tag and the next closing tag, e.g.
                    // "<navigationStatus> hide </navigationStatus>" trims to hide and returns
                    // true; without the opening tag, index 1 throws and the catch returns false.
                    String hylayout = fileContent.split("<navigationStatus>")[1];
                    hylayout = hylayout.split("</navigationStatus>")[0];

                    isTitleHiden =  "hide".equals(hylayout.trim())?true:false;

                    Log.d(TAG, "versionStr : " + hylayout);
                } else {
                    Log.d(TAG, "content is null : " + indexPath);
                }
            } else {
                Log.d(TAG, "not exists : " + indexPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "checkHybirdVersion---> " + e.toString());
        }
        return isTitleHiden;
    }

    /**
     * The one rating overlay most recently added to detailFrame, kept so the next call can replace
     * it and the send callback can remove it.
     */
    View viewAssess;
    public void showAsscess(){
        // Removes any earlier overlay first, so repeated taps never stack two.
        if (viewAssess != null) {
            detailFrame.removeView(viewAssess);
        }
        viewAssess = LayoutInflater.from(this).inflate(ResourceIds.LayoutRes.activity_app_detail_assess, null);
        final RatingBar ratingCount = (RatingBar)viewAssess.findViewById(ResourceIds.ViewIdRes.rating_count);
        final EditText assessContent = (EditText)viewAssess.findViewById(ResourceIds.ViewIdRes.assess_content);
        final TextView assessTips = (TextView)viewAssess.findViewById(ResourceIds.ViewIdRes.assess_tips);
        final TextView assessNum = (TextView)viewAssess.findViewById(ResourceIds.ViewIdRes.assess_num);
        final Button assessSubmit = (Button)viewAssess.findViewById(ResourceIds.ViewIdRes.assess_submit);

        assessContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the untrimmed length out of 50, e.g. 53/50, and switches to the warning
                // text and colour once past 50.
                assessNum.setText(s.length()+"/50");
                if(s.length()>50){
                    assessTips.setText("字数已超过50");
                    assessNum.setTextColor(getResources().getColor(ResourceIds.ColorRes.window_com_bg_start));
                }else{
                    assessTips.setText("");
                    assessNum.setTextColor(Color.parseColor("#c7c7cd"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled only for trimmed text of 1 to 50 characters; unlike the
                // counter, this check ignores leading and trailing spaces.
                String result = assessContent.getEditableText().toString().trim();
                if(!StringUtils.isEmpty(result) &&
                        (StringUtils.isEmpty(result)||result.length()<=50)){
                    // Looks up the stored skin type in SkinManager.skinColors, which must have an
                    // entry for it, or getColorHex is called on a missing value.
                    int skinType = SkinPrefs.get("skinType", 9999);
                    assessSubmit.setBackgroundColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
                    assessSubmit.setEnabled(true);
                }else{
                    assessSubmit.setBackgroundColor(Color.parseColor("#c7c7cd"));
                    assessSubmit.setEnabled(false);
                }
            }
        });
        assessSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is cast to int, so a rating of 3.5 is sent as 3.
                sendAsscess((int)ratingCount.getRating(),
                        assessContent.getEditableText().toString().trim());

            }
        });
        // A tap on the overlay outside controls that handle their own clicks removes it.
        viewAssess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailFrame.removeView(viewAssess);
            }
        });

        detailFrame.addView(viewAssess);
    }
    /**
     * Posts appId, the integer mark and the text to the apiUrl meta-data value plus
     * /client/assessApp; the overlay closes only when checkStatus accepts the reply, and a toast
     * reports success or failure either way.
     */
    private void sendAsscess(int ratingCount,String assessContent){
        RequestParams params = new RequestParams();
        params.put("appId",appId);
        params.put("mark", String.valueOf(ratingCount));
        params.put("assessment", assessContent);
        String url = AppUtils.getMetaString(this, "apiUrl")+"/client/assessApp";
        HttpUtils.getInstance(this).sendCommonRequest(url, params, new FHandler() {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);

                if(checkStatus(msg)){
                    detailFrame.removeView(viewAssess);
                    ToastUtils.showToast(MampActivity.this,"评价成功");
                }else{
                    ToastUtils.showToast(MampActivity.this,"评价失败");
                }
            }
        });
    }
}
