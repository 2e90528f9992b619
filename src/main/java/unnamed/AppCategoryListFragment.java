/*
 * Shows a paged list of app category groups fetched from the server, with each group turned into
 * list items by listConfigProvider. Both pull-down and pull-up go through getData, loadData and
 * requestCategoryList, and the response handler renders the groups and advances page. Pull-down
 * resets page to 1 and pull-up keeps it. page only moves forward after a non-empty response is
 * shown, so a rejected or discarded reply leaves the same page to be asked for again. A status
 * listener on the application and an EventBus subscription are added in onCreate and removed in
 * onDestroy, and they redraw rows when install or download state changes.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.v5.AppMarketSearchActivity;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.provider.ApplicationCategory;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.UiThread;
import org.json.JSONArray;

public class AppCategoryListFragment extends PullListFragment
{

    /**
     * Not assigned in this class, yet every listener callback except
     * onHyBirdInstallStatusChanged's LauncherModel step dereferences it, so it has to be set
     * before onCreate registers the listener.
     */
    AppStatusManager appService;
    CacheManager cacheManager;

    /**
     * The 1-based next page to request. Example: a fresh load asks for pageNumber 1, and after
     * showing a non-empty reply page holds 2, so the next pull-up asks for page 2.
     */
    public int page = 1;
    /**
     * Sent unchanged as a request parameter on every request, even when empty.
     */
    public String categoryId = "";
    /**
     * Also sent on every request. A blank first page uses it to pick between the two empty-state
     * messages.
     */
    public String keyword = "";
    private LauncherApplication mApplication;
    /**
     * Holds the latest ApplicationInfo posted on EventBus. It stays null until the first event
     * arrives and nothing here clears it.
     */
    private ApplicationInfo selectedApp;
    /**
     * Read by initTitleBar as the title text. Nothing in this class assigns it.
     */
    String tabTitle;

    /**
     * Receives status callbacks from the application. A callback redraws only when getActivity()
     * is non-null and its status-manager call returns true, so a detached fragment never touches
     * the adapter.
     */
    private LauncherApplication.LauncherStatusListener mStatusListener = new LauncherApplication.LauncherStatusListener()
    {

        public void onInstallStatusChanged()
        {
            if(getActivity() != null && appService.refreshStatuses())
            {
                notifyDataSetChanged();
            }
        }

        public void onDownloadStatusChanged()
        {
            if(getActivity() != null && appService.refreshDownloadStatuses())
            {
                notifyDataSetChanged();
            }
        }

        public void onAppInstallStatusChanged()
        {
            onInstallStatusChanged();
        }

        @Override
        public void onHyBirdInstallStatusChanged()
        {
            // selectedApp is pushed to LauncherModel before the normal install refresh. This step
            // runs even when the fragment is detached, because only the refresh checks
            // getActivity().
            if(selectedApp != null)
            {
                LauncherModel.updateItem(getContext(), selectedApp);
            }
            onInstallStatusChanged();

        }

        public void onFavoritesStatusChanged()
        {
            // The redraw here depends only on hasActiveDownloads returning true.
            if(getActivity() != null && appService.hasActiveDownloads())
            {
                notifyDataSetChanged();
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the Application object is a
        // LauncherApplication. The reference is kept so that onDestroy removes the same listener
        // instance.
        mApplication = (LauncherApplication) getApplicationZ();
        mApplication.addStatusListener(mStatusListener);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mApplication.removeStatusListener(mStatusListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * While registered, between onCreate and onDestroy, EventBus delivers each posted
     * ApplicationInfo here. Only the most recent one is kept.
     */
    public void onEvent(ApplicationInfo app)
    {
        this.selectedApp = app;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState)
    {
        setContentViewWithCache(R.layout.fragment_listview_app_market, true);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
    }

    /**
     * Mode 1 and tabTitle are applied after the base setup, so they are the last values set on the
     * bar.
     */
    public void initTitleBar(TitleBar titleBar)
    {
        super.initTitleBar(titleBar);
        titleBar.setMode(1);
        titleBar.setTitleName(tabTitle);
    }

    @Override
    protected void onUserStateChanged(boolean isGuest)
    {
        // Starts a refresh without scrolling; the pull-down listener then reloads page 1.
        pullRefreshList.setRefreshing(false);
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView)
    {
        // super runs first, then page returns to 1, so the request asks for the first page and its
        // reply replaces the list instead of appending to it.
        super.onPullDownRefresh(refreshView);
        page = 1;
        getData();
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase refreshView)
    {
        // page is left as is because it already points one past the last shown page, so this
        // fetches the next one.
        super.onPullUpRefresh(refreshView);
        getData();
    }

    @Override
    protected CardListAdapter createAdapter()
    {
        return new PinnedSectionAdapter(getActivity(), createItemProvider());
    }

    @Override
    protected ItemConfig createItemProvider()
    {
        return listConfigProvider.createAppMarketConfig();
    }

    /**
     * The search button click set up in NewAppMarketFragment calls this.
     */
    void openSearch()
    {
        Intent intent = new Intent(getActivity(), AppMarketSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Both refresh handlers call this. loadData is the step a subclass overrides, and
     * NewAppMarketFragment delays it.
     */
    public void getData()
    {
        loadData();
    }

    @UiThread
    public void loadData()
    {
        requestCategoryList();
    }

    private void requestCategoryList()
    {
        // The loading view appears for every request, pull-up included. Each successful branch of
        // the handler then replaces it with content or an empty-state view.
        dynamicEmptyView.showLoading();
        final RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("categoryId", categoryId);
        // This page size of 10 has to match the 10 used in the handler to detect the last page. If
        // only one changes, load-more either switches off too early or stays on past the last
        // page.
        params.put("pageSize", String.valueOf(10));
        params.put("pageNumber", String.valueOf(page));
        // The request is asynchronous and FHandler.handleMessage gets the result. msg.obj is cast
        // to a JSONArray of category groups.
        HttpRequestManager.getInstance(getApplicationContext()).sendRequest("/client/userAppListGroupByCategory",
                                                                            params,
                                                                            new FHandler()
                                                                            {
                                                                                @Override
                                                                                public void handleMessage(
                                                                                        Message msg)
                                                                                {
                                                                                    super.handleMessage(msg);
                                                                                    // When checkStatus rejects the message, only the
                                                                                    // refresh ends and page is not advanced, so the next
                                                                                    // request asks for the same page.
                                                                                    if(checkStatus(msg))
                                                                                    {
                                                                                        // A non-null msg.obj that is not a JSONArray makes
                                                                                        // this cast throw ClassCastException.
                                                                                        JSONArray jsonObject = (JSONArray) msg.obj;
                                                                                        if(jsonObject != null
                                                                                                && jsonObject.length()
                                                                                                   > 0)
                                                                                        {
                                                                                            // The anonymous TypeToken subclass keeps the full
                                                                                            // ArrayList<ApplicationCategory> type at runtime, so
                                                                                            // Gson builds ApplicationCategory elements instead
                                                                                            // of generic maps.
                                                                                            Type t = new TypeToken<ArrayList<ApplicationCategory>>()
                                                                                            {

                                                                                            }.getType();
                                                                                            // The array goes through its JSON text because Gson
                                                                                            // parses strings, not org.json objects.
                                                                                            List<ApplicationCategory> appList = (List<ApplicationCategory>) new Gson().fromJson(
                                                                                                    jsonObject.toString(),
                                                                                                    t);
                                                                                            // If the fragment has been detached when the reply
                                                                                            // arrives, the parsed groups are dropped and page
                                                                                            // does not advance.
                                                                                            if(getActivity() != null)
                                                                                            {
                                                                                                if(page == 1)
                                                                                                {
                                                                                                    // A page-1 reply switches load-more back on before
                                                                                                    // replacing the items, which undoes any
                                                                                                    // setMore(false) from an earlier last page.
                                                                                                    pullRefreshList.setMore(true);
                                                                                                    updateItems(
                                                                                                            listConfigProvider
                                                                                                                    .createCategoryItems(
                                                                                                                            appList),
                                                                                                            true);
                                                                                                } else
                                                                                                {
                                                                                                    // Later pages are appended, so rows from earlier
                                                                                                    // pages stay in place.
                                                                                                    appendItems(
                                                                                                            listConfigProvider
                                                                                                                    .createCategoryItems(
                                                                                                                            appList));
                                                                                                }

                                                                                                dynamicEmptyView.showContent();
                                                                                                pullRefreshList
                                                                                                        .onRefreshComplete();
                                                                                                // Example: page 1 returns 10 groups, so page becomes
                                                                                                // 2 and load-more stays on. Pull-up then gets 4
                                                                                                // groups, which are appended, page becomes 3, and
                                                                                                // load-more switches off.
                                                                                                page = page
                                                                                                       + 1;
                                                                                                // Fewer than the 10 requested groups in this response
                                                                                                // switches load-more off. Only a later page-1 load
                                                                                                // switches it back on.
                                                                                                if(appList.size()
                                                                                                   < 10)
                                                                                                {
                                                                                                    pullRefreshList
                                                                                                            .setMore(
                                                                                                                    false);
                                                                                                }
                                                                                            }

                                                                                        } else if(page > 1)
                                                                                        {
                                                                                            // An empty later page only ends paging and keeps
                                                                                            // the loaded results.
                                                                                            pullRefreshList.onRefreshComplete();
                                                                                            pullRefreshList.setMore(false);
                                                                                            dynamicEmptyView.showContent();
                                                                                        } else
                                                                                        {
                                                                                            // A null or empty first page clears the whole list,
                                                                                            // and page stays unchanged.
                                                                                            clearItems();
                                                                                            pullRefreshList.onRefreshComplete();
                                                                                            // The refresh ends before the empty view is set. An
                                                                                            // empty keyword selects the first message and any
                                                                                            // keyword selects the second.
                                                                                            if(StringUtils
                                                                                                    .isEmpty(keyword))
                                                                                            {
                                                                                                dynamicEmptyView
                                                                                                        .setEmptyQuietView(
                                                                                                                "还未发布任何应用！");
                                                                                            } else
                                                                                            {
                                                                                                dynamicEmptyView
                                                                                                        .setEmptyQuietView(
                                                                                                                "未搜索到任何应用");
                                                                                            }
                                                                                        }
                                                                                    } else
                                                                                    {
                                                                                        pullRefreshList.onRefreshComplete();
                                                                                    }
                                                                                }
                                                                            });
    }
}
