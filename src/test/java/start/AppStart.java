package start;

import android.app.Activity;
import android.app.Application;

import com.belnevia.solrifen.activity.SplashActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.AppPreferences;
import unnamed.MampPreferences;

/**
 * The start command (README): runs the app from its launcher activity under Robolectric against the
 * backend replacement, follows the start-up flow to the first screen a user sees, prints that
 * screen's activity and visible texts, and saves a screenshot to target/start-screen.png.
 * -Dstart.as=first (a version's first run), guest (default) or user (a session the backend issued).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = AppRunner.backend();
        Application app = RuntimeEnvironment.getApplication();
        String as = System.getProperty("start.as", "guest");
        if (!"first".equals(as)) {
            new AppPreferences(app).getVersionName().put(
                    app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
        }
        if ("user".equals(as)) {
            MampPreferences.put("loginState", true);
            MampPreferences.put("userId", "20160001");
            MampPreferences.put("userToken", backend.issueSession("20160001"));
        }
        Activity screen = AppRunner.follow(Robolectric.buildActivity(SplashActivity_.class).setup().get(), 8000);
        AppRunner.run(2000);
        System.out.println("== start (" + as + "): " + screen.getClass().getName());
        for (String text : AppRunner.visibleTexts(screen)) {
            System.out.println("   " + text);
        }
        AppRunner.screenshot(screen, System.getProperty("buildDir", "target") + "/start-screen.png");
    }
}
