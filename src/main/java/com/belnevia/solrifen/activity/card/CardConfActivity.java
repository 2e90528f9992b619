/*
 * Lets the user choose which cached hot-app cards are shown and in what order. The drag-sort list
 * holds the shown cards (defultShow 0) and the plain list holds the others. Tapping a plain row
 * moves a card up, and the remove handle moves it down. Both moves edit the card objects inside
 * hotEntity, which onGoAction writes to the cache; cancelling finishes without saving them, but a
 * reorder is written to the cache at once in onDrop. The views and cacheManager are set by the
 * subclass before afterViews runs init and then loadCards.
 */
package com.belnevia.solrifen.activity.card;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.dslv.DragSortListView;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.SwipeView;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.HotEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DragSortController;
import unnamed.HotAppCardAdapter;

public class CardConfActivity extends AbsActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        DragSortListView.DragSortListener, SwipeView.SwipeStatusListener {
    DragSortListView dynamiclistview;

    ListView listView;

    DragSortController dragSortController;
    CardAdapter adapter;
    HotAppCardAdapter cardListAdapter;

    CacheManager cacheManager;

    /**
     * Holds every card from the MAIN_HOT cache, shown and hidden alike. The shown adapter and
     * availableCards hold these same objects, so flag changes made on them reach what onGoAction
     * saves.
     */
    HotEntity hotEntity;

    /**
     * Hidden cards listed by cardListAdapter. setListInfo refreshes that adapter after loading and
     * after each remove.
     */
    private List<HotAppCard> availableCards = new ArrayList<>();

    /**
     * Swipe rows that are currently open. Back, pause, scrolling and row taps close them all.
     */
    List<SwipeView> openSwipeViews = new ArrayList<>();

    protected void afterViews() {
        init();
        loadCards();
    }

    private void init() {
        // The controller acts as both the float-view manager and the touch listener, so it decides
        // which touches start a drag (the drag handle) and which start a remove (the delete
        // button).
        dragSortController = createDragController(dynamiclistview);

        dynamiclistview.setFloatViewManager(dragSortController);
        dynamiclistview.setOnTouchListener(dragSortController);

        dynamiclistview.setDropListener(this);
        dynamiclistview.setRemoveListener(this);
        // The header is added before setAdapter, which older ListView versions require.
        dynamiclistview.addHeaderView(LayoutInflater.from(this).inflate(R.layout.activity_dynamiclistview_header,
                dynamiclistview, false));
        adapter = new CardAdapter(this);
        dynamiclistview.setAdapter(adapter);
        dynamiclistview.setOnItemClickListener(this);
        dynamiclistview.setOnScrollListener(this);

        // Cards are loaded from the cache here, so loadCards must run after init. A null result
        // leaves both lists empty.
        hotEntity = cacheManager.loadCache(this, CacheManager.Cache.MAIN_HOT, HotEntity.class);

        cardListAdapter = new HotAppCardAdapter(this, availableCards);
        listView.setAdapter(cardListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击就显示到上面去
                for (HotAppCard hotAppCard : hotEntity.getAppCards()) {
                    if (hotAppCard.getWid() == availableCards.get(position).getWid()) {
                        hotAppCard.setSortIndex(1);
                        hotAppCard.setDefultShow(0);
                        adapter.add(hotAppCard);
                        break;
                    }
                }

                adapter.notifyDataSetChanged();
                cardListAdapter.remove(position);
            }
        });
    }

    public DragSortController createDragController(DragSortListView dslv) {
        DragSortController controller = new DragSortController(dslv);
        controller.setDragHandleId(R.id.list_row_draganddrop_touchview);
        controller.setRemoveHandleId(R.id.list_row_delete);
        controller.setRemoveEnabled(true);
        controller.setSortEnabled(true);
        controller.setDragInitMode(0);
        controller.setRemoveMode(0);
        return controller;
    }

    private void loadCards() {
        if (hotEntity != null) {
            for (HotAppCard hotAppCard : hotEntity.getAppCards()) {
                if (hotAppCard.getDefultShow() == 0) {
                    adapter.add(hotAppCard);
                } else {
                    availableCards.add(hotAppCard);
                }
            }
            cardListAdapter.setListInfo(availableCards);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);

        titleBar.setMode(5);
        titleBar.setTitleName(R.string.card_title_conf);
        titleBar.setLeftActionText(R.string.cancel);
        titleBar.setRightActionText(R.string.finish);

    }


    @Override
    public void onBackAction() {
        // Back first closes any open swipe rows. Only a back press with none open leaves the
        // screen, and it does not save the pending changes in hotEntity.
        if (!openSwipeViews.isEmpty()) {
            closeAllSwipes();
        } else {
            finish();
        }
    }

    @Override
    public void onGoAction() {
        // Saves hotEntity as a whole, so the hides and additions made since the screen opened are
        // kept.
        cacheManager.saveCache(this, CacheManager.Cache.MAIN_HOT, hotEntity);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBackAction();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Open swipe rows are closed whenever the screen is paused.
        closeAllSwipes();
    }

    @Override
    public void onDrop(int from, int to) {
        Log.v("ddd", "drop from:" + from + " to:" + to);
        if (from != to) {
            HotAppCard dragged = adapter.getItem(from);

            // With notifications off, the remove does not refresh the list. The insert then
            // refreshes it once, with the card already in its new place.
            adapter.setNotifyOnChange(false);
            adapter.remove(dragged);
            adapter.setNotifyOnChange(true);
            adapter.insert(dragged, to);

            List<HotAppCard> list = hotEntity.getAppCards();
            // Applies the same move to the cached list, which also holds the hidden cards: the card
            // goes before the one that now follows it in the shown list.
            list.remove(dragged);
            // Example: shown [A,B,C] and full list [A,H,B,C], with H hidden. Dragging C from 2 to
            // 0 gives shown [C,A,B]; A now follows C, so C goes at A's index 0, giving [C,A,H,B].
            // Dragging A to the last place leaves no follower, so A is appended at the end.
            list.add(to + 1 < adapter.getCount() ? list.indexOf(adapter.getItem(to + 1)) : list.size(), dragged);

            for (int i = 0; i < list.size(); i++) {
                // Sort indexes follow list order and start at -10000; for example, four cards get
                // -10000 through -9997.
                list.get(i).setSortIndex(i - 10000);
            }
            hotEntity.setAppCards(list);
            // Unlike remove, a reorder is saved at once, so Cancel does not undo it. Only the new
            // order goes to the cached copy, so pending hides and additions still wait for onGoAction.
            HotEntity cached = cacheManager.loadCache(this, CacheManager.Cache.MAIN_HOT, HotEntity.class);
            if (cached != null) {
                List<HotAppCard> cachedList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    for (HotAppCard c : cached.getAppCards()) {
                        // Cached cards are matched by wid and rebuilt in the new order. A cached
                        // card with no match in hotEntity is left out of the saved list, and each
                        // kept card keeps its own shown flag.
                        if (c.getWid().equals(list.get(i).getWid())) {
                            c.setSortIndex(i - 10000);
                            cachedList.add(c);
                            break;
                        }
                    }
                }
                cached.setAppCards(cachedList);
                cacheManager.saveCache(this, CacheManager.Cache.MAIN_HOT, cached);
            }
            // RESULT_OK tells the caller the order changed, even if the screen is cancelled
            // afterwards, because the order is already saved.
            setResult(RESULT_OK);
        }
    }

    @Override
    public void remove(int which) {
        Log.v("ddd", "remove which:" + which);
        // The removed card moves to the hidden list, and its hotEntity entry gets sort index 0 and
        // defultShow 1. These changes are only saved if onGoAction runs.
        HotAppCard delCard = adapter.getItem(which);
        adapter.remove(delCard);
        availableCards.add(delCard);
        cardListAdapter.setListInfo(availableCards);
        for (HotAppCard hotAppCard : hotEntity.getAppCards()) {
            if (hotAppCard.getWid() == delCard.getWid()) {
                hotAppCard.setSortIndex(0);
                hotAppCard.setDefultShow(1);
            }
        }
        setResult(RESULT_OK);
    }

    @Override
    public void onDrag(int from, int to) {
        Log.v("ddd", "drag from:" + from + " to:" + to);

    }

    @Override
    public void onSwipeOpen(SwipeView swipeView) {
        // Keeps at most one row open. Opening a row closes every other tracked row, and each row
        // is tracked only once.
        for (int i = 0; i < openSwipeViews.size(); i++) {
            SwipeView sv = openSwipeViews.get(i);
            if (sv != swipeView) {
                sv.close();
            }
        }
        if (!openSwipeViews.contains(swipeView)) {
            openSwipeViews.add(swipeView);
        }
    }

    @Override
    public void onSwipeClose(SwipeView swipeView) {
        openSwipeViews.remove(swipeView);
    }

    @Override
    public void onSwipeMove(SwipeView swipeView) {

    }

    private void closeAllSwipes() {
        for (int i = 0; i < openSwipeViews.size(); i++) {
            SwipeView sv = openSwipeViews.get(i);
            // Rows already closed are skipped, and the whole list is cleared afterwards.
            if (sv.getCurrentSwipeStatus() != SwipeView.SwipeStatus.Close) {
                sv.close();
            }
        }
        openSwipeViews.clear();
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        // State 1 is AbsListView's SCROLL_STATE_TOUCH_SCROLL, so open rows close as soon as the
        // user starts dragging the list.
        if (state == 1) {
            if (!openSwipeViews.isEmpty()) {
                closeAllSwipes();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        closeAllSwipes();
    }

    /**
     * Adapter for the cards shown in the drag-sort list
     */
    class CardAdapter extends ArrayAdapter<HotAppCard> {

        private final Context mContext;

        CardAdapter(Context context) {
            super(context, 0);
            this.mContext = context;
        }

        /**
         * Ids come from the card's hashCode and are declared stable, so a card's hashCode must not
         * change while it sits in the list.
         */
        @Override
        public long getItemId(int position) {
            return getItem(position).hashCode();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_row_dynamiclistview, parent, false);
                holder = new ViewHolder();
                holder.dragHandle = (ImageView) convertView.findViewById(R.id.list_row_draganddrop_imageview);
                holder.title = (TextView) convertView.findViewById(R.id.list_row_draganddrop_textview);
                holder.deleteButton = (TextView) convertView.findViewById(R.id.list_row_delete);
                holder.swipeView = (SwipeView) convertView.findViewById(R.id.swipeView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final HotAppCard actionItem = getItem(position);
            holder.title.setText(actionItem.getTitle());

            // The listeners and reset run on every bind because rows are recycled. This way a
            // reused row starts from its reset state, not the previous card's.
            holder.dragHandle.setEnabled(true);
            final ViewHolder clickHolder = holder;
            holder.dragHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the drag handle opens this row's swipe.
                    clickHolder.swipeView.open();
                }
            });

            holder.swipeView.setOnSwipeStatusChangeListener(CardConfActivity.this);
            holder.swipeView.reset();

            return convertView;
        }

        class ViewHolder {
            ImageView dragHandle;
            TextView title;
            TextView deleteButton;
            SwipeView swipeView;
        }
    }
}
