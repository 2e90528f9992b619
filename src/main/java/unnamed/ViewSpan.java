/*
 * A text replacement span that draws a View inline. The view is measured up to maxWidth with
 * unbounded height and laid out at the origin before both sizing and drawing. Its width becomes
 * the span's width, line metrics grow when it is taller than the font, and it is drawn vertically
 * centred in the line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;

public class ViewSpan extends ReplacementSpan
{
    public View view;
    private int maxWidth;
    
    public ViewSpan(View view, int maxWidth)
    {
        this.maxWidth = maxWidth;
        this.view = view;
        this.view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void measureView()
    {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // Layout at 0,0 makes getRight and getBottom equal the measured width and height, which
        // getSize and draw rely on.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        measureView();
        if (fm != null)
        {
            int height = view.getMeasuredHeight();
            int fontHeight = fm.descent - fm.ascent;
            int extra = height - fontHeight;

            // grow the line metrics around the text so the view fits vertically
            if (extra > 0) {
                // With a 40 px view and 30 px font, extra is 10: ascent and top move up 5, descent
                // and bottom down 5; an extra of 11 puts the odd pixel below.
                int half = extra / 2;
                fm.descent += extra - half;
                fm.ascent -= half;
                fm.bottom += extra - half;
                fm.top -= extra / 2;
            }
        }
        return view.getRight();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        measureView();
        canvas.save();

        // With top 0, bottom 50 and a 40 px view, offsetY is 5 and the view is drawn from 5 to 45.
        int offsetY = ((bottom - top) - view.getBottom()) / 2;
        canvas.translate(x, bottom - view.getBottom() - offsetY);

        view.draw(canvas);

        canvas.restore();
    }
}
