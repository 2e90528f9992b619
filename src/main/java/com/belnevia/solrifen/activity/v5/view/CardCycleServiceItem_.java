package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;
import unnamed.ViewHost;

public final class CardCycleServiceItem_ extends CardCycleServiceItem
		implements ViewHost, ViewChangedListener {

	private boolean inflated = false;
	private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

	public CardCycleServiceItem_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Views built in code never get onFinishInflate from the framework, so build calls it to
	 * inflate the layout.
	 */
	public static CardCycleServiceItem build(Context context) {
		CardCycleServiceItem_ instance = new CardCycleServiceItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Keeps the layout from being inflated twice when onFinishInflate is called again.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_cycle_service_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in this view's notifier so registerListener targets it, then restores the previous
	 * notifier.
	 */
	private void init_() {
		ViewChangedNotifier previousNotifier = ViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		ViewChangedNotifier.registerListener(this);
		launcherHandler = LauncherHandler_.getInstance_(getContext());
		ViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(ViewHost hasViews) {
		titleView = (TextView) hasViews.findViewById(R.id.cycle_service_title);
		dateView = (TextView) hasViews.findViewById(R.id.cycle_service_date);
		dateDescView = (TextView) hasViews
				.findViewById(R.id.cycle_service_date_desc);
		// If the layout has no container, the item gets no click handler.
		View view_container = hasViews.findViewById(R.id.container);
		if (view_container != null) {
			view_container.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					openDetail();
				}
			});
		}
	}
}
