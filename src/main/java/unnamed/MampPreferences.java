/*
 * Gives static access to one private preferences file, opened once from the application instance,
 * with boolean and string getters and setters plus a clear.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnevia.solrifen.application.LauncherApplication;

/**
 * Mamp项目全局共享的属性
 */
public class MampPreferences {

    private static SharedPreferences preferences;

    static {
        // Runs on first use of the class, so LauncherApplication.getInstance must already return
        // the running application by then.
        preferences = LauncherApplication.getInstance().getSharedPreferences("solrifen_mamp", Context.MODE_PRIVATE);
    }

    public static void put(String key,boolean value){
        // commit writes synchronously and blocks the calling thread until the file is saved, which
        // applies to both put overloads.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static void put(String key,String value){
        preferences.edit().putString(key, value).commit();
    }

    public static boolean get(String key,boolean defaultValue){
        return preferences.getBoolean(key, defaultValue);
    }

    public static String get(String key,String defaultValue){
        return preferences.getString(key, defaultValue);
    }

    /**
     * Removes every key in this file, loginState included, so HttpRequestManager.appendGuestUserId
     * then treats the user as a guest.
     */
    public static void clear(){
        SharedPreferences.Editor edt = preferences.edit();
        edt.clear().commit();
    }


}
