/*
 * Runs a three-step password reset: step one checks a phone number and asks the server to text a
 * code, step two has the server check the phone and code, and step three sends the new password
 * with the same phone and code and then closes the screen. The integer currentStep records which
 * of the panels operat_one, operat_two and operat_three is shown, and the back handlers read it to
 * decide whether to close the screen or return to step one. Two Timers tick once a second on a
 * background thread and post to main-thread Handlers, which change the views and count down. The
 * views and application are assigned by ResetPasswordActivity_ before afterViews runs.
 */
package com.belnevia.solrifen.activity.v5;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.application.LauncherApplication;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.HttpRequestManager;
import unnamed.ToastUtils;

/**
 * 重置密码
 *
 */
public class ResetPasswordActivity extends AbsActivity {

    /**
     * Used only to format the countdown labels with a number; it is set in
     * ResetPasswordActivity_.init_ before onCreate.
     */
    LauncherApplication application;

    EditText edit_phone, edit_code, edit_new_password, edit_renew_password;

    ImageView operat_steps;

    LinearLayout operat_one, operat_two, operat_three;

    TextView code_btn, turn_wait;

    TitleBar mTitleBar;

    /**
     * Holds 1, 2 or 3 and always matches the visible panel; the back handlers act on 1 and 2 only.
     */
    private int currentStep = 1;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.password_title_reset);
        mTitleBar = titleBar;
    }

    /**
     * Runs after the views are bound, so every screen opens on step one with the first progress
     * image.
     */
    void afterViews() {
        showStepOne();
    }

    /**
     * Checks an empty field first, then the pattern, and reaches the server only for a number that
     * passes both.
     */
    void sendVerifyCode() {
        if (TextUtils.isEmpty(edit_phone.getText())) {
            ToastUtils.showToastById(this, R.string.bind_hint_phone);
        } else {
            String phone = edit_phone.getText().toString();
            // An optional prefix 0, 86 or 17951, a three-digit operator block and eight more
            // digits; for example 13812345678 matches as 138 plus 12345678, and 8613812345678
            // matches with prefix 86, while 12345678901 fails because 123 is no allowed block.
            Pattern pattern = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(phone);
            if (matcher.matches()) {
                requestVerifyCode(phone);
            } else {
                ToastUtils.showToastById(this, R.string.bind_hint_phone_error);
            }
        }
    }

    /**
     * Asks the server to send a code to the phone, as BindActivity does; the 60 s countdown on
     * code_btn starts once the server accepts.
     */
    private void requestVerifyCode(String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        HttpRequestManager.getInstance(this).sendRequest("/client/sendValidateCode", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (checkStatus(msg)) {
                    ToastUtils.showToast(ResetPasswordActivity.this, "验证码获取成功");
                    // Any earlier countdown is stopped first so two timers never drive the same
                    // button.
                    if (codeTimer != null) {
                        codeTimer.cancel();
                    }
                    codeCountdown = 60;
                    // A delay of 0 and a period of 1000 ms make the first tick immediate, so the
                    // button shows 60 at once; ticks go through codeHandler because TimerTask runs
                    // off the main thread and may not touch views.
                    codeTimer = new Timer();
                    codeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            codeHandler.sendEmptyMessage(1);
                        }
                    }, 0, 1000);
                } else {
                    ToastUtils.showToast(ResetPasswordActivity.this, "验证码获取失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers so no tick reaches a handler after the screen is gone.
        cancelTimers();
    }

    /**
     * Only emptiness is checked here; the format of the phone is left to the server check.
     */
    void checkPhoneAndCode() {
        if (TextUtils.isEmpty(edit_phone.getText())) {
            ToastUtils.showToastById(this, R.string.password_enter_binded_phone);
        } else if (TextUtils.isEmpty(edit_code.getText())) {
            ToastUtils.showToastById(this, R.string.bind_hint_code);
        } else {
            verifyCode(edit_phone.getText().toString(), edit_code.getText().toString());
        }
    }

    /**
     * Step one to two: the server checks that the phone is bound to a user and the code is the
     * one it sent.
     */
    private void verifyCode(String phone, String code) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("validateCode", code);
        HttpRequestManager.getInstance(this).sendRequest("/client/checkValidateCode", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Success moves to step two; the phone and code fields keep their text, since
                // submitNewPassword reads them again.
                if (checkStatus(msg)) {
                    operat_steps.setImageResource(R.drawable.ic_progressbar_2);
                    operat_one.setVisibility(View.GONE);
                    operat_two.setVisibility(View.VISIBLE);
                    currentStep = 2;
                } else {
                    ToastUtils.showToastById(ResetPasswordActivity.this, R.string.password_code_error);
                }
            }
        });
    }

    /**
     * Checks run in order: empty new password, empty repeat, then mismatch; only a matching,
     * non-empty pair is sent.
     */
    void checkNewPassword() {
        String newPassword = edit_new_password.getText().toString();
        String renewPassword = edit_renew_password.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToastById(this, R.string.password_enter_new_password);
        } else if (TextUtils.isEmpty(renewPassword)) {
            ToastUtils.showToastById(this, R.string.password_enter_renew_password);
        } else if (!renewPassword.equals(newPassword)) {
            ToastUtils.showToastById(this, R.string.password_new_renew_error);
        } else {
            submitNewPassword(newPassword);
        }
    }

    /**
     * Step two to three: the new password replaces the old one for the user of the phone, then
     * the screen closes after a 3 s countdown.
     */
    private void submitNewPassword(String newPassword) {
        RequestParams params = new RequestParams();
        // Phone and code are sent again with the password, read from the step-one fields, which
        // are hidden but still filled.
        params.put("phone", edit_phone.getText().toString());
        params.put("validateCode", edit_code.getText().toString());
        params.put("newPassword", newPassword);
        HttpRequestManager.getInstance(this).sendRequest("/client/resetPassword", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (checkStatus(msg)) {
                    operat_steps.setImageResource(R.drawable.ic_progressbar_3);
                    operat_two.setVisibility(View.GONE);
                    operat_three.setVisibility(View.VISIBLE);
                    currentStep = 3;
                    // Ticks start at once: 3, 2 and 1 are shown at 0, 1 and 2 s, and the fourth
                    // tick at 3 s finds 0 and closes the screen.
                    finishTimer = new Timer();
                    finishTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finishHandler.sendEmptyMessage(1);
                        }
                    }, 0, 1000);
                } else {
                    ToastUtils.showToastById(ResetPasswordActivity.this, R.string.password_code_error);
                }
            }
        });
    }

    /**
     * Seconds left before the code button is enabled again; put back to 60 whenever a countdown
     * ends or the timers are cancelled.
     */
    private int codeCountdown = 60;
    /**
     * Each tick shows the current value and then decrements, so 60 down to 1 are shown over 60
     * ticks, and the 61st tick finds 0, restores the button and stops the timer.
     */
    Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (codeCountdown <= 0) {
                code_btn.setEnabled(true);
                code_btn.setBackgroundResource(R.drawable.bt_sign_normal);
                code_btn.setTextColor(Color.parseColor("#F9CB7F"));
                code_btn.setText(R.string.bind_get_code);
                codeCountdown = 60;
                codeTimer.cancel();
                codeTimer = null;
            } else {
                code_btn.setEnabled(false);
                code_btn.setBackgroundResource(R.drawable.bt_sign_selected);
                code_btn.setTextColor(Color.parseColor("#E2E2E2"));
                // The button stays disabled for the whole countdown, which blocks repeat requests
                // from the button.
                code_btn.setText(application.getString(R.string.bind_get_code_wait, codeCountdown));
                codeCountdown--;
            }
        }
    };
    private Timer codeTimer = null;

    /**
     * Seconds shown before the screen closes after a successful reset.
     */
    private int finishCountdown = 3;
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (finishCountdown <= 0) {
                finish();
            } else {
                turn_wait.setText(application.getString(R.string.password_reset_wait, finishCountdown));
                finishCountdown--;
            }
        }
    };
    private Timer finishTimer = null;

    /**
     * Back on step one closes the screen and on step two returns to step one; the method returns
     * false for every key without calling super, and on step three back does nothing here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (currentStep) {
                case 1:
                    finish();
                    break;
                case 2:
                    showStepOne();
                    break;
            }
        }

        return false;
    }

    /**
     * Same step rule as the back key: close on step one, return to step one on step two, nothing
     * on step three.
     */
    @Override
    public void onBackAction() {
        switch (currentStep) {
            case 1:
                finish();
                break;
            case 2:
                showStepOne();
                break;
        }
    }

    /**
     * The code countdown is reset so a later request starts again from 60.
     */
    private void cancelTimers() {
        codeCountdown = 60;
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        if (finishTimer != null) {
            finishTimer.cancel();
            finishTimer = null;
        }
    }

    /**
     * Clearing edit_code forces a code to be entered again before step two can be reached once
     * more.
     */
    private void showStepOne() {
        operat_steps.setImageResource(R.drawable.ic_progressbar_1);
        operat_one.setVisibility(View.VISIBLE);
        operat_two.setVisibility(View.GONE);
        operat_three.setVisibility(View.GONE);
        edit_code.setText("");
        currentStep = 1;
    }
}
