package com.belnevia.solrifen.activity.v5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.solrifen.shtyxy.R;

import unnamed.AppListWithTabsFragment;

/**
 * One category's app list. The "id" and "title" extras become the fragment's arguments; the
 * fragment brings its own title bar.
 */
public class AppMarketListActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("id", getIntent().getStringExtra("id"));
            args.putString("title", getIntent().getStringExtra("title"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, Fragment.instantiate(this, AppListWithTabsFragment.class.getName(), args))
                    .commit();
        }
    }
}
