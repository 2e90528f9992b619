/*
 * Inflates poster_view for its pager and dot indicator, and builds a new PosterPagerAdapter on
 * each setDatasource call, passing in itself, the items and the placeholder resource. Auto paging
 * is a Runnable on a main-thread Handler that posts itself again; startAutoScroll and
 * stopAutoScroll turn it on and off.
 */
package com.belnevia.widget.poster;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solrifen.shtyxy.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import unnamed.AppResources2;
import unnamed.PosterPagerAdapter;

/**
 * Poster carousel: one page per item, a dot indicator, and automatic paging every few seconds
 * while started. A tap on a page reports that page's item.
 */
public class PosterView<T> extends LinearLayout {

    /**
     * Milliseconds between page turns, and also the wait before the first turn.
     */
    private static final long AUTO_SCROLL_DELAY = 5000;

    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private PosterPagerAdapter<T> pagerAdapter;
    private OnItemClickListener<T> onItemClickListener;
    private int defaultResId;
    private boolean autoScrolling;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With one page or none nothing moves, but the timer keeps running.
            if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
                // Wraps round after the last page: with 3 pages, page 2 moves on to page 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pagerAdapter.getCount(), true);
            }
            // Posts itself again only while started, so stopAutoScroll ends the chain.
            if (autoScrolling) {
                handler.postDelayed(this, AUTO_SCROLL_DELAY);
            }
        }
    };

    public PosterView(Context context) {
        this(context, null);
    }

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first PosterView attribute is the placeholder image; common_gray when not set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources2.styleable.PosterView, 0, 0);
        defaultResId = typedArray.getResourceId(0, R.color.common_gray);
        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.poster_view, this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    public void setDatasource(List<T> items) {
        // Builds a new adapter on every call; items must not be null, since its size is read
        // below.
        pagerAdapter = new PosterPagerAdapter<T>(this, getContext(), items, defaultResId);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        indicator.notifyDataSetChanged();
        // The dots show only when there are at least two posters.
        indicator.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void startAutoScroll() {
        // The flag stops a second runnable from being posted, which would start a second chain and
        // turn pages twice as often.
        if (!autoScrolling) {
            autoScrolling = true;
            handler.postDelayed(nextPage, AUTO_SCROLL_DELAY);
        }
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        // Drops any pending post; without this call the handler keeps posting for as long as
        // autoScrolling stays true.
        handler.removeCallbacks(nextPage);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item);
    }
}
