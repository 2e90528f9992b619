/*
 * Lets the user bind a phone number to the account in two steps: request a validation code for the
 * number, then submit the number and code together. code_btn checks the number against a mobile
 * pattern and posts it to the code endpoint. A successful reply starts a once-per-second countdown
 * that keeps the code button disabled. bind_submit posts the number and code to the bind endpoint
 * and closes the screen on success. The view fields and application are assigned by the
 * BindActivity_ subclass, and leaving with typed input goes through a confirmation dialog.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.application.LauncherApplication;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import unnamed.AlertDialogHelper;
import unnamed.HttpRequestManager;
import unnamed.MampPreferences;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class BindActivity extends AbsActivity
        implements View.OnFocusChangeListener {

    /**
     * Views bound by BindActivity_.onViewChanged; they stay null until it runs, and afterViews
     * depends on phoneEdit and clearPhoneView being set.
     */
    EditText codeEdit;
    EditText phoneEdit;
    TextView clearPhoneView;
    TextView getCodeButton;

    /**
     * Used only to format the countdown label; the subclass sets it before super.onCreate.
     */
    LauncherApplication application;

    /**
     * Non-null only while a countdown is running; startCountDown uses it as the guard against
     * starting a second timer.
     */
    private Timer countDownTimer = null;
    /**
     * Seconds left on the code button; it goes back to 60 whenever the countdown ends or is
     * stopped.
     */
    private int countDownSeconds = 60;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.tab_new_me_bind);
    }

    void afterViews() {
        // The same listener hides the clear view when the phone field loses focus.
        phoneEdit.setOnFocusChangeListener(this);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Reuses the focus rule with hasFocus true, so the clear view appears once the
                // field holds text and hides again when it is emptied; onFocusChange ignores the
                // view passed in.
                onFocusChange(clearPhoneView, true);
            }
        });
    }

    @Override
    public void onBackAction() {
        // Title-bar back goes through the same confirmation as the hardware back key.
        confirmExit();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only phoneEdit's contents decide the result, not which view is passed, which is why the
        // text watcher can call this too.
        if (hasFocus) {
            if (TextUtils.isEmpty(phoneEdit.getText())) {
                clearPhoneView.setVisibility(View.GONE);
            } else {
                clearPhoneView.setVisibility(View.VISIBLE);
            }
        } else {
            clearPhoneView.setVisibility(View.GONE);
        }
    }

    void phone_clear() {
        phoneEdit.setText("");
        clearPhoneView.setVisibility(View.GONE);
    }

    /**
     * Click handler for submit; it only checks that both fields are non-empty and does not re-run
     * the mobile pattern used by code_btn.
     */
    void bind_submit() {
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            ToastUtils.showToastById(this, R.string.bind_hint_phone);
            return;
        }

        if (TextUtils.isEmpty(codeEdit.getText())) {
            ToastUtils.showToastById(this, R.string.bind_hint_code);
            return;
        }

        bindPhone(phoneEdit.getText().toString(), codeEdit.getText().toString());
    }

    private void bindPhone(String phone, String code) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("validateCode", code);

        // checkStatus decides success. On failure the screen stays open with both fields kept, so
        // the user can retry.
        HttpRequestManager.getInstance(this).sendRequest("/client/savePhoneBind", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(this.checkStatus(msg)){
                    // The me tab shows the stored phone, so the bound one is stored here too.
                    MampPreferences.put("phone", phone);
                    ToastUtils.showToastById(BindActivity.this, R.string.bind_phone_success);
                    BindActivity.this.finish();

                } else {
                    ToastUtils.showToastById(BindActivity.this, R.string.bind_phone_fail);
                }
            }
        });
    }

    /**
     * Click handler for the code button; empty input, or a number that fails the pattern, ends
     * here with a toast and no request.
     */
    void code_btn() {
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            ToastUtils.showToastById(this, R.string.bind_hint_phone);
            return;
        }

        String phone = phoneEdit.getText().toString();
        // Optional prefix 0, 86 or 17951, then a three-digit block from the listed ranges, then
        // exactly eight digits. For example, 13812345678 matches as 138 plus 12345678, while
        // 12812345678 fails because 12 is not a listed start.
        String mobileRegex = "^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$"; //手机号的正则表达式
        Pattern mobilePattern = Pattern.compile(mobileRegex, Pattern.CASE_INSENSITIVE);
        if (!mobilePattern.matcher(phone).matches()) {
            ToastUtils.showToastById(this, R.string.bind_hint_phone_error);
            return;
        }

        sendValidateCode(phone);
    }

    private void sendValidateCode(String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);

        // Only a successful reply starts the countdown, so a failed request leaves the button
        // enabled for an immediate retry.
        HttpRequestManager.getInstance(this).sendRequest("/client/sendValidateCode", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(this.checkStatus(msg)){
                    ToastUtils.showToast(BindActivity.this,"验证码获取成功");
                    startCountDown();
                } else {
                    ToastUtils.showToast(BindActivity.this,"验证码获取失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the timer from posting further ticks to countDownHandler once the
        // screen is gone.
        stopCountDown();
    }

    /**
     * 启动倒计时器
     */
    private void startCountDown() {
        // A second successful code request during a countdown leaves the running timer alone; a
        // second timer would tick the shared counter twice per second.
        if (countDownTimer != null) {
            return;
        }
        countDownTimer = new Timer();
        // Fires at once and then every 1000 ms on the Timer's own thread, so each tick only posts
        // a message and the button is changed on countDownHandler's thread.
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countDownHandler.sendEmptyMessage(1);
            }
        }, 0, 1000);
    }

    /**
     * 停止倒计时器
     */
    private void stopCountDown() {
        // Resetting first means the next countdown starts from a full 60 even when it is stopped
        // partway.
        countDownSeconds = 60;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Created without a Looper argument, so it handles messages on the thread that builds the
     * activity, the one that owns the views. Trace: the first tick shows 59 and the sixtieth shows
     * 0. The sixty-first, about 60 s after the request, restores the button, resets the counter
     * and cancels the timer.
     */
    Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (countDownSeconds <= 0) {
                getCodeButton.setEnabled(true);
                getCodeButton.setBackgroundResource(R.drawable.bt_sign_normal);
                getCodeButton.setTextColor(Color.parseColor("#F9CB7F"));
                getCodeButton.setText(R.string.bind_get_code);
                countDownSeconds = 60;
                countDownTimer.cancel();
                countDownTimer = null;
            } else {
                countDownSeconds--;
                getCodeButton.setEnabled(false);
                getCodeButton.setBackgroundResource(R.drawable.bt_sign_selected);
                getCodeButton.setTextColor(Color.parseColor("#E2E2E2"));
                // The label comes from a string resource, with the remaining seconds as its format
                // argument.
                getCodeButton.setText(application.getString(R.string.bind_get_code_wait, countDownSeconds));
            }
        }
    };

    private void confirmExit() {
        // Finishes at once when both fields are empty. If either holds text, it asks first, and
        // cancelling only dismisses the dialog.
        if (StringUtils.isEmpty(phoneEdit.getText().toString())
                && StringUtils.isEmpty(codeEdit.getText().toString())) {
            finish();
        } else {
            AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
            builder.setMessage("确定退出此次编辑");
            builder.setGravity(Gravity.CENTER);
            builder.setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is routed to confirmExit; this method never calls super and returns false
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            confirmExit();
        }

        return false;
    }
}
