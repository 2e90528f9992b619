/*
 * Message search screen. It keeps a saved list of past keywords, sends the current keyword as
 * request 6 and lists the replies. Submitting moves the keyword to the end of the history, saves
 * the history through cacheManager and searches; picking a history entry searches it directly. A
 * reply shows the results panel and hides the history, and resetting does the reverse. Tapping a
 * result opens the detail screen for that message id.
 */
package com.belnevia.solrifen.activity.v5;

import android.content.Intent;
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.MessageEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenUtil;
import unnamed.SearchHistoryAdapter;
import unnamed.MessageAdapter;
import unnamed.DebugMenu;

public class MessageSearchActivity extends AbsActivity implements MessageAdapter.OnMessageItemClickListener {
	LinearLayout historyLayout;
	ListView historyListView;
	ImageView searchDeleteView;
	Button clearHistoryButton;
	TextView searchCancelView;
	EditText searchEditText;
	ImageView searchActionView;
	PullToRefreshListView resultListView;
	CacheManager cacheManager;
	DynamicEmptyView dynamicEmptyView;
	
	private MessageAdapter resultAdapter;
	private SearchHistoryAdapter historyAdapter;
	
	public int page = 1;
	public String keyword = "";
	
	/**
	 * In-memory history, oldest first; the adapter is given this same list, so positions from
	 * history clicks and deletes index it directly.
	 */
	private List<String> searchHistory = new ArrayList<String>();
	/**
	 * The one list the result adapter shows; each reply replaces its contents but keeps the list
	 * object.
	 */
	private List<MessageEntity> searchResults = new ArrayList<MessageEntity>();
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	void afterViews() {
		initList();
		resultListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any scroll state other than idle (0) hides the keyboard.
				if(scrollState != 0) {
					ScreenUtil.hideSoftInput(MessageSearchActivity.this, searchEditText);
				}
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
	}
	
	private void initList() {
		resultAdapter = new MessageAdapter(this, searchResults);
		resultListView.setAdapter(resultAdapter);
		resultAdapter.setOnItemClickListener(this);
		
		historyAdapter = new SearchHistoryAdapter(this, cacheManager);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Choosing a history entry searches again without reordering or saving the
				// history.
				keyword = searchHistory.get(position);
				searchEditText.setText(keyword);
				page = 1;
				search();
			}
		});
		historyAdapter.setOnItemDeleteListener(new SearchHistoryAdapter.OnItemDeleteListener() {
			@Override
			public void onItemDelete(int position) {
				// Removal is by position, so the adapter's order must match searchHistory; the
				// shorter list is saved at once.
				searchHistory.remove(position);
				historyAdapter.setListInfo(searchHistory);
				if(searchHistory.isEmpty()) {
					clearHistoryButton.setVisibility(View.GONE);
				}
				cacheManager.saveCache(MessageSearchActivity.this, CacheManager.Cache.MESSAGE_SEARCH_HISTORY, searchHistory);
			}
		});
		
		// Nothing is added when the cache is missing or empty; loaded entries are appended to what
		// the list already holds.
		List<String> cacheHistory = cacheManager.loadCache(MessageSearchActivity.this, CacheManager.Cache.MESSAGE_SEARCH_HISTORY, ArrayList.class);
		if (cacheHistory != null && !cacheHistory.isEmpty()) {
			searchHistory.addAll(cacheHistory);
			historyAdapter.setListInfo(searchHistory);
		}
	}
	
	@Override
	public void onItemClick(int position, boolean isScrapped) {
		// The message id is turned into a string for the extra, and the intent carries
		// FLAG_ACTIVITY_NEW_TASK.
		MessageDetailActivity_
		.intentBuilder(MessageSearchActivity.this)
		.setMsgId(String.valueOf(searchResults.get(position).getMsgId()))
		.flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
	}
	
	@Override
	public void onItemLongClick(int position, boolean isScrapped) {
		
	}

	void clearHistory() {
		searchHistory.clear();
		historyAdapter.setListInfo(searchHistory);
		cacheManager.saveCache(MessageSearchActivity.this, CacheManager.Cache.MESSAGE_SEARCH_HISTORY, searchHistory);
		clearHistoryButton.setVisibility(View.GONE);
	}
	
	void submitSearch() {
		ScreenUtil.hideSoftInput(MessageSearchActivity.this, searchEditText);
		keyword = searchEditText.getText().toString().trim();
		// Remove-then-add keeps each keyword once and moves a repeat to the end: history [a, b]
		// plus a submitted "a" gives [b, a]. An empty keyword is not recorded, but the search
		// still runs with it.
		if (!keyword.isEmpty()) {
			searchHistory.remove(keyword);
			searchHistory.add(keyword);
		}
		// The history is saved even when it has not changed.
		cacheManager.saveCache(MessageSearchActivity.this, CacheManager.Cache.MESSAGE_SEARCH_HISTORY, searchHistory);
		historyAdapter.setListInfo(searchHistory);
		if (!searchHistory.isEmpty()) {
			clearHistoryButton.setVisibility(View.VISIBLE);
		}
		page = 1;
		search();
	}

	void resetSearch() {
		// Results are hidden but not cleared, and the history adapter is refreshed only when there
		// is history.
		searchEditText.setText("");
		resultListView.setVisibility(View.GONE);
		historyLayout.setVisibility(View.VISIBLE);
		if (!searchHistory.isEmpty()) {
			historyAdapter.setListInfo(searchHistory);
		}
	}
	
	void closeSearch() {
		finish();
	}
	
	void onQueryTextChanged(Editable s) {
		// The text is lowercased and trimmed before DebugMenu checks it; on a match the field is
		// emptied, which fires this watcher again with empty text.
		String query = s.toString().toLowerCase().trim();
		if (DebugMenu.isAllowedKey(query)) {
			s.clear();
			DebugMenu.showDeviceDialog(MessageSearchActivity.this,query);
		}
	}

	void handleEditorAction(TextView textView, int actionId) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH){
			submitSearch();
		}
	}
	
	private void search() {
		// The loading state stays until the reply arrives; key 6 links this request to
		// onCommandSuccess.
		dynamicEmptyView.showLoading();
		Request request = new Request(6);
		request.setData(keyword);
		
		doCommand(request);
	}

	@Override
	public void onCommandSuccess(Response response) {
		switch (response.getKey()) {
		case 6:
			resultListView.setVisibility(View.VISIBLE);
			historyLayout.setVisibility(View.GONE);
			// Unchecked cast: the reply for key 6 is expected to hold a List of MessageEntity.
			List<MessageEntity> results = (List<MessageEntity>) response.getData();
			searchResults.clear();
			searchResults.addAll(results);
			resultAdapter.setListInfo(searchResults);
			// An empty result replaces the loading state with a quiet empty message instead of
			// content.
			if (!searchResults.isEmpty()) {
				dynamicEmptyView.showContent();
			}else{
				dynamicEmptyView.setEmptyQuietView("没有符合条件的消息");
			}
			break;
		default:
			break;
		}
	}
	
}
