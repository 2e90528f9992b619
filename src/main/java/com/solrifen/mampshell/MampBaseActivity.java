/*
 * A CordovaActivity whose web view goes into a layout of its own instead of filling the screen.
 * createViews inflates mamp_layout and adds the Cordova view to the mamp_webview container with
 * match-parent size.
 */
package com.solrifen.mampshell;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrifen.shtyxy.R;

import org.apache.cordova.CordovaActivity;

/**
 * Cordova宿主：使用mamp_layout（标题栏 + mamp_webview容器），Cordova的WebView放进mamp_webview。
 * onCreate返回时布局和appView都已就绪，子类可以直接查找标题栏控件。
 */
public class MampBaseActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
    }

    /**
     * 替换CordovaActivity的全屏WebView布局
     */
    @Override
    protected void createViews() {
        setContentView(R.layout.mamp_layout);
        ViewGroup container = (ViewGroup) findViewById(R.id.mamp_webview);
        appView.getView().setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(appView.getView());
        // Gives the page focus so that key input and the soft keyboard go to the web view.
        appView.getView().requestFocusFromTouch();
    }
}
