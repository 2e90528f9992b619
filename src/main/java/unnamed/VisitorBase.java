/*
 * Abstract entry actions for a guest or a signed-in user. Subclasses decide how a guest is
 * detected, how login starts and how picking and sharing work. The checkVisitor variants return
 * true when the user is a guest and the login page has been opened.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 访客(游客/登录用户)的入口操作：登录检查、用户标识、内容选取与分享
 */
public abstract class VisitorBase {

    public abstract boolean isGuest();

    public abstract void login(Context context);

    /**
     * 游客时打开登录页并返回true
     */
    public abstract boolean checkVisitor(Context context);

    /**
     * 游客时记下登录后要打开的uri，打开登录页并返回true
     */
    public abstract boolean checkVisitor(Context context, String uri);

    public abstract boolean checkVisitor(Context context, String uri, Bundle bundle);

    public abstract String getUserId();

    public abstract void pickIntent(Context context, Intent intent);

    public abstract void share(ShareHelper share, String title, String body,
                               String imageUrl, String targetUrl);
}
