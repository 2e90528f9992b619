/*
 * Item view that, on each bind, hides or shows its container by network availability, and opens
 * the system Wi-Fi settings when that container is clicked. The container field and its click
 * listener are set up by NetworkItemView_.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import com.belnevia.sdk.utils.NetWorkUtil;

import github.chenupt.multiplemodel.BaseItemModel;

/**
 * List item whose container is shown only while NetWorkUtil.isNetworkAvailable returns false for the current
 * context.
 */
public class NetworkItemView
    extends BaseItemModel {
    /**
     * Assigned by NetworkItemView_.onViewChanged; bindView dereferences it, so the view must be
     * inflated before it is bound.
     */
    View container;

    public NetworkItemView(Context context) {
        super(context);
    }

    public NetworkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        // Connectivity is checked only here, so the container's visibility changes only when the
        // item is bound again.
        if(NetWorkUtil.isNetworkAvailable(getContext())){
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }

    void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // getContext() need not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
