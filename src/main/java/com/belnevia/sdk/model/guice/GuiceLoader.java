/*
 * Builds one app-wide Guice injector and keeps it in a static field. The injector is built from a
 * default module, the caller's modules, a module that binds string properties, and the modules
 * named in the app's "modules" string-array resource, added in that order. Properties start from
 * the "props" string-map resource. App meta-data then overwrites any matching keys, and the
 * Android ID is added last when it is non-empty. load must run before getInjector or inject, which
 * throw until it has, and each later load replaces the stored injector.
 */
package com.belnevia.sdk.model.guice;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.inject.Binder;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;
import com.google.inject.name.Names;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.guice.client.DefaultModule;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils;

/**
 * 管理使用Guice的Injector.
 */
public final class GuiceLoader {
    private GuiceLoader() {
    }

    /**
     * Set only by load and null until then, which is what isLoaded and getInjector test.
     */
    private static Injector injector;

    public static Injector load(AbsApplication app, Module... modules) {
        // A null varargs array becomes an empty list, so only the default, property and resource
        // modules load.
        return load(app, modules == null ? Collections.<Module> emptyList()
                : Arrays.asList(modules));
    }

    /**
     * 加载默认模块、属性配置及app中指定的模块，并创建Injector。
     * 
     * @return Returns the injector
     */
    public static Injector load(AbsApplication app, Iterable<? extends Module> modules) {
        List<Module> allMoudles = new ArrayList<Module>();

        // 将Default Guice binding module加入
        allMoudles.add(new DefaultModule(app));

        if (modules != null) {
            for (Module m : modules) {
                allMoudles.add(m);
            }
        }

        // 初始化属性配置
        final Map<String, String> props = AppUtils.getStringMapResource(app, "props");
        final Bundle appMetaData = AppUtils.getAppMetaData(app);
        // Meta-data values become strings through String.valueOf, so a boolean true is stored as
        // "true".
        for (String key : appMetaData.keySet()) {
            props.put(key, String.valueOf(appMetaData.get(key)));
        }
        String androidId = Settings.Secure.getString(app.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            props.put("android_id", androidId);
        }

        // Names.bindProperties binds each entry as a String qualified by @Named with its key, so
        // an empty map adds no module at all.
        if (!props.isEmpty()) {
            allMoudles.add(new Module() {
                @Override
                public void configure(Binder binder) {
                    Names.bindProperties(binder, props);
                }
            });
        }

        // 获取app中指定的modules
        allMoudles.addAll(getAppModules(app));
        // 加载所有指定模块
        injector = Guice.createInjector(allMoudles);

        return injector;
    }

    public static Injector getInjector() {
        if (injector == null) {
            throw new RuntimeException("Injector not initialized, invoke load first.");
        }
        return injector;
    }

    public static boolean isLoaded() {
        return injector != null;
    }

    public static <T> T inject(T instance) {
        getInjector().injectMembers(instance);
        return instance;
    }

    /**
     * 获取app中配置的模块，优先使用带Context参数的构造方法
     */
    private static List<Module> getAppModules(AbsApplication app) {
        List<Module> modules = new ArrayList<Module>();
        try {
            String[] moduleNames = AppUtils.getStringArrayResource(app, "modules");
            for (String name : moduleNames) {
                // A missing class, a failing constructor or a class that is not a Module reaches
                // the outer catch, so one bad name aborts the whole load.
                Class<?> moduleClass = Class.forName(name);
                try {
                    // getDeclaredConstructor matches the exact parameter type Context. When no
                    // such constructor exists, the no-argument constructor is used instead.
                    Constructor<?> constructor = moduleClass
                            .getDeclaredConstructor(Context.class);
                    modules.add((Module) constructor.newInstance(app));
                } catch (NoSuchMethodException e) {
                    modules.add((Module) moduleClass.newInstance());
                }
            }
            return modules;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
