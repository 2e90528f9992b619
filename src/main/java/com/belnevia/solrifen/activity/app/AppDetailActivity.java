/*
 * Shows one app's details fetched from the server, either by the "id" extra or by the "open_url"
 * extra. It renders the icon, name, description, screenshots, install button and rating summary,
 * and lets the user post a rating through an overlay. afterViews drives setup: views are bound
 * first, then listeners are registered and data is fetched. A successful detail fetch parses the
 * JSON into appDetail, seeds mStatus with cacheStatus and fills the views, then requests the
 * assessment list. Application status callbacks compare fresh status codes with mStatus and pass
 * changes to mHandler, which restyles the install button.
 */
package com.belnevia.solrifen.activity.app;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.inject.Inject;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.DynamicEmptyView;
import com.belnevia.solrifen.activity.v5.entity.AssessEntity;
import com.belnevia.solrifen.activity.v5.entity.AssessScoreEntity;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.io.File;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import unnamed.AppStatusManager;
import unnamed.AppStatusManagerImpl;
import unnamed.DebugLog;
import unnamed.HttpRequestManager;
import unnamed.ImageOptions;
import unnamed.LauncherModel;
import unnamed.MessageDisplayOptions;
import unnamed.SkinManager;
import unnamed.SkinPrefs;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * Acts as the click listener for the install and write-assessment views, and as the retry listener
 * of the empty view, which re-runs the original fetch.
 */
public class AppDetailActivity extends AbsFragmentActivity implements View.OnClickListener, DynamicEmptyView.OnEmptyViewClickListener {
    /**
     * Loads the icon and every screenshot in fillView.
     */
    @Inject
    ImageLoader imageLoader;
    /**
     * Kept so the same status listener registered in initData can be removed in onDestroy.
     */
    private LauncherApplication mApplication;
    private ListView assessListView;
    private ImageView appIcon;
    private TextView appName;
    private TextView appIntroduce;
    private TextView appInstall;
    private TextView writeAssess;
    private LinearLayout appScreenShot;
    private HorizontalScrollView appDetailHscoll;
    private LayoutInflater inflater;
    private DynamicEmptyView dynamicEmptyView;
    TextView appCategroy;
    /**
     * 五分
     */
    SeekBar fiveSeekBar;
    /**
     * 四分
     */
    SeekBar fourSeekBar;
    /**
     * 三分
     */
    SeekBar threeSeekBar;
    /**
     * 两分
     */
    SeekBar twoSeekBar;
    /**
     * 一分
     */
    SeekBar oneSeekBar;

    private TextView appGoodCount;
    private RatingBar appAssessMark;
    private TextView rateCount;
    private RatingBar rateAverage;
    AppDetailAssessAdapter appDetailAssessAdapter;

    /**
     * Maps an app to a status code or a string resource, and performs the install or open action;
     * a singleton obtained in initData.
     */
    AppStatusManager appService;
    /**
     * Starts as the "appDetail" intent extra and is replaced by each successful fetch; listener
     * callbacks check it for null because they can fire before any fetch completes.
     */
    private ApplicationInfo appDetail;
    /**
     * Last known status bit set; the query methods mask it (0x30 for the open check, 0xe for the
     * download check) and post a message only when a fresh code differs. For example, 0x20 & 0x30
     * is non-zero, so queryOpenStatus re-reads, while 0x20 & 0xe is 0, so queryDownloadStatus does
     * nothing.
     */
    private int mStatus;

    View viewAssess;
    FrameLayout detailFrame;

    /**
     * Page number and page size sent by getAssessInfo; neither is changed in this class, so only
     * the first page of up to 100 assessments is requested.
     */
    private int start = 1;
    private int size = 100;
    /**
     * Message codes for mHandler: a status change from the download query, a status change from
     * the open query, and a download progress update.
     */
    private static final int MSG_INVAIDATE_LIST_WITH_INSTALL = 1;
    private static final int MSG_INVAIDATE_LIST_NO_INSTALL = 2;
    private static final int MSG_INVAIDATE_LIST_PROGRESSBAR = 3;
    /**
     * Created without an explicit looper, so it is bound to the looper of the thread that
     * constructs the activity; status callbacks post here rather than touching views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVAIDATE_LIST_WITH_INSTALL:
                    // convertStatusRes turns the raw code into a string resource id, which
                    // updateInstallText needs for both the text and the switch on colours.
                    updateInstallText(appService.convertStatusRes(msg.arg1));
                    if ((msg.arg1 & 0x10) == 16) {

                    }
                    break;
                case MSG_INVAIDATE_LIST_NO_INSTALL:
                    updateInstallText(appService.convertStatusRes(msg.arg1));
                    break;
                case MSG_INVAIDATE_LIST_PROGRESSBAR:
                    if (msg.arg1 != 0) {

                    }
                    break;
            }
        }
    };
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private LauncherApplication.LauncherStatusListener mStatusListener = new LauncherApplication.LauncherStatusListener() {
        @Override
        public void onAppInstallStatusChanged() {
            onInstallStatusChanged();
        }

        @Override
        public void onHyBirdInstallStatusChanged() {
            if (appDetail != null) {
                // For a hybrid change, the stored item is updated through LauncherModel before the
                // open status is re-queried.
                LauncherModel.updateItem(AppDetailActivity.this, appDetail);
            }
            onInstallStatusChanged();
        }

        @Override
        public void onDownloadStatusChanged() {
            queryDownloadStatus();
        }

        public void onInstallStatusChanged() {
            queryOpenStatus();
        }

        @Override
        public void onFavoritesStatusChanged() {
        }
    };

    /**
     * findView must run first, because getData immediately calls dynamicEmptyView.showLoading and
     * the fetch callbacks write into the bound views.
     */
    void afterViews() {
        findView();
        appDetail = (ApplicationInfo) getIntent().getSerializableExtra("appDetail");
        initData();
        addListener();
    }

    private void initData() {
        appService = AppStatusManagerImpl.getInstance(getApplicationZ());
        mApplication = (LauncherApplication) getApplicationZ();
        mApplication.addStatusListener(mStatusListener);
        getData();
    }

    private void getData() {
        // A non-empty "id" extra takes precedence; otherwise the "open_url" extra is used, even if
        // it is null.
        if (getIntent().hasExtra("id") && !StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
            getDataById(getIntent().getStringExtra("id"));
        } else {
            getDataByUrl(getIntent().getStringExtra("open_url"));
        }
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.app_detail);
    }

    private void findView() {
        appIcon = (ImageView) findViewById(R.id.app_icon);
        appName = (TextView) findViewById(R.id.app_name);
        assessListView = (ListView) findViewById(R.id.assessListView);
        appIntroduce = (TextView) findViewById(R.id.app_introduce);
        appInstall = (TextView) findViewById(R.id.app_install);
        appScreenShot = (LinearLayout) findViewById(R.id.app_detail_image);
        appDetailHscoll = (HorizontalScrollView) findViewById(R.id.app_detail_hscoll);
        inflater = LayoutInflater.from(this);
        dynamicEmptyView = (DynamicEmptyView) findViewById(R.id.dynamicEmptyView);
        dynamicEmptyView.setOnEmptyViewClickListener(this);
        writeAssess = (TextView) findViewById(R.id.writeAssess);
        appGoodCount = (TextView) findViewById(R.id.app_good_count);
        appAssessMark = (RatingBar) findViewById(R.id.app_assess_mark);
        rateCount = (TextView) findViewById(R.id.rateCount);
        rateAverage = (RatingBar) findViewById(R.id.rateAverage);
        // The adapter stays empty until getAssessInfo hands it the assessment list.
        appDetailAssessAdapter = new AppDetailAssessAdapter(this);
        assessListView.setAdapter(appDetailAssessAdapter);
    }

    /**
     * Requires appDetail to be non-null; it is called only after a successful fetch, and again
     * after each later reload.
     */
    private void fillView() {
        DebugLog.getInstance().d(appDetail.installUrl);
        imageLoader.displayImage(appDetail.iconUrl, appIcon, MessageDisplayOptions.MESSAGE_ICON_OPTIONS);
        appName.setText(appDetail.name);
        appCategroy.setText(appDetail.categoryNames);
        // An empty description leaves the view at its layout visibility rather than hiding it
        // explicitly.
        if (!StringUtils.isEmpty(appDetail.desc)) {
            appIntroduce.setVisibility(View.VISIBLE);
            appIntroduce.setText(appDetail.desc);
        }
        updateInstallText(appService.getStatusRes(appDetail));
        if (appDetail.appPic != null && appDetail.appPic.size() > 0) {
            appDetailHscoll.setVisibility(View.VISIBLE);
            // Previous screenshots are removed because fillView runs again on every reload, for
            // example after a rating is posted.
            if (appScreenShot.getChildCount() > 0) {
                // 清楚图片
                appScreenShot.removeAllViews();
            }
            int count = appDetail.appPic.size();
            for (int i = 0; i < count; i++) {
                LinearLayout itemShot = (LinearLayout) inflater.inflate(R.layout.app__screen_shot_item, null);
                ImageView item = (ImageView) itemShot.findViewById(R.id.app_screen_item_view);
                View space = itemShot.findViewById(R.id.space);
                imageLoader.displayImage(appDetail.appPic.get(i), item, ImageOptions.roundedOptions);
                // The last item hides its spacer so no trailing gap follows it; with three
                // pictures only i == 2 hides it.
                if (i == count - 1) {
                    space.setVisibility(View.GONE);
                }
                appScreenShot.addView(itemShot);
            }
        } else {
            appDetailHscoll.setVisibility(View.GONE);
        }

        updateRate();
    }

    /**
     * status is a string resource id. "open" and "update" get fixed colours, and every other
     * status is drawn as a stroked button in the current skin colour.
     */
    private void updateInstallText(int status) {
        appInstall.setText(status);
        switch (status) {
            case R.string.market_app_open:
                appInstall.setTextColor(getResources().getColor(R.color.app_btn_open_bg));
                appInstall.setBackgroundResource(R.drawable.app_btn_open_nomal);
                break;
            case R.string.market_app_update:
                appInstall.setTextColor(getResources().getColor(R.color.app_btn_update_bg));
                appInstall.setBackgroundResource(R.drawable.app_btn_update_nomal);
                break;
            default:
                // 9999 is the fallback key when no skin preference is stored; the colour is looked
                // up by that key in SkinManager.skinColors.
                int skinType = SkinPrefs.get("skinType", 9999);
                appInstall.setTextColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
                appInstall.setBackgroundResource(R.drawable.market_btn_stroke);
                ((GradientDrawable) appInstall.getBackground()).setStroke(1, Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
        }
    }

    /**
     * 更新评价信息
     */
    private void updateRate() {
        float mark = appDetail.assessMark;
        // A mark of 0 leaves both rating bars at their previous value instead of clearing them.
        if (mark != 0) {
            appAssessMark.setRating(mark);
            rateAverage.setRating(mark);
        }
        appGoodCount.setText("(" + appDetail.assessCount + ")");
        rateCount.setText(appDetail.assessCount + "份评价");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the application would keep calling back into a destroyed activity.
        mApplication.removeStatusListener(mStatusListener);
    }

    private void addListener() {
        appInstall.setOnClickListener(this);
        writeAssess.setOnClickListener(this);
        SkinManager.views.add(writeAssess);
        // The stroke colour of the write-assessment button follows the same skin lookup as the
        // install button.
        int skinType = SkinPrefs.get("skinType", 9999);
        ((GradientDrawable) writeAssess.getBackground()).setStroke(1, Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_install:
                if (appDetail != null) {
                    // appDetail is posted on the default EventBus before the action runs; the
                    // button text then comes from the string resource id that performAction
                    // returns.
                    EventBus.getDefault().post(appDetail);
                    appInstall.setText(appService.performAction(AppDetailActivity.this, appDetail));
                    mStatus = appService.getStatus(appDetail);
                    if (mStatus == 2 || mStatus == 64) {
                        updateDownApp(appDetail.appId);
                    }
                }
                break;
            case R.id.writeAssess:
                showAsscess();
                break;
        }
    }

    /**
     * Posts the rating and text; on success it closes the overlay and reloads the details and
     * assessments by appId, even when the page was opened by URL.
     */
    private void sendAsscess(int assessMark, String assess) {
        RequestParams params = new RequestParams();
        params.put("appId", appDetail.appId);
        params.put("mark", String.valueOf(assessMark));
        params.put("assessment", assess);

        HttpRequestManager.getInstance(this).sendRequest("/client/assessApp", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (checkStatus(msg)) {
                    detailFrame.removeView(viewAssess);
                    ToastUtils.showToast(AppDetailActivity.this, "评价成功");

                    // 更新界面
                    String id = appDetail.appId;
                    getDataById(id);
                    getAssessInfo(id);

                } else {
                    ToastUtils.showToast(AppDetailActivity.this, "评价失败");
                }
            }
        });
    }

    /**
     * Each call replaces the previous overlay on `detailFrame`, so `viewAssess` is the one shown.
     */
    private void showAsscess() {
        if (viewAssess != null) {
            detailFrame.removeView(viewAssess);
        }
        // Each call inflates a fresh overlay, so the rating and text always start empty.
        viewAssess = LayoutInflater.from(AppDetailActivity.this).inflate(R.layout.activity_app_detail_assess, null);
        final RatingBar ratingCount = (RatingBar) viewAssess.findViewById(R.id.rating_count);
        final EditText assessContent = (EditText) viewAssess.findViewById(R.id.assess_content);
        final TextView assessTips = (TextView) viewAssess.findViewById(R.id.assess_tips);
        final TextView assessNum = (TextView) viewAssess.findViewById(R.id.assess_num);
        final Button assessSubmit = (Button) viewAssess.findViewById(R.id.assess_submit);

         /*
          * 输入文本之后调用此方法
          */
        assessContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the raw length, so 51 characters shows "51/50" in the warning
                // colour together with the tip text.
                assessNum.setText(s.length() + "/50");
                if (s.length() > 50) {
                    assessTips.setText("字数已超过50");
                    assessNum.setTextColor(getResources().getColor(R.color.window_com_bg_start));
                } else {
                    assessTips.setText("");
                    assessNum.setTextColor(getResources().getColor(R.color.cc7c7cd));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The submit check uses trimmed text, so "  ab  " shows 6/50 but enables submit
                // for 2 characters, and whitespace-only input keeps the button disabled.
                String content = assessContent.getEditableText().toString().trim();
                if (!StringUtils.isEmpty(content) && !StringUtils.isEmpty(content) && content.length() <= 50) {
                    int skinType = SkinPrefs.get("skinType", 9999);
                    assessSubmit.setBackgroundColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
                    assessSubmit.setEnabled(true);
                } else {
                    assessSubmit.setBackgroundResource(R.color.ccccccc);
                    assessSubmit.setEnabled(false);
                }
            }
        });

        assessSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is truncated toward zero, so 3.5 stars is sent as 3.
                int assessMark = (int) ratingCount.getRating();
                String content = assessContent.getEditableText().toString().trim();
                sendAsscess(assessMark, content);
            }
        });
        // A tap on the overlay itself, outside any child view that consumes the click, dismisses
        // it without sending anything.
        viewAssess.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                detailFrame.removeView(viewAssess);
            }
        });
        detailFrame.addView(viewAssess);
    }

    /**
     * Looks the app up by its open URL; on success the flow matches getDataById: parse, seed
     * mStatus, fill the views, then fetch assessments.
     */
    private void getDataByUrl(String url) {
        DebugLog.getInstance().d("url=" + url);
        dynamicEmptyView.showLoading();
        RequestParams params = new RequestParams();
        params.put("openUrl", url);
        HttpRequestManager.getInstance(this).sendRequest("/client/getAppInfoByOpenUrl", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (checkStatus(msg)) {
                    JSONObject json = (JSONObject) msg.obj;

                    // The whole response object is mapped onto ApplicationInfo by field name.
                    appDetail = (new Gson()).fromJson(json.toString(), ApplicationInfo.class);
                    // Seeds mStatus so later listener callbacks have a baseline to compare
                    // against.
                    mStatus = appService.cacheStatus(appDetail);
                    fillView();

                    getAssessInfo(appDetail.appId);

                } else {
                    dynamicEmptyView.showFailed();
                }
            }
        });
    }

    /**
     * Shows the loading state, then fetches by appId; failure switches the empty view to its
     * failed state, which the user can tap to retry.
     */
    private void getDataById(String id) {
        DebugLog.getInstance().d("appId=" + id);
        dynamicEmptyView.showLoading();

        RequestParams params = new RequestParams();
        params.put("appId", id);
        HttpRequestManager.getInstance(this).sendRequest("/client/getAppInfoById", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (checkStatus(msg)) {
                    JSONObject json = (JSONObject) msg.obj;

                    appDetail = (new Gson()).fromJson(json.toString(), ApplicationInfo.class);
                    mStatus = appService.cacheStatus(appDetail);
                    fillView();

                    getAssessInfo(appDetail.appId);

                } else {
                    dynamicEmptyView.showFailed();
                }
            }
        });
    }

    /**
     * Fetches rating statistics and the assessment list; on success it fills the score bars and
     * the list, and only then hides the empty view, which the detail fetch left in loading.
     */
    private void getAssessInfo(String appId) {
        DebugLog.getInstance().d("appId=" + appId);
        RequestParams params = new RequestParams();
        params.put("appId", appId);
        params.put("pageNumber", String.valueOf(start));
        params.put("pageSize", String.valueOf(size));

        HttpRequestManager.getInstance(this).sendRequest("/client/getAssessInfo", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (checkStatus(msg)) {

                    JSONObject json = (JSONObject) msg.obj;

                    AssessEntity assessInfo = (new Gson()).fromJson(json.toString(), AssessEntity.class);

                    // Each score from 1 to 5 sets its bar's max to the total and its progress to
                    // that score's count. For example, total 20 and 8 five-star ratings fills the
                    // five bar to 8/20; scores outside 1..5 are ignored.
                    for (AssessScoreEntity ase : assessInfo.getAssessScore()) {
                        int seekBarNum = ase.getScoreAssessCount();
                        if (ase.getScore() == 1) {
                            oneSeekBar.setMax(assessInfo.getTotalAssessCount());
                            oneSeekBar.setProgress(seekBarNum);
                        } else if (ase.getScore() == 2) {
                            twoSeekBar.setMax(assessInfo.getTotalAssessCount());
                            twoSeekBar.setProgress(seekBarNum);
                        } else if (ase.getScore() == 3) {
                            threeSeekBar.setMax(assessInfo.getTotalAssessCount());
                            threeSeekBar.setProgress(seekBarNum);
                        } else if (ase.getScore() == 4) {
                            fourSeekBar.setMax(assessInfo.getTotalAssessCount());
                            fourSeekBar.setProgress(seekBarNum);
                        } else if (ase.getScore() == 5) {
                            fiveSeekBar.setMax(assessInfo.getTotalAssessCount());
                            fiveSeekBar.setProgress(seekBarNum);
                        }
                    }
                    appDetailAssessAdapter.setListInfo(assessInfo.getAssessments());
                    dynamicEmptyView.hide();
                } else {
                    dynamicEmptyView.showFailed();
                }
            }
        });
    }

    private void updateDownApp(String appId) {
    }

    /**
     * Re-reads the cached status only while mStatus has a bit in 0x30, and posts a message only
     * when the code changed.
     */
    private void queryOpenStatus() {
        // The captured reference goes into the message, so the handler receives the app as it was
        // at query time.
        final ApplicationInfo app = appDetail;
        if (appDetail == null) {
            Log.e("ddd", "queryOpenStatus no detail");
            return;
        }
        if ((mStatus & 0x30) != 0) {
            int status = appService.cacheStatus(app);
            Log.v("ddd", "queryOpenStatus mStatus:" + mStatus + " status:" + status + " " + app.name);
            if (mStatus != status) {
                mStatus = status;
                final Message msg = mHandler.obtainMessage(MSG_INVAIDATE_LIST_NO_INSTALL);
                msg.obj = app;
                msg.arg1 = status;
                msg.sendToTarget();
            }
        }
    }

    private void queryDownloadStatus() {
        final ApplicationInfo app = appDetail;
        if (appDetail == null) {
            Log.e("ddd", "queryDownloadStatus no detail");
            return;
        }
        if ((mStatus & 0xe) != 0) {
            // Refreshes the download status from the install URL; a changed code replaces mStatus
            // and restyles the button.
            int status = appService.setDownloadStatus(appDetail, appDetail.installUrl, 0);
            Log.v("ddd", "queryDownloadStatus mStatus:" + mStatus + " status:" + status + " " + app.name);
            if (mStatus != status) {
                mStatus = status;
                final Message msg = mHandler.obtainMessage(MSG_INVAIDATE_LIST_WITH_INSTALL);
                msg.obj = app;
                msg.arg1 = status;
                msg.sendToTarget();
            }
            // Progress is posted on every download callback while a bit in 0xe is set, even when
            // the status code is unchanged; arg1 carries the downloaded byte count.
            final Message msg = mHandler.obtainMessage(MSG_INVAIDATE_LIST_PROGRESSBAR);
            msg.obj = app;
            msg.arg1 = appService.getDownloadBytes(appDetail);
            msg.sendToTarget();
        }
    }

    /**
     * Deletes a file directly; a directory is emptied depth-first and then removed. A null result
     * from listFiles is treated like an empty directory, and delete results are not checked.
     */
    public static void delete(File file) {
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (int i = 0; i < childFiles.length; i++) {
                delete(childFiles[i]);
            }
            file.delete();
        }
    }

    @Override
    public void onQuietViewClick() {
        getData();
    }

}
