package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrifen.shtyxy.R;

import unnamed.ViewSource;
import unnamed.ViewChangedListener;
import unnamed.ViewChangedNotifier;

/**
 * Fills R.layout.view_network_item and sends clicks on container to openWifiSettings.
 */
public final class NetworkItemView_
    extends NetworkItemView
    implements ViewSource, ViewChangedListener{

    /**
     * Keeps inflation and binding to a single run across build() and framework calls.
     */
    private boolean viewInflated = false;
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

    public NetworkItemView_(Context context) {
        super(context);
        init_();
    }

    public NetworkItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For building in code, where no XML inflation will call onFinishInflate.
     */
    public static com.belnevia.solrifen.activity.v5.view.NetworkItemView build(Context context) {
        com.belnevia.solrifen.activity.v5.view.NetworkItemView_ instance = new com.belnevia.solrifen.activity.v5.view.NetworkItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_network_item, this);
            onViewChangedNotifier_.notifyViewChanged((ViewSource)this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this only on its own notifier, then puts the previous current notifier back.
     */
    private void init_() {
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        ViewChangedNotifier.registerOnViewChangedListener(this);
        ViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewSource hasViews) {
        container = hasViews.findViewById(R.id.container);
        // A layout without R.id.container leaves container null and attaches no click handler.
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
