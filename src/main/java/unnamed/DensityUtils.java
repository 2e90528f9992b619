package unnamed;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtils {

    /**
     * Rounds to the nearest pixel: 200dp at density 3.0 gives 600.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
