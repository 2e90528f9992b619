/*
 * Base class for a login page: it keeps the layout id and the context given to init, and ends or
 * restarts login through the hosting LoginActivity and AuthManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import com.belnevia.identity.view.LoginActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public abstract class AuthPage {
    
    /**
     * Shared image-loading options with memory and disk caching and RGB_565 bitmaps, which use two
     * bytes per pixel and have no alpha.
     */
    public final static DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
    .cacheInMemory(true)
    .bitmapConfig(Bitmap.Config.RGB_565)
    .cacheOnDisk(true)
    .displayer(new SimpleBitmapDisplayer())
    .build();
    
    protected AuthManager authManager;
    private int layoutId;
    private int themeRes;
    private String title;
    private String subtitle;
    private boolean authenticated;
    protected Context context;
    
    public AuthPage(AuthManager authManager, int layoutId) {
        this.authManager = authManager;
        this.layoutId = layoutId;
    }
    
    public int getLayoutId(){
        return layoutId;
    }
    
    /**
     * Subclasses must call this first, because finish and cancel rely on the context it stores.
     */
    public void init(Context context, Bundle arguments, ViewGroup container) {
        this.context = context;
    }
    
    public void setThemeRes(int themeRes) {
        this.themeRes = themeRes;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    
    public void setAuth(boolean authenticated) {
        this.authenticated = authenticated;
    }
    
    public void finish() {
        if (context instanceof LoginActivity) {
            ((LoginActivity) context).finish(); 
        }
    }

    /**
     * Asks the manager to launch login again before closing the current screen. If called before
     * init, the context is null and finish does nothing.
     */
    public void cancel() {
        authManager.startLogin(context);
        finish();
    }
}
