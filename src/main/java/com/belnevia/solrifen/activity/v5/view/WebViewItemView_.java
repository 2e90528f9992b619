/*
 * Extends WebViewItemView to inflate view_webview_item once, assign launcherHandler during
 * construction and bind webView to the xWalkView view. onFinishInflate, run by build or by the
 * framework, inflates the layout and notifies this instance. Its onViewChanged sets webView and
 * then calls afterViews, so the WebView is configured before any bindView call.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.webkit.WebView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class WebViewItemView_ extends WebViewItemView
		implements OnViewChangedListener {

	/**
	 * Keeps a second onFinishInflate call from inflating the layout again.
	 */
	private boolean inflated = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public WebViewItemView_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Calls onFinishInflate itself because a view made in code is never inflated from XML.
	 */
	public static WebViewItemView build(Context context) {
		WebViewItemView_ view = new WebViewItemView_(context);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_webview_item, this);
			// A View's findViewById is final and generic, so the views are handed over through HasViews.
			onViewChangedNotifier_.notifyViewChanged(new HasViews() {
			    @Override
			    public android.view.View findViewById(int id) {
			        return WebViewItemView_.this.findViewById(id);
			    }
			});
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		launcherHandler = LauncherHandler_.getInstance_(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		webView = (WebView) hasViews.findViewById(R.id.xWalkView);
		// afterViews reads webView, so it must run only after the lookup above.
		afterViews();
	}

}
