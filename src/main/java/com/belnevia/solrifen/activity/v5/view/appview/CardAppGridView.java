/*
 * Splits a list of apps into pages of four and shows them in a ViewPager through an
 * AppGridPagerAdapter, with a CirclePageIndicator shown only when there are two or more pages.
 * initView inflates poster_view and finds the pager and indicator. setDatasource builds a new
 * adapter, binds it to the pager and rebinds the indicator, so it must run before setCurrentItem.
 * The resource id read from the styled attributes goes to each adapter built.
 */
package com.belnevia.solrifen.activity.v5.view.appview;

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

import unnamed.AppGridPagerAdapter;
import unnamed.AppResources2;

/**
 * 卡片中使用的app grid view件
 */
public class CardAppGridView<T> extends LinearLayout implements ViewPager.OnPageChangeListener {
    private AppGridPagerAdapter pagerAdapter;
    private Context mContext;
    public CirclePageIndicator indicator;
    private ViewPager viewPager;
    /**
     * Number of pages from the last setDatasource call; 0 until then.
     */
    private int pageCount = 0;

    /**
     * Read from index 0 of the PosterView styleable, falling back to R.color.common_gray when the
     * attribute is absent.
     */
    private int defaultResId;

    public CardAppGridView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public CardAppGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public CardAppGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        pageCount = 0;
        // attrs is null for the one-argument constructor, so only the defaults apply and index 0
        // takes the fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources2.styleable.PosterView, defStyle, 0);
        defaultResId = typedArray.getResourceId(0, R.color.common_gray);
        typedArray.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.poster_view, this);
        viewPager = (ViewPager) this.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    /**
     * Pages are keyed 0..n-1; for example 10 apps give ceil(10/4.0) = 3 pages, [0,4), [4,8) and
     * [8,10), and an empty list gives no pages and hides the indicator.
     */
    public void setDatasource(List<ApplicationInfo> listapps) {
        // 把listapps分页
        int pageCount = (int) Math.ceil(listapps.size() / 4.0f);
        Map<Integer, List<ApplicationInfo>> datasource = new HashMap<Integer, List<ApplicationInfo>>();
        for (int i = 0; i < pageCount; i++) {
            // A page whose end lies inside the list takes a full four apps; otherwise it takes the
            // remainder. With 8 apps, page 1 fails 8 < 8 but still gets [4,8). subList returns
            // views backed by listapps, not copies.
            if ((i + 1) * 4 < listapps.size()) {
                datasource.put(i, listapps.subList(i * 4, (i + 1) * 4));
            } else {
                datasource.put(i, listapps.subList(i * 4, listapps.size()));
            }
        }
        // Equals the computed page count, since each index from 0 to pageCount-1 is put exactly
        // once.
        this.pageCount = datasource.size();
        if (this.pageCount > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        // A new adapter replaces the previous one on every call; it also receives this view.
        pagerAdapter = new AppGridPagerAdapter(CardAppGridView.this, mContext, datasource, defaultResId);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        indicator.notifyDataSetChanged();
        // Page events go to this view, whose OnPageChangeListener methods do nothing.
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

    /**
     * Stored and exposed through the getter; this class itself never calls it.
     */
    private OnPageChangedListener<T> onPageChangedListener;

    public void setOnPageChangedListener(OnPageChangedListener<T> listener) {
        this.onPageChangedListener = listener;
    }

    public OnPageChangedListener<T> getOnPageChangedListener() {
        return onPageChangedListener;
    }

    /**
     * Declares no methods, so it acts only as a typed marker.
     */
    public interface OnPageChangedListener<T> {
    }

    private OnItemClickListener<T> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public interface OnItemClickListener<T> {
    }

    /**
     * Indexes at or beyond the adapter's page count are ignored. The adapter only exists after
     * setDatasource.
     */
    public void setCurrentItem(int item) {
        if (item < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(item);
        }
    }
}
