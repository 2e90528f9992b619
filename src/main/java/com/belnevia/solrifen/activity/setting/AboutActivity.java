/*
 * Activity logic that its AboutActivity_ subclass completes: that subclass fills versionText and
 * updater and then calls afterViews once the layout is set. afterViews reads this package's
 * version name, shows it and starts the automatic check, and the button handler starts the manual
 * one. Both post to the version endpoint. When checkStatus accepts the reply, they parse it and
 * compare versions, and hand a newer version to updater.
 */
package com.belnevia.solrifen.activity.setting;

import android.content.pm.PackageManager;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.bean.Updater;
import com.belnevia.solrifen.entity.TUpgradeInfo;

import unnamed.HttpRequestManager;
import unnamed.ToastUtils;
import unnamed.VersionComparer;

/**
 * 关于：应用名称与版本号，并检查新版本。打开页面时自动检查一次（"稍后"提醒在48小时内不再弹出），
 * 点击"检查更新"时总是提示。新版本由Updater提示与下载，强制更新不能跳过。
 */
public class AboutActivity extends AbsActivity {

    TextView versionText;

    Updater updater;

    String versionName;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.about_title);
    }

    void afterViews() {
        try {
            // If the lookup fails, versionName stays null, and that null is still formatted into
            // the label and passed to the version comparison.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Exception", String.valueOf(e.getMessage()), e);
        }
        versionText.setText(getString(R.string.about_version, versionName));
        checkUpdate(true);
    }

    void onCheckUpdateClick() {
        checkUpdate(false);
    }

    /**
     * isCheck true is the automatic check, which respects a recent "later"; false is the user's
     * own request, which always offers the new version or says there is none.
     */
    private void checkUpdate(final boolean isCheck) {
        // The handler is anonymous, so it can read isCheck and this activity when the reply
        // arrives later.
        HttpRequestManager.getInstance(this).sendRequest("/client/checkVersion", new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The reply can arrive after the screen has closed, so a finishing activity
                // ignores it.
                if (isFinishing() || !checkStatus(msg)) {
                    return;
                }
                TUpgradeInfo info = new Gson().fromJson(String.valueOf(msg.obj), TUpgradeInfo.class);
                // isCheck is passed on, so updater knows whether this is the automatic check or
                // the user's own request.
                if (VersionComparer.hasNewVersion(versionName, info.getVersion())) {
                    updater.processUpdater(AboutActivity.this, info, isCheck);
                } else if (!isCheck) {
                    ToastUtils.showToastById(AboutActivity.this, R.string.about_newest);
                }
            }
        });
    }
}
