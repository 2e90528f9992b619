package com.belnevia.identity.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import unnamed.AuthManager;
import unnamed.AuthPage;
import unnamed.IdentityRes;

public class LoginActivity extends AbsActivity {
    private ViewGroup containerView;
    private AuthPage  loginController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
        findView();
    }

    private void init() {
        loginController = AuthManager.getInstance(this).getAuthHandler();
        setContentView(IdentityRes.IdentityLayout.login_activity);
    }

    private void findView() {
        containerView = (ViewGroup) this.findViewById(IdentityRes.IdentityId.login_container);
        loginController.init(this, this.getIntent().getExtras(), containerView);
        {
            // The SDK version defaults to 0 when the extra is absent and is passed on as the theme
            // resource.
            int i = getIntent().getIntExtra("com.belnevia.sso.SDK_VERSION", 0);
            String packageName = getIntent().getStringExtra("com.belnevia.sso.PACKAGE_NAME");
            String appName = getIntent().getStringExtra("com.belnevia.sso.APP_NAME");
            Uri uri = getIntent().getData();
            // This is an exact string match, so a missing URI or any other URI turns auth mode
            // off.
            if (null != uri && "BelneviaAuth://app".equals(uri.toString())) {
                loginController.setAuth(true);
                loginController.setTitle(packageName);
                loginController.setSubtitle(appName);
                loginController.setThemeRes(i);
            } else {
                loginController.setAuth(false);
            }
        }
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setTitleName(IdentityRes.IdentityString.identity_login);
    }

    @Override
    public void onBackAction() {
        loginController.cancel();
    }

    /**
     * Back is routed to cancel without calling super.onBackPressed, so the default finish is not
     * triggered from here.
     */
    @Override
    public void onBackPressed() {
        loginController.cancel();
    }

}
