/*
 * Sets up app-wide services when the process starts and fans system events out to listeners.
 * onCreate builds the image cache and launcher model, starts the map SDK, registers one broadcast
 * receiver and two content observers, loads the sound player, and subscribes to push and EventBus
 * events. The receiver and observers call every registered LauncherStatusListener. Location fixes
 * from the map SDK are kept as integer E6 coordinates and as a JSON object. A String token posted
 * on EventBus starts a two-request login chain that fills MampPreferences, and logout clears that
 * store, the caches and the WebView data.
 */
package com.belnevia.solrifen.application;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.google.inject.Binder;
import com.google.inject.Inject;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.PlatformConfig;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.jslibrary.http.HttpUtils;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.bean.Visitor;
import com.belnevia.solrifen.bean.Visitor_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler_;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContract;
import unnamed.AppUtils;
import unnamed.AppImageCache;
import unnamed.AuthLauncher;
import unnamed.AuthManager;
import unnamed.AuthPage;
import unnamed.BaseInitializer;
import unnamed.Downloads;
import de.greenrobot.event.EventBus;
import unnamed.FileUtils;
import unnamed.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;
import unnamed.LauncherModel;
import unnamed.LoginStatusEvent;
import unnamed.MampPreferences;
import unnamed.MessageRequestHandler;
import unnamed.PhotoCommand;
import unnamed.PushManager;
import unnamed.ShareHelper;
import unnamed.SoundPlayer;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.HttpRequestManager;
import unnamed.DesCipher;

public class LauncherApplication extends AbsApplication
        implements PushManager.Listener, BDLocationListener {

    /**
     * Assigned in onCreate and read by getInstance, so any caller that runs before onCreate gets
     * null.
     */
    private static LauncherApplication instance;
    private LauncherApplication.DownloadObserver downloadObserver;

    private AppImageCache imageLoader;
    private LauncherModel appStorage;
    private InstallReceiver installReceiver;

    private SoundPlayer<Integer> soundPlayer;

    /**
     * Each receiver and observer callback walks this list. add and remove check with contains, so
     * each listener appears at most once.
     */
    private List<LauncherStatusListener> statusListeners = new ArrayList<>();

    /**
     * Given to DownloadObserver, whose onChange is dispatched through this handler.
     */
    @Inject
    Handler mHandler;

    /**
     * Obtained first in onCreate. share, logout and the login chain in onEvent all use it.
     */
    Visitor visitor;

    /**
     * Not set in this class: LauncherApplication_.init_ assigns it before the base onCreate runs,
     * and cleanCache relies on that.
     */
    CacheManager cacheManager;

    private LocationClient mLocationClient;

    /**
     * The latest fix in degrees times one million, truncated toward zero, for example 30.5 becomes
     * 30500000. Both stay 0 until the first callback.
     */
    public int longitudeE6, latitudeE6;

    /**
     * Starts true and is cleared only when initSdk fails. While it is false, startLocation and
     * stopLocation do nothing.
     */
    private boolean locationEnabled = true;

    /**
     * Null until the first location callback, then replaced by a new object on each fix.
     */
    private JSONObject locationInfo;

    @Override
    public Object getLauncher() {
        // Returns the AuthLauncher below, which acts only on the home URI.
        return getUrlHandler();
    }

    /**
     * 在{@link #onCreate()} 之前的操作
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // super must run first so the base context is attached before init uses this object as a
        // Context.
        BaseInitializer.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        visitor = Visitor_.getInstance_(this);
        instance = this;
        // initServices runs initSdk, so locationEnabled is settled before any caller can reach
        // startLocation.
        initServices();
        registerReceivers();
        initSoundPlayer();
        // The sound player is loaded on the line above, so onCountChanged never meets a null
        // soundPlayer.
        PushManager.getInstance(getApplicationContext()).addListener(this);
        // Registering with EventBus is what lets onEvent(String) receive posted token strings.
        EventBus.getDefault().register(this);
        // 初始化微信应用内分享
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // 初始化新浪微博应用内分享
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY",
                "YOUR_SINA_APP_SECRET");
        // 初始化QQ应用内分享
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void initSoundPlayer() {
        soundPlayer = new SoundPlayer<>(getApplicationContext());
        soundPlayer.loadSounds(R.raw.newmessage, R.raw.newmessage);
    }

    /**
     * 当消息未读数发生改变时调用，起到语音提醒的作用
     */
    @Override
    public void onCountChanged(int newUnreadCount) {
        soundPlayer.play(newUnreadCount);
    }

    public static LauncherApplication getInstance() {
        return instance;
    }

    /**
     * 初始化百度地图sdk，失败时停用定位
     */
    public void initSdk() {

        try {
            // Any exception here turns location off for the rest of the process.
            SDKInitializer.initialize(this);
        }catch (Exception e){
            locationEnabled = false;
            Log.e("LauncherApplication----", String.valueOf(e.getMessage()),e);
        }

    }

    /**
     * 开始定位
     */
    public void startLocation() {
        if (isLocationEnabled()){
            //声明LocationClient类
            mLocationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            //打开gps
            option.setOpenGps(true);
            // 设置坐标类型
            option.setCoorType("bd09ll");

            //设置需要地址信息
            option.setIsNeedAddress(true);

            mLocationClient.setLocOption(option);
            //注册监听函数
            mLocationClient.registerLocationListener(this);
            mLocationClient.start();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Does nothing when location is disabled, was never started, or was already stopped, so a
        // second call is a no-op.
        if (isLocationEnabled() && mLocationClient != null && mLocationClient.isStarted()) {

            //退出时销毁定位
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
            // Nulling the client makes a later stopLocation return early, and startLocation then
            // builds a fresh client.
            mLocationClient = null;

        }

    }

    @Override
    public JSONObject getLocationInfo() {
        return locationInfo;
    }

    /**
     * 实现定位回调
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        //获取纬度信息
        double latitude = location.getLatitude();
        //获取经度信息
        double longitude = location.getLongitude();

        // The cast truncates toward zero, so -1.5e-6 degrees gives -1, not -2.
        latitudeE6  = (int) (latitude * 1E6);
        longitudeE6 = (int) (longitude * 1E6);

        try {
            // A new object is built on each fix, so callers holding an earlier result from
            // getLocationInfo keep the old values.
            locationInfo = new JSONObject();
            locationInfo.put("address",location.getAddrStr());
            locationInfo.put("province",location.getProvince());
            locationInfo.put("city",location.getCity());
            locationInfo.put("district",location.getDistrict());
            locationInfo.put("streetName",location.getStreet());
            locationInfo.put("streetNumber",location.getStreetNumber());
            locationInfo.put("latitude",latitude);
            locationInfo.put("longitude",longitude);
        } catch (JSONException e) {
            Log.e("LauncherApplication----", String.valueOf(e.getMessage()),e);
        }
        Log.i("LauncherApplication----", "type :" + location.getLocType()
                + "\n经度：" + longitudeE6 + "\n纬度："+latitudeE6);
    }

    @Override
    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    private void initServices() {
        imageLoader = new AppImageCache(this);
        imageLoader.setDefaultImage(R.drawable.com_app_general);
        // The launcher model is built on top of the image cache created just above.
        appStorage = new LauncherModel(imageLoader);
        initSdk();
    }

    private void registerReceivers() {
        IntentFilter appFilter = new IntentFilter();
        appFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        appFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry package: data URIs. A filter without this scheme would not
        // match them.
        appFilter.addDataScheme("package");
        // The custom action arrives without data, so it needs its own scheme-less filter. The
        // package filter would reject it.
        IntentFilter hybridFilter = new IntentFilter();
        hybridFilter.addAction("android.intent.action.HYBIRD_INSTALL_COMPLETE");
        installReceiver = new InstallReceiver();
        registerReceiver(installReceiver, appFilter);
        // The same receiver is registered under both filters, so onReceive has to tell the actions
        // apart.
        registerReceiver(installReceiver, hybridFilter);
        // register download and favorites observers
        downloadObserver = new DownloadObserver(mHandler);
        // Passing true for descendants means a change to any row URI under the content URI also
        // triggers onChange.
        getContentResolver().registerContentObserver(Downloads.CONTENT_URI, true, downloadObserver);
        getContentResolver().registerContentObserver(AppContract.Favorites.CONTENT_URI, true,
                favoritesObserver);
    }

    private void unregisterReceivers() {
        // One unregister call removes both filter registrations made for this receiver.
        unregisterReceiver(installReceiver);
        getContentResolver().unregisterContentObserver(downloadObserver);
        getContentResolver().unregisterContentObserver(favoritesObserver);
    }

    @Override
    public DbManager.DbConfig getDbConfig() {
        // A fresh config is built on each call, with the database name and version fixed.
        DbManager.DbConfig config = new DbManager.DbConfig();
        config.setContext(getApplicationContext());
        config.setDbName("mamp.db");
        config.setDbVersion(1);

        return config;

    }

    @Override
    public void registerHandlers() {
        // The handler is keyed by the simple class name of PhotoCommand.
        registerHandler(PhotoCommand.class.getSimpleName(), MessageRequestHandler.class);
    }

    @Override
    protected void configure(Binder binder) {
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterReceivers();
        EventBus.getDefault().unregister(this);
        stopLocation();
    }

    public LauncherModel getAppStorage() {
        return appStorage;
    }

    public AppImageCache getImageLoader() {
        return imageLoader;
    }

    public boolean isLoggedOut() { // 检测是否未登录
        // When no login flag is stored the default is false, so the user counts as logged out.
        boolean login = MampPreferences.get ("loginState", false);
        return !login;
    }

    private AuthLauncher urlHandler = new AuthLauncher() {

        @Override
        public void launch(Context context, AuthPage authPage, String uri) {
            // Only this exact URI is acted on. Any other URI, and the authPage argument, are
            // ignored.
            if ("scc://home".equals(uri)) {
                LauncherHandler_.getInstance_(getApplicationContext()).start(context, uri);
            }
        }
    };

    public AuthLauncher getUrlHandler() {
        return urlHandler;
    }

    public void addStatusListener(LauncherStatusListener listener) {
        // Uses equals through contains, so adding the same listener twice leaves one entry.
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removeStatusListener(LauncherStatusListener listener) {
        if (statusListeners.contains(listener)) {
            statusListeners.remove(listener);
        }
    }

    @Override
    public String getUsername() {
        // Returns an empty string when no user name is stored.
        return getDefaultPreferences().getString("smcp_user_name_key",
                "");
    }

    @Override
    public String getUserInfo() {
        return MampPreferences.get("userInfo","");
    }

    @Override
    public String getUserToken() {
        // Returns "guest" when no token has been stored.
        return MampPreferences.get ("userToken", "guest");
    }

    @Override
    public String getUserTgc() {
        return MampPreferences.get ("userTgc", "");
    }

    @Override
    public String getIdsNo() {
        return MampPreferences.get("userId", "");
    }

    @Override
    public void share(ShareHelper helper, String title, String text, String image, String url) {
        visitor.share(helper, title, text, image, url);
    }

    public static void startHome(Context context) {
        startMainSlider(context, null, false);
    }

    public static void startMainSlider(Context context, String uri, boolean animation) {
        // CLEAR_TOP finishes any activities above an existing main slider in the task instead of
        // stacking a new copy on top.
        MainSliderActivity_.intent(context).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .uri(uri).animation(animation).start();
    }

    public void logout() {
        // The steps clear the local database, log out of push and clear caches, then wipe
        // preferences, recheck the visitor, close every activity and finally delete WebView
        // storage.
        LauncherModel.clearDatabase(getApplicationContext());
        PushManager.getInstance(getApplicationContext()).logout();
        visitor.exitXGPush(getApplicationContext());
        cleanCache();
        MampPreferences.clear();
        // Runs after the preferences are cleared, so it sees the state left by logout.
        visitor.checkVisitor(this);
        ActivityStack.getInstance().clearAll();//清除所有activity
        this.clearWebViewData();
    }

    /**
     * 清除缓存的数据
     */
    public void cleanCache() {
        cacheManager.clear(this);
        // Clears the WebView cookie store first, then the HTTP client's own cookie store.
        CookieManager.getInstance().removeAllCookie();
        HttpUtils.getInstance(this).getCookie().clear();
    }

    /**
     * 清理app_webview目录
     */
    public void clearWebViewData() {
        try{
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            // app_webview sits next to the files directory, inside the app's data directory.
            File appData = new File(getFilesDir().getParentFile() + "/app_webview");
            if (appData.exists())
                FileUtils.deleteFile(appData.getPath());
        }catch (Exception e){
            Log.e("LauncherApplication----", String.valueOf(e.getMessage()),e);
        }

    }

    /**
     * Counts presses toward the press-twice-to-exit gesture. A second press or the timer resets
     * it.
     */
    private int backPressCount = 0;

    public void handleBackPress(Activity currentActivity) {
        // Post-increment means the switch sees the old value. The first press hits case 0, shows a
        // toast, leaves the count at 1 and schedules a reset after 3000 ms. A second press within
        // those 3 seconds hits case 1 and exits. Later presses start over at case 0.
        switch (backPressCount++) {
            case 0:
                ToastUtils.showToast(getApplicationContext(), getString(R.string.press_again_exit));
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the Timer's own thread, not the main thread.
                        LauncherApplication.this.backPressCount = 0;
                    }
                }, 3000);
                break;
            case 1:
                backPressCount = 0;
                // Pops activities starting from the current one, then stops pending image loads.
                ActivityStack.getInstance().popActivities(currentActivity, true);
                ImageLoader.getInstance().stop();
                break;
        }
    }

    /**
     * 与服务端共用的DES密钥，取自manifest的meta-data desKey
     */
    private String getDesKey() {
        // Reads the key from the manifest meta-data on every call.
        return AppUtils.getMetaString(this, "desKey");
    }

    public void onEvent(final String mobileToken) {
        // EventBus calls this for every posted String. Tokens that arrive while already logged in
        // are ignored.
        if (isLoggedOut()) {
            try {
                RequestParams params = new RequestParams();
                // The mobile token is sent DES-encrypted with the meta-data key.
                params.put("token", DesCipher.encrypt(mobileToken, getDesKey()));
                HttpRequestManager.getInstance(getApplicationContext()).sendRequest("/auth/login",
                        params, new FHandler() {
                            @Override
                            public void handleMessage(Message message) {
                                try {
                                    if (checkStatus(message)) {
                                        JSONObject jsonObject = (JSONObject) message.obj;
                                        // The first user id comes from "user_id" in the login
                                        // reply. It is overwritten later from "userId" in the
                                        // profile.
                                        String userId = jsonObject.optString("user_id");
                                        MampPreferences.put("userId", userId);
                                        // The ticket stored as userTgc is "TGT-" plus the
                                        // DES-decrypted mobile token, while accessToken keeps the
                                        // raw token and userToken keeps the encrypted one.
                                        String accessToken = "TGT-"
                                                + DesCipher.decrypt(mobileToken,
                                                getDesKey());
                                        MampPreferences.put("accessToken", mobileToken);
                                        MampPreferences.put("userToken",
                                                DesCipher.encrypt(mobileToken,
                                                        getDesKey()));
                                        MampPreferences.put("userTgc", accessToken);
                                        // After the login flag is set, isLoggedOut returns false,
                                        // so later token events are skipped.
                                        MampPreferences.put("loginState", true);
                                        EventBus.getDefault().post(new LoginStatusEvent(true));
                                        // NEW_TASK is required because the activity is started
                                        // from the application context, not from an activity.
                                        MainSliderActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                                        AuthManager.getInstance(getApplicationContext()).getAuthHandler().cancel();
                                        // 请求用户详情（包括用户类型判断），存到缓存
                                        HttpRequestManager.getInstance(getApplicationContext()).sendRequest("/client/userInfo",
                                                new FHandler() {
                                                    @Override
                                                    public void handleMessage(Message message) {
                                                        if (checkStatus(message)) {
                                                            if (StringUtils.isEmpty(String.valueOf(message.obj))) {
                                                                ToastUtils.showToast(getApplicationContext(), "获取用户信息失败");
                                                            } else {
                                                                JSONObject obj = (JSONObject) message.obj;
                                                                // Stores the whole profile JSON string plus selected
                                                                // fields under separate keys.
                                                                MampPreferences.put("userInfo", String.valueOf(message.obj));
                                                                MampPreferences.put("sexCode", obj.optString("sexCode"));
                                                                MampPreferences.put("phone", obj.optString("phone"));
                                                                MampPreferences.put("userClass", obj.optString("userClass"));
                                                                MampPreferences.put("sexName", obj.optString("sexName"));
                                                                MampPreferences.put("name", obj.optString("name"));
                                                                MampPreferences.put("userId", obj.optString("userId"));
                                                                MampPreferences.put("userDept", obj.optString("userDept"));
                                                                MampPreferences.put("userTypeStr", obj.optString("userTypeStr"));
                                                                MampPreferences.put("userType", obj.optString("userType"));
                                                                // 关联身份敲定后向信鸽更新自己的userId
                                                                visitor.initXGPush(getApplicationContext());
                                                            }
                                                        }
                                                    }
                                                });
                                    }
                                } catch (Exception e) {
                                    Log.e("LauncherApplication----", String.valueOf(e.getMessage()), e);
                                }
                            }
                        });
            } catch (Exception e) {
                Log.e("LauncherApplication----", String.valueOf(e.getMessage()),e);
            }
        }
    }

    class InstallReceiver extends BroadcastReceiver {

        private InstallReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
                    || intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                // notify apps list changed
                for (LauncherStatusListener listener : statusListeners) {
                    listener.onAppInstallStatusChanged();
                }
            } else if (intent.getAction().equals("android.intent.action.HYBIRD_INSTALL_COMPLETE")) {
                for (LauncherStatusListener listener : statusListeners) {
                    listener.onHyBirdInstallStatusChanged();
                }
            }
        }

    }

    class DownloadObserver extends ContentObserver {

        public DownloadObserver(Handler handler) {
            // The handler given here decides which thread runs onChange.
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            // notify downloads changed
            for (LauncherStatusListener listener : statusListeners) {
                listener.onDownloadStatusChanged();
            }
        }
    }

    /**
     * Created during field initialization, before onCreate, so the observer already exists when
     * registerReceivers runs. Its handler is bound to the thread that constructs the application.
     */
    private final ContentObserver favoritesObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            // notify favorites list changed
            for (LauncherStatusListener listener : statusListeners) {
                listener.onFavoritesStatusChanged();
            }
        }
    };

    /**
     * Receives the four change kinds: downloads, favorites, package install or removal, and hybrid
     * install. Every callback runs for every listener added through addStatusListener.
     */
    public static interface LauncherStatusListener {

        public void onDownloadStatusChanged();

        public void onFavoritesStatusChanged();

        public void onAppInstallStatusChanged();

        public void onHyBirdInstallStatusChanged();
    }

}
