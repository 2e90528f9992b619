/*
 * Caches the display's pixel width, height and density in static fields, so code such as the image
 * loaders can size its work without an Activity at hand. initMetrics fills the cache; until it
 * runs, the plain getters return 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 屏幕的初始化固定
 */
public class ScreenUtil {

    private static int screenWidth;
    private static int screenHeight;
    private static float density;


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

    /**
     * Measures the activity's display first, so the width is known even before initMetrics ran.
     */
    public static int getScreenWidth(Activity activity) {
        // Also overwrites the cached height and density as a side effect.
        initMetrics(activity);
        return screenWidth;
    }

    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is left alone.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

}
