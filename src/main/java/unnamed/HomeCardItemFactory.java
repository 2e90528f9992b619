/*
 * Builds the configurations and item lists behind home screen cards. Each create...Config method
 * registers the view classes a card type may render; the app market config adds a header and three
 * view types. Each create...Items method wraps data objects with ItemBuilder, tags each with the
 * view class that renders it, and appends it to a fresh list in input order. posterPadding is left
 * for a subclass to fill from resources.
 */
package unnamed;

import com.belnevia.solrifen.activity.v5.entity.HotAppCard;
import com.belnevia.solrifen.activity.v5.entity.HotCycleService;
import com.belnevia.solrifen.activity.v5.entity.HotNews;
import com.belnevia.solrifen.activity.v5.entity.HotPersonData;
import com.belnevia.solrifen.activity.v5.view.CardCycleServiceItem_;
import com.belnevia.solrifen.activity.v5.view.CardPersonDataItem_;
import com.belnevia.solrifen.activity.v5.view.NewsView_;
import com.belnevia.solrifen.activity.v5.view.PosterItemView_;
import com.belnevia.solrifen.activity.v5.view.market.AppMarketGridView_;
import com.belnevia.solrifen.activity.v5.view.market.AppMarketHeaderView_;
import com.belnevia.solrifen.activity.v5.view.market.AppMarketView_;
import com.belnevia.solrifen.provider.ApplicationCategory;
import com.belnevia.solrifen.provider.ApplicationInfo;

import github.chenupt.multiplemodel.SimpleItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class HomeCardItemFactory {
   /**
    * Package-private so ResourceHomeCardItemFactory can assign it after construction. Nothing in
    * this class reads it.
    */
   int posterPadding;

   public ItemConfig createEmptyConfig() {
      // No views are registered, so a card given this config has no view types.
      return new ItemConfig.Builder().build();
   }

   public ItemConfig createNewsConfig() {
      return new ItemConfig.Builder().addView(NewsView_.class).build();
   }

   public ItemConfig createCycleServiceConfig() {
      return new ItemConfig.Builder().addView(CardCycleServiceItem_.class).build();
   }

   public ItemConfig createPersonDataConfig() {
      return new ItemConfig.Builder().addView(CardPersonDataItem_.class).build();
   }

   public ItemConfig createAppMarketConfig() {
      return new ItemConfig.Builder().addHeaderView(AppMarketHeaderView_.class, true)
         .addView(AppMarketView_.class).addView(PosterItemView_.class).addView(AppMarketGridView_.class)
         .build();
   }


   /**
    * datas must be non-null, because size() is called without a check. An empty list returns an
    * empty result.
    */
   public List<SimpleItemEntity> createCycleServiceItems(List<HotCycleService> datas, HotAppCard hotCard) {
      List<SimpleItemEntity> items = new ArrayList<SimpleItemEntity>();
      for (int i = 0; i < datas.size(); i++) {
         ItemBuilder.of(datas.get(i)).type(CardCycleServiceItem_.class).card(hotCard).addTo(items);
      }
      return items;
   }

   public List<SimpleItemEntity> createPersonDataItems(List<HotPersonData> datas, HotAppCard hotCard) {
      List<SimpleItemEntity> items = new ArrayList<SimpleItemEntity>();
      for (int i = 0; i < datas.size(); i++) {
         ItemBuilder.of(datas.get(i)).type(CardPersonDataItem_.class).card(hotCard).addTo(items);
      }
      return items;
   }
   
   public List<SimpleItemEntity> createNewsItems(List<HotNews> datas, HotAppCard hotCard) {
      List<SimpleItemEntity> items = new ArrayList<SimpleItemEntity>();
      for (int i = 0; i < datas.size(); i++) {
         HotNews data = datas.get(i);
         // Each news entry receives its list index before wrapping: the first gets 0, the second
         // gets 1, and so on.
         data.setP(i);
         ItemBuilder.of(data).type(NewsView_.class).card(hotCard).addTo(items);
      }
      return items;
   }

   /**
    * Null or empty input returns an empty list. Unlike the three builders above, these items get
    * no card attached.
    */
   public List<SimpleItemEntity> createAppMarketItems(List<ApplicationInfo> datas, boolean hasHeader) {
      List<SimpleItemEntity> items = new ArrayList<SimpleItemEntity>();
      if (datas != null && !datas.isEmpty()) {
         for (ApplicationInfo info : datas) {
            ItemBuilder.of(info).type(AppMarketView_.class).addTo(items);
         }
      }
      return items;
   }

   public List<SimpleItemEntity> createCategoryItems(List<ApplicationCategory> categorys) {
      List<SimpleItemEntity> items = new ArrayList<SimpleItemEntity>();
      if (categorys != null && !categorys.isEmpty()) {
         for (ApplicationCategory category : categorys) {
            // Each category adds two consecutive items, a header and then a grid of its apps, so 3
            // categories give 6 items in alternating order.
            ItemBuilder.of(category).type(AppMarketHeaderView_.class).addTo(items);
            ItemBuilder.of(category.getApps()).type(AppMarketGridView_.class).addTo(items);
         }
      }
      return items;
   }

}
