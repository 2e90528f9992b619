/*
 * Sets up the process in one fixed order in onCreate: it publishes the static instance, loads the
 * config, builds the Guice injector and injects itself, and schedules injection for early
 * receivers. It then calls the registerHandlers hook and starts watching connectivity. Commands
 * run by name through the shared CommandExecutor. After each connectivity broadcast, the
 * registered network listeners learn whether a connected network exists. Subclasses supply user
 * identity, launcher and sharing through the abstract methods.
 */
package com.belnevia.sdk.android;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.inject.Binder;
import com.google.inject.Module;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.sdk.exception.NoSuchCommandException;
import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.sdk.model.guice.client.ClientModule;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.Command;
import unnamed.CommandExecutor;
import unnamed.CommandListener;
import unnamed.ConfigStore;
import unnamed.SharedPrefsConfig;
import unnamed.ShareHelper;

/**
 * 应用基类：保存应用实例，加载配置，创建Guice的Injector（{@link ClientModule}和子类的
 * {@link #configure(Binder)}），注入自身并注册命令处理类。
 */
public abstract class AbsApplication extends Application {

    private static final String TAG = "AbsApplication";

    /**
     * Set at the start of onCreate, so getInstance and getApplication return null before then, for
     * example from a ContentProvider, which Android creates earlier.
     */
    private static AbsApplication instance;

    private ConfigStore config;

    private final List<NetworkStateListener> networkListeners = new ArrayList<NetworkStateListener>();

    /**
     * 网络状态变化的监听者。
     */
    public interface NetworkStateListener {
        void onNetworkStateChanged(boolean isNetAvailable);
    }

    public static AbsApplication getInstance() {
        return instance;
    }

    public static AbsApplication getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so code run during injection or handler registration can already reach
        // the application through getInstance.
        instance = this;

        config = SharedPrefsConfig.getInstance(this);
        config.loadConfig();

        // ClientModule gives the base bindings and the anonymous module forwards to configure, so
        // subclass bindings join the same injector; this must come before inject(this) and
        // registerHandlers.
        GuiceLoader.load(this, new ClientModule(this), new Module() {
            @Override
            public void configure(Binder binder) {
                AbsApplication.this.configure(binder);
            }
        });
        GuiceLoader.inject(this);
        // Receivers created before the injector existed are injected once onCreate has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Receivers built after GuiceLoader.load are injected in their own constructor, so
                // this only drains those queued earlier.
                AbsBroadcastReceiver.injectPending();
            }
        });

        // Subclass hook, run once per process after the injector exists.
        registerHandlers();

        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Availability is read again from ConnectivityManager, not from the intent extras,
                // so each listener gets the current connected state.
                boolean available = isNetworkAvailable();
                // Iterates over a copy, so a listener may add or remove listeners while being
                // notified without a ConcurrentModificationException.
                for (NetworkStateListener listener : new ArrayList<NetworkStateListener>(networkListeners)) {
                    listener.onNetworkStateChanged(available);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as unavailable, and a network that
        // exists but is not yet connected also gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络连通状态变化时通知listener。
     */
    public void addStatusListener(NetworkStateListener listener) {
        // Duplicates, judged by equals, are ignored, so each listener hears each change once.
        if (!networkListeners.contains(listener)) {
            networkListeners.add(listener);
        }
    }

    public void removeStatusListener(NetworkStateListener listener) {
        // Removing a listener that was never added does nothing.
        networkListeners.remove(listener);
    }

    /**
     * 子类在此加入自己的Guice绑定。
     */
    protected void configure(Binder binder) {
    }

    /**
     * 子类在此调用{@link #registerHandler(String, Class)}注册命令。
     */
    public void registerHandlers() {
    }

    public final void registerHandler(String name, Class<? extends Command> commandClass) {
        // Registration goes to the process-wide CommandExecutor singleton, so command names are
        // shared across the whole app.
        CommandExecutor.getInstance().registerCommand(name, commandClass);
    }

    /**
     * 按名称执行命令，结果通过listener在主线程返回。
     */
    public void doCommand(String name, Request request, CommandListener listener) {
        try {
            // An unknown name is logged and swallowed, so doCommand never throws
            // NoSuchCommandException; String.valueOf turns a null message into the text null.
            CommandExecutor.getInstance().executeByName(name, request, listener);
        } catch (NoSuchCommandException e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    public DbManager.DbConfig getDbConfig() {
        // null by default; subclasses override to supply database settings.
        return null;
    }

    public SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * This and the next two getters all return the same ConfigStore loaded in onCreate.
     */
    public ConfigStore getConfig() {
        return config;
    }

    public ConfigStore getPreferences() {
        return config;
    }

    public ConfigStore getPreferenceEngine() {
        return config;
    }

    /**
     * 播放raw目录中的提示音。
     */
    public void playSound(int resId) {
        // MediaPlayer.create returns null when the resource cannot be prepared; the sound is then
        // skipped silently.
        MediaPlayer player = MediaPlayer.create(this, resId);
        if (player == null) {
            return;
        }
        // Each call makes its own player and releases it when playback completes, so sounds may
        // overlap and each finished player is freed.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    public abstract Object getLauncher();

    public JSONObject getLocationInfo() {
        return null;
    }

    public boolean isLocationEnabled() {
        return false;
    }

    public boolean isBaiduMapEnabled() {
        // Follows isLocationEnabled unless overridden.
        return isLocationEnabled();
    }

    public abstract String getUsername();

    public abstract String getUserInfo();

    public abstract String getUserToken();

    /**
     * 登录凭据（TGT），作为CASTGC cookie发送。
     */
    public abstract String getUserTgc();

    public abstract String getIdsNo();

    public abstract void share(ShareHelper helper, String title, String text, String image, String url);
}
