// Stand-in for Tencent XG push's manager (the XG SDK cannot be had). There is no push server:
// registerPush binds the device to the account and answers with the account as its token, both
// to the callback and, as the SDK does, with a FEEDBACK broadcast to the app's push receiver;
// unregisterPush clears it and sends the unregister feedback.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class XGPushManager {
    private static final String TAG = "XGPushManager";
    private static String account;

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (TextUtils.isEmpty(account)) {
            if (callback != null) {
                callback.onFail(account, -1, "account is empty");
            }
            sendFeedback(context, "register", -1, null);
            return;
        }
        XGPushManager.account = account;
        if (XGPushConfig.debug) {
            Log.d(TAG, "registered account " + account);
        }
        if (callback != null) {
            callback.onSuccess(account, 0);
        }
        sendFeedback(context, "register", 0, account);
    }

    public static void unregisterPush(Context context) {
        if (XGPushConfig.debug) {
            Log.d(TAG, "unregistered account " + account);
        }
        account = null;
        sendFeedback(context, "unregister", 0, null);
    }

    private static void sendFeedback(Context context, String type, int errorCode, String token) {
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("feedback_type", type);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("token", token);
        context.sendBroadcast(intent);
    }
}
