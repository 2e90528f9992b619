/*
 * Hands the six lifecycle callbacks from onCreate to onDestroy, activity results, activity starts,
 * camera and gallery requests, image loading and command execution to a PhotoPicker it owns. The
 * picker is created in onCreate, so every delegate needs super.onCreate to have run first. The
 * PageHost callbacks here only store the title bar or finish the activity on back and close; the
 * rest are empty. Subclasses override the callbacks whose results they need.
 */
package com.belnevia.sdk.android;

import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belnevia.sdk.model.entity.Request;
import com.belnevia.sdk.model.entity.Response;
import com.belnevia.widget.titlebar.TitleBar;

import java.io.File;

import unnamed.PageHost;
import unnamed.PhotoPicker;

/**
 * 页面基类（FragmentActivity）。生命周期、拍照/相册、命令执行交给{@link PhotoPicker}。setContentView(int)把布局放进
 * 带标题栏的widget_screen_simple，再用{@link #initTitleBar(TitleBar)}配置标题栏。
 */
public abstract class AbsActivity extends FragmentActivity implements PageHost {

    /**
     * Set only by initTitleBar, so it stays null until that callback runs.
     */
    protected TitleBar mTitleBar;

    private PhotoPicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any other picker call; every delegating method below dereferences it, so
        // using them before onCreate throws NullPointerException.
        picker = new PhotoPicker(this);
        picker.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        picker.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        picker.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        picker.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        picker.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        picker.onDestroy();
    }

    /**
     * Non-generic form, so that the AndroidAnnotations subclasses implement HasViews.findViewById(int).
     */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Passes the layout id to the picker instead of calling super, so what ends up in the
        // window is decided by the picker; calling this before onCreate finds no picker.
        picker.initTitleBarFromId(this, layoutResID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so FragmentActivity can route results to its fragments; the picker then
        // receives every result as well.
        picker.handleActivityResult(this, requestCode, resultCode, data);
    }

    public AbsApplication getApplicationZ() {
        return picker.getAppInstance();
    }

    @Override
    public Object getActivityZ() {
        return this;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        mTitleBar = titleBar;
    }

    @Override
    public void onBackAction() {
        // Back and close both just finish the activity unless a subclass overrides them.
        finish();
    }

    @Override
    public void onGoAction() {
    }

    @Override
    public void onCloseAction() {
        finish();
    }

    @Override
    public void onMessageNotify(int count) {
    }

    public void doActivity(Class<?> activityClass) {
        picker.startActivity2(this, activityClass);
    }

    public void doCamera() {
        // The no-argument forms skip cropping; pass true to ask the picker to crop.
        doCamera(false);
    }

    public void doCamera(boolean isCrop) {
        picker.openCamera(this, isCrop);
    }

    public void doGallery() {
        doGallery(false);
    }

    public void doGallery(boolean isCrop) {
        picker.openGallery(this, isCrop);
    }

    /**
     * 异步读取图片，结果交给{@link #onReturnBitmap(String, ImageView, Bitmap, File)}。
     */
    public void decodeBitmap(String uri, ImageView view) {
        // onReturnBitmap is empty here, so a subclass must override it to receive the decoded
        // image.
        picker.loadImage(this, uri, view, false);
    }

    @Override
    public void onReturnImageUri(String uri) {
    }

    @Override
    public void onReturnBitmap(String uri, ImageView view, Bitmap bitmap, File file) {
    }

    public void doCommand(Request request) {
        // Command progress arrives through the onCommand callbacks below, which do nothing unless
        // overridden.
        picker.doCommand(request);
    }

    @Override
    public void onCommandStart() {
    }

    @Override
    public void onCommandRuning(Response response) {
    }

    @Override
    public void onCommandFailure(Response response) {
    }

    @Override
    public void onCommandSuccess(Response response) {
    }

    @Override
    public void onCommandFinish() {
    }
}
