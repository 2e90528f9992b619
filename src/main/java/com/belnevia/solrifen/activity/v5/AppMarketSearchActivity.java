/*
 * Hosts FinalAppSearchFragment in the content frame of a plain FragmentActivity.
 */
package com.belnevia.solrifen.activity.v5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.solrifen.shtyxy.R;

import unnamed.FinalAppSearchFragment;

/**
 * The market's app search, opened from the market tab's search button.
 */
public class AppMarketSearchActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, Fragment.instantiate(this, FinalAppSearchFragment.class.getName()))
                    .commit();
        }
    }
}
