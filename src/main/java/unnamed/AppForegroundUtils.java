/*
 * Two static helpers. isForeground looks through the running processes for one at foreground
 * importance that belongs to a package. handleUrl passes a link whose scheme this app does not
 * handle itself to another installed app through an ACTION_VIEW intent.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

/**
 * 前台应用判断，以及把属于其他应用的链接交给该应用打开。
 */
public class AppForegroundUtils {

    private static final String TAG = "AppForegroundUtils";

    /**
     * 本应用自己处理的协议，这些链接不交给其他应用。
     */
    private static final List<String> OWN_SCHEMES = Arrays.asList(
            "http", "https", "about", "javascript", "file", "mamp", "scc");

    /**
     * 该包名的应用是否在前台运行。
     */
    public static boolean isForeground(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or a null process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                continue;
            }
            // A process matches by its own name or by any package it hosts, since a package can
            // run in a process with a different name.
            if (packageName.equals(process.processName)
                    || (process.pkgList != null && Arrays.asList(process.pkgList).contains(packageName))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 链接的协议不是本应用的（如 tel:、weixin://），且有其他已安装的应用能打开它时，
     * 交给该应用打开并返回true；否则返回false，由调用方自己处理。
     */
    public static boolean handleUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Links with no scheme, such as relative paths, and the listed schemes (compared in lower
        // case) stay with the caller.
        if (TextUtils.isEmpty(scheme) || OWN_SCHEMES.contains(scheme.toLowerCase())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the intent be started from any context, including an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo app : apps) {
            // The loop only checks that some activity outside this package can resolve the link.
            // It then starts the same implicit intent, and the system makes the final choice among
            // the matches.
            if (!context.getPackageName().equals(app.activityInfo.packageName)) {
                try {
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e.getMessage()), e);
                    return false;
                }
            }
        }
        return false;
    }
}
