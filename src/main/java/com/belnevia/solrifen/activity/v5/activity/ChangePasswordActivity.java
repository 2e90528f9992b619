/*
 * Lets a user change the password by entering the old one and the new one twice. This instance
 * watches all three fields to enable the submit button, and change_submit validates the entries
 * locally. changePassword then posts them and, on success, opens the main screen and logs the user
 * out. The view fields, application and mainTabTitle are assigned by the ChangePasswordActivity_
 * subclass before afterViews runs.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.solrifen.activity.v5.ResetPasswordActivity_;
import com.belnevia.solrifen.application.LauncherApplication;

import unnamed.HttpRequestManager;
import unnamed.ProgressDialogUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class ChangePasswordActivity extends AbsActivity
        implements TextWatcher {

    /**
     * Bound by the subclass; all three edits report to the TextWatcher this class implements.
     */
    Button submitButton;
    EditText newPasswordEdit;
    EditText oldPasswordEdit;
    EditText renewPasswordEdit;

    LauncherApplication application;
    /**
     * Title passed to the main screen after a successful change; the subclass sets it from a
     * string resource.
     */
    String mainTabTitle;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.password_title_change);
    }

    void afterViews() {
        oldPasswordEdit.addTextChangedListener(this);
        newPasswordEdit.addTextChangedListener(this);
        renewPasswordEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any one non-empty field enables submit, and it is disabled only when all three are
        // empty, so real validation is left to change_submit.
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String renewPassword = renewPasswordEdit.getText().toString();

        if (StringUtils.isEmpty(oldPassword)
                && StringUtils.isEmpty(newPassword)
                && StringUtils.isEmpty(renewPassword)) {
            submitButton.setBackgroundResource(R.color.ccccccc);
            submitButton.setEnabled(false);
        } else {
            submitButton.setBackgroundResource(R.color.window_com_bg);
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onBackAction() {
        finish();
    }

    void forget_psw() {
        // Opens the reset screen on top, without finishing this one.
        startActivity(new Intent(this, ResetPasswordActivity_.class));
    }

    void change_submit() {
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();
        String renewPassword = renewPasswordEdit.getText().toString();

        // Checks run in field order and stop at the first problem, so each tap shows at most one
        // toast. With old and new filled but the repeat empty, the missing repeat is reported
        // before any mismatch check.
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtils.showToastById(this, R.string.password_enter_old_password);
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToastById(this, R.string.password_enter_new_password);
            return;
        }

        if (TextUtils.isEmpty(renewPassword)) {
            ToastUtils.showToastById(this, R.string.password_enter_renew_password);
            return;
        }

        // Exact comparison, so a difference in whitespace alone counts as a mismatch.
        if (!renewPassword.equals(newPassword)) {
            ToastUtils.showToastById(this, R.string.password_new_renew_error);
            return;
        }

        changePassword(oldPassword, newPassword);
    }

    private void changePassword(String oldPassword, String newPassword) {
        // The dialog is dismissed in the handler on every reply, whether it succeeds or fails.
        ProgressDialogUtils.showDefaultProgress(this);
        RequestParams params = new RequestParams();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);

        HttpRequestManager.getInstance(this).sendRequest("/client/modifyPassword", params, new FHandler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ProgressDialogUtils.dismissProgress();
                // A failed change only removes the progress dialog; the entered values stay in
                // place.
                if (this.checkStatus(msg)) {
                    // The main screen is started before logout runs.
                    LauncherApplication.startMainSlider(ChangePasswordActivity.this, mainTabTitle, true);
                    application.logout();
                }
            }
        });

    }
}
