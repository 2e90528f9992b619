/*
 * Base fragment for a pull-to-refresh list of SimpleItemEntity rows. initViews sets the empty
 * view, calls setMore(false), routes both pull directions to overridable no-op hooks and installs
 * the adapter built by createAdapter and createItemProvider. Subclasses fill the list through
 * appendItems, updateItems and clearItems, each of which hands itemList to the adapter and
 * notifies it.
 */
package unnamed;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solrifen.shtyxy.R;
import com.belnevia.widget.views.DynamicEmptyView;

import github.chenupt.multiplemodel.SimpleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述	带有下拉刷新功能的ListFragment
 *
 */
public class PullListFragment extends VisibleHintFragment implements PullToRefreshBase.OnRefreshListener2 {

    protected PullToRefreshAdapterViewBase<ListView> pullRefreshList;

    protected CardListAdapter listAdapter;
    protected DynamicEmptyView dynamicEmptyView;
    protected HomeCardItemFactory listConfigProvider;

    protected ArrayList<SimpleItemEntity> itemList = new ArrayList<SimpleItemEntity>();
    /**
     * Rows put back at the head of the list whenever updateItems runs with keepPrivateCard true.
     */
    protected ArrayList<SimpleItemEntity> cachedItems = new ArrayList<SimpleItemEntity>();

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_listview);
    }

    @Override
    protected void initViews() {
        pullRefreshList.setEmptyView(dynamicEmptyView);
        pullRefreshList.setMore(false);
        pullRefreshList.setOnRefreshListener(this);
        setupAdapter();
        super.initViews();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        onPullDownRefresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        onPullUpRefresh(refreshView);
    }

    /**
     * Pull-down hook; subclasses reload their first page here.
     */
    public void onPullDownRefresh(PullToRefreshBase refreshView) {}

    /**
     * Pull-up hook; subclasses load their next page here.
     */
    public void onPullUpRefresh(PullToRefreshBase refreshView) {}

    protected void setupAdapter() {
        listAdapter = createAdapter();
        pullRefreshList.setAdapter(listAdapter);
    }

    protected CardListAdapter createAdapter() {
        return new CardListAdapter(getActivity(), createItemProvider());
    }

    /**
     * Default row config from listConfigProvider.createEmptyConfig; subclasses override this or
     * createAdapter to supply their rows.
     */
    protected ItemConfig createItemProvider() {
        return listConfigProvider.createEmptyConfig();
    }



    public void appendItems(List<SimpleItemEntity> items) {
        updateItems(items, false);
    }

    /**
     * With keepPrivateCard true the list is rebuilt as cachedItems followed by items; otherwise
     * items are appended. Example: 2 cached, 5 shown and 3 new give 5 rows with true and 8 with
     * false.
     */
    public void updateItems(List<SimpleItemEntity> items, boolean keepPrivateCard) {
        if (keepPrivateCard) {
            itemList.clear();
            itemList.addAll(cachedItems);
        }
        itemList.addAll(items);
        listAdapter.setList(itemList);
        listAdapter.notifyDataSetChanged();
    }

    public void clearItems() {
        itemList.clear();
        listAdapter.setList(itemList);
        listAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Guarded because listAdapter exists only after setupAdapter has run.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }
}
