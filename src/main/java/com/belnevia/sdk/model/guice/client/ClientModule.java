/*
 * Guice module that reads the API URL, app key and app secret from manifest meta-data when
 * constructed and binds them as one AppConfig. It also binds shared Gson, ActivityStack,
 * CommandExecutor, AppEnvironment, DownloadManager and ImageLoader instances, plus a database
 * config when the application provides one. configure also initialises the global ImageLoader as a
 * side effect, so building an injector with this module sets up image loading.
 */
package com.belnevia.sdk.model.guice.client;

import com.google.inject.Binder;
import com.google.gson.Gson;
import com.google.inject.Module;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;

import unnamed.ActivityStack;
import unnamed.AppEnvironment;
import unnamed.AppUtils;
import unnamed.CommandExecutor;
import unnamed.DownloadManager;
import unnamed.StringUtils;

public class ClientModule implements Module {

    private AbsApplication application;

    private AppConfig appConfig = new AppConfig();

    public ClientModule(AbsApplication application) {
        this.application = application;
        // The meta-data key names come from Constants.
        appConfig.setApiUrl(AppUtils.getMetaString(application, Constants.API_URL));
        appConfig.setAppKey(AppUtils.getMetaString(application, Constants.APP_KEY));
        appConfig.setAppSecret(AppUtils.getMetaString(application, Constants.APP_SECRET));
        // Only the URL is required. A missing key or secret stays null and the module is still
        // built.
        if (StringUtils.isEmpty(appConfig.getApiUrl())) {
            throw new RuntimeException(
                    "apiUrl not configured, Is apiUrl in AndroidManifest.xml?");
        }
    }

    @Override
    public void configure(Binder binder) {
        binder.bind(Gson.class).toInstance(new Gson());
        // Binds the existing static instances so injected users and getInstance callers share the
        // same object.
        binder.bind(ActivityStack.class).toInstance(ActivityStack.getInstance());
        binder.bind(CommandExecutor.class).toInstance(CommandExecutor.getInstance());
        binder.bind(AppEnvironment.class).toInstance(AppEnvironment.create(application));

        configureDB(binder);
        configureAppConfig(binder);
        configureDownloadManager(binder);
        configureImageloader(binder, application);
    }

    /**
     * 配置DB
     */
    private void configureDB(Binder binder) {
        DbManager.DbConfig config = application.getDbConfig();
        // A null config leaves DbManager.DbConfig with no binding from this module.
        if (null != config) {
            binder.bind(DbManager.DbConfig.class).toInstance(config);
        }
    }

    /**
     * 启用下载功能
     */
    private void configureDownloadManager(Binder binder) {
        binder.bind(DownloadManager.class).toInstance(
                new DownloadManager(application.getContentResolver(), application
                        .getPackageName()));
    }

    private void configureAppConfig(Binder binder) {
        binder.bind(AppConfig.class).toInstance(appConfig);
    }

    private void configureImageloader(Binder binder, AbsApplication application) {
        final ImageLoader imageLoader = ImageLoader.getInstance();
        // Three loader threads, a memory cache of 2 * 1024 * 1024 = 2,097,152 bytes, and a 60 MB
        // disk cache capped at 100 files with names taken from hash codes. Only one size of each
        // image is kept in memory, and LIFO order loads the most recently requested image first.
        imageLoader
                .init(new ImageLoaderConfiguration.Builder(application)
                        .threadPoolSize(3)
                        .memoryCacheSize(2 * 1024 * 1024)
                        .threadPriority(Thread.NORM_PRIORITY)
                        .diskCacheSize(60 * 1024 * 1024)
                        .diskCacheFileCount(100).denyCacheImageMultipleSizesInMemory()
                        .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
                        .build());

        binder.bind(ImageLoader.class).toInstance(imageLoader);
    }

}
