// Stand-in for Tencent XG push's receiver base class (the XG SDK cannot be had). No push server
// exists here: a run or a test sends the broadcast that the SDK would send, and this receiver turns
// it into the callback. PUSH_MESSAGE with extras "title", "content", "custom_content" gives
// onTextMessage; FEEDBACK with "feedback_type" (register, unregister, set_tag, delete_tag,
// clicked, showed), "error_code", "tag", "token", "action_type" gives the other callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PUSH_MESSAGE.equals(action)) {
            onTextMessage(context, new XGPushTextMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("content"), intent.getStringExtra("custom_content")));
        } else if (ACTION_FEEDBACK.equals(action)) {
            String type = intent.getStringExtra("feedback_type");
            int errorCode = intent.getIntExtra("error_code", 0);
            String tag = intent.getStringExtra("tag");
            if ("register".equals(type)) {
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra("token")));
            } else if ("unregister".equals(type)) {
                onUnregisterResult(context, errorCode);
            } else if ("set_tag".equals(type)) {
                onSetTagResult(context, errorCode, tag);
            } else if ("delete_tag".equals(type)) {
                onDeleteTagResult(context, errorCode, tag);
            } else if ("clicked".equals(type)) {
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        intent.getLongExtra("action_type", 0L), intent.getStringExtra("custom_content")));
            } else if ("showed".equals(type)) {
                onNotifactionShowedResult(context, new XGPushShowedResult(intent.getStringExtra("title"),
                        intent.getStringExtra("content")));
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
