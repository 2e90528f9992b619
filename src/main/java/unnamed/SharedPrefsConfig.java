/*
 * ConfigStore kept as a single instance and backed by one private SharedPreferences file named
 * preference_configs. loadConfig must run before any getter or setter, because it creates both the
 * preferences object and the single editor that every setter reuses; until then both are null.
 * Each setter commits at once, so the value has been written when it returns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * {@link SharedPrefsConfig}是{@link ConfigStore}接口的实现，它使用SharedPreferences实现。
 */
public class SharedPrefsConfig implements ConfigStore {

    /** {@link SharedPreferences}引用对象。*/
    private SharedPreferences prefs;
	
    /** {@link SharedPreferences.Editor}引用对象。*/
    private SharedPreferences.Editor editor = null;
	
    private String filename = "preference_configs";
	
    /** 是否已经加载配置*/
    private Boolean loaded = false;

	/** Single Instance*/
    private static ConfigStore instance = null;
	
    /** android application context. */
    private Context mContext;
	
    private SharedPrefsConfig(Context paramContext) {
        mContext = paramContext;
    }
    
    /**
     * Only the context from the first call is kept. Contexts passed on later calls are ignored.
     */
    public static ConfigStore getInstance(Context paramContext) {
        if (instance == null) {
            instance = new SharedPrefsConfig(paramContext);
        }
        return instance;
    }
	
    /**
     * 打开一份配置文件。
     */
    @SuppressWarnings("deprecation")
    public void loadConfig() {
        try {
            prefs = mContext.getSharedPreferences(this.filename, Context.MODE_PRIVATE);
            this.editor = prefs.edit();
            loaded = true;
        } catch (Exception e) {
            loaded = false;
        }
    }
    
    public Boolean isLoaded() {
        return loaded;
    }
	
    @Override
    public void setString(String kName, String kId) {
        editor.putString(kName, kId);
        editor.commit();
    }
    
    @Override
    public void setBoolean(String kName, Boolean kId) {
        editor.putBoolean(kName, kId);
        editor.commit();
    }
    
    public void setLong(String kName, long kId) {
        editor.putLong(kName, kId);
        editor.commit();
    }
    
    @Override
    public String getString(String kName, String defValue) {
        return prefs.getString(kName, defValue);
    }
	
    @Override
    public boolean getBoolean(String kName, Boolean defValue) {
        return prefs.getBoolean(kName, defValue);
    }
}
