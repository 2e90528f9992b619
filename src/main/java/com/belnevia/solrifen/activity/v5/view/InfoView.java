/*
 * FrameLayout that inflates R.layout.view_info into itself and shows a title plus a value text,
 * with an arrow whose visibility also sets the view's enabled state. The styled attributes read in
 * bindAttributes decide the title and the arrow once, at construction. setText and getText then
 * read and write only the value text.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import unnamed.AttrStyleables;

public class InfoView extends FrameLayout {
    TextView valueView;
    ImageView arrowView;
    TextView title;

    /**
     * Only the constructors that take attributes call bindAttributes. Built this way, no layout is
     * inflated and valueView stays null, so setText and getText need one of the other
     * constructors.
     */
    public InfoView(Context context) {
        super(context);
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindAttributes(context, attrs);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindAttributes(context, attrs);
    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindAttributes(context, attrs);
    }

    private void bindAttributes(Context c, AttributeSet attrs) {
        LayoutInflater factory = LayoutInflater.from(c);
        factory.inflate(R.layout.view_info, this);
        title = (TextView)findViewById(R.id.title);
        valueView = (TextView)findViewById(R.id.value);
        arrowView = (ImageView)findViewById(R.id.arrow);
        // Styleable index 0 is read as the title text and index 1 as the arrow flag.
        TypedArray ta = c.obtainStyledAttributes(attrs, AttrStyleables.Styleable.InfoView);
        title.setText(ta.getText(0));

        // When the flag is absent it defaults to true, giving a visible arrow and an enabled view.
        // When it is false, INVISIBLE keeps the arrow's space in the layout and the view is
        // disabled.
        if (ta.getBoolean(1, true)) {
            arrowView.setVisibility(VISIBLE);
            setEnabled(true);
        } else {
            arrowView.setVisibility(INVISIBLE);
            setEnabled(false);
        }

        // Must come after the last read from ta, since the array is returned for reuse.
        ta.recycle();
    }

    public void setText(String text) {
        valueView.setText(text);
    }

    public String getText() {
        return valueView.getText().toString();
    }
}
