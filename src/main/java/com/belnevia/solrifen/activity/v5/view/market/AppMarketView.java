/*
 * Binds one market app to a list row: its details plus an install-state button. bindView stores
 * the bound ApplicationInfo in app, asks appService for a status string and styles the button from
 * it. Tapping the row uses app to open the detail screen. Tapping the button posts the app on the
 * default EventBus and replaces the button text with what performAction returns.
 */
package com.belnevia.solrifen.activity.v5.view.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.provider.ApplicationInfo;

import de.greenrobot.event.EventBus;

import github.chenupt.multiplemodel.BaseItemModel;

import unnamed.AppStatusManager;
import unnamed.CountFormatter;
import unnamed.MessageDisplayOptions;
import unnamed.SizeFormatter;
import unnamed.SkinManager;
import unnamed.SkinPrefs;

public class AppMarketView extends BaseItemModel<ApplicationInfo>{

    AppStatusManager appService;

    TextView appName;
    TextView appIntroduce;
    ImageView appIcon;
    TextView versionView;
    TextView appInstall;
    Drawable installBackground;
    TextView useCountView;
    RatingBar appAssessMark;
    TextView sizeView;
    TextView appCategroy;

    LauncherHandler launcherHandler;

    /**
     * Last bound app. openDetail reads it, so it has a value only after bindView.
     */
    ApplicationInfo app;

    public AppMarketView(Context context) {
        super(context);
    }

    @Override
    public void bindView(){
        this.app = this.bnw.getContent();

        ImageLoader.getInstance().displayImage(app.iconUrl, appIcon, MessageDisplayOptions.MESSAGE_ICON_OPTIONS);

        // The status is a string resource id, used both as the button text and as the switch key.
        int type = this.appService.getStatusRes(this.app);
        appInstall.setText(type);
        // The original background is mutated and cached on the first bind, so the stroke set below
        // changes only this row's copy. A recycled row that was switched to the open or update
        // drawable gets this background back.
        if (installBackground == null) {
            installBackground = appInstall.getBackground().mutate();
        }
        // Button style follows the status text; other states use the current skin colour
        switch (type) {
            case R.string.market_app_open:
                appInstall.setTextColor(getResources().getColor(R.color.app_btn_open_bg));
                appInstall.setBackgroundResource(R.drawable.app_btn_open_nomal);
                break;
            case R.string.market_app_update:
                appInstall.setTextColor(getResources().getColor(R.color.app_btn_update_bg));
                appInstall.setBackgroundResource(R.drawable.app_btn_update_nomal);
                break;
            default:
                // The skin index comes from SkinPrefs, with 9999 as the fallback key into
                // SkinManager.skinColors.
                int skinType = SkinPrefs.get("skinType", 9999);
                appInstall.setTextColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
                appInstall.setBackgroundDrawable(installBackground);
                // The cast requires the button's original background in the layout to be a
                // GradientDrawable.
                GradientDrawable glassDrawable = (GradientDrawable) installBackground;
                glassDrawable.setStroke(1, Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
                break;
        }

        appName.setText(app.name);

        float assessMark = app.assessMark;
        appAssessMark.setRating(assessMark);
        versionView.setText(getContext().getString(R.string.app_version) + " " + app.version);
        sizeView.setText(SizeFormatter.formatSize(app.appSize));
        appIntroduce.setText(app.desc);
        useCountView.setText(CountFormatter.formatCount(Long.valueOf(app.useCount)));
        appCategroy.setText(app.categoryNames);

    }

    void openDetail(){
        AppDetailActivity_.intent(getContext())
                .extra("id", app.appId)
                .start();
    }

    void onInstallClick(){
        EventBus.getDefault().post(this.bnw.getContent());
        // Only the text changes here. Colours and background are restyled on the next bindView.
        this.appInstall.setText(this.appService.performAction(getContext(), this.bnw.getContent()));
    }
}
