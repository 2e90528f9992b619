/*
 * Concrete search fragment that does by hand the wiring its parent's annotations ask for: it fills
 * the bean fields, restores saved item lists, finds views, attaches click, editor and text
 * listeners, and then calls afterViews. In onCreate it installs its own view notifier while init_
 * registers the fragment on it; onCreateView stores the root view, onViewCreated fires the
 * notifier, and onViewChanged does the lookups. findViewById searches only the stored root, so
 * lookups work only between onCreateView and onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.solrifen.shtyxy.R;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.solrifen.bean.Visitor_;

import java.util.ArrayList;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FinalAppSearchFragment extends AppSearchFragment implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ =
        new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ runs while this fragment's notifier is the current one, so its static registration
        // attaches the fragment to onViewChangedNotifier_; the earlier notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The beans are filled before super.onCreate because BaseContentFragment.onCreate uses
        // fragmentRegistry and visitor right away.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
        rootView = super.onCreateView(inflater_, container_, savedInstanceState_);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root first makes findViewById return null during and after the parent's
        // teardown.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        listConfigProvider = ResourceHomeCardItemFactory.create(getActivity());
        // The registry is a single shared instance, so every fragment that uses it registers in
        // the same list.
        fragmentRegistry = SingletonFragmentRegistry.getInstance(getActivity());
        visitor = Visitor_.getInstance_(getActivity());
        cacheManager = MessageCacheManager.getInstance(getActivity());
        appService = AppStatusManagerImpl.getInstance(getActivity());
        // Restores the saved lists before onCreate continues; guestMode restored here is set again
        // from the visitor in BaseContentFragment.onCreate.
        restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the root exists, so the view lookups see the inflated layout.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

	@Override
	public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id, and listeners below are attached
        // only to views that were found.
        dynamicEmptyView = (DynamicEmptyView) hasViews.findViewById(R.id.dynamicEmptyView);
        pullRefreshList = (PullToRefreshAdapterViewBase) hasViews.findViewById(R.id.scroll);
        searchCancelButton = (TextView) hasViews.findViewById(R.id.search_cancel);
        clearHistoryButton = (Button) hasViews.findViewById(R.id.clearHistorySubmit);
        historyListView = (ListView) hasViews.findViewById(R.id.historyListView);
        searchActionButton = (ImageView) hasViews.findViewById(R.id.search_action);
        historyLayout = (LinearLayout) hasViews.findViewById(R.id.historyLinear);
        searchDeleteButton = (ImageView) hasViews.findViewById(R.id.search_delete);
        searchInput = (EditText) hasViews.findViewById(R.id.search_content);

        if (clearHistoryButton != null) {
            clearHistoryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FinalAppSearchFragment.this.clearHistory();
                }

            });
        }
        if (searchActionButton != null) {
            searchActionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FinalAppSearchFragment.this.doSearch();
                }

            });
        }
        if (searchDeleteButton != null) {
            searchDeleteButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FinalAppSearchFragment.this.clearSearchInput();
                }

            });
        }
        if (searchCancelButton != null) {
            searchCancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    FinalAppSearchFragment.this.closeSearch();
                }

            });
        }
        if (searchInput != null) {
            searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    FinalAppSearchFragment.this.onSearchAction(textView, actionId);
                    // Returns true for every action, so all editor actions count as handled, even
                    // those onSearchAction ignores.
                    return true;
                }

            });
        }
        // Looks up the same search field again to attach the text watcher that drives
        // onSearchTextChanged.
        TextView searchContent = (TextView) hasViews.findViewById(R.id.search_content);
        if (searchContent != null) {
            searchContent.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    FinalAppSearchFragment.this.onSearchTextChanged(editable);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
        }
        // Runs last so initViews sees every view field and listener in place.
        afterViews();
	}

    @Override
    public void onSaveInstanceState(Bundle bundle_) {
        super.onSaveInstanceState(bundle_);
        // These keys must match the ones read in restoreState.
        bundle_.putSerializable("bakupList", cachedItems);
        bundle_.putBoolean("userState", guestMode);
        bundle_.putSerializable("extraList", itemList);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle means a first creation, with nothing to restore.
        if (savedInstanceState ==  null)
        {
            return;
        }
        cachedItems = (ArrayList) savedInstanceState.getSerializable("bakupList");
        guestMode = savedInstanceState.getBoolean("userState");
        itemList = (ArrayList) savedInstanceState.getSerializable("extraList");
    }

}
