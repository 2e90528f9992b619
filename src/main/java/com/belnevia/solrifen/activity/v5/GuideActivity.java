/*
 * Pages through three full-screen guide images and reveals the enter button on the last page.
 * Pressing it checks the visitor; when that check returns false, the session is validated against
 * "/auth/validate". The reply then either logs out or opens the main slider screen.
 */
package com.belnevia.solrifen.activity.v5;

import android.app.Activity;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.application.LauncherApplication_;
import com.belnevia.solrifen.bean.Visitor;

import org.json.JSONObject;

import unnamed.HttpRequestManager;

/**
 * 新版本首次运行的引导页。看完后进入启动页本来要打开的页面：游客去登录，已登录的校验会话后进主界面
 */
public class GuideActivity extends Activity {

    /**
     * The pager's page count and the last-page test both come from this array's length, so adding
     * an image here needs no other change.
     */
    private static final int[] PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2,
            R.drawable.guide_page_3};

    Visitor visitor;

    ViewPager guidePager;

    Button guideEnter;

    void afterViews() {
        // Each page is a new ImageView created on demand and removed in destroyItem, so the
        // adapter holds no views itself.
        guidePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, which makes an
                // identity check enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuideActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        guidePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 最后一页才显示进入按钮
                guideEnter.setVisibility(position == PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    void enter() {
        // When checkVisitor returns true nothing further is started from here.
        if (!visitor.checkVisitor(this)) {
            validate();
        }
        // finish runs right after the request is sent, before any reply arrives; the reply handler
        // still starts the main screen using this activity as its context.
        finish();
    }

    /**
     * 同启动页：会话无效(code不是200)时退出登录，否则进入主界面
     */
    private void validate() {
        HttpRequestManager.getInstance(this).sendRequest("/auth/validate", new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                JSONObject obj = (JSONObject) msg.obj;
                // Only a parsed body whose code is not 200 logs out; a null body, or code 200,
                // falls through to opening the main slider screen.
                if (obj != null && obj.optInt("code") != 200) {
                    LauncherApplication_.getInstance().logout();
                } else {
                    MainSliderActivity_.createIntentBuilder(GuideActivity.this).start();
                }
            }
        });
    }
}
