/*
 * Shows one app as an icon above its name and, when its container is clicked, asks the launcher
 * handler to open it. bindView takes the icon from the app image cache when it is there. Otherwise
 * it shows the default icon and loads the real one asynchronously, swapping it in only if the item
 * still holds the same app. The subclass injects application and launcherHandler in its
 * constructor and binds nameView before afterViews reads the cache from application.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.belnevia.sdk.ui.view.advance.lancher.BubbleTextView;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.provider.ApplicationInfo;

import github.chenupt.multiplemodel.BaseItemModel;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppIconDrawable;
import unnamed.AppImageCache;
import unnamed.ImageOptions;

public class CardAppItemView extends BaseItemModel<ApplicationInfo> {
    LauncherHandler launcherHandler;
    LauncherApplication application;
    BubbleTextView nameView;

    /**
     * Null until afterViews runs, and bindView dereferences it, so binding must wait until the
     * views are set up.
     */
    private AppImageCache imageCache;

    public CardAppItemView(Context context) {
        super(context);
    }

    /**
     * Runs only after the views are bound, by which point the subclass constructor has already
     * injected application.
     */
    void afterViews() {
        imageCache = application.getImageLoader();
    }

    @Override
    public void bindView() {
        final ApplicationInfo info = bnw.getContent();
        final String iconUrl = info.iconUrl;
        if (imageCache.get(iconUrl) != null) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, new AppIconDrawable(imageCache.get(iconUrl)), null, null);
        } else {
            // show the default icon until the real one has been loaded
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, new AppIconDrawable(imageCache.getDefaultIcon()), null, null);
            ImageLoader.getInstance().loadImage(iconUrl, ImageOptions.roundedOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The listener can finish after the item was rebound. Comparing the current
                    // content with the same info object stops a late download from overwriting the
                    // icon of a different app.
                    if (loadedImage != null && bnw.getContent() == info) {
                        nameView.setCompoundDrawablesWithIntrinsicBounds(null, new AppIconDrawable(imageCache.roundImage(iconUrl, loadedImage)), null, null);
                    }
                }
            });
        }
        nameView.setText(info.name);
    }

    void openDetail() {
        startApp(bnw.getContent());
    }

    /**
     * The launcher handler receives these four keys alongside openUrl. HashMap accepts null
     * values, so a missing field is passed as a null entry rather than left out.
     */
    private void startApp(ApplicationInfo info) {
         Map<String,String> params = new HashMap<String, String>();
            params.put("title", info.name);
            params.put("id", info.appId);
            params.put("preLoginUrl", info.preLoginUrl);
            params.put("serverDomain", info.serverDomain);
            launcherHandler.start(getContext(), info.openUrl, params);

    }
}
