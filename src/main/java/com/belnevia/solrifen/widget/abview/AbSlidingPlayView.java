/*
 * Shows a horizontally paged carousel with a row of indicator dots along its bottom edge and an
 * optional back-and-forth auto-play. Callers hand pages in through the overridden addView, which
 * stores them in the list backing the pager adapter and rebuilds the dots; removeAllViews empties
 * that list the same way. The pager's page-change callback repaints the dots and forwards page
 * indexes to the caller's listeners, while a Handler and Runnable pair step the pager every 5000
 * ms. Auto-play state survives detaching: pending ticks are dropped on detach and re-posted on
 * attach while playing.
 */
package com.belnevia.solrifen.widget.abview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.solrifen.shtyxy.R;

import java.util.ArrayList;

import unnamed.ViewPagerAdapter;

/**
 * 轮播视图，底部带有圆点导航，可自动来回播放.
 */
public class AbSlidingPlayView extends LinearLayout {

    /**
     * Kept so refreshNav can create the dot ImageViews later.
     */
    private Context mContext;

    /**
     * Horizontal row holding one ImageView per page; it stays hidden until the first refreshNav
     * makes it visible.
     */
    private LinearLayout navLayout;
    
    /**
     * One params object is shared by every dot, so the margins set in refreshNav apply to all dots
     * at once.
     */
    public LinearLayout.LayoutParams navImageParams = null;

    private AbInnerViewPager mViewPager;

    /** 数据源 视图的List . */ 
    private ArrayList<View> mList = null; 

    /** 适配器. */
    private ViewPagerAdapter mAdapter = null;

    /** 放置圆点的容器. */
    private LinearLayout navContainer = null;
    
    /** 放置圆点的对齐方式. */
    private int navHorizontalGravity = Gravity.RIGHT; 

    /** 自动播放方向：0 向后，-1 向前. */
    private int scrollDirection = 0; 

    /** 是否正在播放. */
    private boolean mIsPlaying = false;
	
    /** 当前的位置. */
    private int position;
	
    //Viewpager的监听器
    private PageChangeListener mPageChangeListener;
    /**
     * Receives only the page index reported by onPageScrolled; dispatchPageScrolled drops the
     * offset values.
     */
    private PageScrolledListener mPageScrolledListener;
    /**
     * Is told the value of position, which is the page last stored by updateNavSelection, or 0
     * before any page change.
     */
    private ItemClickListener mItemClickListener;
    /**
     * Sees every touch on a non-list page but cannot consume it, because the wrapping listener
     * always returns false.
     */
    private TouchListener mOnTouchListener;

    /** 圆点图片总数. */
    private int count;
	 
    //热点图片选择后的显示效果 
    private Bitmap displayBitmap;	    
		
    //热点图片未选择后的显示效果 
    private Bitmap hideBitmap;

    public AbSlidingPlayView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Both constructors share init, which reads no attributes, so XML only affects the
     * LinearLayout base.
     */
    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the fixed child tree once: a RelativeLayout holding the pager with the dot container
     * pinned to its bottom. It then decodes the two dot bitmaps and wires the empty page list to
     * the adapter. It must run before any addView, since mList and mAdapter are created here.
     */
    public void init(Context context) {
        this.mContext = context;
        navImageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.rgb(255, 255, 255));
		
        //一个RelativeLayout
        RelativeLayout mRelativeLayout = new RelativeLayout(context);
        //放置轮播
        mViewPager = new AbInnerViewPager(context);
        mViewPager.setId(1985);
			
        //放置热点的容器
        navContainer = new LinearLayout(context);
        navContainer.setPadding(0, 5, 0, 5);
        //一个LinearLayout 水平
        navLayout = new LinearLayout(context);
        navLayout.setPadding(15, 1, 15, 1);
        // Stays invisible until refreshNav runs, so no dot strip shows before pages are managed.
        navLayout.setVisibility(View.INVISIBLE);  
        navContainer.addView(navLayout,new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        
        //让图片在容器水平垂直居中
        RelativeLayout.LayoutParams mAllParams3 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
          //设置图片参数
        mAllParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mAllParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mAllParams3.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        
        // The pager is added first, so the dot container added next draws over the bottom of the
        // pager rather than below it.
        mRelativeLayout.addView(mViewPager,mAllParams3);
        
        //设置容器参数
        RelativeLayout.LayoutParams mAllParams4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            
        mAllParams4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mRelativeLayout.addView(navContainer,mAllParams4);
		
        // This two-argument addView is not overridden, so the RelativeLayout becomes a real child;
        // the one-argument addView below is reserved for pages.
        addView(mRelativeLayout,new LinearLayout.LayoutParams(
        		ViewGroup.LayoutParams.MATCH_PARENT,
        		ViewGroup.LayoutParams.WRAP_CONTENT));
        //得到的热点选中状态图片
        displayBitmap = BitmapFactory.decodeResource(context
                .getResources(),R.drawable.play_display);
        
        //得到的热点未选中状态图片
        hideBitmap = BitmapFactory.decodeResource(context
                .getResources(),R.drawable.play_hide);
			
        mList = new ArrayList<View>();		        	    
	    // The adapter gets the same list instance, so later changes to mList only need
	    // notifyDataSetChanged.
	    mAdapter = new ViewPagerAdapter(context,mList);
	    mViewPager.setAdapter(mAdapter);
	    mViewPager.setFadingEdgeLength(0);
	    // Each page change repaints the dots before notifying the caller, so a PageChangeListener
	    // sees the dots already updated and position already set.
	    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

	        @Override
	        public void onPageSelected(int arg0) {
	        	//更新图标
	            updateNavSelection();
	            dispatchPageSelected(arg0);
            }
	        
	        @Override
	        public void onPageScrollStateChanged(int arg0) {

            }

	        @Override
	        public void onPageScrolled(int arg0, float arg1, int arg2) {
	        	// Only the first argument, the page index, is forwarded; the offset fraction and
	        	// pixels are discarded.
	        	dispatchPageScrolled(arg0);
	        }
				
        });

    }
	
    /**
     * 根据数据源重新生成导航圆点.
     */
    public void refreshNav() {
        //清空View，加入新的View到容器
        navLayout.removeAllViews();
		  
        // Gravity is applied here, so setNavHorizontalGravity takes effect only at the next
        // refresh, that is after the next addView or removeAllViews.
        navContainer.setHorizontalGravity(navHorizontalGravity);
        navLayout.setGravity(Gravity.CENTER);
        navLayout.setVisibility(View.VISIBLE);
        //热点圆点数目
        count = mList.size();
        navImageParams.setMargins(5,5,5,5);
        //加载热点图标
        for(int i = 0; i < count; i++){
            ImageView navImageView = new ImageView(mContext);
            navImageView.setLayoutParams(navImageParams);
            // The dot of the page the pager is showing starts selected.
            if (i == mViewPager.getCurrentItem()){
                navImageView.setImageBitmap(displayBitmap);
            }else{
                navImageView.setImageBitmap(hideBitmap);
            }
            navLayout.addView(navImageView,i);
        }         
    }
	
    /**
     * 更新.
     */
    public void updateNavSelection() {
		   
        //position和count初始化要在addView执行后
        position  = mViewPager.getCurrentItem();
			
        // Walks every dot rather than only the old and new ones. For example, with 3 pages and
        // current item 1, dots 0 and 2 get hideBitmap and dot 1 gets displayBitmap. The cast to
        // ImageView holds because refreshNav adds only ImageViews.
        for(int i = 0; i < count; i++){
            if(position  == i){
                ((ImageView)(navLayout.getChildAt(position))).setImageBitmap(displayBitmap);
            }else{
                ((ImageView)(navLayout.getChildAt(i))).setImageBitmap(hideBitmap);
            }
        }
			
    }
	
    /**
     * 要添加视图到集合里，同时显示.
     *
     * @param item the new view
     */
    @Override
    public void addView(final View item) {
	
        // The page goes into the adapter's list instead of becoming a child of this layout.
        mList.add(item);
			
        // List-type pages keep their own item click and touch handling and get neither wrapper.
        if (!(item instanceof AbsListView)){
            item.setOnClickListener(new View.OnClickListener() {
				      
                @Override
                public void onClick(View v) {
							
                    if(mItemClickListener != null ){
                        // Reports the field position, the page index last stored by
                        // updateNavSelection, not an index tied to this particular view.
                        mItemClickListener.onClick(position);
                    }
                }
            });

            item.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(mOnTouchListener != null){
                        mOnTouchListener.onTouch(event);
                    }
                    // Returning false leaves the event unconsumed, so the page's click handling
                    // and the pager still receive it.
                    return false;
                }
            });
        } 
        mAdapter.notifyDataSetChanged();
			
        // Dots are rebuilt on every addition, so adding n pages one by one rebuilds the strip n
        // times.
        refreshNav();
    }

    /**
     * 将集合的条目全部移除，同时进行刷新.
     */
    @Override
    public void removeAllViews() {
        // Only the pages are cleared; the internal RelativeLayout child stays in place.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        refreshNav();
    }
	
    /**
     * 页面滚动.
     */
    private void dispatchPageScrolled(int position) {
        if (mPageScrolledListener != null) {
            mPageScrolledListener.onPageScrolled(position);
        }
    }
	
    /**
     * 页面切换.
     */
    private void dispatchPageSelected(int position) {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageSelected(position);
        }
    }
	
	
    /**
     * Steps the pager one page per message 0, bouncing between the ends. With 3 pages and
     * direction 0 it goes 0 to 1 to 2. At 2 the direction flips to -1 and it goes to 1, then 0. At
     * 0 the direction flips back to 0 and it goes to 1. While mIsPlaying is set, each step
     * re-posts mRunnable after 5000 ms, which forms a chain.
     */
    private Handler mHandler = new Handler(){
		        @Override
		        public void handleMessage(Message msg) {
		            switch (msg.what) {
		            case 0:
		            	int itemSize = mList.size();
		            	int curriItem = mViewPager.getCurrentItem();
		            	int toItem;
		            	if(scrollDirection == 0){
		            		if(curriItem == itemSize - 1){
		            			scrollDirection = -1;
		            			toItem = curriItem - 1;
		            		}else{
		            			toItem = curriItem + 1;
		            		}
		            	}else{
		            		if(curriItem == 0){
		            			scrollDirection = 0;
		            			toItem = curriItem + 1;
		            		}else{
		            			toItem = curriItem - 1;
		            		}		            		
		            	}
		        		mViewPager.setCurrentItem(toItem, true);
		        		if(mIsPlaying){
		        			mHandler.postDelayed(mRunnable, 5000);  
		        		}
		        		   
		            default:
		            }
		        }
				
		    };
				
    /**
     * Turns the delayed tick into message 0 so that the stepping happens in handleMessage.
     */
    private Runnable mRunnable = new Runnable() {
		        
		        @Override
		        public void run() {
		        	if (mViewPager != null) {
		        		mHandler.sendEmptyMessage(0);
		        	}
		        }
		    };
				
		    /**
		     * Clears any pending runnable and message first, so repeated calls leave a single
		     * timer chain instead of stacking them; the first step comes 5000 ms later.
		     */
		    public void startAutoPlay() {
					if(mHandler != null){
						mIsPlaying = true;
						mHandler.removeCallbacks(mRunnable);
						mHandler.removeMessages(0);
						mHandler.postDelayed(mRunnable, 5000);
					}
			}

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the chain only if play was started before, since detaching does not clear
        // mIsPlaying.
        if (mIsPlaying) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeMessages(0);
            mHandler.postDelayed(mRunnable, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending ticks so no page steps run while detached; mIsPlaying is kept for
        // onAttachedToWindow.
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }
    
    /**
     * 条目点击事件监听器
     */
    public interface ItemClickListener {
        public void onClick(int item);
    }

    /**
     * Interface definition for a callback to be invoked when a page change.
     */
    public interface PageChangeListener {
        public void onPageSelected(int item);
    }
    
    /**
     * Interface definition for a callback to be invoked when a page scrolled.
     */
    public interface PageScrolledListener {
        public void onPageScrolled(int item);
    }
    /**
     * 监听Touch
     */
    public interface TouchListener {
        public void onTouch(MotionEvent event);
    }
		
    /**
     * 单击操作
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }
	    
    /**
     * 监听页面切换.
     *
     * @param abChangeListener
     */
    public void setOnPageChangeListener(PageChangeListener abChangeListener) {
        this.mPageChangeListener = abChangeListener;
    }

    /**
     * 监听页面滑动.
     *
     * @param abScrolledListener
     */
    public void setOnPageScrolledListener(PageScrolledListener abScrolledListener) {
        this.mPageScrolledListener = abScrolledListener;
    }

    /**
     * 监听touch操作.
     */
    public void setOnTouchListener(TouchListener abOnTouchListener) {
        this.mOnTouchListener = abOnTouchListener;
    }

    
    /**
     * Gives direct access to the pager; page changes made through it still repaint the dots
     * through the page-change callback.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * Counts pages, not child views of this layout.
     */
    public int getCount() {
        return mList.size();
    }
	    
	    /**
	     * 设置导航罩位置
	     * @param gravity
	     */
	    public void setNavHorizontalGravity(int gravity) {
                // The value is only stored here and is applied by refreshNav.
                navHorizontalGravity = gravity;
	    }

	    
	    /**
	     * 设置父的ScrollView，ViewPager滑动的时候，禁止上下滚动
	     * @param scrollView the parent ScrollView to set
	     */
	    public void setParentScrollView(ScrollView scrollView) {
                mViewPager.setParentScrollView(scrollView);
	    }

	    
	    /**
	     * 设置父的ListView，ViewPager滑动的时候，禁止上下滚动
	     * @param listView the parent ListView to set
	     */
	    public void setParentListView(ListView listView) {
                mViewPager.setParentListView(listView);
	    }

	    /**
	     * 设置导航罩背景资源
	     * @param resid
	     */
	    public void setNavLayoutBackground(int resid) {
                // Applies to the dot row, which refreshNav makes visible.
                navLayout.setBackgroundResource(resid);
	    }

}
