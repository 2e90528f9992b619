/*
 * Searches a remote app list by keyword and shows the results in a paged pull-to-refresh list,
 * with a stored history of past keywords that is shown when no results are on screen. A search, a
 * history tap or a pull-down sets page to 1 and calls loadApps, and its response handler replaces
 * or appends items and advances page, so a pull-up fetches the next page. The searchHistory list
 * is written to CacheManager on every search, delete or clear. Install, download and favorites
 * callbacks from the application, plus ApplicationInfo events from EventBus, keep row statuses
 * current while the fragment exists.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

@EFragment
public class AppSearchFragment extends PullListFragment {
    /**
     * Adapter for the history list, built in setupHistory and handed the same searchHistory list
     * after every change.
     */
    SearchHistoryAdapter historyAdapter;

    @ViewById(R.id.search_delete)
    ImageView searchDeleteButton;

    @ViewById(R.id.search_cancel)
    TextView searchCancelButton;

    @ViewById(R.id.search_content)
    EditText searchInput;

    @ViewById(R.id.search_action)
    ImageView searchActionButton;

    @ViewById(R.id.historyListView)
    ListView historyListView;

    @ViewById(R.id.historyLinear)
    LinearLayout historyLayout;

    @ViewById(R.id.clearHistorySubmit)
    Button clearHistoryButton;

    @Bean
    AppStatusManagerImpl appService;

    @Bean
    CacheManager cacheManager;

    /**
     * Obtained in onCreate and holds the status listener registration until onDestroy.
     */
    private LauncherApplication mApplication;
    /**
     * Page number sent as pageNumber; starts at 1, is set back to 1 before each new search, and
     * advances only after a non-empty page is shown.
     */
    public int page = 1;
    /**
     * Sent as categoryId with every request; nothing in this class changes it from empty.
     */
    public String categoryId = "";
    /**
     * Last searched keyword; loadApps sends it, so refreshes and later pages reuse it until
     * doSearch or a history tap replaces it.
     */
    public String keyword = "";
    /**
     * Keywords in search order, oldest first and most recent last, with no duplicates added by
     * doSearch; the history adapter's row positions index into this list.
     */
    private List<String> searchHistory= new ArrayList<String>();

    /**
     * Most recent ApplicationInfo posted on EventBus; null until the first event arrives.
     */
    private ApplicationInfo selectedApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = (LauncherApplication) getApplicationZ();
        // Registers for install, download and favorites callbacks; onDestroy removes the listener
        // so a destroyed fragment is no longer called.
        mApplication.addStatusListener(mStatusListener);
        // Paired with unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mApplication.removeStatusListener(mStatusListener);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every callback checks getActivity() first, so status changes that arrive while the fragment
     * is detached do not touch the list; a redraw happens only when the status manager returns
     * true.
     */
    private LauncherApplication.LauncherStatusListener mStatusListener = new LauncherApplication.LauncherStatusListener() {
        public void onInstallStatusChanged() {
            if (getActivity() != null && appService.refreshStatuses()) {
                notifyDataSetChanged();
            }
        }
        @Override
        public void onDownloadStatusChanged() {
            if (getActivity() != null && appService.refreshDownloadStatuses()) {
                notifyDataSetChanged();
            }
        }

        @Override
        public void onAppInstallStatusChanged() {
            // App installs take the same path as install status changes.
            onInstallStatusChanged();
        }

        @Override
        public void onHyBirdInstallStatusChanged() {
            // Updates the stored record of the app last posted on EventBus before the shared
            // install refresh; skipped when no event has arrived yet.
            if (selectedApp != null) {
                LauncherModel.updateItem(getContext(), selectedApp);
            }
            onInstallStatusChanged();
        }

        @Override
        public void onFavoritesStatusChanged() {
            // A favorites change redraws the list while any row is an add or open row.
            if (getActivity() != null && appService.hasActiveDownloads()) {
                notifyDataSetChanged();
            }
        }
    };

    /**
     * EventBus delivers posted ApplicationInfo objects to this method by its onEvent name; only
     * the latest one is kept.
     */
    public void onEvent(ApplicationInfo event) {
        selectedApp = event;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_listview_app_market_search);
    }

    @Override
    protected CardListAdapter createAdapter() {
        return new PinnedSectionAdapter(getActivity(), createItemProvider());
    }

    @Override
    protected ItemConfig createItemProvider() {
        return listConfigProvider.createAppMarketConfig();
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupHistory();
        pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any state other than idle (0), meaning a touch scroll or a fling, hides the
                // keyboard so it does not cover the results.
                if(scrollState!=0) {
                    ScreenUtil.hideSoftInput(context, searchInput);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void setupHistory() {
        historyAdapter = new SearchHistoryAdapter(getContext(), cacheManager);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes searchHistory directly, so the adapter must show entries in
                // the same order; unlike doSearch, this leaves the history order and the cache
                // unchanged.
                keyword=searchHistory.get(i);
                searchInput.setText(keyword);
                page = 1;
                // Old results are cleared at once, so they are not shown while the new keyword's
                // request runs.
                clearItems();
                loadApps();
            }
        });
        historyAdapter.setOnItemDeleteListener(new SearchHistoryAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int pos) {
                // Removes by position, then passes the list to the adapter and the cache; the
                // clear button is hidden once nothing is left to clear.
                searchHistory.remove(pos);
                historyAdapter.setListInfo(searchHistory);
                if(searchHistory.isEmpty()){
                    clearHistoryButton.setVisibility(View.GONE);
                }
                cacheManager.saveCache(context, CacheManager.Cache.APP_SEARCH_HISTORY, searchHistory);
            }
        });

        // Cached entries are added to the in-memory list only when present and non-empty; a
        // missing cache leaves the history empty.
        List<String> history = cacheManager.loadCache(context,
                CacheManager.Cache.APP_SEARCH_HISTORY, ArrayList.class);
        if (history != null && !history.isEmpty()) {
            searchHistory.addAll(history);
            historyAdapter.setListInfo(searchHistory);
        }
    }

    @Override
    public void onPullDownRefresh(PullToRefreshBase refreshView) {
        super.onPullDownRefresh(refreshView);
        // Reloads the current keyword from page 1, replacing the results.
        page = 1;
        loadApps();
    }

    @Override
    public void onPullUpRefresh(PullToRefreshBase refreshView) {
        super.onPullUpRefresh(refreshView);
        // Requests the next page, which the last successful load has already advanced.
        loadApps();
    }

    @Click(R.id.clearHistorySubmit)
    void clearHistory(){
        // Empties the list, the adapter and the cache together, so a reopened search starts with
        // no history.
        searchHistory.clear();
        historyAdapter.setListInfo(searchHistory);
        cacheManager.saveCache(context, CacheManager.Cache.APP_SEARCH_HISTORY,
                searchHistory);
        clearHistoryButton.setVisibility(View.GONE);
    }

    @Click(R.id.search_action)
    void doSearch(){
        ScreenUtil.hideSoftInput(context, searchInput);
        // The keyword is trimmed; an empty one is not kept and a repeated one moves to the end.
        keyword=searchInput.getText().toString().trim();
        if (!keyword.isEmpty()) {
            // Example: with history [a, b], searching a gives [b, a].
            searchHistory.remove(keyword);
            searchHistory.add(keyword);
        }
        // The cache is written even for an empty keyword, when the history has not changed.
        cacheManager.saveCache(context, CacheManager.Cache.APP_SEARCH_HISTORY, searchHistory);
        historyAdapter.setListInfo(searchHistory);
        if (!searchHistory.isEmpty()) {
            clearHistoryButton.setVisibility(View.VISIBLE);
        }
        page = 1;
        clearItems();
        // An empty keyword still loads page 1, and the response handler then shows its no-keyword
        // message if nothing comes back.
        loadApps();
    }

    @Click(R.id.search_delete)
    void clearSearchInput(){
        // Shows the history panel in place of the results; the keyword field is left as it was.
        searchInput.setText("");
        clearItems();
        pullRefreshList.setVisibility(View.GONE);
        historyLayout.setVisibility(View.VISIBLE);
        if(!searchHistory.isEmpty()){
            historyAdapter.setListInfo(searchHistory);
        }
    }

    @Click(R.id.search_cancel)
    void closeSearch(){
        // Ends the host activity, not just this fragment.
        getActivity().finish();
    }

    @EditorAction(R.id.search_content)
    void onSearchAction(TextView textView, int actionId){
        // Other editor actions are ignored here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
    }

    @AfterTextChange(R.id.search_content)
    void onSearchTextChanged(Editable editable) {
        // The text is lowercased and trimmed before the check, so " ABC " and "abc" match the same
        // key.
        String key = editable.toString().toLowerCase().trim();
        if (DebugMenu.isAllowedKey(key)) {
            // Clearing the field on a match keeps the key out of the search box and fires this
            // method again with empty text.
            editable.clear();
            DebugMenu.showDeviceDialog(getActivity(), key);
        }
    }

    public void loadApps(){
        // The loading view stays until the response handler decides which view replaces it.
        dynamicEmptyView.showLoadingView();
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("categoryId", categoryId);
        // Page size 10 must match the apps.size() < 10 check below, or paging would stop early or
        // keep asking for pages.
        params.put("pageSize", String.valueOf(10));
        params.put("pageNumber", String.valueOf(page));
        HttpRequestManager.getInstance(getApplicationContext()).sendRequest("/client/userAppList", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any response, including a failed one, swaps the history panel out for the
                // results list.
                pullRefreshList.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.GONE);
                if (checkStatus(msg)) {
                    JSONArray array = (JSONArray) msg.obj;
                    if (array != null && array.length() > 0) {
                        Type type = new TypeToken<ArrayList<ApplicationInfo>>() {
                        }.getType();
                        // The TypeToken keeps the generic element type, so Gson maps each array
                        // element to ApplicationInfo.
                        List<ApplicationInfo> apps = (List<ApplicationInfo>) new Gson().fromJson(array.toString(), type);

                        // If the fragment has detached, nothing is shown and page is not advanced.
                        if (getActivity() != null) {
                            // The statuses of the new apps are cached before their rows are
                            // created and shown.
                            appService.cacheStatuses(apps);
                            notifyDataSetChanged();
                            // Page 1 replaces all items and turns loading more back on, because an
                            // earlier search may have turned it off; later pages append.
                            if (page == 1) {
                                pullRefreshList.setMore(true);
                                updateItems(
                                        listConfigProvider.createAppMarketItems(apps, true),
                                        true);
                            } else {
                                appendItems(
                                        listConfigProvider.createAppMarketItems(apps, false));
                            }
                            dynamicEmptyView.hideEmptyView();
                            pullRefreshList.onRefreshComplete();
                            // Example: page 1 returns 10 apps, so page becomes 2 and more stays
                            // on; page 2 returns 4, they are appended, page becomes 3 and loading
                            // more is turned off.
                            page++;

                            // a page shorter than the requested page size means there is no more data
                            if (apps.size() < 10) {
                                pullRefreshList.setMore(false);
                            }
                        }
                    } else if (page > 1) {
                        // An empty later page only ends paging and keeps the loaded results.
                        pullRefreshList.onRefreshComplete();
                        pullRefreshList.setMore(false);
                        dynamicEmptyView.hideEmptyView();
                    } else {
                        // An empty first page clears the results and shows a quiet message, with
                        // one text when the keyword is empty and another when it is not.
                        clearItems();
                        pullRefreshList.onRefreshComplete();
                        if (StringUtils.isEmpty(keyword)) {
                            dynamicEmptyView.setEmptyQuietView("\u8fd8\u672a\u53d1\u5e03\u4efb\u4f55\u5e94\u7528\uff01");
                        } else {
                            dynamicEmptyView.setEmptyQuietView("\u672a\u641c\u7d22\u5230\u4efb\u4f55\u5e94\u7528");
                        }
                    }
                } else {
                    // When the status check fails, only the refresh indicator stops; page is
                    // unchanged, so the next pull-up asks for the same page again.
                    pullRefreshList.onRefreshComplete();
                }
            }
        });
    }
}
