package com.belnevia.solrifen.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.solrifen.shtyxy.R;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.solrifen.bean.launcher.UriMatch;
import com.belnevia.solrifen.entity.PushMsgBean;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

import unnamed.AppForegroundUtils;
import unnamed.NewMessageTipEvent;
import unnamed.PushNotifier;

/**
 * Push SDK callbacks. Apart from onTextMessage, they only log results.
 */
public class MessageReceiver extends XGPushBaseReceiver {
	// 反注册
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		// Each result callback returns early when the context is null.
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d("TPushReceiver", text);

	}

	// 设置标签
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);

	}

	// 删除标签
	@Override
	public void onDeleteTagResult(Context context, int errorCode,
                                  String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);

	}

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
	}

	// 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
	@Override
	public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}

		// 获取自定义key-value
		String customJson = message.getCustomContent();
		// The custom content is JSON. A missing or null "url", or malformed JSON, leaves customVal
		// as "". In this callback the value is only logged.
		String customKey = "url";
		String customVal = "";
		if (customJson != null && customJson.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customJson);
				if (!obj.isNull(customKey)) {
					customVal = obj.getString(customKey);
					Log.d("TPushReceiver", "get custom value:"
							+ customVal);
				}
			} catch (JSONException e) {
				Log.e("TPushReceiver", String.valueOf(e.getMessage()), e);
			}
		}
		Log.d("TPushReceiver", text);

	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
	}

	// 消息透传
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		// 获取自定义key-value
		String customJson = message.getCustomContent();
		String customKey = "url";
		String customVal = "";
		if (customJson != null && customJson.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customJson);
				if (!obj.isNull(customKey)) {
					customVal = obj.getString(customKey);
					Log.d("TPushReceiver", "get custom value:"
							+ customVal);
				}
			} catch (JSONException e) {
				Log.e("TPushReceiver", String.valueOf(e.getMessage()), e);
			}
		}
        Log.d("TPushReceiver", text);
        // The url may be "", which happens when the custom content carried none.
        PushMsgBean bean = new PushMsgBean();

        bean.setTitle(message.getTitle());
        bean.setBody(message.getContent());
        bean.setUrl(customVal);
        showPushMessage(context, bean);
        //显示未读消息
        NewMessageTipEvent event = new NewMessageTipEvent();
        event.setHasNew(true);
        EventBus.getDefault().post(event);
	}


    /**
     * If the main activity has not loaded, a notification is sent with false. If it has loaded and
     * the app is in the background, a notification is sent with true. If the app is in the
     * foreground, only a sound plays, and only for a non-blacklisted url.
     */
    private void showPushMessage(Context context, PushMsgBean pushMsgBean) {
        if(pushMsgBean == null) {
            Log.d("TPushReceiver", "no pushMsgBean");
            return;
        }
        Log.d("TPushReceiver", "pushMsgBean:" + pushMsgBean);

        boolean isLaunchActivity = AppForegroundUtils.isForeground
                (context, context.getPackageName());
        // Defaults to false until the preference is set, so a message arriving first always goes
        // to the notification bar.
        boolean isCreate = AbsApplication.getInstance().getPreferenceEngine().getBoolean
                ("PREFERENCE_MAIN_ACTIVITY_LOAD", false);

        if(isCreate) {
            //应用在后台运行，发通知栏
            if(!isLaunchActivity) {
                PushNotifier notifier = new PushNotifier(context);
                notifier.sendNotification(pushMsgBean, true);
            }else {
                if(!UriMatch.isBlack(pushMsgBean.getUrl())) {
                    //播放新消息提示音
                    AbsApplication.getInstance().playSound(R.raw.newmessage);
                }
            }
        } else {
            //MainActivity还没有创建，强制发通知栏
            PushNotifier notifier = new PushNotifier(context);
            notifier.sendNotification(pushMsgBean, false);
        }

        //通知桌面更新未读数
        if(!UriMatch.isBlack(pushMsgBean.getUrl())) {
            Intent intent = new Intent("belnevia.action.ACTION_NOTICE");
            intent.putExtra("APP_OPEN_URI",
                    pushMsgBean.getUrl());
            // Limits delivery to receivers in this package.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
