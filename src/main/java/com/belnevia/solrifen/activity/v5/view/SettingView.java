/*
 * FrameLayout row that inflates R.layout.view_setting into itself and shows a title, an optional
 * icon, an optional arrow, a value text and a tip marker. The styled attributes read in
 * bindAttributes set the title, icon and arrow once, at construction. Afterwards setText, getText
 * and setTip change only the value and the tip.
 */
package com.belnevia.solrifen.activity.v5.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import unnamed.AttrStyleables;

public class SettingView extends FrameLayout {
    ImageView iconView;
    TextView title;
    ImageView arrowView;
    TextView valueView;
    TextView tipView;

    /**
     * This constructor does not call bindAttributes, so nothing is inflated and the child fields
     * stay null; setText, setTip and getText need one of the other constructors.
     */
    public SettingView(Context context) {
        super(context);
    }

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindAttributes(context, attrs);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindAttributes(context, attrs);
    }

    public SettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindAttributes(context, attrs);
    }

    private void bindAttributes(Context c, AttributeSet attrs) {
        LayoutInflater factory = LayoutInflater.from(c);
        factory.inflate(R.layout.view_setting, this);
        iconView = (ImageView)findViewById(R.id.icon);
        title = (TextView)findViewById(R.id.title);
        arrowView = (ImageView)findViewById(R.id.arrow);
        valueView = (TextView)findViewById(R.id.value);
        tipView = (TextView)findViewById(R.id.tip);
        // Styleable index 0 is read as the title, index 1 as the icon drawable and index 2 as the
        // arrow flag.
        TypedArray ta = c.obtainStyledAttributes(attrs, AttrStyleables.Styleable.SettingView);
        Drawable icon = ta.getDrawable(1);

        // A missing icon attribute gives null, and GONE removes the icon's space entirely.
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }

        // The arrow shows by default; when the flag is false, GONE takes away its space as well,
        // and the view's enabled state is not changed here.
        if (ta.getBoolean(2, true)) {
            arrowView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
        }

        title.setText(ta.getText(0));

        // Must come after the last read from ta, since the array is returned for reuse.
        ta.recycle();
    }

    /**
     * Setting any text, including an empty string, also makes the value view visible.
     */
    public void setText(String text) {
        valueView.setText(text);
        valueView.setVisibility(VISIBLE);
    }

    /**
     * true shows the tip view, false removes it with GONE.
     */
    public void setTip(boolean tip) {
        if (tip) {
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }
    }

    public String getText() {
        return valueView.getText().toString();
    }
}
