/*
 * Stand-in for Umeng Social's class com.umeng.socialize.ShareAction (the vendor SDK opens a panel
 * of platforms and then the chosen platform's app, none of which exist here). open() opens
 * nothing: it shares to the first platform of the display list and reports the result to the
 * listeners on the main thread, onResult when there is something to share (a text, title, link or
 * image) and onError when there is not.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener[] listeners = new UMShareListener[0];
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        this.listeners = listeners == null ? new UMShareListener[0] : listeners;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public void open() {
        if (displayList.length == 0 || activity == null) {
            return;
        }
        final SHARE_MEDIA platform = displayList[0];
        final boolean hasContent = !TextUtils.isEmpty(text) || !TextUtils.isEmpty(title)
                || !TextUtils.isEmpty(targetUrl) || (media != null && media.isValid());
        Log.d("ShareAction", "share to " + platform + ": " + title + " / " + text + " / " + targetUrl);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UMShareListener l : listeners) {
                    if (l == null) {
                        continue;
                    }
                    if (hasContent) {
                        l.onResult(platform);
                    } else {
                        l.onError(platform, new IllegalArgumentException("nothing to share"));
                    }
                }
            }
        });
    }
}
