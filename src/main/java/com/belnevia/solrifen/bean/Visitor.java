/*
 * Handles guest and login state for the launcher. Guest status comes from the "loginState"
 * preference, and the checkVisitor variants start the AuthManager login flow only for guests.
 * Other members share articles after an image load, post a visit record to "/count/sendInfo",
 * register or unregister XG push under the stored user id, and cache posters for guests. The
 * injected imageLoader is filled by GuiceLoader in the constructor.
 */
package com.belnevia.solrifen.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.inject.Inject;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.model.guice.GuiceLoader;
import com.belnevia.widget.poster.Poster;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AuthManager;
import unnamed.ImageOptions;
import unnamed.HttpRequestManager;
import unnamed.MampPreferences;
import unnamed.LauncherModel;
import unnamed.ShareHelper;
import unnamed.VisitorBase;

/**
 * 主入口权限操作帮助类
 *
 */
@EBean
public class Visitor extends VisitorBase {

  public static final String TAG = "Visitor";

  @Inject
  ImageLoader imageLoader;

  /**
   * The field initializer runs before the constructor body, so LauncherApplication_.getInstance
   * must already return the application when a Visitor is created.
   */
  LauncherApplication application = LauncherApplication_.getInstance();

  public Visitor() {
    // Fills the @Inject fields such as imageLoader, which share depends on.
    GuiceLoader.inject(this);
  }

  /**
   * 是否为游客状态
   */
  @Override
  public boolean isGuest() {
    // A missing key defaults to false, so a device with no stored state counts as a guest.
    return !MampPreferences.get("loginState", false);
  }

  /**
   * 登录操作
   */
  @Override
  public void login(Context context) {
    AuthManager.getInstance(context).launchLogin(context,
        application.getUrlHandler());
  }

  @Override
  public boolean checkVisitor(Context context) {
    // Delegates with a null uri, which is passed on to AuthManager.setUri.
    return checkVisitor(context,null);
  }

  /**
   * 判断是否是游客,是游客则提醒登录
   */
  @Override
  public boolean checkVisitor(Context context, String uri) {
    boolean isGuest = isGuest();
    if (isGuest) {
        AuthManager.getInstance(context).setUri(uri);
        AuthManager.getInstance(context).launchLogin(context,
            application.getUrlHandler());
    }
    // True means a login screen was just launched; false means the user is already logged in and
    // nothing was started.
    return isGuest;
  }

  @Override
  public boolean checkVisitor(Context context, String uri, Bundle bundle) {
    boolean isGuest = isGuest();
    if (isGuest) {
        AuthManager.getInstance(context).setUri(uri);
        AuthManager.getInstance(context).launchLogin(context,
            bundle,application.getUrlHandler());
    }
    return isGuest;
  }


  /**
   * 获取UserId,没有登录时为""
   */
  @Override
  public String getUserId() {
    // Returns the empty string when no id is stored.
    return MampPreferences.get("userId","");
  }

  /**
   * 应用获取内容接口
   */
  @Override
  public void pickIntent(Context context, Intent intent) {

  }

  /**
   * 文章分享,图片加载结束后（无论成功与否）再分享
   */
  @Override
  public void share(final ShareHelper share,final String title, final String body,
                    final String imageUrl, final String targetUrl) {
    // The bitmap is not passed to the share; only the URL is. Completion and failure both share,
    // but onLoadingCancelled is not overridden, so a cancelled load shares nothing.
    imageLoader.loadImage(imageUrl, ImageOptions.roundedOptions, new SimpleImageLoadingListener() {
      @Override
      public void onLoadingComplete(String imageUri, View view,
                                    Bitmap loadedImage) {
        share.shareLink(title,body,imageUrl,targetUrl);
      }

      @Override
      public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        share.shareLink(title,body,imageUrl,targetUrl);
      }
    });
  }

  /**
   * 应用内容进入统计
   */
  public void hitAppByUrl(String url) {
    // Any exception is logged and swallowed and no request is sent; for example, when no
    // ApplicationInfo matches the url, item is null and the appkey line throws.
    try {
      Context context = application.getApplicationContext();
      String userId = MampPreferences.get("userId","");
      // One timestamp fills userClientId, userVistInsId and startTime.
      String now = String.valueOf(System.currentTimeMillis());
      DisplayMetrics dm = context.getResources().getDisplayMetrics();
      int width = dm.widthPixels;

      ApplicationInfo item = LauncherModel.queryItemByOpenUrl(context,url);

      JSONObject json = new JSONObject();
      RequestParams requestParams = new RequestParams();
      json.put("brower", "Other");
      // Despite the key name, only the width in pixels is sent.
      json.put("screenWH", String.valueOf(width));
      json.put("is4Java", "NO");
      json.put("is4Cookie", "NO");
      json.put("language", "zh-CN");
      json.put("flash", "Flash 20");
      json.put("screenCD", "24-bit");
      json.put("os", "Android");
      json.put("device", "Phone");
      json.put("userClientId", now);
      json.put("userVistInsId", now);
      json.put("userId", userId);
      // Example: appId 42 and version 3 give "42-3".
      json.put("appkey", item.appId + "-" + item.version);
      json.put("schoolId", AppUtils.getMetaString(context, "mp_school_code"));

      json.put("homePage", "YES");
      json.put("pageNumId", "1");
      json.put("curPageUrl", "appShow");
      json.put("refPageUrl", "Other");
      json.put("startTime", now);
      json.put("userName", userId);
      requestParams.put("content", json.toString());

      HttpRequestManager.getInstance(application.getApplicationContext())
          .sendRequest("/count/sendInfo", requestParams, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
              super.handleMessage(msg);
            }
          });
    }catch (Exception e) {
      Log.e("Exception", String.valueOf(e.getMessage()), e);
    }
  }

  /**
   * 开关百度地图
   */
  public boolean isBaiduSupport(String key) {
    // Only "campusmap" and "bus" depend on the Baidu map setting; e.g. "bus" with the map disabled
    // gives false, while "news" or a null key gives true.
    return  !("campusmap".equals(key) || "bus".equals(key)) || application.isBaiduMapEnabled();
  }

  public void initXGPush(Context context) {
    // Guests are never registered; a logged-in user is registered under the stored userId.
    if (!isGuest()){
      // Debug mode is turned on on every call.
      XGPushConfig.enableDebug(context, true);// 此参数用来设置是否开启调试模式的，true为开启，false为关闭
      Log.d(TAG, "初始化信鸽");
      XGPushManager.registerPush(context, MampPreferences.get("userId",""), new XGIOperateCallback() {
        @Override
        public void onSuccess(Object data, int flag) {
          Log.d(TAG, "信鸽推送注册成功，deviceToken:" + data.toString());
        }

        @Override
        public void onFail(Object data, int errCode, String msg) {
          Log.e(TAG, "初始化信鸽失败 reason:" + data + " " + errCode + " " + msg);
        }
      });
    }
  }

  // 反注册
  public void exitXGPush(Context context) {
    Log.d(TAG, "注销信鸽");
    // Runs without a guest check, unlike initXGPush.
    XGPushManager.unregisterPush(context);
  }

  public void saveLocalPoster(List<Poster> posterList) {
    // Saves to "poster_guest" only in guest state; for logged-in users the call does nothing.
    if(isGuest()){
      AppUtils.saveObject(application, posterList, "poster_guest");
    }
  }
}
