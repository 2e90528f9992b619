/*
 * Card that lists the hot news of a HotAppCard, with an empty message and an optional link below.
 * bindView shows the page already held as content, or else fetches the list from the card's data
 * source url with the guest user id appended. It parses the response with Gson and posts it on the
 * EventBus as a new HotNewsPage. setNews either fills the adapter or shows the empty state. It
 * shows the link only for a non-empty list whose card has a link url. The subclass binds the views
 * and the item factory before onFinishInflate builds the adapter.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.HotNews;
import com.belnevia.solrifen.activity.v5.entity.hot.HotNewsPage;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

import github.chenupt.multiplemodel.BaseItemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.UiThread;
import org.json.JSONArray;

import unnamed.CardListAdapter;
import unnamed.HomeCardItemFactory;
import unnamed.HttpRequestManager;

import de.greenrobot.event.EventBus;

public class CardNewsView extends BaseItemModel<HotNewsPage> {
    ProgressBar progressBar;
    ViewGroup emptyView;
    ListView listView;
    TextView emptyTextView;
    TextView linkView;
    LinearLayout linkContainer;

    HomeCardItemFactory modelFactory;
    LauncherHandler launcherHandler;

    /**
     * Read from the item's extra data on every bindView; the fetch url, the empty message and the
     * link all come from it.
     */
    HotAppCard appCard;
    CardListAdapter adapter;

    public CardNewsView(Context context) {
        super(context);
        // Guice injection runs here, before the subclass constructor assigns launcherHandler and
        // modelFactory.
        GuiceLoader.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        // The subclass calls this only after binding the views, so listView and emptyView are set.
        // The adapter is created with the news config.
        super.onFinishInflate();
        listView.setEmptyView(emptyView);
        adapter = new CardListAdapter(getContext(), modelFactory.createNewsConfig());
        listView.setAdapter(adapter);
    }

    @Override
    public void bindView() {
        appCard = (HotAppCard) bnw.getExtraData();
        Log.v("ddd","bindView");
        // Content that is present is shown without being posted again; null content starts a
        // fetch.
        if (bnw.getContent() != null) {
            setNews(bnw.getContent().getHotNewsList(), false);
        } else {
            getNews();
        }
    }

    /**
     * The network callback also calls this; the subclass override moves the work onto the main
     * thread.
     */
    @UiThread
    void setNews(List<HotNews> news, boolean save) {
        // Only freshly fetched news is posted, as a HotNewsPage, so subscribers receive it;
        // bindView passes false for content it already has.
        if (save) {
            EventBus.getDefault().post(new HotNewsPage(news));
        }
        if (news == null || news.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText("暂时没有" + appCard.getTitle());
        } else {
            adapter.setList(modelFactory.createNewsItems(news, appCard));
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        }
        // Example: a list of three items with an empty link url hides the link container and
        // restores the default link text.
        if (appCard != null && !TextUtils.isEmpty(appCard.getLinkUrl()) && news != null && !news.isEmpty()) {
            linkView.setText(appCard.getLinkName());
            linkContainer.setVisibility(View.VISIBLE);
        } else {
            linkView.setText(R.string.tab_new_main_hot_news_open);
            linkContainer.setVisibility(View.GONE);
        }
    }


    private void getNews() {
        final String dataSourceUrl = appCard.getDataSourceUrl();
        // appendGuestUserId adds the guest user id to the data source url; the cycle service card
        // sends its url without it.
        HttpRequestManager.getInstance(getContext()).sendRawRequest(HttpRequestManager.appendGuestUserId(dataSourceUrl), new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (checkStatus(msg)) {
                    JSONArray obj = (JSONArray) msg.obj;
                    // TypeToken keeps the generic element type that erasure would drop, so Gson
                    // builds HotNews objects.
                    Type type = new TypeToken<ArrayList<HotNews>>() {
                    }.getType();
                    List<HotNews> news = new Gson().fromJson(obj.toString(), type);
                    setNews(news,true);
                } else {
                    // On a failed status only the empty message is shown and the progress bar
                    // hidden; nothing is posted.
                    emptyTextView.setVisibility(View.VISIBLE);
                    emptyTextView.setText("暂时没有" + appCard.getTitle());
                    progressBar.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Bound to clicks on the empty message, so tapping it retries the load through bindView.
     */
    void refresh() {
        bindView();
    }

    /**
     * Opens the card's link url with the link name as title; the link is visible only when that
     * url is non-empty.
     */
    void openLink() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", appCard.getLinkName());
        launcherHandler.start(getContext(), appCard.getLinkUrl(), params);
    }
}
