/*
 * A CompoundButton that draws its own switch. It is measured at a default 52 by 32 dp and paints a
 * rounded track and a white knob, whose side and colour follow isChecked. Its standard button and
 * background drawables are removed so only the shapes from onDraw show, and toggling on click is
 * inherited from CompoundButton.
 */
package com.belnevia.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮：圆角轨道加圆形滑块，选中时滑块在右、轨道着色。点击切换选中状态，并通知
 * OnCheckedChangeListener。
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        setBackgroundDrawable(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 52 by 32 dp default only when the parent allows it: an EXACTLY
        // spec replaces it and an AT_MOST spec caps it.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A tenth of the height pads the track from the edges. For a height of 32 px, the inset is
        // 3.2, the track height 25.6, the track radius 12.8 and the knob radius 9.6.
        float inset = h / 10;
        track.set(inset, inset, w - inset, h - inset);
        float radius = track.height() / 2;
        paint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#D9D9D9"));
        canvas.drawRoundRect(track, radius, radius, paint);
        float cx = isChecked() ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), radius - inset, paint);
    }
}
