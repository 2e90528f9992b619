/*
 * Wraps one scrolling child view and, when a drag continues past its start or end, slides the
 * container's content by half the drag distance, then animates it back to rest on release.
 * onInterceptTouchEvent decides from the down point whether to take over the gesture, onTouchEvent
 * moves the content while the finger moves, and ScrollBackRunnable eases the offset back to zero.
 * The down coordinates and the intercepting flag are shared across these calls. Subclasses supply
 * the child, the axis and the start and end tests.
 */
package com.belnevia.widget.views.overscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

/**
 * 为能够overscroll的view提供一个容器，当其中的view滚动到尽头时将其拉伸，松手后回弹
 */
public abstract class OverscrollContainer<T extends View> extends RelativeLayout {


    private T overscrollView = null;

    /**
     * True from the moment a drag qualifies until the next down event or release; while true,
     * later events go to onTouchEvent instead of the child.
     */
    private boolean intercepting = false;

    private float downX = 0;
    private float downY = 0;

    /**
     * Platform minimum movement in pixels before a gesture counts as a drag.
     */
    private int touchSlop;

    public enum OverscrollDirection {
        Horizontal, Vertical
    }

    /**
     * 判斷是否已經在頂部
     */
    protected abstract boolean isAtStart();

    /**
     * 判断是否已在底部
     */
    protected abstract boolean isAtEnd();

    /**
     * 底层方法实现，子类需要返回direction
     */
    protected abstract OverscrollDirection getOverscrollDirection();

    /**
     * 底层方法实现，子类返回需要被包裹的view
     */
    protected abstract T createOverscrollView(Context context,
                                              AttributeSet attrs);

    public OverscrollContainer(Context context) {
        this(context, null);
    }

    public OverscrollContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverscrollContainer(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        overscrollView = createOverscrollView(context, attrs);
        // The child is created and added in this constructor, so createOverscrollView runs before
        // any subclass field initializers and must not depend on them.
        addView(overscrollView, new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(getContext())
                .getScaledTouchSlop();
    }

    public T getOverscrollView() {
        return overscrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // Each new gesture starts without interception so the child gets the first events.
            intercepting = false;
        } else if (action == MotionEvent.ACTION_MOVE && !intercepting) {
            // delta 为滚动方向上的位移，crossDelta 为垂直于滚动方向的位移
            float delta = 0;
            float crossDelta = 0;
            if (getOverscrollDirection() == OverscrollDirection.Horizontal) {
                delta = ev.getX() - downX;
                crossDelta = ev.getY() - downY;
            } else if (getOverscrollDirection() == OverscrollDirection.Vertical) {
                delta = ev.getY() - downY;
                crossDelta = ev.getX() - downX;
            }

            float absDelta = Math.abs(delta);
            float absCrossDelta = Math.abs(crossDelta);
            // Takes over only after the drag passes the slop and runs more along the axis than
            // across it, and only when pulling right or down at the start or left or up at the
            // end; for example 20 px down and 5 px across on a vertical container at its start,
            // with slop 8, qualifies.
            if (absDelta > touchSlop && absDelta > absCrossDelta) {
                // 滑动在start上
                if (isAtStart() && delta > 0) {
                    intercepting = true;
                }
                // 滑动在end上
                else if (isAtEnd() && delta < 0) {
                    intercepting = true;
                }
            }
        }

        return intercepting;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        float delta = 0;

        if (getOverscrollDirection() == OverscrollDirection.Horizontal) {
            delta = event.getX() - downX;
        } else if (getOverscrollDirection() == OverscrollDirection.Vertical) {
            delta = event.getY() - downY;
        }

        // Halves the finger distance so the content lags behind it; a 100 px pull moves the
        // content 50 px.
        delta *= 0.5f;

        if (action == MotionEvent.ACTION_MOVE) {
            if (getOverscrollDirection() == OverscrollDirection.Horizontal) {
                scrollOverscroll(delta, 0);
            } else if (getOverscrollDirection() == OverscrollDirection.Vertical) {
                scrollOverscroll(0, delta);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            springBack(delta, event.getY());
            // Clears the flag so the next gesture must qualify again.
            intercepting = false;
        }

        // 这里一直返回true，始终消费触摸事件
        return true;
    }

    private void scrollOverscroll(float dx, float dy) {
        if (getOverscrollDirection() == OverscrollDirection.Horizontal) {
            int dxInt = (int) dx;
            // The negative sign moves the content with the finger: scrollTo(0, -50) shows it 50 px
            // lower.
            scrollTo(-dxInt, 0);
        } else if (getOverscrollDirection() == OverscrollDirection.Vertical) {
            int dyInt = (int) dy;
            scrollTo(0, -dyInt);
        }
    }

    private void springBack(final float currentValue, final float y) {
        Interpolator interpolator = new DecelerateInterpolator();
        // Animates from the released offset to 0 over 300 ms, decelerating.
        ScrollBackRunnable runnable = new ScrollBackRunnable((int) currentValue, 0, 300, interpolator);
        post(runnable);
    }

    final class ScrollBackRunnable implements Runnable {

        private boolean repeating = true;
        private long startTime = -1;
        private int currentValue = -1;

        private final int startValue;
        private final int endValue;
        private final long duration;
        private final Interpolator mInterpolator;

        public ScrollBackRunnable(int start, int end, long duration,
                                  Interpolator interpolator) {
            startValue = start;
            endValue = end;
            mInterpolator = interpolator;
            this.duration = duration;
        }

        @Override
        public void run() {
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {

                // Elapsed time scaled to 0..1000 and clamped, so the fraction passed to the
                // interpolator stays within 0..1.
                long normalizedTime = (1000 * (System.currentTimeMillis() - startTime))
                        / duration;
                normalizedTime = Math.max(
                        Math.min(normalizedTime, 1000), 0);

                final int deltaValue = startValue - endValue;
                // Example: start 50 at 150 ms gives 500, the decelerate curve gives 0.75, so
                // newDeltaValue is 38 and currentValue 12; at 300 ms or later it reaches 0.
                final int newDeltaValue = Math.round(deltaValue
                        * mInterpolator
                        .getInterpolation((normalizedTime / 1000f)));
                currentValue = startValue - newDeltaValue;
                if (getOverscrollDirection() == OverscrollDirection.Horizontal) {
                    scrollOverscroll(currentValue, 0);
                } else if (getOverscrollDirection() == OverscrollDirection.Vertical) {
                    scrollOverscroll(0, currentValue);
                }
            }
            // Re-post if we're not at the target yet
            if (repeating && endValue != currentValue) {
                // The first run only records the start time and leaves currentValue at -1, which
                // differs from the target 0 and so reposts; the chain stops on the frame where
                // currentValue reaches endValue.
                OverscrollContainer.this.postOnAnimation(this);
            }
        }
    }

}
