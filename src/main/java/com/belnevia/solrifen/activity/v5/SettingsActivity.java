/*
 * Offers general settings as a list of items, each handled by a method that opens another screen.
 * The password, message and care items open their screens only when visitor.checkVisitor(this)
 * returns false; the language item opens without that check. The fields are set by
 * SettingsActivity_.
 */
package com.belnevia.solrifen.activity.v5;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.LanguageActivity;
import com.belnevia.solrifen.activity.setting.UserMessageSettingActivity;
import com.belnevia.solrifen.activity.v5.activity.ChangePasswordActivity_;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.Visitor;

/**
 * 常用设置
 *
 */
public class SettingsActivity extends AbsActivity {

    LauncherApplication application;
    /**
     * Gives checkVisitor, whose false result lets the password, message and care items through.
     */
    Visitor visitor;

    String mainTabTitle;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.tab_new_me_genernal);
    }

    void afterViews() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    void onGestureClick() {
        if (!visitor.checkVisitor(this)) {

        }
    }

    void openMessageSettings() {
        if (!visitor.checkVisitor(this)) {
            doActivity(UserMessageSettingActivity.class);
        }
    }

    /**
     * Starts the care screen through the builder that SettingsCareActivity_ provides for a
     * Context.
     */
    void openCareSettings() {
        if (!visitor.checkVisitor(this)) {
            SettingsCareActivity_.createIntentBuilder(this)
                    .start();
        }
    }

    /**
     * The language screen opens without the checkVisitor gate.
     */
    void openLanguageSettings() {
        doActivity(LanguageActivity.class);
    }

    void openChangePassword() {
        if (!visitor.checkVisitor(this)) {
            ChangePasswordActivity_.createIntent(this).start();
        }
    }
}
