/*
 * Builds its only view, an ImageView, in code, with a black background and fit-centre scaling, and
 * hands the URL to Universal Image Loader to fetch and show.
 */
package com.belnevia.widget.activity.gallery;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 全屏查看一张图片（extra "url_string"，如 file:///sdcard/a.jpg 或 http 地址），点击图片关闭。
 */
public class GalleryActivity extends Activity {

    public static final String EXTRA_URL = "url_string";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView below, because window features cannot be requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);

        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty URL leaves an empty black screen that still closes on a tap.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, imageView);
        }
    }
}
