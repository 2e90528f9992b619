/*
 * Drives the home screen's hot tab: a pull-to-refresh scroll holding a poster slider, a fixed
 * banner gallery, a draggable grid of the user's stored apps and a stack of hot cards. Each
 * section is first filled from CacheManager, then refreshData requests posters, stored apps and
 * cards from the server. Responses are merged with cached sort and visibility settings, sorted,
 * shown and written back to the cache, partly through EventBus events that this fragment also
 * subscribes to. The card config screen, network state changes, user changes and header scrolling
 * feed back into the same views.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.inject.Inject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.utils.NetWorkUtil;
import com.belnevia.widget.poster.Poster;
import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.activity.app.AppStatus;
import com.belnevia.solrifen.activity.card.CardConfActivity_;
import com.belnevia.solrifen.activity.theme.MainSliderActivity;
import com.belnevia.solrifen.activity.v5.HotAllSearchActivity_;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.HotEntity;
import com.belnevia.solrifen.activity.v5.entity.hot.FavorApplicationPage;
import com.belnevia.solrifen.activity.v5.entity.hot.PosterPage;
import com.belnevia.solrifen.activity.v5.view.hotcards.HotItemHeaderView;
import com.belnevia.solrifen.activity.v5.view.hotcards.WebH5ItemView;
import com.belnevia.solrifen.activity.v5.view.hotcards.WidgetItemView;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.provider.ApplicationInfo;
import com.belnevia.solrifen.widget.abview.AbSlidingPlayView;
import com.belnevia.solrifen.widget.draggridview.view.DragGridView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 描述	首页的热门Fragment
 *
 */
public class HotCardsFragment extends VisibleHintFragment implements PullToRefreshScrollView.OnHeaderScrollChangedListener, AbsApplication.NetworkStateListener {

    //广告位
    private List<Poster> posters = new ArrayList<Poster>();

    //收藏应用
    private List<ApplicationInfo> favorApps = new ArrayList<ApplicationInfo>();

    /*
     * 容器
     */
    //界面精品图集部分
    LinearLayout galleryLayout;
    AbSlidingPlayView posterSlider;
    //快捷应用部分
    DragGridView appGridView;
    //卡片容器
    LinearLayout cardContainer;

    LauncherApplication application;
    LauncherHandler launcherHandler;

    @Inject
    private AppStatus appStatus;

    // titlebar部分
    RelativeLayout titleBar;
    View networkTipView;
    PullToRefreshScrollView refreshScroll;

    /**
     * Set while the grid is in drag mode; the next item click only clears it instead of opening an
     * app.
     */
    private boolean dragging = false;
    /**
     * Set from ToggleState events; onResume consumes it by reloading stored apps once.
     */
    private boolean pendingFavorRefresh = false;

    //当前Hot card列表
    HotEntity hotEntity;

    //卡片状态提供者
    AppStatusManager cardProvider;
    CacheManager cacheManager;

    //应用适配器
    FavorAppAdapter appAdapter;

    //记录滚动的Y坐标
    private int scrollY;
    private float titleAlpha;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_listview_hot_cards);
    }

    @Override
    protected void initViews() {
        super.initViews();
        SkinManager.views.add(titleBar);
        // The offline tip starts from the current network state here; afterwards
        // onNetworkStateChanged keeps it in step.
        if (!NetWorkUtil.isNetworkAvailable(getContext())) {
            networkTipView.setVisibility(View.VISIBLE);
        } else {
            networkTipView.setVisibility(View.GONE);
        }

        refreshScroll.setOnHeaderScrollChangedListener(this);
        refreshScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshData();
            }
        });

        // The slider is full width with a 16:9 height: a 1080-pixel-wide screen gives 1080 * 9 /
        // 16 = 607 pixels after integer division.
        int width = ScreenUtil.getScreenWidth((Activity) getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width * 9 / 16);
        posterSlider.setLayoutParams(lp);
        posterSlider.setNavHorizontalGravity(Gravity.CENTER);
        posterSlider.startAutoPlay();
        posterSlider.setVisibility(View.VISIBLE);

        posterSlider.setOnItemClickListener(new AbSlidingPlayView.ItemClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the current posters list, which loadCachedData and
                // loadPosters replace when they rebuild the slider's child views.
                launcherHandler.start(getContext(), posters.get(position).getUrl());
            }
        });

        //设置收藏的应用
        appAdapter = new FavorAppAdapter(getContext(), cardProvider);
        appGridView.setAdapter(appAdapter);
        // Drag mode is reported through the tab callbacks: unselected means a drag began and
        // selected means it ended, and each change is also broadcast as a MarkedState event.
        appGridView.setDragCallback(new TabListener() {
            @Override
            public void onTabUnselected(int i) {
                dragging = true;
                EventBus.getDefault().post(new MarkedState(true));
            }

            @Override
            public void onTabSelected(int i) {
                dragging = false;
                EventBus.getDefault().post(new MarkedState(false));
            }
        });

        appGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Three cases: the first tap after a drag only leaves drag mode, a tap while
                // delete marks show resets the drag for that item, and otherwise the tapped app is
                // opened.
                if (dragging && !appGridView.isDeleteVisible()) {
                    dragging = false;
                } else if (appGridView.isDeleteVisible()) {
                    appGridView.resetDrag(i);
                } else {
                    final ApplicationInfo apk = (ApplicationInfo) adapterView.getItemAtPosition(i);
                    // The "-1" entry is the add tile that getFavorApp appends; tapping it opens
                    // the add-application screen on the hosting MainSliderActivity instead of an
                    // app.
                    if ("-1".equals(apk.appId)) {
                        ((MainSliderActivity) getContext()).showAddApplication();
                        return;
                    }
                    // A result of 1 from checkHybirdNewVersion offers the update first: the
                    // positive button opens the app's detail page, the negative button opens the
                    // installed app anyway.
                    if (appStatus.checkHybirdNewVersion(apk) == 1) {
                        new AlertDialogHelper.Builder(getContext())
                                .setTitle(R.string.app_update_title).setMessage(getContext().getResources().getString(R.string.app_update_content, apk.name))
                                .setPositiveButton(R.string.app_update_now, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        AppDetailActivity_.intent(getContext()).extra("id", apk.appId).start();
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.app_update_later, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openApp(apk);
                                        dialog.dismiss();
                                    }
                                }).create().show();
                    } else {
                        openApp(apk);
                    }
                }
            }
        });
        appGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long l) {
                // Long press puts the pressed item into drag mode; returning false leaves the
                // event unconsumed.
                appGridView.startDrag(i);
                return false;
            }
        });
        // Must follow the adapter setup above, because loadCachedData fills appAdapter with the
        // cached app list.
        loadCachedData();

        // The gallery shows four fixed drawables, not server data; it is emptied first so a repeat
        // of initViews adds no duplicates, and every image after the first gets a left margin of
        // hot_margin.
        int[] imgids = {R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner4};
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = (int) getResources().getDimension(R.dimen.hot_margin);

        //移除view
        galleryLayout.removeAllViews();

        //循环添加图片
        for (int i = 0; i < imgids.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(layoutParams.width, layoutParams.height);
            if (i != 0) {
                itemParams.setMargins(margin, 0, 0, 0);
            }
            imageView.setLayoutParams(itemParams);
            imageView.setImageResource(imgids[i]);
            galleryLayout.addView(imageView);
        }
    }

    /**
     * Hands openUrl to LauncherHandler with the app's title, id, preLoginUrl and serverDomain as
     * parameters.
     */
    private void openApp(ApplicationInfo apk) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("title", apk.name);
        parameters.put("id", apk.appId);
        parameters.put("preLoginUrl", apk.preLoginUrl);
        parameters.put("serverDomain", apk.serverDomain);
        launcherHandler.start(getContext(), apk.openUrl, parameters);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the removals in onDestroy; while registered, the onEvent methods cache the
        // PosterPage and FavorApplicationPage events posted by the request handlers.
        application.addStatusListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        application.removeStatusListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored apps are reloaded once after a ToggleState asked for it, and the flag is cleared
        // so later resumes skip the request.
        if (pendingFavorRefresh) {
            getFavorApp();
            pendingFavorRefresh = false;
        }
        // At scroll offset 0 the title bar is reset to transparent, matching what
        // onHeaderScrollChanged does at the top.
        if (scrollY == 0) {
            titleBar.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onUserStateChanged(boolean isGuest) {
        // Any change of user state reloads all three server-backed sections.
        refreshData();
    }

    private void loadCachedData() {
        // Cached posters and stored apps are shown at once, then the network refresh starts; the
        // cached slider pages stay only until loadPosters succeeds, because its handler clears the
        // slider before adding new pages.
        PosterPage posterPage = cacheManager.loadCache(context, CacheManager.Cache.MAIN_HOT_POSTER, PosterPage.class);
        if (posterPage != null && posterPage.getPosters() != null) {
            posters = posterPage.getPosters();
            for (Poster p : posters) {
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.play_view_item_layout, null);
                ImageView picImage = (ImageView) view.findViewById(R.id.mPlayImage);
                ImageLoader.getInstance().displayImage(p.getFileUrl(), picImage, MessageDisplayOptions.BANNER_OPTIONS);
                posterSlider.addView(view);
            }
        }

        FavorApplicationPage favorPage = cacheManager
                .loadCache(context, CacheManager.Cache.MAIN_MARKET, FavorApplicationPage.class);
        if (favorPage != null && favorPage.getApplicationList() != null) {
            appAdapter.setListInfo(favorPage.getApplicationList());
        }
        refreshData();
    }

    private void refreshData() {
        loadPosters();
        getFavorApp();
        loadHotCards();
    }

    private void loadPosters() {
        RequestParams params = new RequestParams();
        params.put("type", "android");
        // Posters are requested for type android; on success the JSON array becomes the new
        // posters list, is posted as a PosterPage for onEvent to cache, and rebuilds the slider
        // pages.
        HttpRequestManager.getInstance(getContext()).sendRequest("/client/posterListJson", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (checkStatus(msg)) {
                    refreshScroll.onRefreshComplete();
                    JSONArray object = (JSONArray) msg.obj;
                    Type listType = new TypeToken<ArrayList<Poster>>() {
                    }.getType();
                    posters = (List<Poster>) new Gson().fromJson(object.toString(), listType);
                    EventBus.getDefault().post(new PosterPage(posters));
                    posterSlider.removeAllViews();
                    for (Poster p : posters) {
                        View view = LayoutInflater.from(getContext())
                                .inflate(R.layout.play_view_item_layout, null);
                        ImageView picImage = (ImageView) view.findViewById(R.id.mPlayImage);
                        ImageLoader.getInstance().displayImage(p.getFileUrl(), picImage, MessageDisplayOptions.BANNER_OPTIONS);
                        posterSlider.addView(view);
                    }
                }
            }
        });
    }

    private void getFavorApp() {
        HttpRequestManager.getInstance(getContext()).sendRequest("/client/userStoreAppList", new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (checkStatus(msg)) {
                    refreshScroll.onRefreshComplete();
                    JSONObject object = (JSONObject) msg.obj;
                    Type listType = new TypeToken<ArrayList<ApplicationInfo>>() {
                    }.getType();
                    // The fresh list comes from userStoreAppList; sort order is carried over from
                    // the cached MAIN_MARKET page by matching appId, so apps the cache does not
                    // hold keep the server's sortIndex.
                    favorApps = (List<ApplicationInfo>) new Gson().fromJson(object.optJSONArray("userStoreAppList").toString(), listType);
                    FavorApplicationPage favorPage = cacheManager
                            .loadCache(context, CacheManager.Cache.MAIN_MARKET, FavorApplicationPage.class);
                    if (favorPage != null && favorPage.getApplicationList() != null) {
                        for (ApplicationInfo applicationInfo : favorApps) {
                            for (ApplicationInfo application : favorPage.getApplicationList()) {
                                if (applicationInfo.appId.equals(application.appId)) {
                                    applicationInfo.sortIndex = application.sortIndex;
                                }
                            }
                        }
                    }
                    // The add tile gets sortIndex 1 and is appended last; with cached indexes 0, 1
                    // and 2 for apps A, B and C, the stable sort yields A, B, add tile, C, since
                    // equal keys keep their list order.
                    ApplicationInfo info = new ApplicationInfo();
                    info.appId = "-1";
                    info.sortIndex = 1;
                    favorApps.add(info);

                    // Sorts ascending by sortIndex, returning -1, 0 or 1 from a direct comparison.
                    Collections.sort(favorApps, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            int sort1 = ((ApplicationInfo) o1).sortIndex;
                            int sort2 = ((ApplicationInfo) o2).sortIndex;
                            return sort1 > sort2 ? 1 : sort1 < sort2 ? -1 : 0;
                        }
                    });
                    appAdapter.setListInfo(favorApps);
                    // Posting the page lets onEvent write it to the MAIN_MARKET cache, the same
                    // cache read at the top of the next response.
                    EventBus.getDefault().post(new FavorApplicationPage(favorApps));
                } else {
                    // On failure only the pull-to-refresh indicator is stopped; the grid keeps its
                    // current list.
                    refreshScroll.onRefreshComplete();
                }
            }
        });
    }

    //加载热门卡片
    private void loadHotCards() {
        // The cached HotEntity is read before the request; its cards, matched by wid, supply the
        // user's defultShow flag and sortIndex to the downloaded cards, while cards the cache
        // lacks keep the server's values.
        hotEntity = cacheManager.loadCache(context, CacheManager.Cache.MAIN_HOT, HotEntity.class);
        HttpRequestManager.getInstance(getApplicationContext()).sendRequest("/client/appCardListJson", new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (checkStatus(msg)) {
                    refreshScroll.onRefreshComplete();
                    JSONArray object = (JSONArray) msg.obj;
                    Type listType = new TypeToken<ArrayList<HotAppCard>>() {
                    }.getType();
                    List<HotAppCard> list = (List<HotAppCard>) new Gson().fromJson(object.toString(), listType);
                    if (hotEntity != null && hotEntity.getAppCards() != null && hotEntity.getAppCards().size() > 0) {
                        for (HotAppCard appCard : list)
                            for (HotAppCard appCard1 : hotEntity.getAppCards()) {
                                if (appCard.getWid().equals(appCard1.getWid())) {
                                    appCard.setDefultShow(appCard1.getDefultShow());
                                    appCard.setSortIndex(appCard1.getSortIndex());
                                }
                            }
                    }
                    HotEntity entity = new HotEntity();
                    entity.setAppCards(list);
                    // Ascending sortIndex sets the order in which renderCards adds cards to the
                    // container.
                    Collections.sort(list, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            int sortIndex1 = ((HotAppCard) o1).getSortIndex();
                            int sortIndex2 = ((HotAppCard) o2).getSortIndex();
                            return sortIndex1 > sortIndex2 ? 1 : sortIndex1 < sortIndex2 ? -1 : 0;
                        }
                    });
                    // The cache is written after sorting, so it holds the merged settings in the
                    // user's order.
                    cacheManager.saveCache(context, CacheManager.Cache.MAIN_HOT, entity);
                    //构建HotCard初始UI
                    renderCards(list);
                }
            }
        });
    }

    /**
     * 根据加载好的数据进行UI组件初始化
     */
    private void renderCards(List<HotAppCard> cardList) {
        // 清除已加载的card
        cardContainer.removeAllViews();
        // Only cards with defultShow 0 are shown; each gets a header view, then a WidgetItemView
        // for WIDGET or a WebH5ItemView for H5, and any other card type shows the header alone.
        for (HotAppCard card : cardList) {
            if (card.getDefultShow() == 0) {
                //构建headerView
                HotItemHeaderView cardHeader = new HotItemHeaderView(getContext(), card, cacheManager, launcherHandler);
                cardContainer.addView(cardHeader);
                //构建内容View
                if (card.getCardType().equals("WIDGET")) {
                    WidgetItemView widgetView = new WidgetItemView(getContext(), card);
                    cardContainer.addView(widgetView);
                } else if (card.getCardType().equals("H5")) {
                    WebH5ItemView h5View = new WebH5ItemView(getContext(), card);
                    cardContainer.addView(h5View);
                }
            }
        }
    }

    /**
     * Saves the posters posted by loadPosters as the MAIN_HOT_POSTER cache that loadCachedData
     * reads.
     */
    public void onEvent(PosterPage posterPage) {
        cacheManager.saveCache(context, CacheManager.Cache.MAIN_HOT_POSTER, posterPage);
    }

    /**
     * Saves the stored apps posted by getFavorApp as the MAIN_MARKET cache, used for the startup
     * grid and for sort order on the next download.
     */
    public void onEvent(FavorApplicationPage favorApplicationPage) {
        cacheManager.saveCache(context, CacheManager.Cache.MAIN_MARKET, favorApplicationPage);
    }

    /**
     * Only records whether stored apps must be reloaded; the reload itself waits for onResume.
     */
    public void onEvent(ToggleState state) {
        pendingFavorRefresh = state.getEnabled();
    }


    @Override
    public void onNetworkStateChanged(boolean isNetAvailable) {
        if (isNetAvailable) {
            networkTipView.setVisibility(View.GONE);
        } else {
            networkTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click action of the offline tip view; the intent carries FLAG_ACTIVITY_NEW_TASK when it
     * starts Wi-Fi settings.
     */
    void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    void openSearch() {
        HotAllSearchActivity_.intentBuilder(this).start();
    }

    /**
     * Starts card configuration with request code 0; its result arrives in onActivityResult.
     */
    void openCardConfig() {
        CardConfActivity_.intentBuilder(this).startForResult(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, re-renders the cards from the MAIN_HOT cache
        // without a network request, so the shown cards follow what that cache now holds.
        if (resultCode == Activity.RESULT_OK) {
            hotEntity = cacheManager.loadCache(context, CacheManager.Cache.MAIN_HOT, HotEntity.class);
            //构建HotCard初始UI
            if (hotEntity != null)
                renderCards(hotEntity.getAppCards());
        }
    }

    @Override
    public void onHeaderScrollChanged(int t) {
        // Stores the offset for onResume, then fades the title bar in over the first 700 pixels: t
        // = 350 gives alpha 0.5, t = 700 or more gives full opacity; at t = 0 the bar turns
        // transparent, otherwise the current skin is applied.
        this.scrollY = t;
        float alpha = (t * 1.0f) / 700;
        Log.d("rate---", "rate" + alpha);
        if (alpha < 1) {
            titleAlpha = alpha;
            titleBar.setAlpha(titleAlpha);
        } else {
            titleBar.setAlpha(1);
        }
        if (alpha == 0) {
            titleBar.setBackgroundResource(R.color.transparent);
        } else {
            SkinManager.getInstance().applySkin();
        }
    }
}
