/*
 * Shows the signed-in user's profile from stored preferences and lets a non-visitor replace the
 * profile photo. loadInfo fills the name, number, department and class views from MampPreferences.
 * It then shows the photo from a cache file named after a hash of the photo API URL plus the user
 * id, downloading that file first when it is absent. Tapping the icon opens a reused MenuDialog
 * that offers camera or gallery, and onReturnImageUri passes the chosen path to handleImageUri for
 * upload. After a successful upload the cache file and the image loader's copies are cleared and
 * loadInfo runs again, so the missing file forces a fresh download.
 */
package com.belnevia.solrifen.activity.v5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.loopj.android.http.RequestParams;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.jslibrary.http.HttpUtils;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.v5.view.InfoView;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.Visitor;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.AppUtils;
import unnamed.DebugLog;
import unnamed.HttpRequestManager;
import unnamed.MampPreferences;
import unnamed.MenuDialog;
import unnamed.MessageDisplayOptions;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class UserDetailActivity extends AbsActivity {
    PullToRefreshScrollView scrollView;

    ImageView iconView;

    InfoView schoolView;

    InfoView nameView;

    InfoView noView;

    /**
     * Filled from the sex array resource by UserDetailActivity_.init_ before the parent onCreate
     * runs; the label strings below are filled the same way from string resources.
     */
    String[] sexOptions;

    String birthLabel;

    String majorLabel;

    String genderLabel;

    String phoneLabel;

    String email;

    String qqLabel;

    String schoolLabel;

    String hometownLabel;

    /**
     * Assigned in UserDetailActivity_.init_ before any view exists, so onIconClick can always
     * dereference it.
     */
    protected Visitor visitor;

    LauncherApplication application;

    InfoView majorView;

    /**
     * Created on the first showUploadDialog call and reused afterwards, so its buttons keep
     * whichever listeners were set last.
     */
    private MenuDialog uploadDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(MampPreferences.get("name", ""));
    }

    /**
     * Runs only after UserDetailActivity_.onViewChanged has bound every view field; loadInfo
     * dereferences nameView, noView, schoolView, majorView and iconView, so an earlier call would
     * throw NullPointerException.
     */
    void afterViews() {
        loadInfo();
        // Mode.DISABLED turns off the pull gesture, so the view acts as a plain scroll container.
        scrollView.setMode(PullToRefreshBase.Mode.DISABLED);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {

            }
        });
    }

    void openQrCode () {
        UserQrcodeActivity_.intentBuilder(this).start();
    }

    private void loadInfo () {
        nameView.setText(MampPreferences.get("name", ""));
        noView.setText(MampPreferences.get("userId", ""));
        // When StringUtils.isEmpty reports the stored department empty the view gets an empty
        // string; otherwise the value is read a second time and shown. The class line below
        // follows the same rule.
        schoolView.setText(StringUtils.isEmpty(MampPreferences.get("userDept", "")) ? "" : MampPreferences.get("userDept", ""));
        majorView.setText(StringUtils.isEmpty(MampPreferences.get("userClass", "")) ? "" : MampPreferences.get("userClass", ""));

        String apiUrl = HttpRequestManager.getInstance(this).getApiUrl("/client/userPhoto.json");
        // Example: for user id 42 the name is the decimal hashCode of apiUrl followed by
        // ".jpg?42", so each user gets a separate file; handleImageUri rebuilds exactly this name
        // to delete it.
        String cacheName = new HashCodeFileNameGenerator().generate(apiUrl) + ".jpg?" + MampPreferences.get("userId", "");
        String abPath = StorageUtils.getCacheDirectory(this).getAbsolutePath() + File.separator + cacheName;
        File iconFile = new File(abPath);

        // Use the cached photo if present, otherwise download it first
        if (iconFile.exists()) {
            ImageLoader.getInstance().displayImage("file://" + abPath, iconView, MessageDisplayOptions.PHOTO_OPTIONS);
        } else {
            HttpUtils.getInstance(this).sendDownFileRequest(apiUrl, iconFile, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ImageLoader.getInstance().displayImage("file://" + msg.obj, iconView, MessageDisplayOptions.PHOTO_OPTIONS);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the upload dialog only when visitor.checkVisitor(this) returns false; otherwise
     * nothing else happens here.
     */
    void onIconClick () {
        if (!visitor.checkVisitor(this)) {
            showUploadDialog();
        }
    }

    /**
     * Shows the dialog first, then sets its texts and listeners. Each call sets them again and
     * replaces the listeners from earlier calls. button2 is hidden, and button1 carries the upload
     * title with no listener.
     */
    private void showUploadDialog () {
        if (uploadDialog == null) {
            uploadDialog = new MenuDialog(this);
        }
        uploadDialog.show();
        uploadDialog.button2.setVisibility(View.GONE);

        uploadDialog.button1.setText(getString(R.string.login_upload_head));
        uploadDialog.button3.setText(getString(R.string.login_camera));
        uploadDialog.button4.setText(getString(R.string.login_gallery));

        uploadDialog.button3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doCamera(true);
                UserDetailActivity.this.uploadDialog.dismiss();
            }
        });

        uploadDialog.button4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doGallery(true);
                UserDetailActivity.this.uploadDialog.dismiss();
            }
        });
    }

    @Override
    public void onReturnImageUri(String uri) {
        super.onReturnImageUri(uri);
        DebugLog.getInstance().d(uri);
        handleImageUri(uri);
    }

    /**
     * Uploads the picked image as the user's photo (fsUrl + /api/upload, as DetailActivity builds
     * it). On success the cached photo is dropped, from the file and from the image loader's
     * caches, so loadInfo shows the new one from /client/userPhoto.json.
     */
    private void handleImageUri(String uri) {
        try {
            RequestParams params = new RequestParams();
            params.put("type", "userPhoto");
            // RequestParams.put with a File throws FileNotFoundException when the file cannot be
            // found; the catch below shows the same failure toast as a rejected upload.
            params.put("file", new File(uri));
            String uploadUrl = AppUtils.getMetaString(this, "fsUrl") + "/api/upload";
            HttpRequestManager.getInstance(this).sendRawRequest(uploadUrl, params, new FHandler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // checkStatus decides from the response whether the upload succeeded; only on
                    // success is the cached photo cleared.
                    if (checkStatus(msg)) {
                        String apiUrl = HttpRequestManager.getInstance(UserDetailActivity.this).getApiUrl("/client/userPhoto.json");
                        String cacheName = new HashCodeFileNameGenerator().generate(apiUrl) + ".jpg?" + MampPreferences.get("userId", "");
                        File cached = new File(StorageUtils.getCacheDirectory(UserDetailActivity.this), cacheName);
                        String cachedUri = "file://" + cached.getAbsolutePath();
                        cached.delete();
                        MemoryCacheUtils.removeFromCache(cachedUri, ImageLoader.getInstance().getMemoryCache());
                        DiskCacheUtils.removeFromCache(cachedUri, ImageLoader.getInstance().getDiskCache());
                        loadInfo();
                    } else {
                        ToastUtils.showToastById(UserDetailActivity.this, R.string.login_upload_fail);
                    }
                }
            });
        } catch (FileNotFoundException e) {
            ToastUtils.showToastById(this, R.string.login_upload_fail);
        }
    }
}
