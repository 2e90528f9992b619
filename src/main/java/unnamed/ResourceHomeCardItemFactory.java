/*
 * A HomeCardItemFactory whose posterPadding is filled from the posterPaddingBottom dimension at
 * construction. Instances come only from create, because the constructor is private.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.solrifen.shtyxy.R;

public final class ResourceHomeCardItemFactory extends HomeCardItemFactory {
   private Context context;

   private ResourceHomeCardItemFactory(Context context) {
      this.context = context;
      init_();
   }

   public static ResourceHomeCardItemFactory create(Context context) {
      return new ResourceHomeCardItemFactory(context);
   }

   private void init_() {
      Resources resources_ = context.getResources();
      // getDimensionPixelSize converts the dimension to whole pixels for the current screen
      // density.
      posterPadding = resources_.getDimensionPixelSize(R.dimen.posterPaddingBottom);
   }

}
