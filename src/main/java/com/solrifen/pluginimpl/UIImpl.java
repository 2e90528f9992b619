/*
 * Exposes native screen controls to JavaScript pages through Cordova: header bar setup, toasts,
 * the loading dialog, date, area, data and multi-column pickers, alerts, action sheets, image
 * preview and cropping, and opening or closing pages. execute turns the action name into an Action
 * constant, and a switch reads the JSON arguments; most handlers then post their work to the UI
 * thread of the hosting MampActivity. Picker and dialog results go through the single
 * callbackContext field, and most handlers clear it after answering so they answer once. Header
 * button clicks go through callbackBtn with kept callbacks, so they can answer many times.
 * Province, city and district lists are read from a database on a background thread started in
 * initialize.
 */
package com.solrifen.pluginimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.actionsheet.ActionSheetDialog;
import com.bigkoo.pickerview.multiselect.MultiEntity;
import com.solrifen.mampshell.MampActivity;
import com.solrifen.pluginimpl.ui.areapick.DBManager;
import com.solrifen.pluginimpl.ui.areapick.RegionDAO;
import com.solrifen.pluginimpl.ui.areapick.RegionInfo;
import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.Utility;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.widget.gallery.PhotoActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResourceIds;
import unnamed.CustomToast;
import unnamed.StringUtils;
import unnamed.Base64Util;
import unnamed.PopupMenu;
import unnamed.UCropBuilder;
import unnamed.OptionsPicker;
import unnamed.AlertDialogView;
import unnamed.MultiSelectPopupWindow;

/**
 * Cordova calls initialize once, then execute for each JavaScript request, plus the lifecycle
 * hooks onResume, onActivityResult and onDestroy.
 */
public class UIImpl extends CordovaPlugin {
    String TAG = "UIImpl";
    /**
     * Refreshed from cordova.getActivity() on every execute call, and the UI helpers use this one.
     * mampActivity is set once in initialize and serves web-root paths and the region database.
     */
    private MampActivity activity;
    /**
     * Pending one-shot callback for the crop, date, area, data, multi-select, alert, action sheet
     * and multi-column actions. Each such action overwrites it, so only the most recent request
     * can be answered. The date, area, data, multi-column, alert and action sheet handlers set it
     * to null after answering, so a second tap sends nothing.
     */
    CallbackContext callbackContext;
    /**
     * Set by webviewOnResume and consumed by the next onResume.
     */
    private CallbackContext callbackRegister;

    /**
     * Set by setNavHeader. Header button and popup menu clicks report their tag through it with
     * keepCallback, so one registration serves every later click.
     */
    private CallbackContext callbackBtn;
    private MampActivity mampActivity;
    /**
     * 省  市 地区
     */
    private volatile ArrayList<RegionInfo> options1Items = new ArrayList<>();
    /**
     * The indexes line up: options2Items.get(i) holds the cities of options1Items.get(i), and
     * options3Items.get(i).get(j) holds the districts of options2Items.get(i).get(j). areaPicker
     * relies on this to turn selected indexes back into names.
     */
    private volatile ArrayList<ArrayList<RegionInfo>> options2Items = new ArrayList<>();
    private volatile ArrayList<ArrayList<ArrayList<RegionInfo>>> options3Items = new ArrayList<>();

    /**
     * All regions of level 2 in one flat list, used when areaPicker gets a grade other than 1, 2
     * or 3.
     */
    private volatile ArrayList<RegionInfo> optionsCityItems = new ArrayList<>();
    /**
     * Created and opened by the loading thread, and stays null if that thread skipped loading;
     * onDestroy checks for this.
     */
    private DBManager dbHelper;
    private int grade = 1; // 地区选择 1：省，2：省市，3：省市县三级联动

    /**
     * Next tag to give a header button. setNavHeader resets it to 0 and setButton advances it, so
     * tags follow the order in which buttons are set: back, then close, then right buttons.
     */
    private int btnIndex = 0;
    /**
     * Columns for multiPicker, rebuilt on each multiPicker call. The first list holds one entry
     * per key, and the second holds that key's values at the same index.
     */
    private ArrayList<RegionInfo> multiOption1Items = new ArrayList<>();
    private ArrayList<ArrayList<RegionInfo>> multiOption2Items = new ArrayList<>();
    PopupMenu popuMenu;
    MultiSelectPopupWindow multiSelectPopupWindow;


    /**
     * 加载地区数据
     */
    private void loadRegions() {
        // Runs off the UI thread so the database reads do not block plugin setup. The lists stay
        // empty until the thread finishes, so a picker opened before then gets empty lists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //解析数据
                if (options1Items.isEmpty() && options2Items.isEmpty() && options3Items.isEmpty()) {
                    dbHelper = new DBManager(mampActivity);
                    dbHelper.openDatabase();
                    // Level 1 regions are the provinces. The loops below query the children of
                    // every entry: one query per province for cities and one per city for
                    // districts.
                    ArrayList<RegionInfo> provinces = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(1);
                    ArrayList<ArrayList<RegionInfo>> cities = new ArrayList<>();
                    for (RegionInfo regionItem : provinces) {
                        cities.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(regionItem.getId()));
                    }
                    ArrayList<ArrayList<ArrayList<RegionInfo>>> districts = new ArrayList<>();
                    for (ArrayList<RegionInfo> item2 : cities) {
                        ArrayList<ArrayList<RegionInfo>> options3Infos = new ArrayList<>();
                        for (RegionInfo item3 : item2) {
                            options3Infos.add((ArrayList<RegionInfo>) RegionDAO.getProvencesOrCityOnParent(item3.getId()));
                        }
                        districts.add(options3Infos);
                    }

                    // The new lists are assigned only after they are fully built, and
                    // options1Items is assigned last. Because the fields are volatile, a thread
                    // that sees the new province list also sees the city and district lists
                    // written before it.
                    optionsCityItems = (ArrayList<RegionInfo>) RegionDAO.getProvencesOrCity(2);
                    options3Items = districts;
                    options2Items = cities;
                    options1Items = provinces;
                }
            }
        }).start();
    }


    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        mampActivity = (MampActivity) this.cordova.getActivity();
        // Starts region loading when the plugin is created, so loading begins before any action
        // arrives.
        loadRegions();
    }

    /**
     * 枚举
     */
    enum Action {

        /**
         * 设置header bar
         */
        setNavHeader,
        /**
         * 设置标题
         */
        setTitleText,
        /**
         * 设置导航条背景色
         */
        setNavBarBgColor,
        /*
         * 新窗口打开Web页面
         */
        openWebView,
        /*
         * 显示Toast
         */
        showToast,
        /*
         * 图片预览
         */
        preViewImages,
        /*
         * 显示Loading
         */
        showLoading,
        /*
         * 图片裁切
         */
        cropImage,
        /*
         * 日期选择
         */
        datePicker,
        /*
         * 地区选择
         */
        areaPicker,
        /*
         * 数据选择
         */
        dataPicker,
        /*
         * 多数据选择
         */
        datasPicker,
        /*
         * Alert弹窗
         */
        alertView,
        /*
         * actionSheet列表选择
         */
        actionSheet,
        /*
         * 监听webview的onresume
         */
        webviewOnResume,
        /*
         *  关闭Webview
         */
        closeWebView,
        /*
         * 设置状态栏颜色
         */
        setStatusBarTintColor,
        /*
         *头部按钮组显示隐藏
         */
        toggleNavBar,

        /*
        多组数据联动选择器
         */
        multiPicker
    }


    /**
     * 接收Message callback对象
     */
    @Override
    public boolean execute(String actionAsString, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Action action = null;
        activity = (MampActivity) cordova.getActivity();

        try {
            // Action names must match an enum constant exactly, case included. An unknown name is
            // logged and false is returned, which Cordova reports to the caller as an invalid
            // action.
            action = Action.valueOf(actionAsString);
        } catch (IllegalArgumentException e) {
            Log.e(UIImpl.class.getSimpleName(), "unexpected error", e);
            return false;
        }

        boolean status = false;
        try {
            // A JSONException thrown while reading arguments is logged and also turned into false,
            // so the page gets the same answer as for an unknown action.
            status = executeAndPossiblyThrow(action, args, callbackContext);
        } catch (JSONException e) {
            Log.e(UIImpl.class.getSimpleName(), "unexpected error", e);
            return false;
        }
        return status;
    }


    /**
     * Reads each action's arguments and hands them to its helper. It returns true for every action
     * it reaches, and also when args is null, in which case nothing is done. Results come back
     * later through the callbacks, not through the return value.
     */
    private boolean executeAndPossiblyThrow(Action action, JSONArray args, CallbackContext cbc) throws JSONException {
        String name;
        int mode;
        JSONObject jsonobject;
        boolean status = true;

        if (args != null) {
            switch (action) {
                case setNavHeader:
                    // A new header setup restarts button tags at 0, so the first button set gets
                    // tag 0.
                    btnIndex = 0;
                    callbackBtn = cbc;
                    jsonobject = args.optJSONObject(0);
                    setNavHeader(jsonobject);
                    break;
                case setTitleText:
                    name = args.optString(0);
                    setTitleText(name);
                    break;
                case setNavBarBgColor:
                    name = args.optString(0);
                    setNavBarBgColor(name);
                    break;
                case openWebView:
                    openWebView(args);
                    break;
                case showToast:
                    jsonobject = args.optJSONObject(0);
                    // time is given in seconds; showToast turns it into milliseconds.
                    showToast(jsonobject.optString("message"), jsonobject.optInt("time"));
                    break;
                case preViewImages:
                    jsonobject = args.optJSONObject(0);
                    int position = jsonobject.optInt("index");
                    JSONArray infos = jsonobject.optJSONArray("infos");
                    String[] imagesArrs = new String[infos.length()];
                    String[] strArrs = new String[infos.length()];
                    for (int i = 0; i < infos.length(); i++) {
                        JSONObject infoItem = infos.optJSONObject(i);
                        // A url beginning with '/' is treated as relative to the web root and gets
                        // the root path prepended; any other url is used as given. desc values are
                        // kept in a parallel array at the same index.
                        if(infoItem.optString("url").startsWith("/")) {
                            imagesArrs[i] = mampActivity.getWebRootPath() + infoItem.optString("url") ;
                        } else {
                            imagesArrs[i] = infoItem.optString("url");
                        }
                        strArrs[i] = infoItem.optString("desc");
                    }
                    preViewImages(imagesArrs, strArrs, position);
                    break;
                case showLoading:
                    showLoading(args.optBoolean(0));
                    break;
                case cropImage: // 图片裁切
                    // Stored here and answered in onActivityResult once the crop screen returns.
                    this.callbackContext = cbc;
                    jsonobject = args.optJSONObject(0);
                    String url = jsonobject.optString("url");
                    int width = jsonobject.optInt("width");
                    int height = jsonobject.optInt("height");
                    if(url.startsWith("/")) {
                        url = mampActivity.getWebRootPath() + url;
                    }
                    // The extension is kept only when the last dot comes after the last slash. For
                    // example, '/img/a.JPG' gives '.JPG', while '/dir.v2/file' gives '' and the
                    // output falls back to PNG.
                    int extIndex = url.lastIndexOf(".");
                    String srcExt = extIndex > url.lastIndexOf("/") ? url.substring(extIndex, url.length()) : "";
                    // The cropped image is written into the web root directory, named with the
                    // current time in milliseconds plus the source extension, so each crop gets a
                    // new file name.
                    UCropBuilder uCropBuilder = UCropBuilder.of(Uri.parse(url), Uri.fromFile(new File(Uri.parse(mampActivity.getWebRootPath()).getPath(), new Date().getTime() + srcExt)));
                    UCropBuilder.Options options = new UCropBuilder.Options();
                    // The extension is compared in lower case, so '.JPG' still selects JPEG; any
                    // other or missing extension gives PNG.
                    if (srcExt.toLowerCase().equals(".png")) {
                        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                    } else if (srcExt.toLowerCase().equals(".jpeg") || srcExt.toLowerCase().equals(".jpg")) {
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    } else {
                        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
                    }
                    options.setCompressionQuality(100);
                    options.setShowCropGrid(false);
                    options.setAllowedGestures(1, 0, 1);
                    // When both sizes are set, the ratio is fixed at width:height and the output
                    // is capped at that size; for example, 200 and 100 give a 2:1 frame of at most
                    // 200x100. If either size is 0, the frame starts at 1:1 and the user can
                    // reshape it freely.
                    if (width != 0 && height != 0) {
                        uCropBuilder.withAspectRatio(width, height);
                        uCropBuilder.withMaxResultSize(width, height);
                        options.setFreeStyleCrop(false);
                    } else {
                        uCropBuilder.withAspectRatio(1.0F, 1.0F);
                        options.setFreeStyleCrop(true);
                    }

                    uCropBuilder.withOptions(options);
                    // Request code 69 must match the check in onActivityResult, which ignores any
                    // other code.
                    cordova.startActivityForResult(this, uCropBuilder.getIntent(activity), 69);
                    break;
                case datePicker: //日期选择
                    this.callbackContext = cbc;
                    jsonobject = args.optJSONObject(0);
                    int type = jsonobject.optInt("type");   //所显示的格式，1-年月日，2-年月日时分，3-时分
                    int interval = jsonobject.optInt("interval");
                    String defaultDate = jsonobject.optString("defaultDate");  //默认显示时间
                    datePicker(type, interval, defaultDate);
                    break;
                case areaPicker: //地区选择
                    this.callbackContext = cbc;
                    // The first argument is the grade: 1, 2 or 3 levels, or anything else for a
                    // flat city list.
                    areaPicker(args.optInt(0));
                    break;
                case dataPicker: //数据选择
                    this.callbackContext = cbc;
                    jsonobject =  args.optJSONObject(0);
                    int selectIndex = jsonobject.optInt("selectIndex");
                    JSONArray dataTitles = jsonobject.optJSONArray("titles");
                    ArrayList<RegionInfo> dataPicks = new ArrayList<>();

                    for (int i = 0; i < dataTitles.length(); i++) {
                        // Each title is wrapped with its position, and the picker answers with
                        // that position, not the title.
                        dataPicks.add(new RegionInfo(i, i, dataTitles.optString(i)));
                    }
                    dataPicker(dataPicks, selectIndex);
                    break;
                case datasPicker: //可多选的数据选择
                    this.callbackContext = cbc;
                    JSONArray multiSelect = args.optJSONArray(0);
                    List<MultiEntity> multilist = new ArrayList<>();
                    for (int i = 0; i < multiSelect.length(); i++) {
                        JSONObject jsonItem = multiSelect.optJSONObject(i);
                        MultiEntity multiEntity = new MultiEntity(jsonItem.optString("title"), jsonItem.optBoolean("selected"));
                        multilist.add(multiEntity);
                    }
                    // The confirm listener reads the callbackContext field at click time, so a
                    // later request made before the click takes over the answer.
                    multiSelectPopupWindow = new MultiSelectPopupWindow(activity, multilist, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            multiSelectPopupWindow.dismiss();
                            callbackContext.success(multiSelectPopupWindow.getSelectedResult());
                        }
                    });

                    // The popup is anchored to the header back button.
                    multiSelectPopupWindow.showPopup(activity.backButton);
                    break;
                case alertView:
                    this.callbackContext = cbc;
                    jsonobject = args.optJSONObject(0);
                    String alertTitle = jsonobject.optString("title");
                    String content = jsonobject.optString("content");
                    // btnTitles[0] labels the left button, which answers 0, and btnTitles[1]
                    // labels the right button, which answers 1.
                    String leftTitle = jsonobject.optJSONArray("btnTitles").optString(0);
                    String rightTitle = jsonobject.optJSONArray("btnTitles").optString(1);
                    alertView(alertTitle, content, leftTitle, rightTitle);
                    break;
                case actionSheet:
                    this.callbackContext = cbc;
                    jsonobject = args.optJSONObject(0);
                    String title = jsonobject.optString("title");
                    JSONArray btnTitles = jsonobject.optJSONArray("btnTitles");
                    actionSheet(title, btnTitles);
                    break;
                case webviewOnResume: // 注册onResume回调
                    // No reply is sent now; the callback fires on the next resume.
                    callbackRegister = cbc;
                    break;
                case closeWebView:
                    // Finishes the hosting activity, which closes this page.
                    activity.finish();
                    break;
                case toggleNavBar:
                    // True makes the header layout visible, and false removes it from layout with
                    // GONE.
                    final boolean isHideTitle = args.optBoolean(0);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isHideTitle) {
                                activity.headLayout.setVisibility(View.VISIBLE);
                            } else {
                                activity.headLayout.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
                case multiPicker:
                    // Cleared first so entries from an earlier call do not linger in the columns.
                    multiOption1Items.clear();
                    multiOption2Items.clear();
                    JSONArray arr = args.optJSONArray(0);
                    for (int i = 0; i < arr.length(); i++) {
                        // Each element is an object. Its keys become first-column entries, and
                        // each key's value is read as a string and parsed again as a JSON array to
                        // form that entry's second column. For example,
                        // [{'A':['x','y']},{'B':['z']}] gives columns [A,B] and [[x,y],[z]], and
                        // choosing B then z answers '1,0'.
                        JSONObject optJSONObject = (JSONObject) arr.get(i);
                        for (Iterator iterator = optJSONObject.keys(); iterator.hasNext(); ) {
                            String key = iterator.next().toString();
                            String dept = optJSONObject.getString(key);
                            JSONArray sex = new JSONArray(dept);
                            ArrayList<RegionInfo> list = new ArrayList<>();
                            for (int j = 0; j < sex.length(); j++) {
                                list.add(new RegionInfo(j, i, sex.optString(j)));
                            }
                            multiOption2Items.add(list);
                            // Both lists grow together, so second-column list k always belongs to
                            // first-column entry k. An object with several keys adds several
                            // first-column entries.
                            multiOption1Items.add(new RegionInfo(-1, i, key));
                        }
                    }
                    // Set only after parsing succeeds, so a JSONException above leaves the
                    // previous callback in place.
                    this.callbackContext = cbc;
                    multiPicker();
                    break;
            }
        }
        return status;

    }

    /**
     * 销毁时关闭数据库
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the loading thread sets dbHelper, so the null check covers a plugin destroyed
        // before the database was opened.
        if (dbHelper != null) {
            dbHelper.closeDatabase();
        }
    }

    /**
     * Header color shared by setNavBarBgColor and openWebView; openWebView passes it on to the new
     * page.
     */
    String navBarBgColor;

    public void setNavBarBgColor(String color) {
        final String newcolor = color;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                navBarBgColor = newcolor;
                if (!TextUtils.isEmpty(navBarBgColor)) {
                    // A missing '#' is added, so 'ff0000' becomes '#ff0000'. Color.parseColor
                    // throws IllegalArgumentException for text it cannot read. Empty input leaves
                    // the header color unchanged, though the field still takes the empty value.
                    navBarBgColor = navBarBgColor.startsWith("#") ? navBarBgColor : "#" + navBarBgColor;
                    activity.headLayout.setBackgroundColor(Color.parseColor(navBarBgColor));
                }
            }
        });

    }

    private void openWebView(final JSONArray args) {
        // args[1] holds the options object and args[0] the target url.
        JSONObject options = args.optJSONObject(1);     //配置参数
        // Only the exact string 'hide' hides the new page's header.
        boolean isHideTitle = "hide".equals(options.optString("navBarStatus")) ? true : false;   //是否隐藏导航条
        final String url = args.optString(0);     //跳转url

        navBarBgColor = options.optString("navBarBgColor");     //导航条颜色
        if (!TextUtils.isEmpty(options.optString("title"))) {
            // The title is stored on the current activity and then passed to the new page, so a
            // call without a title reuses the last title set.
            activity.mTitle = options.optString("title");   //标题
        }
        if (!TextUtils.isEmpty(navBarBgColor)) {
            navBarBgColor = navBarBgColor.startsWith("#") ? navBarBgColor : "#" + navBarBgColor;
        }

        final boolean finalIsHideTitle = isHideTitle;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String jsURL;
                if (url.startsWith("res:")) {    //打开离线包
                    String stemp[] = url.split("res:");
                    jsURL = "file://" + FilePathManager.getFileJsAppPath(activity) + "/" + stemp[1];
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    jsURL = url;
                } else {                      //通用方法
                    jsURL = Utility.getJsUrlFromopenUrl(activity, url);
                }

                Log.d(TAG, "jsURL: " + jsURL);
                // The text after the last '?' is passed as callbackparms; for example,
                // 'page.html?id=3' gives 'id=3', and a url with no '?' gives ''.
                String[] stmpes = jsURL.split("\\?");
                String callparms = stmpes.length > 1 ? stmpes[stmpes.length - 1] : "";

                // Each page opens in a new MampActivity instance, which receives the login url and
                // server domain of the current one.
                Intent intent = new Intent(activity, MampActivity.class);
                intent.putExtra("html", jsURL);
                intent.putExtra("titletext", activity.mTitle);
                intent.putExtra("callbackparms", callparms);
                intent.putExtra("preLoginUrl", activity.preLoginUrl);
                intent.putExtra("serverDomain", activity.serverDomain);
                intent.putExtra("isHideTitle", finalIsHideTitle);
                intent.putExtra("navBarBgColor", navBarBgColor);

                activity.startActivity(intent);
            }
        });
    }

    /**
     * 显示Toast
     *
     * @param message
     * @param time
     */
    public void showToast(final String message, final int time) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, a time of 3 shows the toast for 3000 ms, and 0 passes a duration of
                // 0 to CustomToast.
                CustomToast.makeText(activity, message, time * 1000).show();
            }
        });
    }


    /**
     * H5图片预览
     */
    public void preViewImages(final String[] urlsArrs, final String[] strArrs, final int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, PhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArray("DESC", strArrs);
                bundle.putStringArray("IMAGES", urlsArrs);
                bundle.putInt("IMAGE_POSITION", position);
                // The user token is passed along with the image urls, descriptions and start
                // position.
                bundle.putString("tgc", AbsApplication.getInstance().getUserToken());
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 显示或关闭Loading对话框
     * isShow 是否显示
     */
    public void showLoading(final boolean isShow) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    // True shows the shared loading dialog with a string resource as its text, and
                    // false closes it.
                    Utility.showLoadingDialog(activity, activity.getString(ResourceIds.StringRes.public_data_upload));
                } else {
                    Utility.closeLoadingDialog();
                }
            }
        });
    }


    /**
     * 页面onResume时回调webviewOnResume注册的回调
     */
    @Override
    public void onResume(boolean multitasking) {
        super.onResume(multitasking);
        // One-shot: the callback is answered once and dropped, so the page must call
        // webviewOnResume again to hear the next resume.
        if (callbackRegister != null) {
            callbackRegister.success();
            callbackRegister = null;
        }
    }

    /**
     * 日期选择
     *
     * @param type        日期选择器的样式
     * @param interval    间隔类型
     * @param defaultDate 默认显示时间
     */
    public void datePicker(final int type, final int interval, final String defaultDate) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                TimePickerView pvTime = null;
                // Types 1, 2 and 3 choose the wheels. Any other type leaves pvTime null, so
                // nothing is shown and the callback is never answered.
                if (type == 1) {   //年月日
                    pvTime = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
                } else if (type == 2) {
                    pvTime = new TimePickerView(activity, TimePickerView.Type.ALL);
                } else if (type == 3) {
                    pvTime = new TimePickerView(activity, TimePickerView.Type.HOURS_MINS);
                }

                if (pvTime != null) {
                    if (StringUtils.isEmpty(defaultDate)) {
                        pvTime.setTime(new Date());
                    } else {
                        try {
                            // The parse pattern follows type: 'yyyy-MM-dd' for 1, 'yyyy-MM-dd
                            // HH:mm' for 2 and 'HH:mm' for 3. The same patterns format the chosen
                            // date, so the value sent back has the shape of a valid defaultDate.
                            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            if (type == 1) {
                                fmt = new SimpleDateFormat("yyyy-MM-dd");
                            } else if (type == 2) {
                                fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            } else if (type == 3) {
                                fmt = new SimpleDateFormat("HH:mm");
                            }
                            pvTime.setTime(fmt.parse(defaultDate));
                        } catch (Exception ex) {
                            callbackContext.error(ex.getMessage());
                            callbackContext = null;
                            return;
                        }
                    }

                    pvTime.setCyclic(false);
                    pvTime.setCancelable(true);

                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            // The null check drops any selection made after the callback has been
                            // used.
                            if (callbackContext != null) {
                                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                if (type == 1) {
                                    fmt = new SimpleDateFormat("yyyy-MM-dd");
                                } else if (type == 2) {
                                    fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                } else if (type == 3) {
                                    fmt = new SimpleDateFormat("HH:mm");
                                }
                                callbackContext.success(fmt.format(date));
                                callbackContext = null;
                            }
                        }
                    });
                    pvTime.show();
                }
            }
        });
    }

    /**
     * 地区选择器
     *
     * @param grade 1：省；2：省市；3：省市县三级联动；其他：选择城市
     */
    public void areaPicker(final int grade) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Pauses the UI thread for 0.2 seconds before the picker is built.
                    Thread.currentThread().sleep(200);//阻断0.2秒
                } catch (InterruptedException ie) {
                    Log.e("Exception", String.valueOf(ie.getMessage()), ie);
                }

                OptionsPicker pvOptions = new OptionsPicker(activity);
                // The grade picks the columns: 1 shows provinces, 2 adds cities and 3 adds
                // districts. Any other value uses the flat city list.
                if (grade == 1) {
                    pvOptions.setPicker(options1Items, null, null, true);
                } else if (grade == 2) {
                    pvOptions.setPicker(options1Items, options2Items, null, true);
                } else if (grade == 3) {
                    pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                } else {
                    pvOptions.setPicker(optionsCityItems, null, null, true);
                }
                pvOptions.setTitle("选择城市");
                pvOptions.setCyclic(false, false, false);
                pvOptions.setSelectOptions(0, 0, 0);
                pvOptions.setOnOptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        if (callbackContext != null) {
                            // Selected indexes are turned back into names through the aligned
                            // lists and joined without a separator. For example, province 2 and
                            // city 0 at grade 2 send that province's name followed directly by the
                            // name of its first city.
                            if (grade == 1) {
                                callbackContext.success(options1Items.get(options1).getPickerViewText());
                            } else if (grade == 2) {
                                callbackContext.success(options1Items.get(options1).getPickerViewText()
                                        + options2Items.get(options1).get(options2).getPickerViewText());
                            } else if (grade == 3) {
                                callbackContext.success(options1Items.get(options1).getPickerViewText()
                                        + options2Items.get(options1).get(options2).getPickerViewText()
                                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText());
                            } else {
                                callbackContext.success(optionsCityItems.get(options1).getPickerViewText());
                            }
                            callbackContext = null;
                        }
                    }
                });
                pvOptions.show();
            }
        });
    }

    /**
     * 数据选择器
     *
     * @param dataPicks 选项列表
     * @param index     默认选中项
     */
    public void dataPicker(final ArrayList<RegionInfo> dataPicks, final int index) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OptionsPicker pvOptions = new OptionsPicker(activity);
                pvOptions.setPicker(dataPicks, null, null, true);
                pvOptions.setTitle("");
                pvOptions.setCyclic(false, false, false);
                // index preselects a row, and the answer is the position of the chosen row.
                pvOptions.setSelectOptions(index, 0, 0);
                pvOptions.setOnOptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        if (callbackContext != null) {
                            callbackContext.success(options1);
                            callbackContext = null;
                        }
                    }
                });
                pvOptions.show();
            }
        });
    }

    /**
     * 多组数据选择器
     */
    public void multiPicker() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The same 0.2 second pause on the UI thread as in areaPicker.
                    Thread.currentThread().sleep(200);//阻断0.2秒
                } catch (InterruptedException ie) {
                    Log.e("Exception", String.valueOf(ie.getMessage()), ie);
                }
                OptionsPicker pvOptions = new OptionsPicker(activity);
                pvOptions.setPicker(multiOption1Items, multiOption2Items, null, true);
                pvOptions.setTitle("");
                pvOptions.setCyclic(false, false, false);
                pvOptions.setSelectOptions(0, 0, 0);
                pvOptions.setOnOptionsSelectListener(new OptionsPicker.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        if (callbackContext != null) {
                            // Answers both column indexes joined by a comma; the third column is
                            // not used.
                            callbackContext.success(options1 + "," + options2);
                            callbackContext = null;
                        }
                    }
                });
                pvOptions.show();
            }
        });
    }

    /**
     * actionSheet按钮点击，返回按钮序号
     */
    ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            if (callbackContext != null) {
                // Sends the dialog's item number minus one, so a reported 1 becomes 0. One
                // listener serves all items, and the shared callback means only the first click is
                // answered.
                callbackContext.success(which - 1);
                callbackContext = null;
            }
        }
    };

    /**
     * actionSheet选择框
     *
     * @param title     标题
     * @param btnTitles 按钮标题
     */
    public void actionSheet(final String title, final JSONArray btnTitles) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity);
                actionSheetDialog.builder();
                actionSheetDialog.setTitle(title);

                // Items are added in array order, matching the answer to the btnTitles position.
                for (int i = 0; i < btnTitles.length(); i++) {
                    actionSheetDialog.addSheetItem(btnTitles.optString(i), null, onSheetItemClickListener);
                }

                actionSheetDialog.show();
            }
        });
    }

    /**
     * Alert弹窗提示框
     *
     * @param title      标题
     * @param content    内容
     * @param leftTitle  左边按钮标题
     * @param rightTitle 右边按钮标题
     */
    public void alertView(final String title, final String content, final String leftTitle, final String rightTitle) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialogView dialogView = new AlertDialogView(activity);
                dialogView.builder();
                dialogView.setTitle(title);
                dialogView.setMessage(content);
                // The left button answers 0 and the right button answers 1, each only while the
                // callback is still pending.
                dialogView.setLeftButton(leftTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callbackContext != null) {
                            callbackContext.success(0);
                            callbackContext = null;
                        }
                    }
                });

                dialogView.setRightButton(rightTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callbackContext != null) {
                            callbackContext.success(1);
                            callbackContext = null;
                        }
                    }
                });
                dialogView.show();
            }
        });
    }

    /**
     * 设置按钮信息
     */
    public void setNavHeader(final JSONObject jsonObject) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every header button is hidden before the new setup, so buttons left out of this
                // call do not stay visible from an earlier one.
                activity.backButton.setBackgroundResource(ResourceIds.ColorRes.transparent);
                activity.backButton.setVisibility(View.GONE);

                activity.closeButton.setVisibility(View.GONE);
                activity.rightButton1.setVisibility(View.GONE);
                activity.rightButton2.setVisibility(View.GONE);
                activity.rightButton3.setVisibility(View.GONE);

                // The order of setButton calls sets the tags: back, then closeBtn, then right
                // buttons. Without a back entry, closeBtn takes tag 0.
                JSONObject back = jsonObject.optJSONObject("back");
                if (back != null) {
                    setButton(activity.backButton, back, 0);
                }
                JSONObject closeBtn = jsonObject.optJSONObject("closeBtn");
                if (closeBtn != null) {
                    setButton(activity.closeButton, closeBtn, 0);
                }
                activity.titleView.setText(jsonObject.optString("title"));
                if (jsonObject.optJSONArray("right") != null && jsonObject.optJSONArray("right").length() > 0) {
                    setRightBtn(jsonObject.optJSONArray("right"));
                }
            }
        });
    }

    /**
     * 设置右边按钮
     */
    private void setRightBtn(final JSONArray rightbtns) {
        try {
            // When the activity's appId is neither empty nor 'default', a comment entry is
            // appended to the given array itself. It counts toward the layout choice below and
            // opens showAsscess instead of answering the callback.
            if(!TextUtils.isEmpty(activity.appId) && !"default".equals(activity.appId)) {
                JSONObject commentInfo = new JSONObject();
                commentInfo.put("title","评论");
                commentInfo.put("comment", true);
                rightbtns.put(commentInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // One entry goes on rightButton1, two go on rightButton1 and rightButton2, and three or
        // more collapse into rightButton3, which opens a menu of all entries. For example, two
        // page buttons plus the comment entry make three and use the menu.
        int length = rightbtns.length();
        if (length <= 1) {
            JSONObject commentInfo = rightbtns.optJSONObject(0);
            if (commentInfo != null) {
                setButton(activity.rightButton1, commentInfo, rightbtns.length());
            }
        } else if (length < 3) {
            JSONObject fistBtnobj = rightbtns.optJSONObject(0);
            if (fistBtnobj != null) {
                setButton(activity.rightButton1, fistBtnobj, rightbtns.length());
            }
            JSONObject secondBtnobj = rightbtns.optJSONObject(1);
            if (secondBtnobj != null) {
                setButton(activity.rightButton2, secondBtnobj, rightbtns.length());
            }
        } else {
            activity.rightButton3.setVisibility(View.VISIBLE);
            activity.rightButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initPopupMenu(activity, rightbtns);
                }
            });
        }
    }

    /**
     * 更多设置
     */
    private void initPopupMenu(Context context, JSONArray jsonArray) {
        // A new menu is built on each click of rightButton3, holding one item per entry title.
        popuMenu = new PopupMenu(context, 100, WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            popuMenu.addItem(new PopupMenu.MenuItem(context, jsonObject.optString("title")));
        }
        // 菜单项与按钮一样：评论打开评分，其余回调序号
        final int firstTag = btnIndex;
        popuMenu.setListener(new PopupMenu.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(PopupMenu.MenuItem mi, int index) {
                if (jsonArray.optJSONObject(index).optBoolean("comment")) {
                    activity.showAsscess();
                } else if (callbackBtn != null) {
                    // Menu answers are offset by btnIndex as read when the menu is built; after
                    // setNavHeader this equals the number of buttons already tagged. For example,
                    // with back and close set, menu item 0 answers '2'.
                    PluginResult result = new PluginResult(PluginResult.Status.OK, String.valueOf(firstTag + index));
                    result.setKeepCallback(true);
                    callbackBtn.sendPluginResult(result);
                }
            }
        });
        popuMenu.show(activity.rightButton3);
    }

    /**
     * 设置按钮的文字、图片和点击事件
     */
    private void setButton(Button btn, JSONObject jsonobject, final int buttonSize) {
        // Uses the current btnIndex as the tag and then advances it; the click handler later
        // answers that tag as a string.
        btn.setTag(btnIndex++);
        btn.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(jsonobject.optString("title"))) {
            btn.setText(jsonobject.optString("title"));
        }
        if (!StringUtils.isEmpty(jsonobject.optString("image"))) {
            // image is a path relative to the JS app directory, and the decoded bitmap replaces
            // the button background.
            String imgUrl = FilePathManager.getFileJsAppPath(activity) + "/" + jsonobject.optString("image");
            Log.d(TAG, imgUrl);
            Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
            btn.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
        }
        // 按钮点击事件
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jsonobject.optBoolean("comment")) {
                    activity.showAsscess();
                } else {
                    if (callbackBtn != null) {
                        PluginResult result = new PluginResult(PluginResult.Status.OK, String.valueOf(view.getTag()));
                        // keepCallback keeps the JavaScript callback registered so each later
                        // click can reach it.
                        result.setKeepCallback(true);
                        callbackBtn.sendPluginResult(result);
                    }
                }
            }
        });
    }

    /**
     * 设置标题
     */
    public void setTitleText(final String title) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.titleView.setText(title);
            }
        });
    }

    /**
     * 图片裁切结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param intent      返回参数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result with request code 69 is answered; any other result sends
        // nothing and leaves the callback pending.
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            final Uri resultUri = UCropBuilder.getOutput(intent);
            try {
                JSONObject postMessage = new JSONObject();
                postMessage.put("url", resultUri.getPath());
                // Answers an object with the output file's path and its contents Base64-encoded; a
                // JSONException answers an empty string instead.
                postMessage.put("base64", Base64Util.encodeFile(resultUri.getPath()));
                callbackContext.success(postMessage);
            } catch (JSONException e) {
                callbackContext.success("");
            }
        }
    }

}
