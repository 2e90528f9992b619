/*
 * Once strips are set, onDraw replaces ImageView's own drawing: it first adds up every strip's
 * height at the view width, then draws each strip into a full-width rectangle directly below the
 * last one. Setting null strips hands drawing back to ImageView.
 */
package com.belnevia.widget.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 预览大图的ImageView：除普通图片外，可显示切成横条的超大图片（{@link #setSplitedBitmaps}），
 * 各条按控件宽度缩放后自上而下拼接，整体不足一屏时垂直居中。
 */
public class PhotoView extends ImageView {

    private Bitmap[] splitedBitmaps;
    private final Rect dst = new Rect();

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSplitedBitmaps(Bitmap[] bitmaps) {
        this.splitedBitmaps = bitmaps;
        if (bitmaps != null) {
            // Clears any normal drawable so only the strips show.
            setImageDrawable(null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (splitedBitmaps == null || splitedBitmaps.length == 0) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth();
        float total = 0;
        for (Bitmap b : splitedBitmaps) {
            if (b != null && b.getWidth() > 0) {
                // Height once scaled to the view width: a 200×50 strip in a view 1000 wide counts
                // as 250.
                total += (float) b.getHeight() * width / b.getWidth();
            }
        }
        // The centring offset, or 0 when the strips are taller than the view, in which case they
        // start at the top and run off the bottom.
        float top = Math.max(0, (getHeight() - total) / 2);
        for (Bitmap b : splitedBitmaps) {
            if (b == null || b.getWidth() == 0) {
                continue;
            }
            float h = (float) b.getHeight() * width / b.getWidth();
            // Both edges are rounded from the running float top, so rounding errors never open
            // gaps between strips.
            dst.set(0, Math.round(top), width, Math.round(top + h));
            canvas.drawBitmap(b, null, dst, null);
            top += h;
        }
    }
}
