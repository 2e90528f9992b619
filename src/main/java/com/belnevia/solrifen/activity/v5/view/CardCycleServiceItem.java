/*
 * Shows one cycle service as a title, a date and a countdown in days, and opens the service's url
 * on click. bindView reads the service from the item's content and the parent card from its extra
 * data. It keeps both in fields so openDetail can use them later. Start and end times arrive as
 * strings that are compared with System.currentTimeMillis, so they are epoch milliseconds.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.HotCycleService;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import github.chenupt.multiplemodel.BaseItemModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsHelper;
import unnamed.DateFormatter;

public class CardCycleServiceItem extends BaseItemModel<HotCycleService> {
    TextView titleView;
    TextView dateView;
    TextView dateDescView;
    LauncherHandler launcherHandler;

    /**
     * Both are set by bindView; openDetail reads service when the item is clicked.
     */
    HotAppCard appCard;
    HotCycleService service;

    public CardCycleServiceItem(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        appCard = (HotAppCard) bnw.getExtraData();
        service = bnw.getContent();
        // Each string must parse as a long, and the result is taken as milliseconds since the
        // epoch.
        long startTime = Long.parseLong(service.getStartTime());
        long endTime = Long.parseLong(service.getEndTime());
        long now = System.currentTimeMillis();
        // before the start show the days until it starts, afterwards the days until it ends
        if (now < startTime) {
            dateView.setText(DateFormatter.format(startTime) + " 开始");
            // Integer division truncates. A start 60 hours away gives 60 / 24 = 2, and anything
            // under a full day shows 0.
            long day = (startTime - now) / 1000 / 60 / 60 / 24;
            dateDescView.setText(day + "天后开始");
            dateDescView.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            dateView.setText(DateFormatter.format(endTime) + " 结束");
            long day = (endTime - now) / 1000 / 60 / 60 / 24;
            dateDescView.setText(day + "天后结束");
            dateDescView.setTextColor(getContext().getResources().getColor(R.color.red));
        }
        titleView.setText(service.getName());
    }

    void openDetail() {
        // Null until the first bindView, so a click before binding does nothing.
        if (service != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("title", service.getName());
            launcherHandler.start(getContext(), service.getOpenUrl(), params);
            AnalyticsHelper.recordEvent(getContext(), "cycle_service_detail");
        }
    }
}
