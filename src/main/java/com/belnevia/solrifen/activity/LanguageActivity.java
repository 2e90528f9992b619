/*
 * Lets the user pick Chinese or English, marks the current choice with one of two images, and on a
 * change applies the locale to the app resources, saves the choice and restarts into the main
 * slider screen. The choice is stored under the "lan_flag" preference as the string "english" or
 * "chinese". SplashActivity calls the static getLanguageFlag and setLocale to reapply the saved
 * choice on each launch.
 */
package com.belnevia.solrifen.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.theme.MainSliderActivity_;

import java.util.Locale;

import unnamed.ActivityStack;
import unnamed.ToastUtils;

public class LanguageActivity extends AbsActivity {
    private ImageView cnImage, enImage;
    private LinearLayout cnLayout, enLayout;
    /**
     * Holds this activity; the static helpers below take it as their Context.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.language);

        findView();
    }

    private void findView() {
        cnImage = (ImageView) findViewById(R.id.language_cn_img);
        enImage = (ImageView) findViewById(R.id.language_en_img);

        // Only the exact string "english" selects English; the default "chinese" and any other
        // stored value show the Chinese mark.
        if ("english".equals(getLanguageFlag(context))) {
            cnImage.setVisibility(View.INVISIBLE);
            enImage.setVisibility(View.VISIBLE);
        } else {
            cnImage.setVisibility(View.VISIBLE);
            enImage.setVisibility(View.INVISIBLE);
        }

        cnLayout = (LinearLayout) findViewById(R.id.language_cn_layout);
        enLayout = (LinearLayout) findViewById(R.id.language_en_layout);

        cnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A visible mark means Chinese is already active, so only a prompt is shown
                    // and nothing is saved or restarted.
                    if (cnImage.getVisibility() == View.VISIBLE) {
                        ToastUtils.showToast(LanguageActivity.this, getString(R.string.lang_prompt));
                    } else {
                        cnImage.setVisibility(View.VISIBLE);
                        enImage.setVisibility(View.INVISIBLE);
                        // The locale is applied and the flag saved before the main screen starts,
                        // so that screen loads its strings in the new language.
                        setLocale(Locale.CHINESE, context);
                        saveLanguageFlag("chinese", context);
                        goToMainAndFinish();
                        ActivityStack.getInstance().finishActivity(LanguageActivity.this, true);
                        LanguageActivity.this.finish();
                    }
                } catch (Exception e) {
                    Log.e("Exception", String.valueOf(e.getMessage()), e);
                }
            }
        });

        enLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Mirror of the Chinese handler, with the English mark as the already-selected
                    // test.
                    if (enImage.getVisibility() == View.VISIBLE) {
                        ToastUtils.showToast(LanguageActivity.this, getString(R.string.lang_prompt));
                    } else {
                        cnImage.setVisibility(View.INVISIBLE);
                        enImage.setVisibility(View.VISIBLE);
                        setLocale(Locale.ENGLISH, context);
                        saveLanguageFlag("english", context);
                        goToMainAndFinish();
                        ActivityStack.getInstance().finishActivity(LanguageActivity.this, true);
                        LanguageActivity.this.finish();
                    }
                } catch (Exception e) {
                    Log.e("Exception", String.valueOf(e.getMessage()), e);
                }
            }
        });
    }

    public static void setLocale(Locale locale, Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Changes the Resources configuration of the given context in place; updateConfiguration
        // makes later string lookups through these resources use the new locale, while views
        // already inflated keep their text.
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    public static void saveLanguageFlag(String language_flag, Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("lan_flag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lan_flag", language_flag);
        // commit writes synchronously, so the flag is stored before the caller starts the next
        // screen and a restart reads the new value.
        editor.commit();
    }

    public static String getLanguageFlag(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("lan_flag", Context.MODE_PRIVATE);
        // Returns "chinese" when nothing has been saved yet, so a first launch runs in Chinese.
        String flag = sharedPreferences.getString("lan_flag", "chinese");
        return flag;
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.user_setting_language);
    }

    private void goToMainAndFinish() {
        // Starts the main slider screen and finishes this one; the click handlers call it before
        // their own finish calls.
        MainSliderActivity_.createIntentBuilder(this).start();
        finish();
    }
}
