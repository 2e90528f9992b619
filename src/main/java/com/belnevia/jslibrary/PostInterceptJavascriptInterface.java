/*
 * Injects a script into an HTML page that reports each XMLHttpRequest send and each form submit to
 * the JavaScript object "interception", which is served by this class. The script wraps open to
 * remember the method and wraps send to report method and body before the real send runs. A
 * capture-phase submit listener reports the named form fields before the form is submitted. Each
 * report goes straight to the shared InterceptingWebViewClient through its nextMessageIs… methods,
 * so the client learns the contents before it sees the request they belong to.
 */
package com.belnevia.jslibrary;

import android.content.Context;
import android.webkit.JavascriptInterface;

import java.io.UnsupportedEncodingException;

/**
 * 网页中的 "interception" 接口：注入页面的脚本在表单提交和Ajax发送前把请求内容（方法、正文、表单项）
 * 报给{@link InterceptingWebViewClient}，让它能以POST重放请求。
 */
public class PostInterceptJavascriptInterface {

    /**
     * 注入页面的脚本：Ajax发送前报方法和正文，表单提交前报各表单项（[{name,value}]的JSON）。
     */
    private static final String INTERCEPT_SCRIPT = "<script type=\"text/javascript\">\n"
            + "(function () {\n"
            + "  var open = XMLHttpRequest.prototype.open, send = XMLHttpRequest.prototype.send;\n"
            + "  XMLHttpRequest.prototype.open = function (method) {\n"
            + "    this._interceptMethod = method;\n"
            + "    return open.apply(this, arguments);\n"
            + "  };\n"
            + "  XMLHttpRequest.prototype.send = function (body) {\n"
            + "    interception.customAjax(String(this._interceptMethod || 'GET').toUpperCase(), body == null ? '' : String(body));\n"
            + "    return send.apply(this, arguments);\n"
            + "  };\n"
            + "  document.addEventListener('submit', function (e) {\n"
            + "    var form = e.target, items = [];\n"
            + "    for (var i = 0; i < form.elements.length; i++) {\n"
            + "      var el = form.elements[i];\n"
            + "      if (el.name) { items.push({name: el.name, value: el.value}); }\n"
            + "    }\n"
            + "    interception.customSubmit(JSON.stringify(items), String(form.method || 'GET').toUpperCase(), form.enctype || '');\n"
            + "  }, true);\n"
            + "})();\n"
            + "</script>\n";

    /**
     * Receives every report; the same client is used for both Ajax and form calls.
     */
    private final InterceptingWebViewClient mClient;

    public PostInterceptJavascriptInterface(InterceptingWebViewClient client) {
        mClient = client;
    }

    /**
     * 在页面的 &lt;head&gt; 之后（没有时在最前面）插入拦截脚本，返回新的页面文本。
     */
    public static String enableIntercept(Context context, byte[] data) throws UnsupportedEncodingException {
        // The bytes are always decoded as UTF-8, whatever charset the page declares.
        String html = new String(data, "UTF-8");
        // Matching runs on a lower-cased copy so "<HEAD" is also found; the index is then applied
        // to the original text.
        int head = html.toLowerCase().indexOf("<head");
        if (head >= 0) {
            // end + 1 puts the script right after the '>' of the head tag, so for
            // "<html><head><title>" it lands just before "<title>".
            int end = html.indexOf('>', head);
            if (end >= 0) {
                return html.substring(0, end + 1) + INTERCEPT_SCRIPT + html.substring(end + 1);
            }
        }
        // With no head tag, or one without a closing '>', the script goes at the very start.
        return INTERCEPT_SCRIPT + html;
    }

    @JavascriptInterface
    public void customAjax(final String method, final String body) {
        // Called from the page's send wrapper; method is upper-cased and defaults to GET, and body
        // is '' when send had none.
        mClient.nextMessageIsAjaxRequest(new AjaxRequestContents(method, body));
    }

    @JavascriptInterface
    public void customSubmit(String json, String method, String enctype) {
        // json is the named form fields as [{name,value}], method is upper-cased with GET as
        // default, and enctype is '' when the form sets none.
        mClient.nextMessageIsFormRequest(new FormRequestContents(method, json, enctype));
    }

    /**
     * Inner holder for one form submit, passed to the client as built.
     */
    public class FormRequestContents {
        public String method = null;
        public String json = null;
        public String enctype = null;

        public FormRequestContents(String method, String json, String enctype) {
            this.method = method;
            this.json = json;
            this.enctype = enctype;
        }
    }

    /**
     * Inner holder for one Ajax send, passed to the client as built.
     */
    public class AjaxRequestContents {
        public String method = null;
        public String body = null;

        public AjaxRequestContents(String method, String body) {
            this.method = method;
            this.body = body;
        }
    }
}
