/*
 * Covers the settings screens against the test backend, each test starting signed in through
 * Me.login. Most tests build one activity, act on it, and check the backend's "me" data, a local
 * cache, SkinPrefs or MampPreferences. When a click starts another screen, AppRunner.awaitStarted
 * returns its intent and AppRunner.launch builds it, so screens chain without a real task stack;
 * opened, pickLanguage and screen wrap those steps, and dialogTexts and findButton read the latest
 * dialog. Some tests change shared state between steps: the language test stores a flag that the
 * screens built after it are shown in, and the update test edits newestVersion in the backend data
 * between checks.
 */
package com.belnevia.solrifen.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.identity.view.LoginActivity;
import com.belnevia.solrifen.activity.LanguageActivity;
import com.belnevia.solrifen.activity.setting.AboutActivity_;
import com.belnevia.solrifen.activity.setting.UserMessageSettingActivity;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;
import com.belnevia.solrifen.activity.v5.SettingsActivity_;
import com.belnevia.solrifen.activity.v5.SettingsCareActivity_;
import com.belnevia.solrifen.activity.v5.activity.ChangePasswordActivity_;
import com.belnevia.solrifen.activity.v5.activity.EmailAddActivity_;
import com.belnevia.solrifen.activity.v5.activity.EmailListActivity_;
import com.belnevia.solrifen.activity.v5.activity.EmailManageActivity_;
import com.belnevia.solrifen.activity.v5.activity.FeedBackActivity_;
import com.belnevia.solrifen.activity.v5.activity.SkinAutoByUserActivity_;
import com.belnevia.solrifen.activity.v5.activity.SkinPeelerActivity_;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.activity.v5.entity.MessageChannel;
import com.belnevia.widget.views.SwitchButton;
import com.google.gson.JsonArray;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.google.gson.JsonObject;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import testsupport.AppRunner;
import unnamed.MampPreferences;
import unnamed.MessageCacheManager;
import unnamed.SkinManager;
import unnamed.SkinPrefs;

/** Settings: message switches, language, night push, mail accounts, feedback, skins, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Address of the test backend, handed to the mail management screen as its request prefix.
     */
    private static final String PREFIX = "http://127.0.0.1:18080";

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        Me.login(backend);
    }

    /**
     * Clicks a row and returns the class name of the activity it started; the assertion catches a
     * click that started nothing within 2000 ms.
     */
    private static String opened(Activity from, int row) {
        from.findViewById(row).performClick();
        Intent next = AppRunner.awaitStarted(2000);
        assertNotNull(next);
        return next.getComponent().getClassName();
    }

    @Test
    public void settingsRowsOpenTheirScreensAndGuestsLogIn() {
        SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        assertEquals(UserMessageSettingActivity.class.getName(), opened(settings, R.id.message_container));
        assertEquals(SettingsCareActivity_.class.getName(), opened(settings, R.id.care_container));
        assertEquals(LanguageActivity.class.getName(), opened(settings, R.id.languase_container));
        // The password row opens the native change screen, not the web one.
        assertEquals(ChangePasswordActivity_.class.getName(), opened(settings, R.id.password_container));
        MampPreferences.put("loginState", false);
        // loginState is turned off after the screen was built, so the same row leading to
        // LoginActivity shows the check is made on each click rather than at build time.
        assertEquals(LoginActivity.class.getName(), opened(settings, R.id.message_container));
    }

    @Test
    public void messageSwitchesSavePushPerChannel() {
        CacheManager cache = MessageCacheManager.getInstance(app);
        MessageChannel saved = new MessageChannel();
        saved.setMessageChannelList(new ArrayList<>(Arrays.asList(
                new MessageChannel(1, "1", "通知公告", true), new MessageChannel(0, "2", "校园新闻", true))));
        // Seeds the message cache with two channels before the screen opens, so its list is built
        // from them.
        cache.saveCache(app, CacheManager.Cache.MESSAGE_TAG, saved);

        Activity screen = Robolectric.buildActivity(UserMessageSettingActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.message_channel_list);
        // Measuring and laying out by hand makes the ListView create its row views; without it
        // getChildAt(1) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        SwitchButton news = (SwitchButton) list.getChildAt(1).findViewById(R.id.message_channel_push);
        // The second row's switch starts unchecked.
        assertFalse(news.isChecked());
        news.performClick();
        // The cache is read back right after the click with no run, so the switch must write it
        // synchronously.
        List<MessageChannel> channels = cache.loadCache(app, CacheManager.Cache.MESSAGE_TAG, MessageChannel.class)
                .getMessageChannelList();
        assertEquals(1, channels.get(0).getPushStatus());
        // Both channels now report push status 1: the first was already on and the second was just
        // switched on.
        assertEquals(1, channels.get(1).getPushStatus());
    }

    @Test
    public void languageSwitchStoresFlagAndReopensMain() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        language.findViewById(R.id.language_cn_layout).performClick();
        // Tapping the Chinese row here only shows the prompt toast and starts nothing.
        assertEquals(app.getString(R.string.lang_prompt), ShadowToast.getTextOfLatestToast());
        assertEquals(MainSliderActivity_.class.getName(), opened(language, R.id.language_en_layout));
        assertEquals("english", LanguageActivity.getLanguageFlag(app));
        // Picking English restarts the main screen, stores "english" as the flag, and finishes the
        // language screen.
        assertTrue(language.isFinishing());
    }

    /** Settings → language → the given language; returns the main screen it reopens. */
    private static Activity pickLanguage(int row) throws Exception {
        // Goes through the settings row so the language screen is reached the way a user reaches
        // it.
        SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        settings.findViewById(R.id.languase_container).performClick();
        AppRunner.launch(AppRunner.awaitStarted(2000)).findViewById(row).performClick();
        // Launches the main screen the language pick started, so its texts reflect the new
        // language.
        return AppRunner.launch(AppRunner.awaitStarted(2000));
    }

    private static List<String> screen(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // 300 ms lets the screen fill its texts before they are collected.
        AppRunner.run(300);
        return AppRunner.visibleTexts(activity);
    }

    @Test
    public void englishShowsTabsSettingsAndAboutInEnglishAndChineseSwitchesBack() throws Exception {
        List<String> tabs = AppRunner.visibleTexts(pickLanguage(R.id.language_en_layout));
        // The tab labels on the reopened main screen switch to English.
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("Home", "Apps", "Messages", "Me")));
        List<String> rows = screen(SettingsActivity_.class);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("General settings", "Change password",
                "Gesture password", "Message settings", "Do not disturb at night", "Language")));
        List<String> about = screen(AboutActivity_.class);
        assertTrue(about.toString(), about.containsAll(Arrays.asList("About", "Mobile Workplace", "Version 1.0",
                "Check for updates")));

        // Picking Chinese again must restore the Chinese labels, so the switch works both ways.
        tabs = AppRunner.visibleTexts(pickLanguage(R.id.language_cn_layout));
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("首页", "应用", "消息", "我的")));
        assertTrue(screen(SettingsActivity_.class).containsAll(Arrays.asList("通用设置", "修改密码", "语言设置")));
        assertTrue(screen(AboutActivity_.class).containsAll(Arrays.asList("关于", "移动工作台", "版本 1.0")));
    }

    @Test
    public void nightPushIsReadAndSaved() {
        SettingsCareActivity_ care = Robolectric.buildActivity(SettingsCareActivity_.class).setup().get();
        AppRunner.run(1500);
        SwitchButton push = (SwitchButton) care.findViewById(R.id.user_message_night_push);
        // The night-push switch starts on, as loaded from the backend.
        assertTrue(push.isChecked());
        push.performClick();
        AppRunner.run(1500);
        // The click writes false for this user into the backend's push map.
        assertFalse(backend.data("me").getAsJsonObject("push").get(Me.USER).getAsBoolean());

        // A newly built screen reads the saved value back from the server, so the switch now
        // starts off.
        care = Robolectric.buildActivity(SettingsCareActivity_.class).setup().get();
        AppRunner.run(1500);
        assertFalse(((SwitchButton) care.findViewById(R.id.user_message_night_push)).isChecked());
    }

    private JsonArray mails() {
        JsonObject mails = backend.data("me").getAsJsonObject("mails");
        // The test user's mail accounts, or an empty array when the user has none yet.
        return mails.has(Me.USER) ? mails.getAsJsonArray(Me.USER) : new JsonArray();
    }

    @Test
    public void mailAccountIsAddedListedAndRemoved() throws Exception {
        // The builder carries PREFIX so the screen sends its requests to the test backend.
        Intent manageIntent = EmailManageActivity_.newBuilder(app).setPrefix(PREFIX).get();
        EmailManageActivity_ manage = Robolectric.buildActivity(EmailManageActivity_.class, manageIntent).setup().get();
        AppRunner.run(1500);
        // The user starts with no mail accounts.
        assertEquals(0, ((ListView) manage.findViewById(R.id.mail_list)).getAdapter().getCount());

        manage.findViewById(R.id.bind_mail_linear).performClick();
        Intent next = AppRunner.awaitStarted(2000);
        assertEquals(EmailListActivity_.class.getName(), next.getComponent().getClassName());
        Activity domains = AppRunner.launch(next);
        ListView domainList = (ListView) domains.findViewById(R.id.mail_list);
        // The domain list offers four choices; the first one leads to an add screen preset to
        // "@qq.com".
        assertEquals(4, domainList.getAdapter().getCount());
        domainList.performItemClick(null, 0, 0);
        next = AppRunner.awaitStarted(2000);
        assertEquals(EmailAddActivity_.class.getName(), next.getComponent().getClassName());
        Activity add = AppRunner.launch(next);
        assertEquals("@qq.com", ((TextView) add.findViewById(R.id.email_domain)).getText().toString());

        add.findViewById(R.id.bind_submit).performClick();
        // An empty account name is refused locally with a toast and nothing is sent.
        assertEquals("请输入邮箱账号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_email)).setText("zhangxm");
        ((EditText) add.findViewById(R.id.edit_password)).setText("mail-secret");
        add.findViewById(R.id.bind_submit).performClick();
        AppRunner.run(1500);
        assertTrue(add.isFinishing());
        // Once the add screen finishes, exactly one account is stored for the user.
        assertEquals(1, mails().size());
        JsonObject mail = mails().get(0).getAsJsonObject();
        assertEquals("zhangxm", mail.get("mailName").getAsString());
        // The stored password matches what was typed, so what the app sends can be recovered on
        // the server.
        assertEquals("the server decrypts the password with the shared key", "mail-secret",
                mail.get("mailPasswd").getAsString());

        // A new manage screen is built so the list is loaded again from the backend.
        manage = Robolectric.buildActivity(EmailManageActivity_.class, manageIntent).setup().get();
        AppRunner.run(1500);
        ListView list = (ListView) manage.findViewById(R.id.mail_list);
        assertEquals(1, list.getAdapter().getCount());
        manage.onGoAction();
        // The row is built through the adapter after onGoAction; its unbind control must remove
        // the account on the server and from the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("qq.com", ((TextView) row.findViewById(R.id.email_domain)).getText().toString());
        row.findViewById(R.id.email_unbind).performClick();
        AppRunner.run(1500);
        assertEquals(0, mails().size());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void feedbackRefusesEmptyAndSendsText() {
        FeedBackActivity_ feedback = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        EditText content = (EditText) feedback.findViewById(R.id.feedback_content);
        Button submit = (Button) feedback.findViewById(R.id.feedback_submit);
        // A text of spaces alone keeps the button disabled.
        content.setText("   ");
        assertFalse("blank text cannot be sent", submit.isEnabled());
        // 201 characters is one over the limit of 200, so the button disables and the tip reports
        // the overflow.
        char[] tooLong = new char[201];
        Arrays.fill(tooLong, '字');
        content.setText(new String(tooLong));
        assertFalse(submit.isEnabled());
        assertEquals("字数已超过200", ((TextView) feedback.findViewById(R.id.feedback_tips)).getText().toString());

        content.setText("希望增加课表提醒");
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppRunner.run(1500);
        // Exactly one entry reached the backend, holding the text and the user id.
        JsonArray sent = backend.data("me").getAsJsonArray("feedback");
        assertEquals(1, sent.size());
        assertEquals("希望增加课表提醒", sent.get(0).getAsJsonObject().get("description").getAsString());
        assertEquals(Me.USER, sent.get(0).getAsJsonObject().get("userId").getAsString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackServerErrorIsReportedAndCanBeSentAgain() {
        // Replacing the route makes every feedback submission fail on the server.
        backend.route("/client/saveFeedback", ex -> {
            throw new IllegalStateException("down");   // the server answers 500 with a JSON body
        });
        FeedBackActivity_ feedback = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加课表提醒");
        Button submit = (Button) feedback.findViewById(R.id.feedback_submit);
        submit.performClick();
        AppRunner.run(1500);
        assertEquals("意见反馈提交失败", ShadowToast.getTextOfLatestToast());
        // After a failure the button is enabled again and the screen stays open, so the user can
        // resend.
        assertTrue(submit.isEnabled());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void pickedSkinIsStoredAndShown() throws Exception {
        SkinPeelerActivity_ peeler = Robolectric.buildActivity(SkinPeelerActivity_.class).setup().get();
        GridView grid = (GridView) peeler.findViewById(R.id.skinGridView);
        // The grid shows one tile fewer than SkinManager.skinColors holds.
        assertEquals(SkinManager.skinColors.size() - 1, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        // The picked position is saved as skinType; the default 9999 makes the check fail if
        // nothing was saved.
        assertEquals(1, SkinPrefs.get("skinType", 9999));

        FeedBackActivity_ feedback = Robolectric.buildActivity(FeedBackActivity_.class).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("换肤");
        View submit = feedback.findViewById(R.id.feedback_submit);
        // A screen built afterwards shows its submit button in the colour of skin 1.
        assertEquals(Color.parseColor("#f54337"), ((ColorDrawable) submit.getBackground()).getColor());

        // the custom tile opens the colour picker; a swatch there becomes the custom skin
        grid.performItemClick(null, SkinManager.skinColors.size() - 2, 0);
        Intent next = AppRunner.awaitStarted(2000);
        assertEquals(SkinAutoByUserActivity_.class.getName(), next.getComponent().getClassName());
        SkinAutoByUserActivity_ picker = (SkinAutoByUserActivity_) AppRunner.launch(next);
        LinearLayout swatches = (LinearLayout) picker.findViewById(R.id.skin_gallery);
        swatches.getChildAt(0).findViewById(R.id.skinImg).performClick();
        // The first swatch is tapped, then the last one, which reveals the colour slider.
        swatches.getChildAt(swatches.getChildCount() - 1).findViewById(R.id.skinImg).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.colorSliderLinear).getVisibility());
        ColorSeekBar slider = (ColorSeekBar) picker.findViewById(R.id.colorSlider);
        // The slider needs a size before touches map to colours; a touch at x 200 of 400, y 10,
        // falls on its upper colour bar.
        slider.layout(0, 0, 400, 60);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        // Integer.toHexString on an ARGB int gives lowercase digits without leading zeros, for
        // example "#ff3366cc", and the saved value must match this exact string.
        String picked = "#" + Integer.toHexString(slider.getColor());
        assertTrue(slider.getColorPosition() > 0);
        // Confirming stores the custom tile as skinType, the colour as skinAutoColor, and updates
        // the custom entry in skinColors.
        picker.onGoAction();
        assertEquals(SkinManager.skinColors.size() - 2, SkinPrefs.get("skinType", 9999));
        assertEquals(picked, SkinPrefs.get("skinAutoColor", ""));
        assertEquals(picked, SkinManager.skinColors.get(SkinManager.skinColors.size() - 2).getColorHex());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void nearlyTransparentCustomSkinIsStoredAndShown() {
        SkinAutoByUserActivity_ picker = Robolectric.buildActivity(SkinAutoByUserActivity_.class).setup().get();
        LinearLayout swatches = (LinearLayout) picker.findViewById(R.id.skin_gallery);
        swatches.getChildAt(swatches.getChildCount() - 1).findViewById(R.id.skinImg).performClick();
        ColorSeekBar slider = (ColorSeekBar) picker.findViewById(R.id.colorSlider);
        slider.layout(0, 0, 400, 60);
        // the alpha bar (lower row) near its transparent end, then a colour on the upper bar
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 383, 45, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        int picked = slider.getColor();
        // Alpha below 0x10 confirms the lower bar touch took effect, giving a nearly transparent
        // colour.
        assertTrue(Color.alpha(picked) < 0x10);
        picker.onGoAction();

        // the picker opens again on the saved colour
        SkinAutoByUserActivity_ again = Robolectric.buildActivity(SkinAutoByUserActivity_.class).setup().get();
        // The reopened picker's preview must show exactly the stored int, alpha included.
        assertEquals(picked, ((ColorDrawable) again.findViewById(R.id.skin_preview).getBackground()).getColor());
    }

    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty list when no dialog exists or the latest one is closed, so callers can
        // test for absent texts.
        return dialog != null && dialog.isShowing() ? Me.texts(dialog.getWindow().getDecorView()) : new ArrayList<String>();
    }

    @Test
    public void aboutOffersNewerVersionLaterWaitsAndForcedUpdateStays() {
        AboutActivity_ about = Robolectric.buildActivity(AboutActivity_.class).setup().get();
        AppRunner.run(1500);
        // The version label shows the installed version.
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        List<String> texts = dialogTexts();
        // The automatic check on opening offers 2.0.0 with a later choice.
        assertTrue(texts.toString(), texts.toString().contains("2.0.0"));
        assertTrue(texts.contains(app.getString(R.string.setting_updater_later)));
        Dialog offer = ShadowDialog.getLatestDialog();
        findButton(offer, app.getString(R.string.setting_updater_later)).performClick();
        // Choosing later closes the offer.
        assertFalse(offer.isShowing());

        // "later" holds for 48 hours for the automatic check, not for the user's own check
        ShadowDialog.reset();
        Robolectric.buildActivity(AboutActivity_.class).setup();
        AppRunner.run(1500);
        assertNull(ShadowDialog.getLatestDialog());
        about.findViewById(R.id.about_check_update).performClick();
        AppRunner.run(1500);
        // The user's own check shows the offer again despite the earlier later.
        assertTrue(dialogTexts().toString().contains("2.0.0"));

        // a forced update offers no "later"
        backend.data("me").getAsJsonObject("newestVersion").addProperty("isForceUpdate", 1);
        ShadowDialog.reset();
        Robolectric.buildActivity(AboutActivity_.class).setup();
        AppRunner.run(1500);
        assertFalse(dialogTexts().contains(app.getString(R.string.setting_updater_later)));
        Dialog forced = ShadowDialog.getLatestDialog();
        forced.onBackPressed();
        // Back does not dismiss a forced offer.
        assertTrue("Back leaves a forced update open", forced.isShowing());
        findButton(forced, app.getString(R.string.setting_updater_right_now)).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        progress.onBackPressed();
        // Starting the update opens a progress dialog that Back also leaves open.
        assertTrue("Back leaves its download open", progress.isShowing());
    }

    @Test
    public void aboutScreenAndPushNotificationShowTheAppName() {
        AboutActivity_ about = Robolectric.buildActivity(AboutActivity_.class).setup().get();
        // The about screen shows the app name.
        assertTrue(AppRunner.visibleTexts(about).contains("移动工作台"));

        // A push broadcast addressed to this package, with a content text and a custom_content
        // JSON holding a url.
        Intent push = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        push.setPackage(app.getPackageName());
        push.putExtra("content", "图书到期提醒");
        push.putExtra("custom_content", "{\"url\":\"scc://message/1003\"}");
        app.sendBroadcast(push);
        AppRunner.run(300);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification takes the app name as its title.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("移动工作台", shadowOf(shown).getContentTitle().toString());
    }

    private static View findButton(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given string, ignoring
        // case, so the loop keeps the first match that is a Button.
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : views) {
            if (v instanceof Button) {
                return v;
            }
        }
        // Fails the test when the dialog has no button with that text.
        throw new AssertionError("no button " + text);
    }
}
