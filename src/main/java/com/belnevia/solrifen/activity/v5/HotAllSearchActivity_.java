/*
 * Subclass of HotAllSearchActivity that supplies its cache manager, views and listeners through
 * the AndroidAnnotations notifier API. init_ sets cacheManager before the superclass onCreate
 * runs. Setting the layout fires onViewChanged, which binds the five views, connects the cancel
 * click and the keyboard action, and then runs afterViews. IntentBuilder_ is built from a support
 * Fragment and starts this activity from that fragment.
 */
package com.belnevia.solrifen.activity.v5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import unnamed.MessageCacheManager;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotAllSearchActivity_ extends HotAllSearchActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ attaches to onViewChangedNotifier_ only while it is the current
        // notifier, so the swap has to wrap init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged and so afterViews; afterViews reads the cache, so
        // cacheManager must already be set by init_.
        setContentView(R.layout.activity_hot_all_search);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // cacheManager is filled from MessageCacheManager.getInstance; afterViews and submitSearch
        // both use it for the search history.
        cacheManager = MessageCacheManager.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the view is set, so every call re-binds the views and runs
        // afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intentBuilder(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        searchEditText = (EditText) hasViews.findViewById(R.id.search_content);
        searchCancelView = (TextView) hasViews.findViewById(R.id.search_cancel);
        historyListView = (ListView) hasViews.findViewById(R.id.historyListView);
        resultListView = (ListView) hasViews.findViewById(R.id.search_result_list);
        emptyView = (TextView) hasViews.findViewById(R.id.search_empty);
        // Listeners are attached only to views the layout has; the two list views and emptyView
        // are used by afterViews without such checks.
        if (searchCancelView != null) {
            searchCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeSearch();
                }
            });
        }
        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    handleEditorAction(v, actionId);
                    // Returning true for every action consumes it even when handleEditorAction
                    // ignores it, so non-search actions get no default handling.
                    return true;
                }
            });
        }
        // Runs after all five views are bound, because afterViews sets up both lists and shows the
        // history.
        afterViews();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private final Fragment fragmentSupport_;

        public IntentBuilder_(Fragment fragment) {
            // The builder's context is the fragment's host activity, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), HotAllSearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through the fragment sends the result to the fragment's onActivityResult,
            // not the host activity's.
            fragmentSupport_.startActivityForResult(intent, requestCode);
        }
    }
}
