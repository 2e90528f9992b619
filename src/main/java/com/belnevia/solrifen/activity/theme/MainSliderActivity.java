/*
 * Main tabbed screen whose four tabs are fragments created on first show and then hidden or shown.
 * afterViews counts this instance, sets the loaded preference, starts location, wires each tab
 * label to showTab and opens the home tab. It then opens one target: the uri field once per
 * intent, or else the saved update link. open selects a tab by title, holds message links until
 * onMessagesSynced, or passes anything else to launcherHandler. onDestroy clears the preference
 * and stops location when the count reaches zero.
 */
package com.belnevia.solrifen.activity.theme;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.android.AbsFragmentActivity;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.bean.launcher.UriMatch;

import unnamed.AppPreferences;
import unnamed.HotCardsFragmentBinder;
import unnamed.MeFragmentWithViews;
import unnamed.MessageListViewsFragment;
import unnamed.NewAppMarketFragment;

/**
 * 主界面：首页、应用、消息、我的四个标签页，每个标签页的Fragment带自己的标题栏
 */
public class MainSliderActivity extends AbsFragmentActivity {

    /**
     * Boolean preference set true in every afterViews and set false only when the last live
     * instance is destroyed.
     */
    private static final String PREFERENCE_MAIN_ACTIVITY_LOAD = "PREFERENCE_MAIN_ACTIVITY_LOAD";

    /** 标记启动链接已处理，界面重建时不再打开 */
    private static final String EXTRA_URI_HANDLED = "main_uri_handled";

    /**
     * Tab numbers are positions in tabViews, tabTitles and the fragment tags; createTab returns
     * the home fragment for any number it does not list.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_MARKET = 1;
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_ME = 3;

    /** 存活的主界面个数，最后一个关闭时清除已加载标记 */
    private static int liveCount;

    LauncherApplication application;
    LauncherHandler launcherHandler;
    AppPreferences appPrefs;

    /** 打开后要进入的地址，或某个标签页的标题 */
    String uri;
    boolean animation;

    TextView[] tabViews;
    String[] tabTitles;

    /**
     * -1 means no tab is shown yet, so the first showTab call always goes ahead.
     */
    private int currentTab = -1;

    /** 等消息列表同步后再打开的消息链接 */
    private String messageLink;

    void afterViews() {
        liveCount++;
        AbsApplication.getInstance().getPreferences().setBoolean(PREFERENCE_MAIN_ACTIVITY_LOAD, true);
        application.startLocation();
        if (animation) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        for (int i = 0; i < tabViews.length; i++) {
            // The final copy gives each listener its own tab number.
            final int tab = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        showTab(TAB_HOME);

        // 启动页保存的外部链接在主界面打开后处理
        String target = getIntent().getBooleanExtra(EXTRA_URI_HANDLED, false) ? null : uri;
        // Set before open runs, so the uri counts as handled even if opening it fails.
        getIntent().putExtra(EXTRA_URI_HANDLED, true);
        // Without a fresh uri the saved update link is read and then removed, so it opens at most
        // once. For example, a recreated screen finds the flag set, falls back to the preference,
        // and finds it already removed.
        if (TextUtils.isEmpty(target)) {
            target = appPrefs.getUpdateUri().get();
            appPrefs.getUpdateUri().remove();
        }
        open(target);
    }

    /**
     * 标签页标题选中该标签页，消息链接在消息列表同步后打开，其它地址交给LauncherHandler打开
     */
    private void open(String target) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        // Titles are matched exactly and before any URI parsing, so a title that also looks like a
        // link selects its tab.
        for (int i = 0; i < tabTitles.length; i++) {
            if (target.equals(tabTitles[i])) {
                showTab(i);
                return;
            }
        }
        // Uri.parse does not reject plain text; when the authority is null or different, equals is
        // false and the target goes to launcherHandler.
        if (UriMatch.BIZ_MESSAGE.equals(Uri.parse(target).getAuthority())) {
            // Only one link is held, so a second message link before the sync replaces the first.
            messageLink = target;
            showTab(TAB_MESSAGE);
            return;
        }
        launcherHandler.start(this, target);
    }

    /**
     * 消息列表同步完成：打开等待中的消息链接
     */
    public void onMessagesSynced() {
        if (messageLink != null) {
            launcherHandler.start(this, messageLink);
            // Cleared after starting so a later sync does not open the same link again.
            messageLink = null;
        }
    }

    /**
     * 切换标签页，标签页的Fragment在第一次显示时创建
     */
    public void showTab(int tab) {
        // Selecting the tab already shown does nothing, and this includes a title match for it.
        if (tab == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // 先完成还未执行的切换，才能找到已添加的标签页
        fm.executePendingTransactions();
        FragmentTransaction ft = fm.beginTransaction();
        // For example, going from tab 0 to tab 2 for the first time hides tab 0's fragment and
        // adds tab 2's. Tabs 1 and 3 have no fragment yet, so only their label colours change.
        for (int i = 0; i < tabViews.length; i++) {
            Fragment fragment = fm.findFragmentByTag(tag(i));
            if (i == tab) {
                if (fragment == null) {
                    ft.add(R.id.main_tab_content, createTab(i), tag(i));
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            tabViews[i].setTextColor(getResources().getColor(i == tab
                    ? R.color.main_tab_text_selected : R.color.main_tab_text));
        }
        // Allows the commit after state has been saved, so a late tab switch does not throw, but
        // the switch may then be lost on restore.
        ft.commitAllowingStateLoss();
        // Set as soon as the transaction is committed, although the transaction itself runs later;
        // the pending transactions are executed first on the next switch for this reason.
        currentTab = tab;
    }

    private static String tag(int tab) {
        // Fragments are found by this tag, so a fragment already added is shown again rather than
        // added a second time.
        return "main_tab_" + tab;
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_MARKET:
                return new NewAppMarketFragment();
            case TAB_MESSAGE:
                return new MessageListViewsFragment();
            case TAB_ME:
                return new MeFragmentWithViews();
            default:
                return new HotCardsFragmentBinder();
        }
    }

    /**
     * 首页"添加应用"：进入应用标签页
     */
    public void showAddApplication() {
        showTab(TAB_MARKET);
    }

    public void showAddAppPage() {
        // Alias that only forwards to showAddApplication.
        showAddApplication();
    }

    @Override
    public void onBackPressed() {
        // Back is handed entirely to the application, so the default finish does not run here.
        application.handleBackPress(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clamped at zero so a destroy without a matching afterViews cannot leave the count
        // negative. For example, with two screens open, closing both brings it to 0, clears the
        // preference and stops location.
        if (--liveCount <= 0) {
            liveCount = 0;
            AbsApplication.getInstance().getPreferences().setBoolean(PREFERENCE_MAIN_ACTIVITY_LOAD, false);
            application.stopLocation();
        }
    }
}
