/*
 * Stand-in for ColorSeekBar of the colorseekbar library (com.rtugeek.android.colorseekbar, not on
 * Maven Central, cannot be had). Own code written from its callers (SkinAutoByUserActivity): a
 * horizontal colour bar and, below it, an alpha bar; dragging on either moves its thumb and reports
 * the picked ARGB colour. Its XML attributes are the styleable in unnamed.ResourceIds2, whose ids are
 * pinned in res/values/public.xml.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.ResourceIds2;

public class ColorSeekBar extends View {

    /** Told of every change: bar positions and the resulting ARGB colour. */
    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    private static final int[] DEFAULT_COLORS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};

    private int[] colors = DEFAULT_COLORS;
    private int maxValue = 100;
    private int colorBarPosition;
    /** 0 is opaque, 255 fully transparent. */
    private int alphaBarPosition;
    private boolean showAlphaBar;
    private int barHeight;
    private int thumbHeight;
    private int barMargin;
    private int bgColor = Color.TRANSPARENT;
    private OnColorChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF colorRect = new RectF();
    private final RectF alphaRect = new RectF();
    private boolean movingAlpha;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = (int) (2 * density);
        thumbHeight = (int) (20 * density);
        barMargin = (int) (5 * density);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds2.Styleable.ColorSeekBar);
            int colorsId = ta.getResourceId(ResourceIds2.Styleable.ColorSeekBar_colors, 0);
            if (colorsId != 0) {
                colors = context.getResources().getIntArray(colorsId);
            }
            maxValue = ta.getInteger(ResourceIds2.Styleable.ColorSeekBar_maxValue, maxValue);
            colorBarPosition = ta.getInteger(ResourceIds2.Styleable.ColorSeekBar_colorBarValue, 0);
            alphaBarPosition = ta.getInteger(ResourceIds2.Styleable.ColorSeekBar_alphaBarValue, 0);
            showAlphaBar = ta.getBoolean(ResourceIds2.Styleable.ColorSeekBar_showAlphaBar, false);
            barHeight = ta.getDimensionPixelSize(ResourceIds2.Styleable.ColorSeekBar_barHeight, barHeight);
            thumbHeight = ta.getDimensionPixelSize(ResourceIds2.Styleable.ColorSeekBar_thumbHeight, thumbHeight);
            barMargin = ta.getDimensionPixelSize(ResourceIds2.Styleable.ColorSeekBar_barMargin, barMargin);
            bgColor = ta.getColor(ResourceIds2.Styleable.ColorSeekBar_bgColor, bgColor);
            ta.recycle();
        }
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public void setColorBarValue(int value) {
        colorBarPosition = Math.max(0, Math.min(maxValue, value));
        changed();
    }

    public void setAlphaBarValue(int value) {
        alphaBarPosition = Math.max(0, Math.min(255, value));
        changed();
    }

    public void setBarHeightPx(int px) {
        barHeight = px;
        requestLayout();
    }

    public void setShowAlphaBar(boolean show) {
        showAlphaBar = show;
        requestLayout();
    }

    public int getColorPosition() {
        return colorBarPosition;
    }

    public int getAlphaValue() {
        return alphaBarPosition;
    }

    /** The picked colour: the bar's colour at its thumb, with the alpha bar's opacity. */
    public int getColor() {
        float p = maxValue == 0 ? 0 : colorBarPosition / (float) maxValue * (colors.length - 1);
        int i = Math.min((int) p, colors.length - 2);
        float f = p - i;
        int c0 = colors[Math.max(i, 0)];
        int c1 = colors[Math.max(i + 1, 0)];
        int rgb = Color.rgb(mix(Color.red(c0), Color.red(c1), f), mix(Color.green(c0), Color.green(c1), f),
                mix(Color.blue(c0), Color.blue(c1), f));
        return (255 - alphaBarPosition) << 24 | (rgb & 0xFFFFFF);
    }

    private static int mix(int a, int b, float f) {
        return Math.round(a + (b - a) * f);
    }

    private void changed() {
        if (listener != null) {
            listener.onColorChangeListener(colorBarPosition, alphaBarPosition, getColor());
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = showAlphaBar ? 2 : 1;
        int height = rows * (thumbHeight + barMargin) + barMargin;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        float left = thumbHeight / 2f + getPaddingLeft();
        float right = getWidth() - thumbHeight / 2f - getPaddingRight();
        float cy = barMargin + thumbHeight / 2f;
        colorRect.set(left, cy - barHeight / 2f, right, cy + barHeight / 2f);
        paint.setShader(new LinearGradient(left, 0, right, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(colorRect, paint);
        paint.setShader(null);
        drawThumb(canvas, left + (right - left) * (maxValue == 0 ? 0 : colorBarPosition / (float) maxValue), cy);
        if (showAlphaBar) {
            float ay = cy + thumbHeight + barMargin;
            alphaRect.set(left, ay - barHeight / 2f, right, ay + barHeight / 2f);
            int opaque = getColor() | 0xFF000000;
            paint.setShader(new LinearGradient(left, 0, right, 0, opaque, opaque & 0xFFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
            paint.setShader(null);
            drawThumb(canvas, left + (right - left) * alphaBarPosition / 255f, ay);
        }
    }

    private void drawThumb(Canvas canvas, float x, float y) {
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, thumbHeight / 2f, paint);
        paint.setColor(getColor());
        canvas.drawCircle(x, y, thumbHeight / 3f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float left = thumbHeight / 2f + getPaddingLeft();
        float right = getWidth() - thumbHeight / 2f - getPaddingRight();
        float f = right > left ? Math.max(0, Math.min(1, (event.getX() - left) / (right - left))) : 0;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            movingAlpha = showAlphaBar && event.getY() > barMargin + thumbHeight + barMargin / 2f;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (movingAlpha) {
            setAlphaBarValue(Math.round(f * 255));
        } else {
            setColorBarValue(Math.round(f * maxValue));
        }
        return true;
    }
}
