/*
 * Concrete NetworkItemView that inflates R.layout.view_network_item into itself once, binds the
 * container field and makes clicks on it call openWifiSettings. The constructors register this
 * view with its own notifier through init_. onFinishInflate, called by the inflater or by build,
 * inflates the layout and fires the notifier, which leads to onViewChanged.
 * NetworkItemView.bindView uses container, so it depends on that sequence having run first.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrifen.shtyxy.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;


public final class NetworkItemView_
    extends NetworkItemView
    implements OnViewChangedListener{

    private boolean viewInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NetworkItemView_(Context context) {
        super(context);
        init_();
    }

    public NetworkItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Views created in code are not inflated by the framework, so onFinishInflate is called here
     * by hand to bind container before bindView can run.
     */
    public static com.belnevia.solrifen.activity.v5.view.NetworkItemView build(Context context) {
        com.belnevia.solrifen.activity.v5.view.NetworkItemView_ instance = new com.belnevia.solrifen.activity.v5.view.NetworkItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout a second time if onFinishInflate is called again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_network_item, this);
            // A View's findViewById is final and generic, so the views are handed over through HasViews.
            onViewChangedNotifier_.notifyViewChanged(new HasViews() {
                @Override
                public android.view.View findViewById(int id) {
                    return NetworkItemView_.this.findViewById(id);
                }
            });
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The process-wide current notifier is swapped to this view's own notifier only for the
        // registration and then restored, so the listener lands on this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout has no view with this id, container stays null, no click listener is
        // attached, and a later bindView would fail on it.
        container = hasViews.findViewById(R.id.container);
        if ( container != null) {
             container.setOnClickListener(new OnClickListener() {
                 @Override
                 public void onClick(android.view.View view) {
                     com.belnevia.solrifen.activity.v5.view.NetworkItemView_.this.openWifiSettings();
                 }
             });
        }
    }

}
