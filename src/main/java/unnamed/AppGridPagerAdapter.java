/*
 * Turns a map of page number to app list into swipeable pages. Each page is an inflated grid
 * layout whose UnScrollGridView is backed by an AppGridAdapter for that page's apps.
 * instantiateItem builds the page, attaches it and returns the view itself as the page key. That
 * is why isViewFromObject compares by identity and destroyItem removes that same object. The view
 * and pageSize constructor arguments are not kept.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrifen.shtyxy.R;
import com.belnevia.widget.views.UnScrollGridView;
import com.belnevia.solrifen.activity.v5.view.appview.CardAppGridView;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.util.List;
import java.util.Map;

public class AppGridPagerAdapter<T> extends PagerAdapter {

   private Map<Integer, List<ApplicationInfo>> appsByPage;
   private Context context;


   public AppGridPagerAdapter(CardAppGridView<T> view, Context context,  Map<Integer, List<ApplicationInfo>> appsByPage, int pageSize) {
      this.appsByPage = appsByPage;
      this.context = context;
   }

   @Override
   public Object instantiateItem(ViewGroup view, int page) {
      return createPage(view, page);
   }

   @Override
   public int getCount() {
      // Pages are counted by map size, so keys are expected to run from 0 to size minus 1. A
      // missing key gives a null list, which AppGridAdapter shows as an empty grid.
      return appsByPage.size();
   }

   public View createPage(ViewGroup view, int page) {
      View container = LayoutInflater.from(context).inflate(R.layout.view_app_card_gridview, view, false);

      UnScrollGridView appscontent = (UnScrollGridView) container.findViewById(R.id.apps_content);

      appscontent.setAdapter(new AppGridAdapter(context, appsByPage.get(page)));

      // The container is inserted as the first child of the pager. The pager finds it again
      // through the returned key, not by its index.
      view.addView(container, 0);
      return container;
   }

   @Override
   public void destroyItem(ViewGroup view, int page, Object object) {
      view.removeView((View) object);
   }


   @Override
   public boolean isViewFromObject(View view, Object object) {
      return view == object;
   }
}
