package com.belnevia.solrifen.receiver;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.google.inject.Inject;
import com.belnevia.providers.downloads.ui.DownloadList;
import com.belnevia.sdk.android.AbsBroadcastReceiver;
import com.belnevia.solrifen.activity.app.AppStatus;
import com.belnevia.solrifen.bean.launcher.UriMatch;

import unnamed.DebugLog;
import unnamed.LauncherModel;

/**
 *  接受下载及消息通知广播
 */
public class AlarmReceiver extends AbsBroadcastReceiver {

	@Inject
	private AppStatus appStatus;
	
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugLog.getInstance().d("AlarmReceiver onReceive action:" + action);
        // A final copy so the delayed Runnable can use the context.
        final Context ctx = context;

        //通知的点击事件,打开下载列表
        if(DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            openDownloadList(context);
        }

        // 下载完毕事件，安装应用
        else if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // 0 is the default when the extra is missing and is treated as an invalid id.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if(downId == 0) {
                DebugLog.getInstance().d("wrong downId.");
            } else {
                appStatus.installApp(downId);
            }
        }
        // 有未读信息
        else if("belnevia.action.ACTION_NOTICE".equals(action)) {
            Uri openUri = Uri.parse(intent.getStringExtra("APP_OPEN_URI"));
            String uriKey = UriMatch.matcherString(openUri);
            
            // A system-message URI is rebroadcast as BELNEVIA_MESSAGE. Any other matched key raises
            // that app's unread count. A null key is ignored.
            if(UriMatch.getBizUri("sys-message").equals(uriKey)) {
                Intent i = new Intent("BELNEVIA_MESSAGE");
                // Limits delivery to receivers in this package.
                i.setPackage( context.getPackageName());
                context.sendBroadcast(i);
            } else if(uriKey != null) {
                LauncherModel.incrementNumByOpenUrl(context, uriKey);
            }
        }
        //重置信息
        else if("belnevia.action.ACTION_NOTICE_RESET".equals(action) ||
                "android.intent.action.RESET_URL".equals(action)) {
            final String openUri = intent.getStringExtra("APP_OPEN_URI");
            //延迟200ms后重置未读数
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LauncherModel.resetNumByOpenUrl(ctx, openUri);
                }
            }, 200);
        }
    }

    private void openDownloadList(Context context) {
        Intent i = new Intent();
        i.setClass(context, DownloadList.class);
        // Required when starting an activity from a non-Activity context such as a receiver.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
