/*
 * Wraps UserCenterView so that its layout is inflated once and its avatarView, title and
 * loginHintView fields are bound to views from that layout. Each constructor registers the
 * instance as a listener on its own OnViewChangedNotifier. onFinishInflate, called by the
 * framework or by build, inflates view_user_center into this view and then notifies that listener,
 * which fills the three fields in onViewChanged. The fields stay null until that inflation has
 * run.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class UserCenterView_ extends UserCenterView
		implements OnViewChangedListener {

	/**
	 * Guards onFinishInflate so the layout is added and the fields bound at most once, even if
	 * both build and the framework call it.
	 */
	private boolean inflated = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public UserCenterView_(Context context) {
		super(context);
		init_();
	}

	public UserCenterView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public UserCenterView_(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init_();
	}

	public UserCenterView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init_();
	}

	/**
	 * A view created in code is not inflated from XML, so nothing else would call onFinishInflate;
	 * it is called here so the returned view already has its layout and fields.
	 */
	public static UserCenterView build(Context context) {
		UserCenterView_ view = new UserCenterView_(context);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_user_center, this);
			// View.findViewById is final and generic, so the lookups go through a small HasViews.
			onViewChangedNotifier_.notifyViewChanged(new HasViews() {
				@Override
				public View findViewById(int id) {
					return UserCenterView_.this.findViewById(id);
				}
			});
		}
		// The superclass callback runs after binding, so it already sees the fields set.
		super.onFinishInflate();
	}

	private void init_() {
		// Makes this instance's notifier the static current one just long enough for
		// registerOnViewChangedListener to attach to it, then restores the previous notifier so
		// other views being built keep theirs.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		avatarView = (ImageView) hasViews.findViewById(R.id.me_icon);
		title = (TextView) hasViews.findViewById(R.id.title);
		loginHintView = (TextView) hasViews.findViewById(R.id.sub_title);
	}

}
