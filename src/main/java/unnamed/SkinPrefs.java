/*
 * Static access to a private SharedPreferences file of skin settings. The int and String getters
 * take a default, and the setters commit each write at once.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnevia.sdk.android.AbsApplication;

/**
 * 换肤配置
 */
public class SkinPrefs {
    /**
     * Opened during class initialization through AbsApplication.getInstance(), so this class must
     * not be used before the application instance exists.
     */
    private static SharedPreferences prefs = AbsApplication.getInstance().getSharedPreferences("solrifen_mamp_skin", Context.MODE_PRIVATE);
    public static void put(String key, int value){
        prefs.edit().putInt(key, value).commit();
    }
    public static void put(String key, String value){
        prefs.edit().putString(key, value).commit();
    }
    public static int get(String key, int def_value){
        return prefs.getInt(key, def_value);
    }
    public static String get(String key, String def_value){
        return prefs.getString(key, def_value);
    }
}
