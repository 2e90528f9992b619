/*
 * Shows a paged list of apps for one category. When no category id is given, it instead runs a
 * keyword search using the title argument. Pull-down resets page to 1 and pull-up keeps it, and
 * both call requestAppList. Its handler sorts each page by use count, caches the page's statuses,
 * shows it and adds it to appList. appList holds every page loaded since the last page-1 load and
 * feeds the two tabs, which redraw the whole list in loaded order or sorted by rating. An
 * application status listener and an EventBus subscription, added in onCreate and removed in
 * onDestroy, redraw rows when install or download state changes.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;

public class AppListFragment extends PullListFragment
{

    /**
     * Not assigned in this class. The status listener and requestAppList both dereference it.
     */
    AppStatusManager appService;
    CacheManager cacheManager;

    /**
     * The 1-based next page. Pull-down resets it and it advances only after a non-empty reply is
     * shown.
     */
    public int page = 1;
    public String categoryId = "";
    /**
     * Set in initViews from categoryId, so it depends on the arguments read in onCreate.
     */
    public String keyword = "";
    public String title = "";
    /**
     * The tab views are not assigned here. initViews and both tab methods use them directly, so
     * they have to be bound before those run.
     */
    LinearLayout tabLinear;
    TextView hotTab;
    TextView markTab;
    /**
     * Every app loaded since the last page-1 reply, in load order. Each page is sorted on its own,
     * so the whole list is not sorted as one. After page 1 it is the same list object as that
     * page's parsed result.
     */
    private List<ApplicationInfo> appList = new ArrayList<ApplicationInfo>();
    private LauncherApplication mApplication;
    /**
     * The latest ApplicationInfo from EventBus. Only onHyBirdInstallStatusChanged reads it.
     */
    private ApplicationInfo selectedApp;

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
            // LauncherModel is updated even when the fragment is detached, since only the redraw
            // checks getActivity().
            if(selectedApp != null)
            {
                LauncherModel.updateItem(getContext(), selectedApp);
            }
            onInstallStatusChanged();
        }

        public void onFavoritesStatusChanged()
        {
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
        // getArguments() has to return a Bundle here. A missing "id" or "title" key becomes an
        // empty string, and an empty id later switches the screen into search mode.
        categoryId = (getArguments().getString("id") == null) ? "" : getArguments().getString("id");
        title = (getArguments().getString("title") == null) ? "" : getArguments().getString("title");
        mApplication = (LauncherApplication) getApplicationZ();
        mApplication.addStatusListener(mStatusListener);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mApplication.removeStatusListener(mStatusListener);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initContentView(Bundle savedInstanceState)
    {
        setContentViewWithCache(R.layout.fragment_listview_app_market_list, true);
    }

    public void onEvent(ApplicationInfo app)
    {
        this.selectedApp = app;
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        // Example: id "" with title "maps" hides the tabs and searches with keyword "maps". A
        // non-empty id shows the tabs and sends an empty keyword along with that category.
        if(StringUtils.isEmpty(categoryId))
        {
            tabLinear.setVisibility(View.GONE);
            keyword = title;
        } else
        {
            tabLinear.setVisibility(View.VISIBLE);
            keyword = "";
        }
        // Gives hotTab the highlight colour for the saved skin type (read with fallback 9999),
        // matching the use-count order the list first appears in.
        int skinType = SkinPrefs.get("skinType", 9999);
        hotTab.setTextColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
    }

    public void initTitleBar(TitleBar titleBar)
    {
        super.initTitleBar(titleBar);
        titleBar.setTitleName(title);
        titleBar.setMode(3);
    }

    /**
     * hotTab gets the highlight colour, markTab goes back to the plain text colour, and the rows
     * are rebuilt from appList.
     */
    void showHotOrder()
    {
        int skinType = SkinPrefs.get("skinType", 9999);
        hotTab.setTextColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
        markTab.setTextColor(this.getResources().getColor(R.color.window_com_black_text));
        // Replaces the whole list with every loaded page, each most used first.
        updateItems(listConfigProvider.createAppMarketItems(appList, false), true);

    }

    void showRatingOrder()
    {
        hotTab.setTextColor(this.getResources().getColor(R.color.window_com_black_text));

        int skinType = SkinPrefs.get("skinType", 9999);
        markTab.setTextColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
        // A copy is sorted, so appList keeps its load order and a later showHotOrder still shows
        // that order.
        List<ApplicationInfo> sortList = new ArrayList<ApplicationInfo>();
        sortList.addAll(appList);
        // Highest rating first, ties ordered by name descending
        Collections.sort(sortList, new Comparator()
        {
            @Override
            public int compare(Object object1, Object object2)
            {
                ApplicationInfo f1 = (ApplicationInfo) object1;
                ApplicationInfo f2 = (ApplicationInfo) object2;
                // Both marks go through their text form into Float and are compared as numbers. A
                // mark whose text does not parse throws NumberFormatException and the sort stops.
                Float mark1 = Float.valueOf(String.valueOf(f1.assessMark));
                Float mark2 = Float.valueOf(String.valueOf(f2.assessMark));
                // Example: marks 4.5 for "Clock", 4.5 for "Maps" and 3.0 for "Notes" give the
                // order Maps, Clock, Notes.
                return (mark1.floatValue() > mark2.floatValue()) ? -1 :
                       (mark1.floatValue() < mark2.floatValue()) ? 1 : f2.name.compareTo(f1.name);
            }
        });
        updateItems(listConfigProvider.createAppMarketItems(sortList, false), true);

    }

    @Override
    public void onBackAction()
    {
        // Back closes the host activity rather than going back to an earlier fragment.
        getActivity().finish();
    }

    @Override
    protected void onUserStateChanged(boolean isGuest)
    {
        pullRefreshList.setRefreshing(false);
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView)
    {
        super.onPullDownRefresh(refreshView);
        page = 1;
        requestAppList();
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase refreshView)
    {
        super.onPullUpRefresh(refreshView);
        // Continues from the current page without resetting it.
        loadMore();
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

    private void loadMore()
    {
        requestAppList();
    }

    public void requestAppList()
    {
        dynamicEmptyView.showLoading();
        final RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("categoryId", categoryId);
        // This page size of 10 matches the 10 checked in the handler to detect the last page.
        params.put("pageSize", String.valueOf(10));
        params.put("pageNumber", String.valueOf(page));
        HttpRequestManager.getInstance(getApplicationContext()).sendRequest("/client/userAppList", params, new FHandler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                if(checkStatus(msg))
                {
                    JSONArray jsonObject = (JSONArray) msg.obj;
                    if(jsonObject != null && jsonObject.length() > 0)
                    {
                        // The anonymous TypeToken keeps ArrayList<ApplicationInfo> at runtime, so
                        // Gson returns an ArrayList that later pages can addAll into.
                        Type t = new TypeToken<ArrayList<ApplicationInfo>>()
                        {

                        }.getType();

                        // This page alone; appList keeps every page loaded since page 1 for the tabs.
                        List<ApplicationInfo> pageList = (List<ApplicationInfo>) new Gson().fromJson(jsonObject.toString(), t);
                        // Most used first, ties ordered by name descending
                        Collections
                                .sort(pageList, new Comparator()
                                {
                                    @Override
                                    public int compare(Object object1, Object object2)
                                    {
                                        ApplicationInfo f1 = (ApplicationInfo) object1;
                                        ApplicationInfo f2 = (ApplicationInfo) object2;
                                        long useCount1 = f1.useCount;
                                        long useCount2 = f2.useCount;
                                        // Example: use counts 30, 12 and 12, with the two 12s
                                        // named "Clock" and "Maps", sort as the 30 entry, then
                                        // Maps, then Clock.
                                        return (useCount1 > useCount2) ? -1 :
                                               (useCount1 < useCount2) ? 1 : f2.name.compareTo(f1.name);
                                    }
                                });
                        // This page's statuses are cached and the adapter notified before any rows
                        // are built from the page.
                        appService.cacheStatuses(pageList);
                        notifyDataSetChanged();
                        if(page == 1)
                        {
                            // A page-1 reply replaces appList outright, so the tabs drop any
                            // results loaded before the refresh.
                            appList = pageList;
                            pullRefreshList.setMore(true);
                            updateItems(listConfigProvider
                                                .createAppMarketItems(appList, true), true);
                        } else
                        {
                            // A later page grows appList and appends only its own items.
                            appList.addAll(pageList);
                            appendItems(listConfigProvider.createAppMarketItems(pageList, false));
                        }

                        dynamicEmptyView.showContent();
                        pullRefreshList.onRefreshComplete();
                        page = page + 1;
                        // A response with fewer than the 10 requested apps switches load-more off
                        // until the next page-1 load.
                        if(pageList.size() < 10)
                        {
                            pullRefreshList.setMore(false);
                        }
                    } else if(page > 1)
                    {
                        // An empty later page only ends paging and keeps the loaded results.
                        pullRefreshList.onRefreshComplete();
                        pullRefreshList.setMore(false);
                        dynamicEmptyView.showContent();
                    } else
                    {
                        // A null or empty first page clears every row already shown and leaves
                        // page unchanged.
                        clearItems();
                        pullRefreshList.onRefreshComplete();
                        if(StringUtils.isEmpty(keyword))
                        {
                            dynamicEmptyView.setEmptyQuietView("还未发布任何应用！");
                        } else
                        {
                            dynamicEmptyView.setEmptyQuietView("未搜索到任何应用");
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
