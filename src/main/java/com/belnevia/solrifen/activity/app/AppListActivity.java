package com.belnevia.solrifen.activity.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsFragmentActivity;

import unnamed.FinalAppSearchFragment;

public class AppListActivity extends AbsFragmentActivity {
    /*
     * 应用中心地址，url
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri uri = getIntent().getData();
        // A URI with at least two path segments forwards to the detail page and finishes this
        // activity. For example, /app/123 opens id "123", and a non-numeric segment shows
        // the list instead.
        if (uri != null && uri.getPathSegments().size() > 1 && isLong(uri.getPathSegments().get(1))) {
            Intent intent = new Intent();
            intent.setClass(this, AppDetailActivity_.class);
            // AppDetailActivity reads the id as a string extra
            intent.putExtra("id", String.valueOf(Long.parseLong(uri.getPathSegments().get(1))));
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.activity_main);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, Fragment.instantiate(this, FinalAppSearchFragment.class.getName())).commit();
        }
    }

    private static boolean isLong(String s) {
        try {
            Long.parseLong(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
