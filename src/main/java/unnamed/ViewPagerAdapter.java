/*
 * Pages through a fixed list of views: each page is the view at that index, added to the pager
 * when created and removed when destroyed. The list is held, not copied, so changes to it show
 * after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views = null;

	public ViewPagerAdapter(Context context, List<View> views) {
		this.views = views;
	}

	/**
	 * 获得ViewPager中View的数量
	 */
	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * 判断View是否由instantiateItem()方法返回
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Compared by identity because instantiateItem returns the page view itself as its key.
		return arg0 == arg1;
	}

	/**
	 * 创建ViewPager中的View
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		View view = views.get(position);
		((ViewPager) container).addView(view);
		return view;
	}

	/**
	 * 销毁ViewPager中的View
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * Returning POSITION_NONE makes notifyDataSetChanged treat every page as gone, so all pages
	 * are rebuilt from the list.
	 */
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE
		return -2;
	}

}
