/*
 * Keeps a keyword history and a result list in one screen. History entries are loaded from the
 * cache, shown in one list and saved again on each submitted search. A search fetches the first 20
 * matching apps from "/client/userAppList" and shows their names. results holds the matching
 * ApplicationInfo objects, so a tapped row opens the detail for the app at the same position.
 */
package com.belnevia.solrifen.activity.v5;

import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.HttpRequestManager;

/**
 * 首页的全部应用搜索：输入关键字搜索应用，点击结果打开应用详情；搜索过的关键字保存为历史。
 */
public class HotAllSearchActivity extends AbsActivity {

    EditText searchEditText;
    TextView searchCancelView;
    ListView historyListView;
    ListView resultListView;
    TextView emptyView;
    CacheManager cacheManager;

    /**
     * Backing list of historyAdapter: changes here show after notifyDataSetChanged, and the same
     * list is what saveCache stores.
     */
    private ArrayList<String> searchHistory = new ArrayList<String>();
    private List<ApplicationInfo> results = new ArrayList<ApplicationInfo>();
    private ArrayAdapter<String> historyAdapter;
    private ArrayAdapter<String> resultAdapter;

    void afterViews() {
        // The cache is read as a raw ArrayList and its entries are appended, so the history starts
        // in its saved order.
        ArrayList<String> cached = cacheManager.loadCache(this, CacheManager.Cache.ALL_SEARCH_HISTORY, ArrayList.class);
        if (cached != null) {
            searchHistory.addAll(cached);
        }
        historyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, searchHistory);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a history entry searches it but does not move it to the top or save the
                // history; only submitSearch does that.
                String keyword = searchHistory.get(position);
                searchEditText.setText(keyword);
                search(keyword);
            }
        });

        // This adapter holds only app names; the parallel results list keeps the full
        // ApplicationInfo at the same index.
        resultAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes results, which showResults replaces together with the
                // adapter's rows, so row and app stay aligned.
                AppDetailActivity_.intent(HotAllSearchActivity.this).extra("id", results.get(position).appId).start();
            }
        });
        showHistory();
    }

    void handleEditorAction(TextView textView, int actionId) {
        // Only the search action of the keyboard submits; other editor actions do nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
        }
    }

    /**
     * The keyword goes to the top of the history (once) and is searched.
     */
    void submitSearch() {
        String keyword = searchEditText.getText().toString().trim();
        // A keyword that is empty after trimming, such as "   ", is ignored, and neither history
        // nor search changes.
        if (keyword.length() == 0) {
            return;
        }
        // Removing before inserting keeps one copy: history [b, a, c] with keyword "a" becomes [b,
        // c] and then [a, b, c].
        searchHistory.remove(keyword);
        searchHistory.add(0, keyword);
        // The history is saved before the request is sent, so it is kept even if the search fails.
        cacheManager.saveCache(this, CacheManager.Cache.ALL_SEARCH_HISTORY, searchHistory);
        historyAdapter.notifyDataSetChanged();
        search(keyword);
    }

    void closeSearch() {
        finish();
    }

    private void showHistory() {
        historyListView.setVisibility(View.VISIBLE);
        resultListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void search(String keyword) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        // Always requests page 1 with 20 items; no later pages are fetched here.
        params.put("pageSize", String.valueOf(20));
        params.put("pageNumber", String.valueOf(1));
        HttpRequestManager.getInstance(this).sendRequest("/client/userAppList", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Results are parsed only when checkStatus accepts the message, and msg.obj must
                // then be a JSONArray of app objects.
                if (checkStatus(msg)) {
                    Type type = new TypeToken<ArrayList<ApplicationInfo>>() {
                    }.getType();
                    List<ApplicationInfo> apps = new Gson().fromJson(((JSONArray) msg.obj).toString(), type);
                    showResults(apps);
                }
            }
        });
    }

    void showResults(List<ApplicationInfo> apps) {
        // results is replaced before the adapter is refilled so that row positions match the new
        // list.
        results = apps;
        resultAdapter.clear();
        for (ApplicationInfo app : apps) {
            resultAdapter.add(app.name);
        }
        historyListView.setVisibility(View.GONE);
        // An empty reply hides the result list and shows emptyView; the history list stays hidden
        // either way.
        resultListView.setVisibility(apps.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
