/*
 * Turns a link, given as a string or Uri, into the screen that should show it, using an
 * authority-to-activity table read from a bundled XML file. Construction runs a SAX parse with
 * this object as the handler, so startElement fills the table before any start call. Every start
 * overload ends in the four-argument Uri one, which unwraps dispatch links and lets the foreground
 * helper claim the link first. Otherwise it picks the hybrid, web, app detail or one of the native
 * screens. The visitor and cacheManager fields are assigned by the shown subclasses only after
 * this constructor returns.
 */
package com.belnevia.solrifen.bean.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.solrifen.mampshell.MampActivity;
import com.solrifen.shtyxy.R;
import com.belnevia.jslibrary.DetailActivity;
import com.belnevia.jslibrary.Utility;
import com.belnevia.solrifen.activity.app.AppDetailActivity_;
import com.belnevia.solrifen.activity.v5.MessageDetailActivity_;
import com.belnevia.solrifen.activity.v5.cache.CacheManager;
import com.belnevia.solrifen.application.LauncherApplication;
import com.belnevia.solrifen.bean.Visitor;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.androidannotations.annotations.EBean;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import unnamed.AppForegroundUtils;
import unnamed.StringUtils;
import unnamed.StartCallback;
import unnamed.AnalyticsHelper;
import unnamed.ToastUtils;
import unnamed.UrlKeys;

/**
 * 解析launcher_config.xml
 * 
 * 使用方法:
 * start(context,uri)
 */
@EBean
public class LauncherHandler extends DefaultHandler {

    /**
     * Only the hit-recording step in start checks visitor for null; the login and mapped-screen
     * branches use it directly.
     */
    Visitor visitor;
    CacheManager cacheManager;
    private static final String LAUNCHER_PATH = "/assets/launcher_config.xml";
    private static final String TAG = "LauncherHandler";

    /**
     * Keys read from the extras map in start; id and open_url are also the extra names toAppDetail
     * puts on its intent.
     */
    public static final String EXTRA_KEY_APP_ID = "id";
    public static final String EXTRA_KEY_APP_URL = "open_url";
    public static final String EXTRA_KEY_APP_TITLE = "title";
    public static final String EXTRA_KEY_AUTH_URL = "preLoginUrl";
    public static final String EXTRA_KEY_RESET = "reset";
    public static final String EXTRA_KEY_SERVER_DOMAIN = "serverDomain";

    /** authority -> 打开它的界面，由 launcher_config.xml 的 mapping 元素读入 */
    private final Map<String, Mapping> mappings = new HashMap<String, Mapping>();

    /**
     * Parsing happens during construction, which relies on the mappings field initialiser having
     * run already. A missing resource or a parse error is logged and swallowed, leaving the
     * entries read so far, possibly none.
     */
    public LauncherHandler() {

        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            sp.parse(this.getClass().getResourceAsStream(LAUNCHER_PATH), this);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Kept only when both authority and class are non-empty; a later element with the same
        // authority replaces the earlier one.
        if ("mapping".equals(qName)) {
            String authority = attributes.getValue("authority");
            String className = attributes.getValue("class");
            if (!TextUtils.isEmpty(authority) && !TextUtils.isEmpty(className)) {
                mappings.put(authority, new Mapping(className));
            }
        }
    }

    public boolean start(Context context, String uri) {
        // String overloads trim and then parse; a null string becomes a null Uri, which makes the
        // main overload throw inside its try and return false.
        return start(context,uri != null ? Uri.parse(uri.trim()) : null,null,null);
    }

    public boolean start(Context context, Uri uri) {
        return start(context,uri,null,null);
    }

    public boolean start(Context context, String uri, Map<String, String> extras) {
        return start(context,uri != null ? Uri.parse(uri.trim()) : null,null,extras);
    }

    public boolean start(Context context, Uri uri, Map<String, String> extras) {
        return start(context,uri,null,extras);
    }

    public boolean start(Context context, String uri, StartCallback callback) {
        return start(context,uri != null ? Uri.parse(uri.trim()) : null,callback,null);
    }

    public boolean start(Context context,Uri uri, StartCallback callback) {
        return start(context,uri,callback,null);
    }

    public boolean start(Context context, String uri, StartCallback callback, Map<String, String> extras) {
        return start(context,uri != null ? Uri.parse(uri.trim()) : null,callback,extras);
    }

    /**
     * Returns false only when a step throws, for example on a null uri or a mapped class that
     * cannot be loaded, or when a dispatch target returns false.
     */
    public boolean start(Context context, Uri uriObj, StartCallback callback, Map<String, String> extras) {
        String title = "";
        String authUrl = "";
        String serverDomain = "";
        String appId = "";
        Log.i(TAG, "LauncherHandler uri = " + uriObj);
        try {
            // The real target sits in the androidUrl query parameter and goes back through the
            // String overload, so it is trimmed and may itself be another dispatch link.
            if (UriMatch.AUTHORITY_DISPATCH.equals(uriObj.getAuthority())) {
                String androidUrl = uriObj.getQueryParameter(UriMatch.KEY_ANDROID_URL);
                Log.i(TAG, "LauncherHandler dispatch androidUrl = " + androidUrl);
                return start(context,androidUrl, callback,extras);
            }
            // Keys absent from extras replace the empty defaults with null, and those nulls reach
            // the intents as extras.
            if (extras != null) {
                title = extras.get(EXTRA_KEY_APP_TITLE);
                authUrl = extras.get(EXTRA_KEY_AUTH_URL);
                serverDomain = extras.get(EXTRA_KEY_SERVER_DOMAIN);
                appId = extras.get(EXTRA_KEY_APP_ID);
            }
            String strUri = uriObj.toString();
            // Recorded with the link as given, before the www rewrite below.
            if (visitor != null && !StringUtils.isEmpty(strUri)) {
                visitor.hitAppByUrl(strUri);
            }
            if ((uriObj.getScheme() != null ? uriObj.getScheme() : strUri).toLowerCase().startsWith("www")) {
                strUri = "http://" + strUri;
                uriObj = Uri.parse(strUri);
            }
            String scheme = uriObj.getScheme();
            if (AppForegroundUtils.handleUrl(context, strUri)) {
                // 只要处理了就说明成功了，后面就不需要处理了
                return true;
            } else if ((strUri.startsWith("mamp://hybrid/")) || (strUri.startsWith("mamp://hybird/"))) {
                // The prefix test is case sensitive; when the resolved script is absent locally,
                // the app detail screen opens with the original link instead.
                String jsURL = Utility.getJsUrlFromopenUrl(context, strUri);
                Log.d(TAG, "jsURL: " + jsURL);
                if (Utility.jsFileExsit(jsURL)) {
                    toHyBridActivity(context, jsURL, title, authUrl, serverDomain, appId);
                } else {
                    toAppDetail(context, strUri, appId);
                }
                return true;
            } else {
                // Any authority missing from the table gives a null mapping here, which
                // startMappingView reads only in its last branch.
                if ("http".equals(scheme) || "https".equals(scheme) || "about".equals(scheme)
                        || "javascript".equals(scheme)) {
                    toNewHyBridActivity(context, uriObj.toString(), title, authUrl, serverDomain, appId);
                    return true;
                }
                Mapping mapping = mappings.get(uriObj.getAuthority());
                return startMappingView(context,uriObj, strUri, mapping, title);
            }
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
        return false;
    }

    /**
     * Used for mamp hybrid links whose script is absent and for app-authority links, with the full
     * link as open_url.
     */
    public void toAppDetail(Context context, String webPath, String id) {
        AppDetailActivity_.intent(context)
                .extra(EXTRA_KEY_APP_ID, id)
                .extra(EXTRA_KEY_APP_URL, webPath)
                .start();
    }

    /**
     * Both hybrid launchers send the same extras and record an analytics event keyed from the URL;
     * this one targets DetailActivity, the next one MampActivity.
     */
    public void toHyBridActivity(Context context, String jsURL, String title, String authUrl, String serverDomain, String id) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("html", jsURL);
        intent.putExtra("titletext", title);
        intent.putExtra("preLoginUrl", authUrl);
        intent.putExtra("serverDomain", serverDomain);
        intent.putExtra("id", id);
        AnalyticsHelper.recordEvent(context, UrlKeys.toKey(jsURL));
        context.startActivity(intent);
    }

    public void toNewHyBridActivity(Context context, String jsURL, String title, String authUrl, String serverDomain, String id) {
        Intent intent = new Intent(context, MampActivity.class);
        intent.putExtra("html", jsURL);
        intent.putExtra("titletext", title);
        intent.putExtra("preLoginUrl", authUrl);
        intent.putExtra("serverDomain", serverDomain);
        intent.putExtra("id", id);
        AnalyticsHelper.recordEvent(context, UrlKeys.toKey(jsURL));
        context.startActivity(intent);
    }

    /**
     * Returns true on every path that does not throw, including an empty authority that is only
     * logged and a rejected authority that only shows a toast.
     */
    private boolean startMappingView(Context context, Uri uriObj, String strUri,Mapping mapping, String title) throws Exception{
        // UriMatcher compares authority and path, not scheme, so a link with authority login or
        // home and no path takes these branches.
        if (UriMatch.match(uriObj) == UriMatch.COMMON_LOGIN) {
            visitor.login(context);
        } else if (UriMatch.match(uriObj) == UriMatch.COMMON_HOME) {
            LauncherApplication.startHome(context);
        } else {
            String authority = uriObj.getAuthority();
            if (TextUtils.isEmpty(authority)) {
                Log.e(TAG, "authority is empty");
            } else if (UriMatch.BIZ_MESSAGE.equals(authority)) {
                MessageDetailActivity_.intentBuilder(context)
                        .setMsgId(String.valueOf(uriObj.getPathSegments() != null && uriObj.getPathSegments().size()>0 ? uriObj.getPathSegments().get(0):""))
                        .flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
            } else if (UriMatch.BIZ_APP.equals(authority)) {
                String appId = uriObj.getPathSegments() != null && uriObj.getPathSegments().size()>0 ? uriObj.getPathSegments().get(0) : "";
                toAppDetail(context,strUri,appId);
            } else {
                // Recorded before the visitor check, so rejected authorities are counted too.
                AnalyticsHelper.recordEvent(context, authority);
                if (!visitor.isBaiduSupport(authority)) {
                    ToastUtils.showToastById(context, R.string.baidu_not_support);
                    return true;
                }
                Intent intent = new Intent();
                intent.setClass(context, Class.forName(mapping.getClassName()));
                intent.setData(uriObj);
                intent.putExtra("NATIVE_APP_NAME", title);
                visitor.pickIntent(context,intent);
                context.startActivity(intent);
            }
        }
        return true;
    }
}
