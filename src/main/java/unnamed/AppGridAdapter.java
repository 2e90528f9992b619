/*
 * Fills a grid with app cards, one per ApplicationInfo in the list. Each cell shows the app's icon
 * through the image loader and its name, and shows a selection mark when the app is in the cached
 * favor application list. Tapping a cell opens the app detail screen with the app id. getView
 * reuses the recycled view when one is passed in and fetches its children with
 * ViewFinder.findViewCached.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.hot.FavorApplicationPage;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.util.List;

public class AppGridAdapter extends BaseAdapter {

   private List<ApplicationInfo> list;
   private Context context;
   LauncherHandler launcherHandler;
   CacheManager cacheManager;

   public AppGridAdapter(Context context,List<ApplicationInfo> list) {
      this.list = list;
      this.context = context;
      launcherHandler = new LauncherHandler();
      cacheManager = new CacheManager();
   }

   @Override
   public int getCount() {
      // A null list counts as an empty grid, so getView is never called for any position.
      return list == null ? 0 : list.size();
   }


   @Override
   public Object getItem(int position) {
      // Returns the position rather than the ApplicationInfo, so a caller that needs the app must
      // read it from the list itself.
      return position;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if (null == convertView) {
         convertView = LayoutInflater.from(context).inflate(R.layout.view_app_card_item2, null);
      }
      final ImageView iconImg = (ImageView) ViewFinder.findViewCached(convertView, R.id.icon_img);
      final ImageView selectIcon = (ImageView) ViewFinder.findViewCached(convertView, R.id.icon_app_select);
      final TextView nameText = (TextView) ViewFinder.findViewCached(convertView, R.id.name_tv);

      final ApplicationInfo appInfo = list.get(position);
      // The cache is read again on every bind, so a change to the favor list appears once the cell
      // is bound again.
      FavorApplicationPage content = cacheManager.loadCache(
              context,
              CacheManager.Cache.MAIN_MARKET,
              FavorApplicationPage.class);
      // contains compares with ApplicationInfo.equals, so the mark depends on how that class
      // defines equality.
      if (content != null && content.getApplicationList() != null && content.getApplicationList().contains(appInfo)) {
         selectIcon.setVisibility(View.VISIBLE);
      } else {
         selectIcon.setVisibility(View.GONE);
      }

      ImageLoader.getInstance().displayImage(appInfo.iconUrl, iconImg);
      nameText.setText(appInfo.name);

      // A new listener replaces any earlier one on a recycled view, so the captured appInfo always
      // matches the position just bound.
      convertView.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            AppDetailActivity_.intent(context).extra("id", appInfo.appId).start();
         }
      });
      return convertView;
   }
}
