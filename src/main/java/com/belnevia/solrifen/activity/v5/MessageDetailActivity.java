/*
 * Shows one message: it fetches the message by id through the base activity's command mechanism,
 * fills the header views from the reply and renders the HTML body in a WebView. Setup runs in
 * afterViews, which a subclass calls once the views are bound. initWebView sets up the cookie and
 * settings before loadDetail sends request 16, whose reply arrives in onCommandSuccess. The
 * WebView does not follow links tapped in the body; it passes them to the launcher handler, and
 * the optional mobile URL opened from the details row goes the same way.
 */
package com.belnevia.solrifen.activity.v5;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.v5.entity.MessageEntity;
import com.belnevia.solrifen.bean.Visitor;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.DateFormatter;
import unnamed.StringUtils;
import unnamed.StartCallback;
import unnamed.AppUtils;
import unnamed.VersionUtils;
import unnamed.WebViewUtils;
import unnamed.MampPreferences;

public class MessageDetailActivity extends AbsActivity implements StartCallback{
	/**
	 * Message id read from the launching intent; it stays null when the intent has none and is
	 * sent unchanged with the request.
	 */
	String msgId;
	WebView contentWebView;
	ImageView iconView;
	TextView appNameView;
	TextView tagNameView;
	TextView subjectView;
	TextView sendTimeView;
	LinearLayout detailsLayout;
	Visitor visitor;
	LauncherHandler launcherHandler;

	MessageEntity messageEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super; contentWebView must already be bound, or these calls throw.
		contentWebView.stopLoading();
		contentWebView.destroy();
	}
	
	@Override
	public void initTitleBar(TitleBar titleBar) {
		super.initTitleBar(titleBar);
		titleBar.setMode(3);
		
		mTitleBar.setTitleName("消息详情");
	}
	
	@Override
	public void onBackPressed() {
		// Back first walks the WebView's own history and closes the screen only when there is
		// nothing to go back to.
		if(contentWebView.canGoBack()) {
			contentWebView.goBack();
		} else {
			finish();
		}
	}
	
	@Override
	public void onBackAction() {
		finish();
	}
	
	void afterViews() {
		// The WebView is configured before the detail request, so it is ready when the reply's
		// HTML is loaded into it.
		initWebView();
		loadDetail();
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	private void initWebView(){
		syncCookies();

		WebSettings webViewSettings = contentWebView.getSettings();
		// Matches the encoding passed to loadDataWithBaseURL for the message body.
		webViewSettings.setDefaultTextEncodingName("utf-8");
		webViewSettings.setSupportZoom(true);
		webViewSettings.setBuiltInZoomControls(true);
		webViewSettings.setJavaScriptEnabled(true);
		webViewSettings.setLoadsImagesAutomatically(true);
		webViewSettings.setDomStorageEnabled(true);
		// Both caches are off, so anything the body pulls in is fetched fresh each time.
		webViewSettings.setAppCacheEnabled(false);
		webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webViewSettings.setAllowFileAccess(true);
		webViewSettings.setLoadWithOverviewMode(true);

        // Zoom buttons are only shown on devices without multi-touch
        PackageManager packageManager = getPackageManager();
        boolean multiTouchSupported = packageManager.hasSystemFeature("android.hardware.touchscreen.multitouch")
                || packageManager.hasSystemFeature("android.hardware.faketouch.multitouch.distinct");
        // setDisplayZoomControls exists only from Honeycomb and setOverScrollMode only from
        // Gingerbread, hence the two version guards.
        if (VersionUtils.isHoneycombOrLater()) {
            webViewSettings.setDisplayZoomControls(!multiTouchSupported);
        }
        if(VersionUtils.isGingerbreadOrLater()){
        	contentWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
		
        contentWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				WebViewUtils.showSslErrorDialog(view, handler, error);
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true means the WebView never navigates itself; every link tap,
				// whatever its scheme, goes to launcherHandler with this activity as the callback.
				launcherHandler.start(MessageDetailActivity.this, url, MessageDetailActivity.this);
				return true;
			}
		});
	}
	
	// Hands the stored CAS ticket-granting cookie to the WebView for the ids service host
	@SuppressWarnings("deprecation")
	public void syncCookies(){
		String userTgc = MampPreferences.get("userTgc", "");
		String idsServiceUrl = AppUtils.getMetaString(this, "idsServiceUrl");		
		String[] urlTemp = idsServiceUrl.split("//", 2);
		String[] urlSegments = urlTemp[1].split("/", 2);
		
		String domain = urlSegments[0];
		String path = "/" + urlSegments[1];
		
		String validTgc = "CASTGC="+userTgc+";domain="+domain+";path="+path;
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// The bare host is passed as the URL, and the domain and path attributes inside validTgc
		// set the cookie's scope.
		cookieManager.setCookie(urlSegments[0], validTgc);
		
		// Uses the older CookieSyncManager flush; createInstance above must run before
		// getInstance.
		CookieSyncManager.getInstance().sync();
	}
	
	private void loadDetail() {
		// Key 16 ties this request to the case 16 branch of onCommandSuccess.
		Request request = new Request(16);
		request.setData(msgId);
		
		doCommand(request);
	}
	
	@Override
	public void onCommandSuccess(Response response) {
		switch (response.getKey()) {
		case 16:
			// For key 16 the reply data is expected to be a MessageEntity.
			messageEntity = (MessageEntity) response.getData();
			appNameView.setText(messageEntity.getAppName());
			tagNameView.setText(messageEntity.getTagName());
			sendTimeView.setText(DateFormatter.formatTime(messageEntity.getSendTime()));
			subjectView.setText(messageEntity.getSubject());
			// With a null base URL the HTML loads as a page of its own, with no site origin to
			// resolve relative links against.
			contentWebView.loadDataWithBaseURL(null, messageEntity.getContent(), "text/html", "utf-8", null);
			ImageLoader.getInstance().displayImage(messageEntity.getAppIcon(), iconView);
			// The details row is only ever shown here and never hidden, so its starting state
			// comes from the layout.
			if (!StringUtils.isEmpty(messageEntity.getMobileUrl())) {
				detailsLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	void openMobileUrl() {
		// Depends on messageEntity having been set by the detail reply; before that it is null.
		launcherHandler.start(this, messageEntity.getMobileUrl(), MessageDetailActivity.this);
	}
}
