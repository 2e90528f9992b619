/*
 * Stand-in for Umeng Social's class com.umeng.socialize.media.UMImage: the image of a share, a
 * bitmap or the address of one.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    final Bitmap bitmap;
    final String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }

    /** Whether there is anything to show: a bitmap or a non-empty address. */
    public boolean isValid() {
        return bitmap != null || (url != null && url.length() > 0);
    }
}
