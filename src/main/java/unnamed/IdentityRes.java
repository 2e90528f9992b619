/*
 * Groups the app's generated resource ids used by the login module into nested holders for
 * styleable entries, the theme attribute, layout, view ids and a string. Each constant is a plain
 * alias of the matching R value, so renaming a resource requires changing only these lines.
 */
package unnamed;

import com.solrifen.shtyxy.R;

/**
 * 身份认证(登录)模块用到的资源：主题属性identityProperty指向的样式、登录页布局、控件与文字
 */
public final class IdentityRes {

    private IdentityRes() {
    }

    public static final class IdentityStyleable {
        /**
         * The styleable array of attribute ids; the Identity_ constants that follow are indexes
         * into a TypedArray read with this array.
         */
        public static final int[] Identity = R.styleable.Identity;
        public static final int Identity_enableIdentity = R.styleable.Identity_enableIdentity;
        public static final int Identity_authPackage = R.styleable.Identity_authPackage;
        public static final int Identity_supoortVersionCode = R.styleable.Identity_supoortVersionCode;
        public static final int Identity_ttl = R.styleable.Identity_ttl;
        public static final int Identity_ids5Layout = R.styleable.Identity_ids5Layout;
        public static final int Identity_showBack = R.styleable.Identity_showBack;
    }

    public static final class IdentityAttr {
        public static final int identityProperty = R.attr.identityProperty;
    }

    public static final class IdentityLayout {
        public static final int login_activity = R.layout.login_activity;
    }

    public static final class IdentityId {
        public static final int login_container = R.id.login_container;
        public static final int identity_webview = R.id.identity_webview;
    }

    public static final class IdentityString {
        public static final int identity_login = R.string.identity_login;
    }
}
