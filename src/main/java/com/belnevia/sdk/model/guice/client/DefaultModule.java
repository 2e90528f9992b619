/*
 * Guice module that binds the one application object as both AbsApplication and Context and routes
 * LauncherHandler to LauncherHandlerInject. It also has providers for the app's own package info,
 * a shared DbManager and a Visitor. The DbManager provider takes a DbManager.DbConfig that no
 * binding in this module supplies, so another module must bind it.
 */
package com.belnevia.sdk.model.guice.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.solrifen.bean.Visitor;
import com.belnevia.solrifen.bean.Visitor_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.bean.launcher.LauncherHandlerInject;

/**
 * 默认绑定：应用实例（也作为Context）、本应用的PackageInfo、按DbConfig创建的DbManager，
 * 以及页面跳转处理器。
 */
public class DefaultModule extends AbstractModule {

    private final AbsApplication application;

    public DefaultModule(AbsApplication application) {
        this.application = application;
    }

    @Override
    protected void configure() {
        bind(AbsApplication.class).toInstance(application);
        bind(Context.class).toInstance(application);
        bind(LauncherHandler.class).to(LauncherHandlerInject.class);
    }

    /**
     * Not scoped, so each injection asks the package manager again; a NameNotFoundException for
     * the app's own package is rethrown unchecked and fails that injection.
     */
    @Provides
    PackageInfo providePackageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Singleton scope means DbManager.create runs once per injector, and every later injection
     * shares that instance.
     */
    @Provides
    @Singleton
    DbManager provideDbManager(DbManager.DbConfig config) {
        return DbManager.create(config);
    }

    @Provides
    Visitor provideVisitor() {
        return Visitor_.getInstance_(application);
    }
}
