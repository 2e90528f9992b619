package unnamed;

import android.content.Context;

/**
 * 在Application.attachBaseContext中调用的早期初始化（多dex安装）。
 * minSdkVersion 21起运行时(ART)自己加载全部dex，这里无需再做事。
 */
public final class BaseInitializer {

    private BaseInitializer() {
    }

    public static void init(Context context) {
        // ART loads every classes*.dex itself
    }
}
