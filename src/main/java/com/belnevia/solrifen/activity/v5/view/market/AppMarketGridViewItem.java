/*
 * Lays out a list of apps as swipeable pages of up to eight, with a dot indicator. initView
 * inflates the pager layout and reads a placeholder resource id from the attributes. setDatasource
 * then splits the list into pages, builds a new pager adapter and rebinds the indicator to it. The
 * pager has no adapter until setDatasource is called, so setCurrentItem must not be used before
 * that. The item-click and page-change listeners are only stored and returned.
 */
package com.belnevia.solrifen.activity.v5.view.market;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.viewpagerindicator.CirclePageIndicator;
import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppMarketGridPagerAdapter;
import unnamed.AppResources2;

/**
 * 描述：应用市场GridView
 */
public class AppMarketGridViewItem<T> extends LinearLayout implements ViewPager.OnPageChangeListener {

    private int pageCount = 0;
    private Context mContext;
    private ViewPager viewPager;
    public CirclePageIndicator indicator;
    private AppMarketGridPagerAdapter adapter;
    /**
     * A resource id, not a resolved colour, read from the first PosterView attribute and passed to
     * each adapter.
     */
    private int placeholderColor;
    private OnItemClickListener<T> onItemClickListener;
    private OnPageChangedListener<T> onPageChangedListener;

    public AppMarketGridViewItem(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public AppMarketGridViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public AppMarketGridViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        pageCount = 0;
        TypedArray attributes = context
                .obtainStyledAttributes(attrs, AppResources2.styleable.PosterView, defStyle, 0);

        int type = 0;
        // Index 0 is the first attribute in the styleable array. getResourceId returns
        // R.color.common_gray when the attribute is absent.
        int index = attributes.getResourceId(type, R.color.common_gray);
        placeholderColor = index;
        attributes.recycle();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.poster_view, this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // adapter is still null at this point, so the pager starts with no pages.
        viewPager.setAdapter(adapter);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    public void setDatasource(List<ApplicationInfo> datasource) {
        // Keys are page indices from 0 to pageCount-1. Each value is a subList view of datasource,
        // so a structural change to datasource makes the pages unusable.
        Map<Integer, List<ApplicationInfo>> ais = new HashMap<Integer, List<ApplicationInfo>>();
        // Split the apps into pages of eight
        int pageSources = (int) Math.ceil(datasource.size() / 8.0f);
        for (int i = 0; i < pageSources; i++) {
            // With 19 apps there are ceil(19 / 8.0) = 3 pages, covering 0–8, 8–16 and 16–19, and
            // the last page takes what remains. With 16 apps, page 1 fails the check and ends at
            // the list size, which is also 16. An empty list gives 0 pages.
            if ((i + 1) * 8 < datasource.size()) {
                ais.put(i, datasource.subList(i * 8, (i + 1) * 8));
            } else {
                ais.put(i, datasource.subList(i * 8, datasource.size()));
            }
        }
        pageCount = ais.size();
        // The indicator appears only when there is more than one page to swipe to.
        if (pageCount > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        // Each call builds a fresh adapter and reattaches the indicator, so a later call replaces
        // all the earlier pages.
        adapter = new AppMarketGridPagerAdapter(this, mContext, ais, placeholderColor);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.notifyDataSetChanged();
        indicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public void setOnPageChangedListener(OnPageChangedListener<T> onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    public OnPageChangedListener<T> getOnPageChangedListener() {
        return this.onPageChangedListener;
    }

    public void setCurrentItem(int item) {
        if (item < adapter.getCount()) {
            viewPager.setCurrentItem(item);
        }
    }

    public interface OnItemClickListener<T> {

    }

    public interface OnPageChangedListener<T> {

    }
}
