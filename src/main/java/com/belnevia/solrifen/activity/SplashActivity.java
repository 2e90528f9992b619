/*
 * Runs the startup screen: it reapplies the saved language, shows a default image while fetching a
 * server start-page image, loads scripts through JsLoader, then after fixed delays sends the user
 * to the guide, to validation or to the main screen. Control moves through mHandler messages in a
 * fixed order: 1 loads scripts, JsLoader's onFinish schedules 2 one second later to show the
 * cached start image, and that schedules 0 two seconds later to navigate. The downloaded image
 * reaches showSplashImage only through the "splash_file" preference.
 */
package com.belnevia.solrifen.activity;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.inject.Inject;
import com.belnevia.jslibrary.JsLoader;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.GuideActivity_;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.Visitor;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.AppPreferences;
import unnamed.HttpRequestManager;
import unnamed.ImageOptions;

/**
 * 启动页：加载启动图片与脚本，然后进入引导页或主界面
 */
public class SplashActivity extends AbsActivity implements JsLoader.Callback {

    ImageView splashImage;

    @Inject
    PackageInfo packageInfo;

    LauncherHandler launcherHandler;

    AppPreferences appPrefs;

    /**
     * Launch URI passed in as an intent extra; null when the activity was started without one.
     */
    String uri;

    Visitor visitor;

    void afterViews() {
        // Stores the incoming URI in app preferences, null when none was passed.
        appPrefs.getUpdateUri().put(uri);

        if ("english".equals(LanguageActivity.getLanguageFlag(this))) {
            LanguageActivity.setLocale(Locale.ENGLISH, this);
        } else {
            LanguageActivity.setLocale(Locale.CHINESE, this);
        }

        loadStartPage();
        // Starts the message chain; the start-page request above runs in parallel and is not
        // waited for.
        mHandler.sendEmptyMessage(1);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    navigateNext();
                    break;
                case 1: {
                    JsLoader.load(SplashActivity.this.getApplicationContext(), SplashActivity.this, packageInfo.versionName);
                    break;
                }
                case 2: {
                    showSplashImage();
                    break;
                }
            }
        }
    };

    /**
     * JsLoader加载完成
     */
    @Override
    public void onFinish() {
        // Waits one second after scripts load before showing the start image, via message 2.
        mHandler.sendEmptyMessageDelayed(2, 1000);
    }

    private void navigateNext() {
        if (isNewVersion()) {
            GuideActivity_.createIntentBuilder(this).start();
        } else {
            // When checkVisitor returns true no further screen is started here; otherwise validate
            // asks the server and picks the next screen in its callback.
            if (!visitor.checkVisitor(this)) {
                validate();
            }
        }
        // Finishes in every branch, before any validate response arrives.
        finish();
    }

    /**
     * 判断是否首次运行当前版本，并记录当前版本号
     */
    private boolean isNewVersion() {
        boolean show = false;
        // Compares the installed version name with the stored one and stores the new one at once,
        // so only the first call after an update returns true; for example stored "1.0" and
        // installed "1.1" gives true once and false on the next launch.
        if (!packageInfo.versionName
                .equals(appPrefs.getVersionName().get())) {
            appPrefs.getVersionName().put(packageInfo.versionName);
            show = true;
        }
        return show;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
    }

    public void validate() {
        HttpRequestManager.getInstance(this).sendRequest("/auth/validate", new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                // Any response whose code is not 200 logs the user out, and optInt gives 0 for a
                // missing code, which also logs out; a null response, like a 200, goes on to the
                // main screen.
                if (obj != null && obj.optInt("code") != 200) {
                    LauncherApplication_.getInstance().logout();
                } else {
                    MainSliderActivity_.createIntentBuilder(SplashActivity.this).start();
                }
            }
        });

    }

    private void loadStartPage() {
        // Shows the bundled default image at once so the screen is not blank while the request
        // runs.
        loadDefaultSplash();
        HttpRequestManager.getInstance(this).sendRequest("/client/startPage", new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                if (obj != null) {
                    String startPageUrl = obj.optString("data");
                    ImageLoader.getInstance().loadImage(startPageUrl,
                            ImageOptions.plainOptions, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri,
                                                              View view, Bitmap loadedImage) {
                                    if (loadedImage != null) {
                                        try {
                                            // Stores the local disk-cache path of the downloaded
                                            // image, not its URL, so showSplashImage can load it
                                            // from a file; a missing cache entry throws and is
                                            // only logged.
                                            AbsApplication.getInstance().getPreferences()
                                                    .setString(
                                                            "splash_file",
                                                            ImageLoader
                                                                    .getInstance()
                                                                    .getDiskCache()
                                                                    .get(imageUri)
                                                                    .getPath());
                                        } catch (Exception e) {
                                            Log.e("Exception",
                                                    String.valueOf(e.getMessage()),
                                                    e);
                                        }
                                    }
                                }
                            });
                }
            }
        });
    }

    private void showSplashImage() {
        String splashImageFile = AbsApplication.getInstance().getPreferences()
                .getString("splash_file", null);

        // Replaces the default image only when a stored path points to an existing non-empty file;
        // otherwise the default stays.
        if (!TextUtils.isEmpty(splashImageFile)) {
            File file = new File(splashImageFile);
            if (file.exists() && file.length() > 0) {
                splashImage.setImageBitmap(ImageLoader.getInstance().loadImageSync(Uri.fromFile(file).toString(),
                        ImageOptions.plainOptions));
            }
        }

        // Gives the image two seconds on screen before message 0 navigates away.
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }

    private void loadDefaultSplash() {
        ImageLoader.getInstance().displayImage("drawable://2130838249",
                splashImage, ImageOptions.roundedOptions);
    }

}
