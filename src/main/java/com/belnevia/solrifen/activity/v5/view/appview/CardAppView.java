/*
 * Card view for a hot-app card, showing its apps in a paged CardAppGridView or an empty message.
 * bindView reads the HotAppCard from the extra data. If content is already bound, it shows that
 * list. Otherwise it requests a JSON array from the card's data source URL, parses it with Gson
 * and shows it, posting the fetched list as an ApplicationPage on EventBus. The view fields are
 * filled in by the CardAppView_ subclass after inflation.
 */
package com.belnevia.solrifen.activity.v5.view.appview;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.hot.ApplicationPage;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.provider.ApplicationInfo;

import github.chenupt.multiplemodel.BaseItemModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import unnamed.HomeCardItemFactory;
import unnamed.HttpRequestManager;

import de.greenrobot.event.EventBus;

/**
 * app的卡片view
 */
public class CardAppView extends BaseItemModel<ApplicationPage> {
	/**
	 * These fields are assigned by CardAppView_, either from its init_ or from the views found
	 * after inflation.
	 */
	LauncherHandler launcherHandler;
	ProgressBar progressBar;
	TextView emptyContent;
	CardAppGridView appGridView;
	ViewGroup emptyView;
	
	HomeCardItemFactory dataProvider;
	LauncherApplication application;
	
	HotAppCard hotAppCard;
	
	public CardAppView(Context context) {
		super(context);
		GuiceLoader.inject(this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	public void bindView() {
	    Log.v("ddd", "bindView");
	    // Kept for showApps and getApps, which read its title and data source URL.
	    hotAppCard = (HotAppCard) bnw.getExtraData();
	    if(bnw.getContent()!=null){
	        showApps(bnw.getContent().getApplicationList(),false);
	    }else{
	           //从网络拉取     
	        getApps();
	    }
		
	}
	/**
	 * refreash is true only for lists fetched from the network, so bound content is never
	 * re-posted. A null or empty list hides the grid and shows the text "暂时没有" followed by the
	 * card title.
	 */
	void showApps(List<ApplicationInfo> applications,boolean refreash){
        if(refreash){
            EventBus.getDefault().post(new ApplicationPage(applications));
        }
        if (applications == null || applications.isEmpty()) {
            appGridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyContent.setVisibility(View.VISIBLE);
            emptyContent.setText("暂时没有" + hotAppCard.getTitle());
        } else {
            appGridView.setVisibility(View.VISIBLE);
            appGridView.setDatasource(applications);
            emptyView.setVisibility(View.GONE);
        }
	}
	
	/**
	 * On success the array is parsed and shown. On failure the grid and progress bar are hidden
	 * and the empty text is shown.
	 */
	private void getApps(){
       String url = hotAppCard.getDataSourceUrl();
	    HttpRequestManager.getInstance(getContext()).sendRawRequest(url, new FHandler() {
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(checkStatus(msg)){
					JSONArray jobj=(JSONArray) msg.obj;
					// The anonymous TypeToken subclass keeps the generic type
					// ArrayList<ApplicationInfo>, so Gson builds ApplicationInfo elements despite
					// erasure.
					Type type = new TypeToken<ArrayList<ApplicationInfo>>(){}.getType();
					List<ApplicationInfo> applications = new Gson().fromJson(jobj.toString(),type);
					showApps(applications,true);
				}else{
					appGridView.setVisibility(View.GONE);
		            emptyContent.setVisibility(View.VISIBLE);
		            emptyContent.setText("暂时没有" + hotAppCard.getTitle());
		            progressBar.setVisibility(View.GONE);
		            
				}
			}
		});
	}
	
	/**
	 * Runs bindView again; CardAppView_ wires this to clicks on the empty-content text.
	 */
	void reload() {
	    bindView();
    }

}
