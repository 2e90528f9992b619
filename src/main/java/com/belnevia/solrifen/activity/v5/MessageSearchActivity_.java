/*
 * Subclass that gives MessageSearchActivity its cache manager, binds its views to fields and sends
 * each widget event to the matching parent method. onCreate injects cacheManager before the
 * parent's onCreate runs. setContentView then triggers onViewChanged, which binds the views,
 * attaches the listeners and calls afterViews last, so the cache is ready when the history loads.
 * The nested builder launches the screen from a support fragment.
 */
package com.belnevia.solrifen.activity.v5;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrifen.shtyxy.R;
import com.belnevia.widget.views.DynamicEmptyView;

import unnamed.MessageCacheManager;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class MessageSearchActivity_
    extends MessageSearchActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ and the parent's onCreate run, so the
        // listener registered in init_ attaches to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.message_search_activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Must be set before afterViews, because initList reads the history through it.
        cacheManager = MessageCacheManager.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so replacing the content rebinds the fields and runs afterViews
        // again.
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

    public static MessageSearchActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new MessageSearchActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        historyLayout = ((LinearLayout) hasViews.findViewById(R.id.historyLinear));
        searchDeleteView = ((ImageView) hasViews.findViewById(R.id.search_delete));
        dynamicEmptyView = ((DynamicEmptyView) hasViews.findViewById(R.id.dynamicEmptyView));
        searchCancelView = ((TextView) hasViews.findViewById(R.id.search_cancel));
        clearHistoryButton = ((Button) hasViews.findViewById(R.id.clearHistorySubmit));
        historyListView = ((ListView) hasViews.findViewById(R.id.historyListView));
        searchEditText = ((EditText) hasViews.findViewById(R.id.search_content));
        searchActionView = ((ImageView) hasViews.findViewById(R.id.search_action));
        resultListView = ((PullToRefreshListView) hasViews.findViewById(R.id.message_search_listview));
        // Each listener is attached only if its view exists in the layout; a missing view leaves
        // that action unwired.
        if (searchDeleteView!= null) {
            // The clear icon returns to the history panel.
            searchDeleteView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    resetSearch();
                }
            }
            );
        }
        if (clearHistoryButton!= null) {
            clearHistoryButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clearHistory();
                }
            }
            );
        }
        if (searchCancelView!= null) {
            // Cancel closes the screen.
            searchCancelView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    closeSearch();
                }
            }
            );
        }
        if (searchActionView!= null) {
            // The search icon and the keyboard's search key both lead to submitSearch.
            searchActionView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    submitSearch();
                }
            }
            );
        }
        if (searchEditText!= null) {
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Returns true for every editor action, so the keyboard's default handling
                    // never runs, while only IME_ACTION_SEARCH starts a search.
                    handleEditorAction(textView, actionId);
                    return true;
                }
            }
            );
        }
        // The search_content view is looked up a second time, as a TextView, so the same view
        // carries both the editor listener and this text watcher.
        TextView search_content = ((TextView) hasViews.findViewById(R.id.search_content));
        if (search_content!= null) {
            search_content.addTextChangedListener(new TextWatcher() {


                @Override
                public void afterTextChanged(Editable s) {
                    // Only afterTextChanged acts; the final text of each edit goes to
                    // onQueryTextChanged.
                    onQueryTextChanged(s);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            }
            );
        }
        // Called last, once every field and listener is in place.
        afterViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MessageSearchActivity_.IntentBuilder>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        /**
         * The fragment's activity becomes the context, so the fragment must be attached. Keeping
         * the fragment makes starts for a result go through it, so that fragment receives the
         * result.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MessageSearchActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then a platform fragment, then the context; a
            // non-Activity context can only start the screen without a result. Jelly Bean and
            // later also get the stored options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
