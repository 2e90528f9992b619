/*
 * Two WebView helpers: removeJsInterfaces drops the listed JavaScript bridges by name, and
 * showSslErrorDialog lets the user decide whether to continue past a certificate error.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * WebView的安全处理。
 */
public class WebViewUtils {

    /**
     * 系统自带的这几个js接口可被网页用来执行任意代码，加载网页前移除。
     */
    private static final String[] SYSTEM_JS_INTERFACES = {
            "searchBoxJavaBridge_", "accessibility", "accessibilityTraversal"};

    public static void removeJsInterfaces(WebView webView) {
        for (String name : SYSTEM_JS_INTERFACES) {
            // removeJavascriptInterface removes an object only if one was injected under that
            // name.
            webView.removeJavascriptInterface(name);
        }
    }

    /**
     * 证书有问题时由用户决定是否继续加载；关闭对话框等同于取消。
     */
    public static void showSslErrorDialog(WebView webView, final SslErrorHandler handler, SslError error) {
        // The WebView's context is used for the dialog, so it needs to be an Activity context for
        // the dialog to show.
        AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
        builder.setTitle("安全警告");
        builder.setMessage("该网站的安全证书不受信任，是否继续访问？");
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // proceed loads the page despite the certificate error; the handler needs one
                // proceed or cancel call, and these three listeners give it one for each way the
                // dialog can close.
                handler.proceed();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.cancel();
            }
        });
        // Back or an outside touch closes the dialog without either button; this listener still
        // cancels the load, so it is not left pending.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.cancel();
            }
        });
        builder.create().show();
    }
}
