/*
 * Builds its three areas in code: a left row with back and close texts, a centred title, and a
 * right row that shows either a text or an image. Every change to the mode, the left text or the
 * right content calls setMode again, which works out the visibilities from the mode bits, the
 * leftAction flag and whether the right image has a drawable. Taps map to the listener's back,
 * close and go callbacks, and do nothing while no listener is set.
 */
package com.belnevia.widget.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面顶部标题栏：左侧返回/关闭，中间标题，右侧动作（文字或图片）。
 * <p>
 * {@link #setMode(int)}按位组合：{@link #MODE_TITLE}标题，{@link #MODE_BACK}返回，
 * {@link #MODE_ACTION}右侧动作。常用值1（仅标题）、3（返回+标题）、5（标题+右侧动作）、7（全部）。
 * 页面用setLeftActionText设置的左侧文字（如“取消”）不论模式都显示。
 * 标题栏在页面调用{@link #setMode(int)}、setTitleName或setLeftActionText之前不显示。
 */
public class TitleBar extends RelativeLayout {

    public static final int MODE_TITLE = 1;
    public static final int MODE_BACK = 2;
    public static final int MODE_ACTION = 4;

    /**
     * 标题栏动作回调。
     */
    public interface OnActionChangedListener {
        void onBackAction();

        /**
         * Fired by a tap on either the right text or the right image.
         */
        void onGoAction();

        void onCloseAction();
    }

    private TextView backView;
    private TextView closeView;
    private TextView titleView;
    private TextView rightTextView;
    private ImageView rightImageView;

    /**
     * Starts as title only; setMode in init applies it just before the bar is hidden.
     */
    private int mode = MODE_TITLE;
    /**
     * Set by either setLeftActionText and never cleared, so from then on every setMode shows back.
     */
    private boolean leftAction;
    private OnActionChangedListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int padding = dp(10);
        // A background given in XML is already applied by the super constructor and is kept; only
        // a bar without one gets the default blue.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#1E88E5"));
        }
        setMinimumHeight(dp(48));

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        backView = newText(context, "返回", padding);
        closeView = newText(context, "关闭", padding);
        // Close starts hidden and only setCloseActionText changes it; setMode never touches it.
        closeView.setVisibility(View.GONE);
        left.addView(backView);
        left.addView(closeView);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        titleView = newText(context, "", padding);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, so it stays centred whatever the widths of the side rows.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(LinearLayout.HORIZONTAL);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = newText(context, "", padding);
        rightImageView = new ImageView(context);
        rightImageView.setPadding(padding, padding, padding, padding);
        // Hidden until an image is set; from then on setMode picks between the image and the text.
        rightImageView.setVisibility(View.GONE);
        right.addView(rightTextView);
        right.addView(rightImageView);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackAction();
                }
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseAction();
                }
            }
        });
        OnClickListener go = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoAction();
                }
            }
        };
        rightTextView.setOnClickListener(go);
        // Text and image share one listener, so both report onGoAction.
        rightImageView.setOnClickListener(go);

        // setMode makes the bar visible, so hiding it has to come after; the bar stays hidden
        // until a caller sets a mode, a title or left text.
        setMode(MODE_TITLE);
        setVisibility(View.GONE);
    }

    private TextView newText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 10 dp at density 1.75 is 17.5, plus 0.5 gives 18 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setMode(int mode) {
        this.mode = mode;
        setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the title keeps its place when hidden.
        titleView.setVisibility((mode & MODE_TITLE) != 0 ? View.VISIBLE : View.INVISIBLE);
        // In mode 1 with left text set, back still shows: leftAction stands in for the missing
        // back bit.
        backView.setVisibility((mode & MODE_BACK) != 0 || leftAction ? View.VISIBLE : View.GONE);
        boolean action = (mode & MODE_ACTION) != 0;
        // The image wins over the text: with the action bit set, a drawable shows only the image
        // and otherwise only the text, so mode 5 with no image shows the text.
        boolean hasImage = rightImageView.getDrawable() != null;
        rightImageView.setVisibility(action && hasImage ? View.VISIBLE : View.GONE);
        rightTextView.setVisibility(action && !hasImage ? View.VISIBLE : View.GONE);
    }

    public int getMode() {
        return mode;
    }

    public void setTitleName(String title) {
        // Shows the bar but leaves the mode and every area's visibility as they were.
        setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setTitleName(int resId) {
        setVisibility(View.VISIBLE);
        titleView.setText(resId);
    }

    public void setLeftActionText(String text) {
        backView.setText(text);
        leftAction = true;
        // Applies the current mode again, so back shows up even when the mode has no back bit.
        setMode(mode);
    }

    public void setLeftActionText(int resId) {
        backView.setText(resId);
        leftAction = true;
        setMode(mode);
    }

    public void setLeftActionVisibility(int visibility) {
        // Holds only until the next setMode call, including the one inside each setter, which
        // works back's visibility out again.
        backView.setVisibility(visibility);
    }

    /**
     * 显示或隐藏"关闭"，参数为View的可见性常量。
     */
    public void setCloseActionText(int visibility) {
        closeView.setVisibility(visibility);
    }

    public void setRightActionText(String text) {
        rightTextView.setText(text);
        // Clearing the image lets setMode choose the text.
        rightImageView.setImageDrawable(null);
        setMode(mode);
    }

    public void setRightActionText(int resId) {
        rightTextView.setText(resId);
        rightImageView.setImageDrawable(null);
        setMode(mode);
    }

    public void setRightActionImage(int resId) {
        rightImageView.setImageResource(resId);
        // Leaves the text as it is; the image simply takes its place while a drawable is set.
        setMode(mode);
    }

    public void setOnActionChangedListener(OnActionChangedListener listener) {
        this.listener = listener;
    }
}
