/*
 * Shows every entry of the shared skin map in a grid. Tapping an entry saves it as the active
 * skin, while the custom slot opens the color picker. The adapter is refreshed on resume so the
 * picker's changes appear on return.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import java.util.Map;

import unnamed.SkinColor;
import unnamed.SkinManager;
import unnamed.SkinPrefs;
import unnamed.SkinAdapter;

public class SkinPeelerActivity extends AbsActivity {

    GridView skinGrid;

    SkinAdapter adapter;
    Map<Integer, SkinColor> skins;

    /**
     * 初始化控件
     */
    void afterViews() {
        // A reference to the shared map, not a copy, so the picker's replacement of the custom
        // entry shows up here.
        skins = SkinManager.skinColors;
        adapter = new SkinAdapter(this, skins);
        skinGrid.setAdapter(adapter);
        skinGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == skins.size() - 2) {
                    SkinAutoByUserActivity_.intentBuilder(SkinPeelerActivity.this).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                } else {
                    // Choosing a fixed skin clears any custom color and stores the grid position
                    // as the skin index.
                    SkinPrefs.put("skinAutoColor", "");
                    SkinPrefs.put("skinType", position);
                    // Calls the base class's onResume directly, bypassing this class's override,
                    // so the adapter is refreshed explicitly next.
                    SkinPeelerActivity.super.onResume();
                    adapter.setSkinMap(skins);
                }
            }
        });
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.tab_new_me_skin);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.setSkinMap(skins);
    }
}
