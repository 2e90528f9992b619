/*
 * Collects free-text feedback of up to 200 characters and posts it to the server. A text watcher
 * set up in afterViews keeps a live counter. The same watcher enables the submit button only for
 * non-empty text within the limit, tinted with the current skin color. onSubmit sends the trimmed
 * text through the shared request manager, and the reply handler shows the outcome, closes the
 * screen on success and re-enables the button. The view fields are assigned by the subclass before
 * afterViews runs.
 */
package com.belnevia.solrifen.activity.v5.activity;

import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;

import org.json.JSONObject;

import unnamed.SkinManager;
import unnamed.SkinPrefs;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.HttpRequestManager;

public class FeedBackActivity extends AbsActivity {

    /*接口域名和前缀*/
    String domain, prefix;
    /*主要内容*/
    EditText contentEdit;
    /*提示*/
    TextView tipsText;
    /*字数统计*/
    TextView numText;
    /*提交按钮*/
    Button submitButton;


    /**
     * 初始化组件
     */
    void afterViews() {
        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the raw text including surrounding spaces, e.g. 205 characters show
                // "205/200" with the warning tip and the alert color.
                numText.setText(s.length() + "/200");
                if (s.length() > 200) {
                    tipsText.setText("字数已超过200");
                    numText.setTextColor(getResources().getColor(R.color.window_com_bg_start));
                } else {
                    tipsText.setText("");
                    numText.setTextColor(getResources().getColor(R.color.cc7c7cd));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabling is judged on the trimmed text while the counter shows the raw length;
                // for instance 201 characters ending in a space read 201/200 but still enable
                // submit.
                String password = contentEdit.getEditableText().toString().trim();
                if (!StringUtils.isEmpty(password) && (StringUtils.isEmpty(password) || password.length() <= 200)) {
                    // Current skin index, 9999 when none is stored; its entry in the shared skin
                    // map supplies the hex color for the enabled button.
                    int skinType = SkinPrefs.get("skinType", 9999);
                    submitButton.setBackgroundColor(Color.parseColor(SkinManager.skinColors.get(skinType).getColorHex()));
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setBackgroundResource(R.color.ccccccc);
                    submitButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.user_setting_advise);
    }


    /**
     * 提交反馈
     */
    void onSubmit() {
        submitFeedback();
    }


    /**
     * 提交反馈字符串
     */
    private void submitFeedback() {
        try {
            // The button is disabled before anything else so repeated taps do not send a second
            // request while one is pending.
            submitButton.setBackgroundResource(R.color.ccccccc);
            submitButton.setEnabled(false);
            String s = contentEdit.getEditableText().toString().trim();
            if (StringUtils.isEmpty(s)) {
                ToastUtils.showToast(this, "请输入反馈内容");
            } else {
                // The description travels with fixed source fields and an empty contact and url.
                RequestParams params = new RequestParams();
                params.put("sourceId", "android");
                params.put("sourceName", "android");
                params.put("description", s);
                params.put("contact", "");
                params.put("url", "");
                HttpRequestManager.getInstance(this).sendRequest("/client/saveFeedback", params, new FHandler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // A null reply counts as code 0, so it falls into the failure branch like
                        // any code other than 200.
                        JSONObject joopt = (JSONObject) msg.obj;
                        int opt = joopt == null ? 0 : joopt.optInt("code");
                        if (opt == 200) {
                            ToastUtils.showToast(FeedBackActivity.this, "意见反馈提交成功！");
                            finish();
                        } else {
                            ToastUtils.showToast(FeedBackActivity.this, "意见反馈提交失败");
                        }
                        // Runs after either outcome, restoring the button for another attempt; on
                        // success finish has already been requested.
                        submitButton.setBackgroundResource(R.color.window_com_bg);
                        submitButton.setEnabled(true);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while building or sending the request is logged and the button
            // restored.
            Log.e("Exception", String.valueOf(e.getMessage()), e);
            submitButton.setBackgroundResource(R.color.window_com_bg);
            submitButton.setEnabled(true);
        }
    }
}
