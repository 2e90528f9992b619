package com.belnevia.solrifen.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.MampPreferences;

/** The me tab of the main screen for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private Backend backend;
    private MainSliderActivity_ main;
    private View tab;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        Me.login(backend);
        main = Robolectric.buildActivity(MainSliderActivity_.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        AppRunner.run(1500);
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        assertNotNull("me tab not created", me);
        tab = me.getView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void showsUserAvatarAndMaskedPhone() {
        assertEquals("张晓明", text(R.id.title));
        assertEquals("138*****001", text(R.id.bind_phone_bind_value));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.userSettingLogout).getVisibility());
        assertNotNull("avatar not loaded", ((ImageView) tab.findViewById(R.id.me_icon)).getDrawable());
    }

    @Test
    public void unbindPhoneAsksThenClearsIt() {
        tab.findViewById(R.id.bind_phone_unbind_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(1500);
        assertEquals("", Me.record(backend).getAsJsonObject("info").get("phone").getAsString());
        assertEquals("", MampPreferences.get("phone", "x"));
        assertEquals(main.getString(R.string.bind_bind_no), text(R.id.bind_phone_bind_status));
        assertEquals(View.GONE, tab.findViewById(R.id.bind_phone_unbind_btn).getVisibility());
    }
}
