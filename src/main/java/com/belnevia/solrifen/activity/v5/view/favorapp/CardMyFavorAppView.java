/*
 * Shows the user's favourite apps in a DragGridView, plus an add entry with appId "-1". bindView
 * always requests /client/userStoreAppList. On success it copies sortIndex from the bound content
 * and version from the local database for matching apps, appends the add entry and sorts by
 * sortIndex. It then hands the list to the adapter, posts it as a FavorApplicationPage and
 * rewrites the local database with it. A tap on an item goes by drag state, delete mode, the add
 * entry or an update check before the app is launched through launcherHandler. The dragGridView
 * and favorStore fields come from CardMyFavorAppView_ before onFinishInflate runs here.
 */
package com.belnevia.solrifen.activity.v5.view.favorapp;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.inject.Inject;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.activity.app.AppStatus;
import com.belnevia.solrifen.activity.theme.MainSliderActivity;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.hot.FavorApplicationPage;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.provider.ApplicationInfo;
import com.belnevia.solrifen.widget.draggridview.view.DragGridView;

import github.chenupt.multiplemodel.BaseItemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AlertDialogHelper;
import unnamed.AppStatusManager;
import unnamed.FavorAppAdapter;
import unnamed.HttpRequestManager;
import unnamed.LauncherModel;
import unnamed.MarkedState;
import unnamed.TabListener;

import de.greenrobot.event.EventBus;

public class CardMyFavorAppView extends BaseItemModel<FavorApplicationPage> {
	LauncherHandler launcherHandler;
	DragGridView dragGridView;
	
	@Inject
	private AppStatus appStatus;
	
	/**
	 * Set by the subclass in init_, before onFinishInflate passes it to the adapter.
	 */
	AppStatusManager favorStore;
	FavorAppAdapter favorAdapter;
	
	HotAppCard hotAppCard;
	/**
	 * Replaced by a newly parsed list on each successful fetch; the adapter and local database
	 * then receive this same list.
	 */
	private List<ApplicationInfo> favorApps = new ArrayList<ApplicationInfo>();

	
	/**
	 * Needs dragGridView already bound, because the adapter and all listeners are attached to it
	 * here.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		favorAdapter = new FavorAppAdapter(getContext(), favorStore);
	    dragGridView.setAdapter(favorAdapter);
	    // Each drag callback sets the dragging flag and broadcasts a MarkedState carrying the same
	    // value.
	    dragGridView.setDragCallback(new TabListener() {
            
            @Override
            public void onTabUnselected(int position) {
                dragging = true;
                EventBus.getDefault().post(new MarkedState(true));
            }
            
            @Override
            public void onTabSelected(int position) {
                dragging = false;
                EventBus.getDefault().post(new MarkedState(false));
            }
        });
		dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Consumes only one tap: the flag is cleared and nothing opens.
                if (dragging && !dragGridView.isDeleteVisible()) {
                    //防止快速点击GridView造成直接启动应用
                    dragging = false;
                } else {
                    // While delete controls are visible, a tap resets the drag at that position
                    // instead of opening the app.
                    if (dragGridView.isDeleteVisible()) {
                        dragGridView.resetDrag(position);
                        return;
                    }
                    final ApplicationInfo app = (ApplicationInfo) parent.getItemAtPosition(position);
                    // appId "-1" marks the add entry that getFavorApp appends. The cast requires
                    // the context to be a MainSliderActivity.
                    if ("-1".equals(app.appId)) {
                        // 点击了添加按钮
                        ((MainSliderActivity) getContext()).showAddAppPage();
                        return;
                    } else if (appStatus.checkHybirdNewVersion(app) == 1) {
                        // 有新版本
                        new AlertDialogHelper.Builder(getContext())
                                .setTitle(R.string.app_update_title)
                                .setMessage(
                                        getContext().getResources()
                                                .getString(R.string.app_update_content, app.name))
                                .setPositiveButton(R.string.app_update_now,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // "Update now" opens the app's detail screen with
                                                // its id. "Later" launches the installed version
                                                // through launchApp.
                                                AppDetailActivity_.intent(getContext())
                                                        .extra("id", app.appId).start();
                                                dialog.dismiss();
                                            }
                                        })
                                .setNegativeButton(R.string.app_update_later,
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                launchApp(app);
                                                dialog.dismiss();
                                            }
                                        }).create().show();
                    } else {
                        launchApp(app);
                    }
                }
            }
        });
		
		dragGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragGridView.startDrag(position);
                // Starts the drag and returns false, so the long press is reported as not
                // consumed.
                return false;
            }
        });
	
	}
	/**
	 * Written by the drag callback, and read and cleared by the item click listener.
	 */
	private boolean dragging = false;
	/**
	 * Packs the name, id, pre-login URL and server domain into an argument map, then passes the
	 * app's openUrl with it to launcherHandler.
	 */
	private void launchApp(final ApplicationInfo app) {
	    Map<String,String> arg = new HashMap<String, String>();
	    arg.put("title", app.name);
        arg.put("id", app.appId);
        arg.put("preLoginUrl", app.preLoginUrl);
        arg.put("serverDomain", app.serverDomain);
        
        launcherHandler.start(this.getContext(), app.openUrl, arg);
    }
    public CardMyFavorAppView(Context context) {
		super(context);
		GuiceLoader.inject(this);
	}

	public CardMyFavorAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		GuiceLoader.inject(this);
	}

	@Override
	public void bindView() {
	    hotAppCard = (HotAppCard) bnw.getExtraData();
	    Log.v("ddd", "bindView");
	    if(bnw.getContent()!=null){

	    }
	      
	    // Fetches from the server whether or not content is bound; bound content only supplies
	    // sort indexes.
	    getFavorApp();
	    
	}
	
	private void getFavorApp(){
	    HttpRequestManager.getInstance(getContext()).sendRequest("/client/userStoreAppList", new FHandler() {
            
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A failed request has no branch, so the grid keeps its current list.
                if (checkStatus(msg)) {//获取成功
                    JSONObject jobj= (JSONObject) msg.obj;
                    Type type = new TypeToken<ArrayList<ApplicationInfo>>(){}.getType();
                    favorApps = new Gson().fromJson(jobj.optJSONArray("userStoreAppList").toString(),type);
                    // Each fetched app that matches a bound app by appId takes that app's
                    // sortIndex and the version stored for it in the local database. The nested
                    // loops compare every pair.
                    if(bnw.getContent()!=null&&bnw.getContent().getApplicationList()!=null){
                        for(ApplicationInfo dbapp:favorApps){
                            for(ApplicationInfo adapterapp:bnw.getContent().getApplicationList()){
                                if(dbapp.appId.equals(adapterapp.appId)){
                                    dbapp.sortIndex = adapterapp.sortIndex;
                                    ApplicationInfo localDBapp = LauncherModel.queryItemByAppId(getContext(), dbapp.appId);
                                    dbapp.version = localDBapp.version;
                                }
                            }
                        }
                    }
                    // The add entry gets sortIndex 1, so after sorting it sits among the apps with
                    // index 1.
                    ApplicationInfo app = new ApplicationInfo();
                    app.appId = "-1";
                    app.sortIndex = 1;
                    favorApps.add(app);
                    // Sorts ascending by sortIndex. Collections.sort is stable, so equal indexes
                    // keep their fetched order. For example, fetched indexes 3, 1, 0 plus the add
                    // entry give 0, 1, add, 3.
                    Collections.sort(favorApps,new Comparator() {                        
                        @Override
                        public int compare(Object lhs, Object rhs) {
                            int index1 = ((ApplicationInfo) lhs).sortIndex;
                            int index2 = ((ApplicationInfo) rhs).sortIndex;   
                            if(index1>index2){
                                return 1;
                            }else if(index1<index2){
                                return-1;
                            }
                            return 0;
                        }
                    });
                    favorAdapter.setListInfo(favorApps);
                    EventBus.getDefault().post(new FavorApplicationPage(favorApps));
                    // The table is cleared and then refilled with the full sorted list, add entry
                    // included.
                    LauncherModel.clearDatabase(getContext());
                    for(ApplicationInfo vo:favorApps){
                        LauncherModel.insertItem(getContext(), vo);
                    }
                    
                    }
                }
           
        });
	}

}
