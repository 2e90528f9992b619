/*
 * Turns a market app record into a bit-flag status, maps that status to a button label string, and
 * carries out the action a status asks for. covertStatus reads the launcher model and the local
 * script file, and calls converDownloadStatus, which reads the download record saved in DbManager
 * and the DownloadManager state for it. action takes a status, calls one of the add, download,
 * cancel, install or open methods, and returns the status to show next. Download records are
 * looked up by the app's installUrl, so startDownload, removeDownload, installDownload and
 * getDownloadBytes share one record per URL.
 */
package com.belnevia.solrifen.activity.app;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.Utility;
import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.db.DbManager;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.launcher.LauncherHandler;
import com.belnevia.solrifen.entity.AppInfo;
import com.belnevia.solrifen.provider.ApplicationInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import unnamed.DownloadManager;
import unnamed.LauncherModel;
import unnamed.ToastUtils;
import unnamed.VersionComparer;

/**
 * 应用相关的业务逻辑
 */
@Singleton
public class AppStatus {
    private static final String TAG = "AppStatus";

    private Context context;
    private DownloadManager mDownloadManager;
    private DbManager mDbManager;
    /**
     * From-area tag that startDownload sets for hybrid downloads (appType 1). installApp reads it
     * back from the from_area column to keep the VIEW intent inside this package.
     */
    private static final String APP_HYBIRD = "APP_HYBIRD";

    private LauncherHandler mLauncherHandler;

    /**
     * 无任务
     */
    public static final int TASK_NO = 0;
    /**
     * 添加到桌面
     */
    public static final int TASK_ADD = 1;
    /**
     * 下载
     */
    public static final int TASK_DOWNLOAD = 1 << 1;
    /**
     * 正在下载
     */
    public static final int TASK_DOWNLOADING = 1 << 2;
    /**
     * 暂停
     */
    public static final int TASK_PAUSE = 1 << 3;
    /**
     * 安装
     */
    public static final int TASK_INSTALL = 1 << 4;
    /**
     * 打开
     */
    public static final int TASK_OPEN = 1 << 5;
    /**
     * 更新
     */
    public static final int TASK_UPDATE = 1 << 6;


    /**
     * 下载相关的状态
     */
    public static final int TASK_UNION_DOWNLOAD = TASK_DOWNLOAD | TASK_DOWNLOADING
            | TASK_PAUSE;

    /**
     * 状态
     */
    public static final int TASK_UNION_STATUS = TASK_OPEN | TASK_ADD;

    /**
     * 打开与安装
     */
    public static final int TASK_UNION_OPEN = TASK_OPEN | TASK_INSTALL;

    @Inject
    private AppStatus(DownloadManager downloadManager, DbManager dbManager,
                      AbsApplication application, LauncherHandler launcherHandler) {
        // Keeps the application context, which outlives any activity, because this object is a
        // singleton. action and openDownload use the context they are passed instead.
        this.context = application.getApplicationContext();
        mDownloadManager = downloadManager;
        mDbManager = dbManager;
        mLauncherHandler = launcherHandler;
    }

    /**
     * 判断minihybird 是否有新版本
     *
     * @param app
     * @return
     */
    public final int checkHybirdNewVersion(ApplicationInfo app) {
        // mini-hybird
        if (app.appType == 1) {

            // Returns 1 only when the app has appType 1, a launcher item with its appId exists,
            // and VersionComparer reports the given version as newer than the stored item's
            // version. Every other case returns 0.
            ApplicationInfo item = LauncherModel.queryItemByAppId(context,
                    app.appId);

            if (null == item) {
                return 0;
            } else if (VersionComparer.hasNewVersion(item.version, app.version)) {
                return 1;
            } else {
                return 0;
            }

        } else {
            return 0;
        }

    }

    /**
     * 判断状态
     *
     * @param application
     * @return
     */
    public final int covertStatus(ApplicationInfo application) {
        Log.v(TAG, "covertStatus application.getId():" + application.appId
                + " " + application.name + " " + application.appType + " "
                + application.openUrl);

        // Starts at TASK_NO (0), which is also the result for any appType other than 1 or 2.
        int status = TASK_NO;

        // 网站
        if (application.appType == 2) {
            // Websites need no download. The status is TASK_ADD until a launcher item with this
            // appId exists, and TASK_OPEN after that.
            boolean isAdded = LauncherModel.existsItem(context,
                    application.appId);
            if (!isAdded) {
                status = TASK_ADD;
            } else {
                status = TASK_OPEN;
            }
        } else if (application.appType == 1) {
            //判断是否已经添加到桌面
            ApplicationInfo item = LauncherModel.queryItemByAppId(context,
                    application.appId);

            // When the app is already on the launcher, the local script decides the status. If the
            // script is missing, the app is downloaded again without TASK_ADD. If it is present,
            // the status is TASK_UPDATE when the given version is newer, otherwise TASK_OPEN.
            if (null != item) {
                String fileName = application.openUrl;
                //判断本地是否有js
                boolean has = Utility.jsFileExsit(Utility.getJsUrlFromopenUrl(context, fileName));
                if (!has) {
                    //js不存在的话,则还是要下载
                    status |= converDownloadStatus(application.installUrl, TASK_NO);
                } else if (VersionComparer.hasNewVersion(item.version, application.version)) {
                    status = TASK_UPDATE;
                } else {
                    status = TASK_OPEN;
                }
            } else {
                // When the app is not on the launcher, its download state is combined with
                // TASK_ADD. For example, with no record the result is TASK_ADD | TASK_DOWNLOAD =
                // 3. convertRes shows that as the add label, and action adds the app to the
                // desktop and then starts the download.
                status |= converDownloadStatus(application.installUrl, TASK_ADD);
            }
        }

        return status;
    }

    /**
     * ORs one download flag into the given status. The flag depends on the record saved under
     * downloadUrl and on the DownloadManager status of its download id. With no record, the app
     * counts as not downloaded.
     */
    public final int converDownloadStatus(String downloadUrl, int status) {
        AppInfo downloadInfo = mDbManager.findById(downloadUrl, AppInfo.class);

        if (null == downloadInfo) {
            return status | TASK_DOWNLOAD;
        } else {
            switch (mDownloadManager.getStatus(downloadInfo.getDownloadId())) {
                case 1:
                case 2:
                    return status | TASK_DOWNLOADING;

                case 4:
                    return status | TASK_PAUSE;
                case 8:

                    // Code 8 alone does not give TASK_INSTALL. If the downloaded file is unknown
                    // or gone, the result falls back to TASK_DOWNLOAD so the app can be fetched
                    // again.
                    File downloadFile = mDownloadManager.getDownloadedFile(downloadInfo
                            .getDownloadId());
                    if (null != downloadFile && downloadFile.exists()) {
                        return status | TASK_INSTALL;
                    } else {
                        return status | TASK_DOWNLOAD;
                    }

                case 16:
                    return status | TASK_DOWNLOAD;

                default:
                    return status | TASK_DOWNLOAD;
            }
        }
    }

    /**
     * 转换为资源
     *
     * @param status
     * @return
     */
    public final int convertRes(Integer status) {
        // A null status gets its own label. Every other status is decided by its bits.
        if (status == null) {
            return R.string.market_app_null;
        }

        // The TASK_ADD bit wins over every other bit, so TASK_ADD | TASK_DOWNLOAD (3) still shows
        // the add label.
        if ((status & TASK_ADD) == TASK_ADD) {
            return R.string.market_app_add;
        }

        // Masking with 0xfffe clears the TASK_ADD bit. Only a single remaining flag matches a
        // case, so TASK_NO (0) or a mix of flags falls to the add label. TASK_PAUSE shows the
        // download label because action answers it with a fresh download.
        switch (status & 0xfffe) {

            case TASK_DOWNLOAD:
                return R.string.market_app_download;
            case TASK_DOWNLOADING:
                return R.string.market_app_cancel;
            case TASK_PAUSE:
                return R.string.market_app_download;
            case TASK_INSTALL:
                return R.string.market_app_install;
            case TASK_OPEN:
                return R.string.market_app_open;

            case TASK_UPDATE:
                return R.string.market_app_update;

            default:
                return R.string.market_app_add;

        }

    }

    /**
     * 默认的资源
     *
     * @param status
     * @param resDefault
     * @return
     */
    public final int convertRes(Integer status, int resDefault) {

        // Any status that would show the add label, through the TASK_ADD bit or the default case,
        // gets resDefault instead. A null status still gives market_app_null.
        int result = convertRes(status);
        return result == R.string.market_app_add ? resDefault : result;

    }

    /**
     * 下载状态
     *
     * @param downLoadStatus
     * @param application
     * @return
     */
    public final Integer action(Context context,
                                ApplicationInfo application, Integer downLoadStatus) {
        // A null status does nothing and yields null, which convertRes turns into market_app_null.
        if (downLoadStatus == null) {
            return null;
        }

        // 是否需要添加到桌面
        if ((downLoadStatus & TASK_ADD) == TASK_ADD) {
            addAppToDesktop(application);
        }

        // The returned value is the next status to show. Example: TASK_ADD alone (1) masks to 0
        // and falls to default, so the app is opened and TASK_OPEN (32) is returned.
        switch (downLoadStatus & 0xfffe) {
            case TASK_DOWNLOAD:
            case TASK_PAUSE: {
                // 下载
                boolean hasTask = startDownload(application);
                // If startDownload fails, the switch breaks and the original status is returned
                // unchanged, TASK_ADD bit included.
                if (hasTask) {
                    return TASK_DOWNLOADING;
                }

                break;
            }

            case TASK_INSTALL: {
                installDownload(application);
                return TASK_INSTALL;
            }

            case TASK_OPEN: {
                openDownload(context, application);

                return TASK_OPEN;
            }

            case TASK_UPDATE: {
                // 下载
                boolean hasTask = startDownload(application);
                if (hasTask) {
                    return TASK_DOWNLOADING;
                }
                break;
            }

            // Pressing the button during a download cancels it. The record and the download are
            // removed, and the button goes back to TASK_DOWNLOAD.
            case TASK_DOWNLOADING: {
                // 取消下载
                removeDownload(application);
                return TASK_DOWNLOAD;
            }
            // 没有处理的话，直接跳转
            default:
                openDownload(context, application);
                return TASK_OPEN;
        }

        return downLoadStatus;
    }

    /**
     * 删除
     *
     * @param appId
     * @return
     */
    public final int delete(String appId) {
        // Removes the launcher item and returns TASK_ADD as the next status to show.
        LauncherModel.deleteItemByAppId(context, appId);
        return TASK_ADD;
    }

    // ***********************
    // *******添加方法
    // ***********************

    /**
     * 添加到桌面
     *
     * @param application
     */
    public void addAppToDesktop(ApplicationInfo application) {
        Log.v("AppStatus", "addAppToDesktop");
        // Stores the app through the launcher's storage, then posts the ApplicationInfo on the
        // default EventBus so subscribers for that type learn of the new item.
        LauncherApplication.getInstance().getAppStorage().insertOrUpdateInDatabase(context, application);
        EventBus.getDefault().post(application);
    }

    // *************************
    // 下载
    // *************************

    /**
     * 得到具体的下载
     *
     * @param application
     * @return
     */
    public boolean startDownload(ApplicationInfo application) {
        Log.v(TAG, "startDownload:" + application.installUrl);
        boolean isSuccess = true;
        try {

            // Any exception, from parsing the URL through saving the record, lands in the catch.
            // The catch shows a toast and returns false, and action then leaves the status
            // unchanged.
            Uri srcUri = Uri.parse(application.installUrl);
            DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(srcUri);
            request.setTitle(application.name);
            if (application.appType == 1) {
                // Hybrid downloads carry the APP_HYBIRD from-area and their own MIME type.
                // installApp later uses both to open the file inside this app.
                request.setFromArea(APP_HYBIRD);
                request.setMimeType("application/vnd.android.hybird");
            }

            // The new download is enqueued before the old record is touched. If enqueue throws,
            // the earlier record and download stay as they were.
            long downloadId = mDownloadManager.enqueue(request);

            AppInfo downloadInfo = new AppInfo();
            downloadInfo.setDownloadId(downloadId);
            downloadInfo.setRequestUrl(application.installUrl);

            // An earlier download of the same URL (e.g. the version being updated) left its
            // record, which the new one replaces.
            AppInfo oldInfo = mDbManager.findById(application.installUrl, AppInfo.class);
            if (null != oldInfo) {
                mDbManager.delete(oldInfo);
                mDownloadManager.remove(oldInfo.getDownloadId());
            }
            mDbManager.save(downloadInfo);
        } catch (Exception e) {
            ToastUtils.showToastById(context, R.string.version_update_uri_err);
            Log.e("Exception", String.valueOf(e.getMessage()), e);
            isSuccess = false;

        }

        return isSuccess;
    }

    /**
     * 取消
     *
     * @param application
     */

    public void removeDownload(ApplicationInfo application) {
        Log.v(TAG, "pauseDownload");

        // Cancelling deletes the stored record and then the download itself. With no record there
        // is nothing to cancel, and the method returns quietly.
        AppInfo downloadInfo = mDbManager.findById(application.installUrl,
                AppInfo.class);

        if (null == downloadInfo) {
            Log.v(TAG, "no appInfo");
            return;
        }

        mDbManager.delete(downloadInfo);

        mDownloadManager.remove(downloadInfo.getDownloadId());
    }

    /**
     * 安装
     *
     * @param application
     */

    public void installDownload(ApplicationInfo application) {
        Log.v(TAG, "installDownload");
        // Needs a saved record for installUrl. Without one, or for any appType other than 1, the
        // method takes no further step.
        AppInfo downloadInfo = mDbManager.findById(application.installUrl,
                AppInfo.class);

        if (null == downloadInfo) {
            Log.v(TAG, "no appInfo");
            return;
        }

        // 内部应用 的mini-hybird下载以后，直接安装
        if (application.appType == 1) {
            installApp(downloadInfo.getDownloadId());
            return;
        }
    }

    /**
     * Opens the downloaded item with a VIEW intent, or shows a hint if it
     * cannot be opened.
     *
     * @param downloadId The downloaded item
     */
    public void installApp(long downloadId) {
        // Queries the single row for downloadId. The finally block closes the cursor on every
        // path, including the early return for an empty result.
        Cursor cursor = mDownloadManager
                .query(new DownloadManager.DownloadQuery().setFilterById(downloadId));

        String title = null;
        try {

            // On an empty cursor, moveToFirst leaves the position after the last row. In that case
            // nothing is opened and no toast is shown.
            cursor.moveToFirst();
            if (cursor.isAfterLast()) {
                return;
            }

            int status = cursor.getInt(cursor
                    .getColumnIndex("status"));

            String strUri = cursor.getString(cursor.getColumnIndex("local_uri"));
            String miniType = cursor.getString(cursor.getColumnIndex("media_type"));

            title = cursor.getString(cursor.getColumnIndex("title"));
            String from = cursor.getString(cursor.getColumnIndex("from_area"));

            Log.v(TAG, "openCurrentDownload title " + title + " strUri:" + strUri + " miniType:" + miniType + " from:" + from + " fromData:" + cursor.getString(cursor.getColumnIndex("from_data")) + " status:" + status);

            // Only a row with status 8 is opened. Any other status gets the download_error toast.
            if (status == 8) {
                Uri uri = Uri.parse(strUri);
                // Opening and closing a read descriptor checks that the file behind local_uri can
                // still be read. If that throws, the catch removes the download and shows a hint.
                context.getContentResolver()
                        .openFileDescriptor(uri, "r").close();

                Intent intent = new Intent(
                        Intent.ACTION_VIEW);
                intent.setDataAndType(uri, miniType);

                // NEW_TASK is needed because the context is the application context, not an
                // activity. The read grant lets the receiving app read the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.putExtra("EXTRA_INSTALL_NAME", title);

                // Hybrid downloads are pinned to this package, so only this app receives their
                // VIEW intent.
                if (APP_HYBIRD.equals(from)) {
                    intent.setPackage(context.getPackageName());
                }

                context.startActivity(intent);
            } else {
                // 当前下载未完成
                ToastUtils.showToastById(context, R.string.download_error);
            }

        } catch (Exception e) {
            // Reached when the file cannot be opened or startActivity throws, for example because
            // no app handles the MIME type. The download entry is removed and the toast is chosen
            // from the title.
            Log.e("Exception", String.valueOf(e.getMessage()), e);

            // 当前下载的已经被删除 但是还存在

            // Remove the exception download item
            mDownloadManager.remove(downloadId);
            // The title is matched by substring. 'report.xlsx' contains 'xls' and gets the office
            // hint, 'a.pdf' gets the PDF hint, and a null title becomes empty and gets the generic
            // hint.
            if (null == title) {
                title = "";
            }
            if (title.contains("docx") || title.contains("doc") || title.contains("xls") || title.contains("xlsx")
                    || title.contains("ppt")) {

                ToastUtils.showToastById(context, R.string.common_download_office);
            } else if (title.contains("pdf")) {
                ToastUtils.showToastById(context, R.string.common_download_pdf);

            } else {
                ToastUtils.showToastById(context, R.string.download_no_application_title);

            }
        } finally {
            cursor.close();
        }
    }

    /**
     * 打开
     *
     * @param application
     */

    public void openDownload(Context context,
                             ApplicationInfo application) {
        Log.v(TAG, "openDownload");
        // Hands openUrl to the launcher handler, with the app's id, name, pre-login URL, server
        // domain and reset=true as parameters.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", application.appId);
        params.put("title", application.name);
        params.put("preLoginUrl", application.preLoginUrl);
        params.put("serverDomain", application.serverDomain);
        params.put("reset", String.valueOf(true));
        mLauncherHandler.start(context, application.openUrl, params);
    }

    /**
     * 下载的数据
     *
     * @param application
     * @return
     */
    public int getDownloadBytes(ApplicationInfo application) {
        Log.v(TAG, "getDownloadBytes");
        AppInfo downloadInfo = mDbManager.findById(application.installUrl,
                AppInfo.class);

        // Returns 0 when no record exists, so a download that never started and one with no bytes
        // yet look the same.
        if (null == downloadInfo) {
            Log.v(TAG, "no appInfo");
            return 0;
        }

        return mDownloadManager.getDownloadedBytes(downloadInfo
                .getDownloadId());
    }

}
