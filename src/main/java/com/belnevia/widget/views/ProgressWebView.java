/*
 * A WebView with a horizontal ProgressBar added as a child at its top, updated from the page load
 * progress reported to a WebChromeClient set in the constructor. Every WebViewClient is wrapped in
 * RedirectClient, both the plain default set here and any passed later to setWebViewClient. The
 * wrapper reads the current redirect listener at each navigation. Calling setWebChromeClient later
 * would replace the progress handler, and the bar would then stop updating.
 */
package com.belnevia.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView。设置了{@link RedirectUrlListener}时，页面内跳转到新地址
 * 交给监听者去加载（如带上请求头），设置的WebViewClient仍收到页面开始、结束、出错和SSL错误回调，
 * 别的回调不转给它。
 */
public class ProgressWebView extends WebView {

    public interface RedirectUrlListener {
        void onRedirectUrl(WebView view, String url);
    }

    private final ProgressBar progressBar;
    private RedirectUrlListener redirectUrlListener;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The bar height is 3 dp converted to pixels and truncated, so at density 2.0 it is 6 px.
        // The last two arguments place it at x 0, y 0 of the WebView's content.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * context.getResources().getDisplayMetrics().density), 0, 0));
        // Installs a wrapped plain client so that redirects reach the listener even if no client
        // is ever set.
        super.setWebViewClient(new RedirectClient(new WebViewClient()));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides when progress reaches 100 and shows again on the next lower value,
                // such as when a new page starts.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void setRedirectUrlListener(RedirectUrlListener listener) {
        this.redirectUrlListener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Each call builds a fresh wrapper, so a later client replaces the earlier one instead of
        // stacking wrappers around it.
        super.setWebViewClient(new RedirectClient(client));
    }

    /**
     * 把页面内的跳转交给{@link RedirectUrlListener}，下面几个回调转给原来的WebViewClient。
     */
    private class RedirectClient extends WebViewClient {
        private final WebViewClient client;

        RedirectClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (redirectUrlListener != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                redirectUrlListener.onRedirectUrl(view, url);
                return true;
            }
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }
    }
}
