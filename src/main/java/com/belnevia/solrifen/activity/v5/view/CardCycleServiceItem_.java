/*
 * Binds CardCycleServiceItem to the view_cycle_service_item layout. The constructor injects the
 * launcher handler while this view's notifier is temporarily current. build, or the framework,
 * then calls onFinishInflate. That inflates once and triggers onViewChanged, which looks up the
 * three text views and routes clicks on the container to openDetail.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class CardCycleServiceItem_ extends CardCycleServiceItem
		implements OnViewChangedListener {

	/**
	 * Keeps the layout from being inflated and bound again if onFinishInflate is called more than
	 * once.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public CardCycleServiceItem_(Context context) {
		super(context);
		init_();
	}

	/**
	 * Calls onFinishInflate itself, because an instance made in code is never inflated by the
	 * framework.
	 */
	public static CardCycleServiceItem build(Context context) {
		CardCycleServiceItem_ instance = new CardCycleServiceItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_cycle_service_item, this);
			// A View's findViewById is final and generic, so the views are handed over through HasViews.
			onViewChangedNotifier_.notifyViewChanged(new HasViews() {
			    @Override
			    public android.view.View findViewById(int id) {
			        return CardCycleServiceItem_.this.findViewById(id);
			    }
			});
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Makes this view's notifier current so the registration below is attached to it. The
		// previous notifier is restored at the end.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		launcherHandler = LauncherHandler_.getInstance_(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleView = (TextView) hasViews.findViewById(R.id.cycle_service_title);
		dateView = (TextView) hasViews.findViewById(R.id.cycle_service_date);
		dateDescView = (TextView) hasViews
				.findViewById(R.id.cycle_service_date_desc);
		View view_container = hasViews.findViewById(R.id.container);
		// If the layout has no container, the item simply gets no click handler.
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
