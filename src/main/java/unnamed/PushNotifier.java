/*
 * Turns a push message into a system notification. Sound and vibration are always included because
 * both checks return true. A full message opens UriActivity_ with the message URL; otherwise
 * SplashActivity_ gets the URL with FLAG_ACTIVITY_CLEAR_TOP. The text is the title, or the body
 * when the title is empty, and the message's hashCode is passed as the last argument to
 * NotificationHelper.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.solrifen.shtyxy.R;
import com.belnevia.solrifen.activity.SplashActivity_;
import com.belnevia.solrifen.activity.UriActivity_;
import com.belnevia.solrifen.entity.PushMsgBean;

public class PushNotifier {

    private Context context;

    public PushNotifier(Context context) {
        this.context = context;
    }

    public void sendNotification(PushMsgBean pushMsgBean, boolean isFullMesssage) {
        DebugLog.getInstance().d("notify()...");
        DebugLog.getInstance().d("notificationUri=" + pushMsgBean.getUrl());
        showNotification(pushMsgBean, isFullMesssage);
    }

    private boolean isSoundEnabled() {
        return true;
    }

    private boolean isVibrateEnabled() {
        return true;
    }

    public void showNotification(PushMsgBean pushMsgBean, boolean isFullMesssage) {
        // defaults is a bit mask; with both checks true it becomes DEFAULT_SOUND |
        // DEFAULT_VIBRATE.
        int defaults = 0;
        if (isSoundEnabled()) {
            DebugLog.getInstance().d("＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝isNotificationSoundEnabled");
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (isVibrateEnabled()) {
            DebugLog.getInstance().d("＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝isNotificationVibrateEnabled");
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        Intent intent;
        if (isFullMesssage) {
            intent = UriActivity_.createIntentBuilder(context).setUri(pushMsgBean.getUrl()).get();
        } else {
            intent = SplashActivity_.createIntentBuilder(context).setUri(pushMsgBean.getUrl()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).get();
        }
        String content = TextUtils.isEmpty(pushMsgBean.getTitle()) ? pushMsgBean.getBody() : pushMsgBean.getTitle();
        NotificationHelper.getInstance().showNotification(context, R.drawable.app_icon, R.drawable.app_icon, context.getString(R.string.app_name), content
                , null, intent, defaults, pushMsgBean.hashCode());
    }
}
