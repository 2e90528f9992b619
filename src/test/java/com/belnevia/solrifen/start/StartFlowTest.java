/*
 * Starts the app from SplashActivity_ and follows where it goes. On the first run of a version it
 * shows the guide, then the login screen for a guest. A session issued by the backend opens the
 * main screen. A token the backend does not know logs the user out to the login screen.
 * startSplash builds the splash and waits for the activity it starts. markVersionSeen stores the
 * installed version name, which is what lets the splash skip the guide. MampPreferences is cleared
 * before each test.
 */
package com.belnevia.solrifen.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belnevia.identity.view.LoginActivity;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.solrifen.activity.SplashActivity_;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.GuideActivity_;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.AppPreferences;
import unnamed.MampPreferences;

/**
 * The app's start from its launcher activity: the guide on a version's first run, then the login
 * screen for a guest; the main screen for a session the backend issued; logout for one it did not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        MampPreferences.clear();
    }

    /**
     * Waits up to 10000 ms and returns null if the splash started nothing.
     */
    private Intent startSplash() {
        Robolectric.buildActivity(SplashActivity_.class).setup();
        return AppRunner.awaitStarted(10000);
    }

    /**
     * Stores the versionName from the package info, as a finished guide would.
     */
    private void markVersionSeen() throws Exception {
        new AppPreferences(app).getVersionName().put(
                app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
    }

    @Test
    public void firstRunShowsGuideThenLoginForGuest() throws Exception {
        // No version is stored yet, so the splash opens the guide.
        Intent next = startSplash();
        assertNotNull("splash opened nothing", next);
        assertEquals(GuideActivity_.class.getName(), next.getComponent().getClassName());

        Activity guide = AppRunner.launch(next);
        View enter = guide.findViewById(R.id.guide_enter);
        // The enter button stays hidden on earlier pages and shows on page index 2.
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
        assertEquals("enter shows on the last page", View.VISIBLE, enter.getVisibility());
        enter.performClick();
        next = AppRunner.awaitStarted(3000);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // the next start of the same version skips the guide
        next = startSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void sessionIssuedByBackendOpensMainScreen() throws Exception {
        markVersionSeen();
        MampPreferences.put("loginState", true);
        // Only a token taken from backend.issueSession passes the splash's session check.
        MampPreferences.put("userToken", backend.issueSession("20160001"));

        Intent next = startSplash();
        assertNotNull("splash opened nothing", next);
        assertEquals(MainSliderActivity_.class.getName(), next.getComponent().getClassName());

        MainSliderActivity_ main = (MainSliderActivity_) AppRunner.launch(next);
        // The main screen sets this flag when it loads. The push receiver reads it to decide where
        // a notification leads.
        assertTrue(AbsApplication.getInstance().getPreferences()
                .getBoolean("PREFERENCE_MAIN_ACTIVITY_LOAD", false));
        assertTrue(AppRunner.visibleTexts(main).containsAll(java.util.Arrays.asList(
                app.getString(R.string.tab_new_main), app.getString(R.string.tab_new_market),
                app.getString(R.string.tab_new_message), app.getString(R.string.tab_new_me))));
        // Tab fragments are tagged main_tab_0 to main_tab_3 by their index.
        View home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0").getView();
        assertNotNull("home tab not shown", home);

        // showAddApplication hides tab 0 and shows tab 1.
        main.showAddApplication();
        AppRunner.run(300);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_0").isHidden());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("main_tab_1").isHidden());
    }

    @Test
    public void mainScreenOpensTheTabItsUriNames() throws Exception {
        MampPreferences.put("loginState", true);
        MampPreferences.put("userToken", backend.issueSession("20160001"));
        // The uri extra holds the label of the "me" tab, which selects main_tab_3. The main screen
        // is launched directly, so the version check does not apply here.
        Intent intent = MainSliderActivity_.intent(app).uri(app.getString(R.string.tab_new_me)).get();
        MainSliderActivity_ main = (MainSliderActivity_) AppRunner.launch(intent);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_0").isHidden());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("main_tab_3").isHidden());
    }

    @Test
    public void sessionUnknownToBackendLogsOut() throws Exception {
        markVersionSeen();
        MampPreferences.put("loginState", true);
        MampPreferences.put("userId", "20160001");
        // The backend never issued this token, so the splash must clear loginState and userId and
        // open the login screen.
        MampPreferences.put("userToken", "expired-session");

        Intent next = startSplash();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(MampPreferences.get("loginState", false));
        assertEquals("", MampPreferences.get("userId", ""));
    }
}
