/*
 * Shows either an HTML string or a URL in a ProgressWebView, under a title bar that offers back,
 * close and share actions. afterViews is the entry point once the web view exists: setupWebView
 * pushes the CASTGC cookie, applies settings and installs the client, download and redirect
 * listeners, then the page is loaded. Each finished page updates the title, the stored URL, the
 * share data and the close-action visibility. The fields webData, webUrl, title, webView and
 * visitor must be set before afterViews runs.
 */
package com.belnevia.solrifen.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.inject.Inject;
import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.ProgressWebView;
import com.belnevia.solrifen.bean.Visitor;
import com.belnevia.solrifen.bean.WebShareBean;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.UiThread;

import unnamed.DownloadManager;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.TitleBarListener;
import unnamed.AnalyticsHelper;
import unnamed.VersionUtils;
import unnamed.AppUtils;
import unnamed.WebViewUtils;
import unnamed.ShareInfoFetcher;
import unnamed.MampPreferences;

public class WebBroswerActivity extends AbsActivity implements
		TitleBarListener {
	/**
	 * When non-empty, this HTML is loaded instead of webUrl.
	 */
	String webData;
	
	/**
	 * Starting URL, replaced by the URL of each finished page, and the fallback share link.
	 */
	String webUrl;

	String authUrl;
	
	/**
	 * Filled from the page title only while empty, so a title passed in, or the first page title
	 * seen, is kept for every later page.
	 */
	String title;
	
	ProgressWebView webView;
	
	@Inject
	private DownloadManager mDownloadManager;
	
	LauncherHandler launcherHandler;

	Visitor visitor;

	private ShareHelper share;
	/**
	 * Non-null from the start so shareContent can run before any page has finished loading.
	 */
	private WebShareBean shareBean = new WebShareBean();

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// A data URI takes priority: the subclass reads the extras before calling this method, so
		// this replaces a webUrl extra.
		Uri data = getIntent().getData();
		if (data != null) {
			webUrl = data.toString();
		}
		share = new ShareHelper(this);
		// webUrl is still null here when neither the data URI nor an extra supplied it.
		AnalyticsHelper.recordEvent(this, webUrl);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		share.release();
		// Loading is stopped before destroy so no callbacks arrive for a torn-down view.
		webView.stopLoading();
		webView.destroy();
	}
	
	@Override
	public void initTitleBar(TitleBar titleBar) {
		super.initTitleBar(titleBar);
		// Mode 3 is also restored on every page start; updateShareButton switches to mode 7 when
		// sharing is possible.
		titleBar.setMode(3);
		titleBar.setRightActionImage(R.drawable.com_bt_ttb_share);
	}

	@Override
	public void onBackPressed() {
		// Back steps through the web history first and closes the screen only from the first page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onBackAction() {
		this.onBackPressed();
	}

	@Override
	public void onCloseAction() {
		finish();
	}

	@Override
	public void onGoAction() {
		shareContent();
	}

	void afterViews() {
		setupWebView();
		// The HTML string wins over webUrl and is loaded with no base URL.
		if (!StringUtils.isEmpty(webData)) {
			webView.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);
		} else {
			webView.loadUrl(webUrl);
		}
	}

	private void setupWebView() {
		// Cookies are written before the first load so the first request already carries CASTGC.
		syncCookies();

		WebSettings ws = webView.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setJavaScriptEnabled(true);

		ws.setLoadsImagesAutomatically(true);

		ws.setDomStorageEnabled(true); // 设置可以使用localStorage

		ws.setAppCacheEnabled(false);
		// Caching is off, so every load goes to the network.
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setAllowFileAccess(true);
		
		//缩放设置
		ws.setLoadWithOverviewMode(true); // 缩放载入webview
		PackageManager pm = getPackageManager();
		boolean hasMultiTouch = pm
				.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
				|| pm.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
		// Zoom buttons are hidden only on devices that report multitouch, where pinch zoom is
		// available.
		if (VersionUtils.isHoneycombOrLater()) {
			ws.setDisplayZoomControls(hasMultiTouch ? false : true);
		}

		if (VersionUtils.isGingerbreadOrLater()) {
			webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Clears a share mode left over from the previous page until updateShareBean
				// enables it again.
				mTitleBar.setMode(3);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if(StringUtils.isEmpty(title)){
					title = view.getTitle();
				}
				webUrl = url;
				Log.v("WebBroswerActivity", "title:" + title + " url:" + url);
				mTitleBar.setTitleName(title);
				
				// Fetches share info for the finished URL; in the subclass this runs on a
				// background executor.
				updateShareBean(url);
				
				// The close action appears only once there is history to go back through.
				if (webView.canGoBack()) {
					mTitleBar.setCloseActionText(View.VISIBLE);
				} else {
					mTitleBar.setCloseActionText(View.GONE);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				WebViewUtils.showSslErrorDialog(view, handler, error);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return super.shouldOverrideUrlLoading(view, url);
			}
		});

		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Log.v("WebBroswerActivity", "mimetype:" + mimetype + "  url:" + url
						+ " contentDisposition:" + contentDisposition);
				
				try {
					// Any failure while building or queuing the request is logged and the download
					// is dropped.
					DownloadManager.DownloadRequest dr = new DownloadManager.DownloadRequest(
							Uri.parse(url));
					dr.setMimeType(mimetype);
					mDownloadManager.enqueue(dr);
				} catch (Exception e) {
					Log.e("Exception",String.valueOf(e.getMessage()), e);
				}
			}
		});
		
		webView.setRedirectUrlListener(new ProgressWebView.RedirectUrlListener() {
			
			@Override
			public void onRedirectUrl(WebView view, String url) {
				Map<String, String> extraHeaders = new HashMap<>();
				String host = Uri.parse(url).getHost();
				for (String server : new String[] { "apiUrl", "domain", "idsServiceUrl" }) {
					if (host != null && host.equalsIgnoreCase(Uri.parse(AppUtils.getMetaString(
							WebBroswerActivity.this, server)).getHost())) {
						extraHeaders.put("user_token", MampPreferences.get(
								"userToken", ""));
					}
				}
				view.loadUrl(url, extraHeaders);
			}
		});
	}

	@SuppressWarnings("deprecation")
	public void syncCookies() {
		// Falls back to an empty ticket when no userTgc is stored.
		String tgt = MampPreferences.get("userTgc", "");

		String u = AppUtils.getMetaString(this, "idsServiceUrl");
		String[] h = u.split("//", 2);
		String[] url = h[1].split("/", 2);
		String path = "/"  + url[1];
		String domain = url[0];

		CookieSyncManager.createInstance(WebBroswerActivity.this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.setCookie(url[0], "CASTGC=" + tgt + ";domain=" + domain
				+ ";path=" + path);
		// Pushes the cookie into the WebView cookie store before the page is loaded.
		CookieSyncManager.getInstance().sync();

	}
	
	
	void updateShareBean(String url) {
		shareBean = ShareInfoFetcher.fetchShareInfo(url);
		Log.v("WebBroswerActivity", "WebShareBean:" + shareBean);
		updateShareButton();
	}

	@UiThread
	void updateShareButton() {
		// Turns on mode 7 only when the helper allows sharing and the page supplied enabled share
		// info.
		if (share.isShare() && shareBean.isEnabled()) {
			mTitleBar.setMode(7);
		}
	}

	private void shareContent() {
		// Empty share fields fall back: title and body to the page title, the icon to "", and the
		// link to the last finished URL.
		String shareTitle = TextUtils.isEmpty(shareBean.getShareTitle()) ? title
				: shareBean.getShareTitle();
		String shareBody = TextUtils.isEmpty(shareBean.getShareBody()) ? title
				: shareBean.getShareBody();
		String shareIconUrl = TextUtils.isEmpty(shareBean.getShareIconUrl()) ? ""
				: shareBean.getShareIconUrl();
		String shareUrl = TextUtils.isEmpty(shareBean.getShareUrl()) ? webUrl
				: shareBean.getShareUrl();

		visitor.share(share, shareTitle, shareBody, shareIconUrl, shareUrl);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are passed on to the share helper, which may have started another activity.
		share.onActivityResult(requestCode, resultCode, data);
	}

}
