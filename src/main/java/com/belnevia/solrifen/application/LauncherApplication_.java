/*
 * Sets the message cache manager before the base onCreate runs, and keeps its own static instance
 * reference set on startup.
 */
package com.belnevia.solrifen.application;

import unnamed.MessageCacheManager;

public final class LauncherApplication_ extends LauncherApplication {
    private static LauncherApplication instance;

    @Override
    public void onCreate() {
        instance = this;
        init_();
        super.onCreate();
    }

    public static LauncherApplication getInstance() {
        return instance;
    }

    private void init_() {
        cacheManager = MessageCacheManager.getInstance(this);
    }

}
