/*
 * Entry point for URIs: hands a URI to LauncherHandler when the main screen has loaded before,
 * otherwise routes it through the splash screen as an extra, and finishes itself in every case.
 */
package com.belnevia.solrifen.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;

public class UriActivity extends Activity {

    LauncherHandler launcherHandler;

    String uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // uri is filled from the "uri" extra by UriActivity_ before this runs; when present it
        // takes priority over the intent's data URI.
        if (uri != null) {
            launcherHandler.start(this, uri);
        } else {
            Intent intent = getIntent();
            Uri cur = intent.getData();

            final boolean hasLaunched = AbsApplication.getInstance().getPreferences()
                    .getBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", false);
            if (hasLaunched) {
                launcherHandler.start(this, cur);
            } else {
                SplashActivity_.createIntentBuilder(this)
                        .setUri(cur.toString()).start();
            }
        }
        finish();
    }
}
