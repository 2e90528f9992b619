/*
 * Category header row in the market list. It shows the bound category's name and, through
 * openCategoryList, opens AppMarketListActivity for that category. AppMarketHeaderView_ binds
 * title and wires the click.
 */
package com.belnevia.solrifen.activity.v5.view.market;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belnevia.solrifen.activity.v5.AppMarketListActivity;
import com.belnevia.solrifen.provider.ApplicationCategory;

import github.chenupt.multiplemodel.BaseItemModel;

public class AppMarketHeaderView extends BaseItemModel<ApplicationCategory>{

    private Context context;
    
    TextView title;

    public AppMarketHeaderView(Context context) {
        super(context);
        
        this.context = context; 
    }

    @Override
    public void bindView(){
        title.setText(bnw.getContent().getCategoryName());
    }
    
    void openCategoryList(){
        Intent intent = new Intent(this.context, AppMarketListActivity.class);
        // The list screen receives the category name under "title" and its id under "id".
        intent.putExtra("title", bnw.getContent().getCategoryName());
        intent.putExtra("id", bnw.getContent().getCategoryId());
        this.context.startActivity(intent);
    }
}
