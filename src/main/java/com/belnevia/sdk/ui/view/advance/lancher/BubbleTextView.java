/*
 * Text view that paints a rounded translucent rectangle behind the first line of its text, then
 * lets the normal text drawing paint over it.
 */
package com.belnevia.sdk.ui.view.advance.lancher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Launcher-style app label: the icon above the name, the name drawn on a rounded translucent
 * bubble so it reads on any background.
 */
public class BubbleTextView extends TextView {

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bubbleRect = new RectF();

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 0x40 out of 255 gives black at about a quarter opacity.
        bubblePaint.setColor(Color.argb(0x40, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayout() != null && getText().length() > 0) {
            float padding = 4 * getResources().getDisplayMetrics().density;
            float textWidth = getLayout().getLineWidth(0);
            float left = (getWidth() - textWidth) / 2 - padding;
            float top = getExtendedPaddingTop() + getLayout().getLineTop(0);
            bubbleRect.set(left, top, left + textWidth + 2 * padding, top + getLayout().getLineBottom(0) - getLayout().getLineTop(0));
            canvas.drawRoundRect(bubbleRect, padding, padding, bubblePaint);
        }
        // Called after the bubble so the text is drawn on top of it.
        super.onDraw(canvas);
    }
}
