/*
 * Key-value configuration contract. loadConfig opens the store and isLoaded reports whether that
 * worked. Typed setters write entries, and getters read them with a caller-supplied default.
 */
package unnamed;

/**
 * {@link ConfigStore}是配置存储管理器。
 * <p>
 * 实现类为{@link SharedPrefsConfig}。
 */
public interface ConfigStore {

    public void loadConfig();

    public Boolean isLoaded();

    public void setString(String kName, String kId);
    
    public void setBoolean(String kName, Boolean kId);
    
    public void setLong(String kName, long kId);
    
    public String getString(String kName, String defValue);

    public boolean getBoolean(String kName, Boolean defValue);
}
