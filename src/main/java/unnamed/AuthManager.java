/*
 * Builds a shared login manager from the Identity style attributes and the manifest meta-data,
 * then hands login off to a launcher from the injected application. The constructor reads the
 * configuration. When the login meta-data equals "oauth", it also creates a WebAuthPage that
 * getAuthHandler returns. startLogin passes that page and the uri stored by setUri to the
 * launcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;

import com.google.inject.Inject;
import com.belnevia.identity.view.LoginActivity;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.guice.GuiceLoader;

public final class AuthManager {
    
    private static AuthManager instance;
    /**
     * Static, so it outlives any single instance; it is replaced only when a constructor reaches
     * the oauth branch, otherwise the previous page remains.
     */
    private static AuthPage authHandler;
    
    @Inject
    private AbsApplication application;
    
    private int supportVersionCode;
    private long ttl = -1;
    private boolean showBack;
    private String authPackage;
    private String uri;
    
    private static boolean enabled = false;
    
    private AuthManager(Context context) {
        GuiceLoader.inject(this);
        
        TypedArray ta = context.obtainStyledAttributes(null, IdentityRes.IdentityStyleable.Identity, IdentityRes.IdentityAttr.identityProperty, 0);
        enabled = ta.getBoolean(IdentityRes.IdentityStyleable.Identity_enableIdentity, false);
        Log.v("AuthHelper", "enableAttibute:" + enabled);
        if (enabled){
            authPackage = ta.getString(IdentityRes.IdentityStyleable.Identity_authPackage);
            supportVersionCode = ta.getInt(IdentityRes.IdentityStyleable.Identity_supoortVersionCode, 0);
            ttl = ta.getInt(IdentityRes.IdentityStyleable.Identity_ttl, -1);
            int ids5LayoutId = ta.getResourceId(IdentityRes.IdentityStyleable.Identity_ids5Layout, 0);
            showBack = ta.getBoolean(IdentityRes.IdentityStyleable.Identity_showBack, false);
            
            String login = AppUtils.getMetaString(context, "login");
            String idsServiceUrl = AppUtils.getMetaString(context, "idsServiceUrl");
            // getMetaInt yields a number; appending the empty string turns it into the text passed
            // on as the app id.
            String idsAppId = AppUtils.getMetaInt(context, "idsAppId") + "";
            if ("oauth".equals(login)) {
                authHandler = new WebAuthPage(this, ids5LayoutId, idsServiceUrl, idsAppId);                
            }
        }
        // Returns the TypedArray to its shared pool, so it must come after the last read.
        ta.recycle();
    }

    public static synchronized AuthManager getInstance(Context context) {
        // Each constructor resets enabled, so while the configuration reads false every call
        // builds a new instance instead of reusing the cached one.
        if(instance == null || !enabled) {
            instance = new AuthManager(context);
        }
        return instance;
    }
    
    public final void setUri(String uri){
        this.uri = uri;
    }
    
    @Deprecated
    public final void launchLogin(Context context, AuthLauncher doneLauncher) {
        launchLogin(context, new Bundle(), doneLauncher);
    }

    @Deprecated
    public final void launchLogin(Context context, Bundle params, AuthLauncher doneLauncher) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context; without it startActivity throws.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtras(params);
            context.startActivity(intent);
    }

    public AuthPage getAuthHandler() {
        return authHandler;
    }

    public void startLogin(Context context) {
        // The cast throws ClassCastException if the launcher does not implement AuthLauncher; a
        // null launcher makes the call do nothing.
        AuthLauncher doneLauncher = (AuthLauncher) application.getLauncher();
        if (doneLauncher != null) {
            doneLauncher.launch(context, authHandler, uri);
        }
    }
}
