/*
 * Stand-in for the Baidu map SDK's suggestion listener (the SDK needs native libraries and a
 * key): receives the answer of SuggestionSearch.requestSuggestion.
 */
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
