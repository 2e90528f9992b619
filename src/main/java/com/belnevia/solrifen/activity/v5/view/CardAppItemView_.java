/*
 * Wires CardAppItemView to its layout through AndroidAnnotations' view-change notification. The
 * constructor injects the application and launcher handler. build then calls onFinishInflate,
 * which inflates view_app_card_item once and notifies onViewChanged. That binds nameView and the
 * container click, and calls afterViews last so the image cache is read once everything is in
 * place. Create items with build, or inflate them from XML, before bindView is used.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.view.View;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.ui.view.advance.lancher.BubbleTextView;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class CardAppItemView_ extends CardAppItemView
		implements OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so the layout is inflated and bound at most once, even if
	 * both build and the framework call it.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public CardAppItemView_(Context context) {
		super(context);
		init_();
	}

	/**
	 * A view created in code never gets onFinishInflate from the framework, so build calls it to
	 * inflate and bind.
	 */
	public static CardAppItemView build(Context context) {
		CardAppItemView_ instance = new CardAppItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_app_card_item, this);
			// A View's findViewById is final and generic, so the views are handed over through HasViews.
			onViewChangedNotifier_.notifyViewChanged(new HasViews() {
			    @Override
			    public android.view.View findViewById(int id) {
			        return CardAppItemView_.this.findViewById(id);
			    }
			});
		}
		super.onFinishInflate();
	}

	private void init_() {
		// register this view with its own notifier while the dependencies are injected
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		application = LauncherApplication_.getInstance();
		launcherHandler = LauncherHandler_.getInstance_(getContext());
		// Puts back the notifier that was current before, so the swap lasts only for this
		// constructor.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Reached once, from onFinishInflate. If the layout has no container, the item gets no
		// click handler, and afterViews still runs at the end.
		nameView = (BubbleTextView) hasViews.findViewById(R.id.text);
		View view_container = hasViews.findViewById(R.id.container);
		if (view_container != null) {
			view_container.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					openDetail();
				}
			});
		}
		afterViews();
	}
}
