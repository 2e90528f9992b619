package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕的初始化固定
 */
public class ScreenUtil {

    private static int screenWidth;
    private static int screenHeight;
    private static float density;


    /**
     * Call once before any ImageLoader is built; until then width and height are 0. Values are
     * pixels of the default display.
     */
    public static void initMetrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager()
            .getDefaultDisplay().getMetrics(displayMetrics);
        // 屏幕宽度（像素）
        screenWidth = displayMetrics.widthPixels;
        // 屏幕高度（像素）
        screenHeight = displayMetrics.heightPixels;
        // 屏幕密度
        density = displayMetrics.density;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

}
