/*
 * Stand-in for PullToRefreshBase of the PullToRefresh library (com.handmark.pulltorefresh.library,
 * the maker's fork of it), which is not served by any repository. Own small code written from what
 * the app calls: a vertical layout with a header above the refreshable view (and a footer below it
 * for pull-up); pulling the view past its start (or its end in BOTH mode) and letting go far enough
 * enters the refreshing state and calls the listener; onRefreshComplete leaves it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header and footer are bare text views with fixed captions, without the icon or progress
 * indicator the library shows. A pull here resizes them, where the library scrolls this whole
 * layout.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** One callback for any pull. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** One callback per pull direction. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;

    protected T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int triggerDistance;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    private float initialY;
    private boolean dragging;
    private boolean pullFromStart;
    private int pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold is a fixed 60 dp here. The library takes it from the size of the
        // header or footer.
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = createLoadingView(context);
        footerView = createLoadingView(context);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(headerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Children declared inside this view in a layout go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The library hands the child to any ViewGroup refreshable view and throws
        // UnsupportedOperationException otherwise. Here an AdapterView or a non-ViewGroup view
        // gets the child added to this layout instead.
        if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Here both listeners can be held at once, and the single-callback one wins. The library
     * clears the other listener whenever either one is set.
     */
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /**
     * Starts a refresh at once, as a pull-down would: the refreshing state and the pull-down
     * callback. doScroll says whether the header is shown while it runs.
     */
    public void setRefreshing(boolean doScroll) {
        if (!refreshing) {
            startRefresh(true);
            if (!doScroll) {
                setPull(0);
            }
        }
    }

    /**
     * Here the header is hidden at once, even when no refresh is running. The library resets only
     * from a refresh and scrolls back smoothly.
     */
    public void onRefreshComplete() {
        refreshing = false;
        setPull(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.allowsStart() && isReadyForPullStart()) {
                        dragging = true;
                        pullFromStart = true;
                    } else if (dy < 0 && mode.allowsEnd() && isReadyForPullEnd()) {
                        dragging = true;
                        pullFromStart = false;
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dy = (event.getY() - initialY) / FRICTION;
                    setPull(pullFromStart ? Math.max(0, (int) dy) : Math.max(0, (int) -dy));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (pullDistance >= triggerDistance) {
                        startRefresh(pullFromStart);
                    } else {
                        setPull(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void startRefresh(boolean fromStart) {
        refreshing = true;
        pullFromStart = fromStart;
        setPull(triggerDistance);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void setPull(int distance) {
        pullDistance = distance;
        TextView shown = pullFromStart ? headerView : footerView;
        TextView hidden = pullFromStart ? footerView : headerView;
        hidden.getLayoutParams().height = 0;
        hidden.requestLayout();
        shown.getLayoutParams().height = distance;
        if (refreshing) {
            shown.setText("正在刷新…");
        } else if (distance >= triggerDistance) {
            shown.setText(pullFromStart ? "松开刷新" : "松开加载更多");
        } else {
            shown.setText(pullFromStart ? "下拉刷新" : "上拉加载更多");
        }
        shown.requestLayout();
    }
}
