/*
 * A TextView drawn as a small rounded badge over another view. Given a target, it wraps the target
 * in a new FrameLayout at the target's slot in its parent and stays hidden until show is called.
 * For a TabWidget it instead adds a FrameLayout inside the tab at tabIndex. Without a target it
 * shows at once. show sets a rounded default background when none is set, rebuilds FrameLayout
 * params from the position and margins, and marks the badge shown, so position and margin setters
 * take effect at the next show.
 */
package com.belnevia.sdk.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
    /**
     * ARGB colour string whose CC alpha makes the default red partly see-through.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#CCFF0000");

    /**
     * Position codes read by updateLayoutParams. Any other value leaves the default FrameLayout
     * gravity and no margins.
     */
    private static final int POSITION_TOP_LEFT = 1;

    private static final int POSITION_TOP_RIGHT = 2;

    private static final int POSITION_BOTTOM_LEFT = 3;

    private static final int POSITION_BOTTOM_RIGHT = 4;

    private static final int POSITION_CENTER = 5;

    private Context context;

    /**
     * When attached to a TabWidget, this is replaced by the tab's child view at tabIndex.
     */
    private View target;

    private int badgePosition;

    private int horizontalBadgeMargin;

    private int verticalBadgeMargin;

    private int badgeBackgroundColor;

    /**
     * Returned by isShown in place of View's own visibility check. Only showWithAnimation sets it
     * true.
     */
    private boolean shown;

    private ShapeDrawable defaultBackground;

    /**
     * Static, so every new badge replaces the animations shared by all instances.
     */
    private static Animation fadeInAnimation, fadeOutAnimation;

    /**
     * Chooses which tab child gets the badge when the target is a TabWidget, and is ignored
     * otherwise.
     */
    private int tabIndex;

    public BadgeView(Context context) {
        // The cast to AttributeSet selects the constructor overload for a null argument.
        this(context, (AttributeSet) null, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null, 0);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle, View target, int tabIndex) {
        super(context, attrs, defStyle);
        initBadge(context, target, tabIndex);
    }

    private void initBadge(Context context, View target, int tabIndex) {
        this.context = context;
        this.target = target;
        this.tabIndex = tabIndex;

        badgePosition = POSITION_TOP_RIGHT;
        // 5 dp converted for the screen, e.g. 10 px at density 2.0; both margins start equal.
        horizontalBadgeMargin = dpToPx(5);
        verticalBadgeMargin = horizontalBadgeMargin;
        badgeBackgroundColor = DEFAULT_BACKGROUND_COLOR;

        setTypeface(Typeface.DEFAULT_BOLD);
        // Padding is horizontal only, 10 dp on each side, so height follows the text.
        int paddingPixels = dpToPx(10);
        setPadding(paddingPixels, 0, paddingPixels, 0);

        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);

        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(200);

        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(200);

        shown = false;
        if (this.target != null) {
            attachToTarget(this.target);
        } else {
            show();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The filter clears no paint flags and sets anti-aliasing and bitmap filtering for drawing
        // done through this canvas in dispatchDraw.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        super.dispatchDraw(canvas);
    }

    /**
     * 用一个FrameLayout包裹目标控件，并把badge放入其中
     */
    private void attachToTarget(View target) {
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        ViewParent parentView = target.getParent();
        FrameLayout container = new FrameLayout(context);
        // The cast to ViewGroup requires the tab's child view to be a ViewGroup. The tab's own
        // parent is left unchanged.
        if (target instanceof TabWidget) {
            this.target = ((TabWidget) target).getChildTabViewAt(tabIndex);
            ((ViewGroup) this.target).addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            setVisibility(View.GONE);

            container.addView(this);

        } else {
            // The container takes the target's index and original layout params, so it fills the
            // target's old slot.
            ViewGroup group = (ViewGroup) parentView;
            int index = group.indexOfChild(target);

            // Must come before the container adds the target, because a view can have only one
            // parent and adding it again would throw.
            group.removeView(target);

            group.addView(container, index, targetParams);

            container.addView(target);

            // Hidden until show; the badge is added after the target so it draws on top.
            setVisibility(View.GONE);

            container.addView(this);

            group.invalidate();
        }
    }

    public void show() {
        showWithAnimation(false, null);
    }

    private void showWithAnimation(boolean anim, Animation animation) {
        // A background set by the caller is kept. The default drawable is built lazily, once.
        if (getBackground() == null) {
            if (defaultBackground == null) {
                defaultBackground = getDefaultBackground();
            }
            setBackgroundDrawable(defaultBackground);
        }
        // Params are rebuilt on each show, so position and margin changes apply here.
        updateLayoutParams();
        if (anim) {
            // The animation must be non-null when anim is true; show passes false.
            startAnimation(animation);
        }
        setVisibility(View.VISIBLE);
        shown = true;
    }

    private ShapeDrawable getDefaultBackground() {
        // Eight values give x and y radii for the four corners, all 8 dp here.
        int r = dpToPx(8);
        float[] outerR = new float[] { r, r, r, r, r, r, r, r };

        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(badgeBackgroundColor);
        return drawable;
    }

    private void updateLayoutParams() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (badgePosition) {
        // Margins go only on the anchored edges; for example, top-right gets top and right
        // margins.
        case POSITION_TOP_LEFT:
            lp.gravity = Gravity.LEFT | Gravity.TOP;
            lp.setMargins(horizontalBadgeMargin, verticalBadgeMargin, 0, 0);
            break;
        case POSITION_TOP_RIGHT:
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            lp.setMargins(0, verticalBadgeMargin, horizontalBadgeMargin, 0);
            break;
        case POSITION_BOTTOM_LEFT:
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            lp.setMargins(horizontalBadgeMargin, 0, 0, verticalBadgeMargin);
            break;
        case POSITION_BOTTOM_RIGHT:
            lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            lp.setMargins(0, 0, horizontalBadgeMargin, verticalBadgeMargin);
            break;
        case POSITION_CENTER:
            lp.gravity = Gravity.CENTER;
            lp.setMargins(0, 0, 0, 0);
            break;
        default:
            break;
        }

        setLayoutParams(lp);
    }

    public View getTarget() {
        return target;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    public int getBadgePosition() {
        return badgePosition;
    }

    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
    }

    public int getHorizontalBadgeMargin() {
        return horizontalBadgeMargin;
    }

    public int getVerticalBadgeMargin() {
        return verticalBadgeMargin;
    }

    /**
     * Sets both margins to one pixel value, which applies at the next show.
     */
    public void setBadgeMargin(int badgeMargin) {
        horizontalBadgeMargin = badgeMargin;
        verticalBadgeMargin = badgeMargin;
    }

    public int getBadgeBackgroundColor() {
        return badgeBackgroundColor;
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        badgeBackgroundColor = badgeColor;
        // Identity comparison tells whether the current background is the default drawable; a
        // background set by the caller is not replaced.
        boolean usingDefault = getBackground() != null && getBackground() == defaultBackground;
        // The rebuilt drawable replaces the current default background; show picks it up while
        // the view has no background.
        defaultBackground = getDefaultBackground();
        if (usingDefault) {
            setBackgroundDrawable(defaultBackground);
        }
    }

    private int dpToPx(int dp) {
        // applyDimension returns a float that the cast truncates, e.g. 5 dp at density 1.5 gives
        // 7.5, stored as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                .getDisplayMetrics());
    }

}
