/*
 * Shows a card of market apps as a paged grid, or a placeholder when there are none. The
 * item-model base supplies the bound list through bnw, and bindView passes it to showApps, which
 * switches between the grid and the empty view and sets the grid's height. AppMarketGridView_
 * fills the view fields after inflation, and onFinishInflate reads gridViewHeight. Both must
 * happen before showApps runs.
 */
package com.belnevia.solrifen.activity.v5.view.market;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.provider.ApplicationInfo;

import github.chenupt.multiplemodel.BaseItemModel;

import java.util.List;

import unnamed.HomeCardItemFactory;

public class AppMarketGridView extends BaseItemModel<List<ApplicationInfo>> {

    HomeCardItemFactory gridService;

    ViewGroup emptyView;
    TextView emptyContent;
    ProgressBar progressBar;

    LauncherApplication application;

    AppMarketGridViewItem gridView;

    LauncherHandler launcherHandler;

    /**
     * Height in pixels of one grid band, read from a dimension resource. It stays 0 until
     * onFinishInflate has run.
     */
    int gridViewHeight;

    public AppMarketGridView(Context context) {
        super(context);
        GuiceLoader.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.gridViewHeight = (int) getResources().getDimension(R.dimen.app_market_gridview_height);
    }

    @Override
    public void bindView(){
        Log.v("ddd", "bindView");
        // A null list is skipped, so the card keeps what it showed before instead of switching to
        // the empty view.
        if (bnw.getContent()!=null){
            showApps(bnw.getContent());
        }
    }

    void showApps(List<ApplicationInfo> appInfos) {
        if (appInfos != null && !appInfos.isEmpty()) {
            gridView.setVisibility(View.VISIBLE);
            gridView.setDatasource(appInfos);
            emptyView.setVisibility(View.GONE);
            // Four apps or fewer take one grid height, more take two
            if(appInfos.size() <= 4){
                // With 4 apps the grid gets gridViewHeight, and with 5 it gets gridViewHeight * 2.
                // The grid item does the paging into eights, so 20 apps still get only the double
                // height.
                RelativeLayout.LayoutParams layoutParams = 
                        new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.gridViewHeight);
                gridView.setLayoutParams(layoutParams);
            }else{
                RelativeLayout.LayoutParams layoutParams = 
                        new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.gridViewHeight * 2);
                gridView.setLayoutParams(layoutParams);
            }
        } else {
            // This branch handles both null and empty lists. The grid is hidden and the
            // placeholder shows a fixed text.
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyContent.setVisibility(View.VISIBLE);
            emptyContent.setText("暂时没有");
        }
    }
}
