/*
 * Keeps only the application context of whatever context is passed, so holding an instance does
 * not keep an activity alive.
 */
package unnamed;

import android.content.Context;

/**
 * 应用运行环境，由ClientModule创建并作为单例绑定。
 */
public final class AppEnvironment {

    private final Context context;

    private AppEnvironment(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppEnvironment create(Context context) {
        return new AppEnvironment(context);
    }
}
