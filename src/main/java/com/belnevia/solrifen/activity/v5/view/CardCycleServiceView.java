/*
 * Card that lists the cycle services of a HotAppCard, with an empty message and an optional link.
 * bindView shows the page already held as content, or else fetches the list from the card's data
 * source url. It parses the response with Gson and posts it on the EventBus as a new page.
 * setServices either fills the adapter or shows the empty state. It then shows the link only when
 * the list is non-empty and the card has a link url. The subclass binds the views and the item
 * factory before onFinishInflate sets up the list.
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
import com.belnevia.solrifen.activity.v5.entity.HotCycleService;
import com.belnevia.solrifen.activity.v5.entity.hot.CycleServicePage;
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

public class CardCycleServiceView extends BaseItemModel<CycleServicePage> {
    ProgressBar progressBar;
    ViewGroup emptyView;
    ListView listView;
    TextView emptyTextView;
    TextView linkView;
    LinearLayout linkContainer;

    /**
     * Assigned by the subclass constructor. onFinishInflate uses it for the adapter config and
     * setServices uses it to build the rows.
     */
    HomeCardItemFactory modelFactory;
    LauncherHandler launcherHandler;

    HotAppCard appCard;
    CardListAdapter adapter;

    public CardCycleServiceView(Context context) {
        super(context);
        // Guice injection runs here, before the subclass's init_ assigns launcherHandler and
        // modelFactory.
        GuiceLoader.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        // The subclass calls this only after onViewChanged has filled listView and emptyView,
        // which the next lines need.
        super.onFinishInflate();
        // From here on the list view shows emptyView by itself whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        adapter = new CardListAdapter(getContext(), modelFactory.createCycleServiceConfig());
        listView.setAdapter(adapter);
    }

    @Override
    public void bindView() {
        appCard = (HotAppCard) bnw.getExtraData();
        Log.v("ddd", "bindView");
        // Content that is present is shown without being posted again; null content triggers a
        // network fetch.
        if (bnw.getContent() != null) {
            setServices(bnw.getContent().getCycleServices(), false);
        } else {
            getNews();
        }
    }

    /**
     * Also called from the network callback; the subclass override posts the work to the main
     * thread.
     */
    @UiThread
    void setServices(List<HotCycleService> services, boolean save) {
        // Only freshly fetched lists are posted, wrapped as a CycleServicePage, so subscribers
        // receive them. bindView passes false for content it already holds.
        if (save) {
            EventBus.getDefault().post(new CycleServicePage(services));
        }
        if (services == null || services.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText("暂时没有" + appCard.getTitle());
        } else {
            adapter.setList(modelFactory.createCycleServiceItems(services, appCard));
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
        }
        // Example: a card with a link url but an empty list hides the link container and resets
        // the text to the default string.
        if (appCard != null && !TextUtils.isEmpty(appCard.getLinkUrl()) && services != null && !services.isEmpty()) {
            linkView.setText(appCard.getLinkName());
            linkContainer.setVisibility(View.VISIBLE);
        } else {
            linkContainer.setVisibility(View.GONE);
            linkView.setText(R.string.tab_new_main_hot_news_open);
        }
    }


    private void getNews() {
        // The url is sent unchanged, without the guest user id that the news card appends.
        final String dataSourceUrl = appCard.getDataSourceUrl();
        HttpRequestManager.getInstance(getContext()).sendRawRequest(dataSourceUrl, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (checkStatus(msg)) {
                    JSONArray obj = (JSONArray) msg.obj;
                    // TypeToken keeps the element type that erasure would otherwise lose, so Gson
                    // builds HotCycleService objects.
                    Type type = new TypeToken<ArrayList<HotCycleService>>() {
                    }.getType();
                    List<HotCycleService> services = new Gson().fromJson(obj.toString(), type);
                    setServices(services, true);
                } else {
                    // On a failed status the empty message is shown, the progress bar is hidden
                    // and nothing is posted.
                    emptyTextView.setVisibility(View.VISIBLE);
                    emptyTextView.setText("暂时没有" + appCard.getTitle());
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Bound to clicks on the empty message, so tapping it retries the load by running bindView
     * again.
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
