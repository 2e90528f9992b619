/*
 * Wires MessageListFragment to its views and dependencies. onCreate installs a private notifier,
 * registers this fragment on it, injects the fragment registry, visitor and cache manager, and
 * restores guestMode, all before the parent's onCreate, which needs the cache manager.
 * onCreateView keeps the root so findViewById works, and onViewCreated fires the notifier, which
 * binds the fields and click handlers and then calls afterViews.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrifen.shtyxy.R;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.solrifen.bean.Visitor_;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageListViewsFragment extends MessageListFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap surrounds both initComponents and super.onCreate, because
        // registerOnViewChangedListener adds to whichever notifier is current; the previous one is
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root first makes lookups during teardown return null instead of old views.
        this.rootView = null;
        super.onDestroyView();
    }

    private void initComponents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.fragmentRegistry = SingletonFragmentRegistry.getInstance(getActivity());
        this.visitor = Visitor_.getInstance_(getActivity());
        this.cacheManager = MessageCacheManager.getInstance(getActivity());
        restoreState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids leave fields null; only the search button and the title are checked before
        // listeners are attached.
        this.emptyText = (TextView) hasViews.findViewById(R.id.msg_list_empty);
        this.titleBar = (RelativeLayout) hasViews.findViewById(R.id.titleMsgBar);
        this.listView = (PullToRefreshListView) hasViews.findViewById(R.id.msg_list);
        this.dynamicEmptyView = (DynamicEmptyView) hasViews.findViewById(R.id.dynamicEmptyView);
        this.titleText = (TextView) hasViews.findViewById(R.id.titleName);
        View magicView = hasViews.findViewById(R.id.hot_search_btn);
        if (magicView != null) {
            magicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageListViewsFragment.this.openSearch();
                }
            });
        }
        if (titleText != null) { // not existing view is allowed
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageListViewsFragment.this.showChannelPopup();
                }
            });
        }
        // Runs after every field is assigned, so code it reaches can use the views.
        afterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Stores guestMode under userState; restoreState reads the same key, and a null bundle
        // leaves guestMode unchanged.
        savedInstanceState.putBoolean("userState", guestMode);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            guestMode = savedInstanceState.getBoolean("userState");

        }
    }

}
