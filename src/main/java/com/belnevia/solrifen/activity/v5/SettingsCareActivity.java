/*
 * Shows and changes whether night pushes are on for the current user. afterViews asks the server
 * for the stored status, sets the switch from it, and only then registers this activity as the
 * switch listener, so the initial setChecked sends no change. Each later toggle sends flag 1 or 0
 * and sets the switch again when the reply arrives. Both requests carry userId and schoolCode and
 * a sign made from the same three values.
 */
package com.belnevia.solrifen.activity.v5;

import android.os.Message;
import android.util.Log;
import android.widget.CompoundButton;

import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.http.FHandler;
import com.belnevia.sdk.android.AbsActivity;
import com.belnevia.widget.titlebar.TitleBar;
import com.belnevia.widget.views.SwitchButton;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.HttpRequestManager;
import unnamed.Md5Utils;
import unnamed.MampPreferences;

/**
 * 夜间推送设置
 *
 */
public class SettingsCareActivity extends AbsActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Bound from user_message_night_push by SettingsCareActivity_ before afterViews runs.
     */
    SwitchButton pushSwitch;

    @Override
    public void initTitleBar(TitleBar titleBar) {
        super.initTitleBar(titleBar);
        titleBar.setMode(3);
        titleBar.setTitleName(R.string.tab_new_me_genernal_care);
    }

    void afterViews() {
        try {
            // Both values come from AppUtils.getMetaString under these keys; userId falls back to
            // an empty string when not stored.
            String accessToken = AppUtils.getMetaString(this, "mp_msg_accesstoken");
            String schoolCode = AppUtils.getMetaString(this, "mp_school_code");
            String userId = MampPreferences.get("userId", "");
            JSONObject params = new JSONObject();
            params.put("userId", userId);
            params.put("schoolCode", schoolCode);
            // The sign is the MD5 of accessToken, schoolCode and userId joined in that order; the
            // set request builds it the same way.
            params.put("sign", Md5Utils.md5(accessToken + schoolCode + userId));
            HttpRequestManager.getInstance(this).sendJsonRequest2(
                    "/mp/restful/time/push/get",
                    params.toString(), new FHandler() {

                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // A reply without a JSONObject, or without userPushStatus, leaves the
                            // switch untouched and no listener attached, so toggling then sends
                            // nothing.
                            JSONObject jsonObject = (JSONObject) msg.obj;
                            JSONObject userPushStatus = jsonObject == null ? null : jsonObject.optJSONObject("userPushStatus");
                            if (userPushStatus != null) {
                                // optBoolean gives false when pushStatus is missing, so the switch
                                // shows off.
                                if (userPushStatus.optBoolean("pushStatus")) {
                                    pushSwitch.setChecked(true);
                                } else {
                                    pushSwitch.setChecked(false);
                                }
                                //添加监听
                                pushSwitch.setOnCheckedChangeListener(SettingsCareActivity.this);
                            }

                        }
                    });
        } catch (Exception e) {
            // A failure while building the request is only logged; the screen stays with the
            // switch in its layout state.
            Log.e("Exception", String.valueOf(e.getMessage()), e);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Only the push switch is handled, since this listener is attached only to it.
        if (buttonView == pushSwitch) {
            try {
                // The server receives 1 for on and 0 for off.
                String flag = isChecked ? "1" : "0";
                String accessToken = AppUtils.getMetaString(this, "mp_msg_accesstoken");
                String schoolCode = AppUtils.getMetaString(this, "mp_school_code");
                String userId = MampPreferences.get("userId", "");
                JSONObject params = new JSONObject();
                params.put("userId", userId);
                params.put("schoolCode", schoolCode);
                params.put("sign", Md5Utils.md5(accessToken + schoolCode + userId));
                params.put("flag", flag);
                HttpRequestManager.getInstance(this).sendJsonRequest2(
                        "/mp/restful/time/push/set",
                        params.toString(), new FHandler() {

                            @Override
                            public void handleMessage(Message msg) {
                                // The reply content is not read; the switch is set to the
                                // requested state whatever the server answered.
                                super.handleMessage(msg);
                                // 请求返回后再设置一次状态
                                if (isChecked) {
                                    pushSwitch.setChecked(true);
                                } else {
                                    pushSwitch.setChecked(false);
                                }
                            }
                        });
            } catch (Exception e) {
                Log.e("Exception", String.valueOf(e.getMessage()), e);
            }
        }
    }

}
