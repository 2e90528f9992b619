package com.belnevia.jslibrary;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.solrifen.shtyxy.R;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 混合应用（本地js应用）的公共方法：网络判断、加载框、文件类型、语言、地址拆分、离线包路径。
 */
public class Utility {

    /**
     * Both prefixes are accepted and stripped the same way.
     */
    private static final String HYBRID_PREFIX = "mamp://hybrid/";
    private static final String HYBIRD_PREFIX = "mamp://hybird/";

    /**
     * The one dialog currently shown; it keeps a reference to the Context it was shown with until
     * it is closed.
     */
    private static Dialog loadingDialog;

    /**
     * Consulted before the platform's MimeTypeMap, so these entries take precedence.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<String, String>();

    static {
        MIME_TYPES.put("apk", "application/vnd.android.package-archive");
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("doc", "application/msword");
        MIME_TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME_TYPES.put("xls", "application/vnd.ms-excel");
        MIME_TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME_TYPES.put("ppt", "application/vnd.ms-powerpoint");
        MIME_TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("htm", "text/html");
        MIME_TYPES.put("html", "text/html");
        MIME_TYPES.put("zip", "application/zip");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean CheckNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is not connected counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 显示加载框（同一时间只有一个）
     */
    public static void showLoadingDialog(Context context, String msg) {
        // Closing first keeps at most one dialog on screen.
        closeLoadingDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView text = (TextView) view.findViewById(R.id.dialog_loading_text);
        text.setText(msg);
        loadingDialog = new Dialog(context, R.style.dialog);
        // The user cannot dismiss it, so every show needs a matching closeLoadingDialog.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(view);
        loadingDialog.show();
    }

    public static void closeLoadingDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                // the activity that showed it is gone
            }
            // The reference is cleared even when dismiss threw.
            loadingDialog = null;
        }
    }

    /**
     * 文件的MIME类型：先按文件扩展名，认不出时按调用方给的类别
     * （APK、OFFICE、MOVIE、PHOTO），都不行时为任意类型。
     */
    public static String getMIMEType(File file, String extension) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts, lower-cased: "Report.PDF" gives "pdf" and
        // "a.tar.gz" gives "gz". A name with no dot gives "".
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
        String type = MIME_TYPES.get(ext);
        // An empty extension skips the platform lookup and falls through to the caller's category.
        if (type == null && ext.length() > 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        if (type != null) {
            return type;
        }
        // The category is matched ignoring case, and null is treated as no category.
        String kind = extension == null ? "" : extension.toUpperCase(Locale.US);
        if ("APK".equals(kind)) {
            return MIME_TYPES.get("apk");
        } else if ("PHOTO".equals(kind)) {
            return "image/*";
        } else if ("MOVIE".equals(kind)) {
            return "video/*";
        } else if ("OFFICE".equals(kind)) {
            return "application/msword";
        }
        return "*/*";
    }

    /**
     * 当前语言：0 中文，1 英文（与语言设置 lan_flag 一致）
     */
    public static int getLanguge(Context context) {
        // Any stored value other than "english", including a missing one, gives 0.
        String flag = context.getSharedPreferences("lan_flag", Context.MODE_PRIVATE).getString("lan_flag", "chinese");
        return "english".equals(flag) ? 1 : 0;
    }

    /**
     * 地址中的主机名，如 http://a.b.c:8080/x 得到 a.b.c
     */
    public static String toSplitDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A URL without a host, such as "abc", gives "".
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * 地址的门户根地址（协议、主机和端口），如 http://a.b.c:8080/x 得到 http://a.b.c:8080
     */
    public static String toSplitPortals(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        // Both parts are required; "a.b.c/x" has no scheme and gives "".
        if (uri.getScheme() == null || uri.getAuthority() == null) {
            return "";
        }
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    /**
     * 离线应用地址转为本地页面：mamp://hybrid/oa 得到 file://{js应用目录}/oa/index.html，
     * 指明页面的（.html/.htm）保留页面，参数原样保留。其它地址按js应用目录下的相对路径处理。
     */
    public static String getJsUrlFromopenUrl(Context context, String openUrl) {
        String path = openUrl == null ? "" : openUrl.trim();
        if (path.startsWith(HYBRID_PREFIX)) {
            path = path.substring(HYBRID_PREFIX.length());
        } else if (path.startsWith(HYBIRD_PREFIX)) {
            path = path.substring(HYBIRD_PREFIX.length());
        }
        String query = "";
        int q = path.indexOf('?');
        // The query is split off before slashes are trimmed, so slashes inside the query survive.
        if (q >= 0) {
            query = path.substring(q);
            path = path.substring(0, q);
        }
        // Trailing slashes are removed so "/index.html" is not preceded by an empty segment;
        // "oa//" becomes "oa".
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String lower = path.toLowerCase(Locale.US);
        if (!lower.endsWith(".html") && !lower.endsWith(".htm")) {
            path = path + "/index.html";
        }
        return "file://" + FilePathManager.getFileJsAppPath(context) + "/" + path + query;
    }

    /**
     * 本地页面是否存在（去掉 file:// 和参数后判断文件）
     */
    public static boolean jsFileExsit(String jsUrl) {
        if (TextUtils.isEmpty(jsUrl)) {
            return false;
        }
        String path = jsUrl.replace("file://", "");
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        // isFile is false for directories as well as for missing paths.
        return new File(path).isFile();
    }
}
