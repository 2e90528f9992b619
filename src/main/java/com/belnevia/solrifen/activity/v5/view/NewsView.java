/*
 * List item that shows one HotNews entry, with title, description, source and formatted publish
 * time, and opens the entry's page through LauncherHandler when clicked. bindView caches the entry
 * and its HotAppCard from bnw. openNews, wired to the container's click by NewsView_, relies on
 * those cached values.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.HotNews;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import github.chenupt.multiplemodel.BaseItemModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.DateFormatter;
import unnamed.AnalyticsHelper;
import unnamed.HttpRequestManager;

public class NewsView extends BaseItemModel<HotNews> {

    LauncherHandler launcherHandler;
    TextView titleView;
    TextView contentView;
    TextView dateView;
    TextView sourceView;
    LinearLayout itemLayout;
    HotAppCard hotAppCard;
    private HotNews news;

    public NewsView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        // bnw's extra data is cast to HotAppCard; openNews reads its URL prefix from this field.
        hotAppCard = (HotAppCard) bnw.getExtraData();
        news = bnw.getContent();

        // A p value of 0 shows the item layout; any other value collapses it with GONE.
        if(news.getP() == 0){
            itemLayout.setVisibility(VISIBLE);
        } else {
            itemLayout.setVisibility(GONE);
        }
        titleView.setText(news.getTitle());
        contentView.setText(news.getDesc());
        sourceView.setText(news.getSource());
        // publishTime is a string holding a long, which Long.parseLong converts before formatting;
        // text that is not a number makes parseLong throw NumberFormatException.
        dateView.setText(DateFormatter.formatTime(Long.parseLong(news.getPublishTime())));
    }

    /**
     * Does nothing until bindView has stored an entry. The opened URL is the card prefix plus "/"
     * plus the open URL; for example, prefix "p" and open URL "q" give "p/q", before the guest
     * user id is appended. The title goes along in the extras map.
     */
    void openNews() {
        if(news != null){
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("title", news.getTitle());
            launcherHandler.start(getContext(), HttpRequestManager.appendGuestUserId(hotAppCard
                    .getPrefixUrl() + "/" + news.getOpenUrl()), extras);
            AnalyticsHelper.recordEvent(getContext(), "news_detail");
        }
    }
}
