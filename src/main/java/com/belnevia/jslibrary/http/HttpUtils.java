/*
 * Sends the app's HTTP requests through this AsyncHttpClient subclass and reports each result to a
 * handler as a Message whose obj holds the parsed JSONObject or the saved file path, or as an
 * empty Message on failure. Before the common and download requests it adds a user token header
 * and installs a cookie store built by getCookie from the user ticket and the "idsServiceUrl"
 * metadata. Headers added with addHeader stay on the client, so later requests on the same
 * instance also carry them. sendCommonRequestOK skips the async client and runs a blocking
 * OkHttpHelper send on a new thread.
 */
package com.belnevia.jslibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.belnevia.sdk.android.AbsApplication;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.CookieEntry;
import unnamed.UrlUtils;
import unnamed.OkHttpHelper;
import unnamed.CookieManager2;

public class HttpUtils extends AsyncHttpClient {
    private static final String TAG = "HttpUtils----";
    /**
     * Context captured at construction; getCookie and sendCommonRequestOK use it, while
     * sendJsonRequest uses its own parameter instead.
     */
    private Context context;
    private PersistentCookieStore myCookieStore;

    /**
     * Shared instance created by the first getInstance call.
     */
    private static HttpUtils httpUtils;
    private  CookieManager2 cookiesManager;

    public HttpUtils(Context context) {
        this.context = context;
       cookiesManager = new CookieManager2(context);

    }

    /**
     * 获取单例
     */
    public synchronized static HttpUtils getInstance(Context context) {
        // Synchronized, so concurrent first calls still create one instance; later calls ignore
        // their context argument and return the first one.
        if (httpUtils == null) {
            httpUtils = new HttpUtils(context);
        }
        return httpUtils;
    }

    /**
     * Builds a cookie store carrying the CASTGC ticket for the ids service host and
     * registers the same cookie with the OkHttp cookie manager.
     */
    public PersistentCookieStore getCookie() {
        String token = AbsApplication.getInstance().getUserTgc();
        String baseRegUrl = AppUtils.getMetaString(context, "idsServiceUrl");
        String[] baseRegUrlArray = baseRegUrl.split("//", 2)[1].split("/", 2);

        // A new store is built on each call and also kept in myCookieStore.
        myCookieStore = new PersistentCookieStore(context);
        BasicClientCookie cookie = new BasicClientCookie("CASTGC", token);
        cookie.setDomain(baseRegUrlArray[0]);
        cookie.setPath("/" + baseRegUrlArray[1]);
        myCookieStore.addCookie(cookie);

        // The same ticket goes to the OkHttp-side cookie manager, keyed by the base URL from
        // UrlUtils.getBaseUrl, so requests sent through OkHttpHelper can carry it as well.
        CookieEntry cookieEntry=CookieEntry.create(UrlUtils.getBaseUrl(baseRegUrl),"CASTGC="+token);
        cookiesManager.cookieStore.save(UrlUtils.getBaseUrl(baseRegUrl),cookieEntry);

        return myCookieStore;
    }

    public void sendCommonRequest(String url, RequestParams rq, final FHandler fHandler) {
        // addHeader keeps the header on the client, so the token and User-Agent also reach later
        // requests from this instance.
        this.addHeader("user_token", AbsApplication.getInstance().getUserToken());
        this.addHeader("User-Agent", " Mozilla/5.0 (Linux; Android 4.4.4; SAMSUNG-SM-N900A Build/tt) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36");
        this.setCookieStore(getCookie());
        // 30 * 1000 gives a 30000 ms timeout.
        setTimeout(30 * 1000);
        // Allows redirects, relative redirects and circular redirects.
        setEnableRedirects(true, true, true);
        // Non-null params select a POST with those params; null selects a GET carrying no params.
        if (rq != null) {

            post(url, rq, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.e(TAG, "" + throwable.getMessage());
                    // On failure the handler gets a Message with a null obj, which is how callers
                    // tell failure from success.
                    fHandler.sendMessage(new Message());
                }

                @Override
                public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                    super.onSuccess(i, headers, jsonObject);
                    Message message = new Message();
                    // Success hands over the parsed JSONObject as the message obj.
                    message.obj = jsonObject;
                    fHandler.sendMessage(message);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.e(TAG, throwable.getMessage());
                    fHandler.sendMessage(new Message());

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        } else {
            get(url, rq, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Log.e(TAG, "" + throwable.getMessage());
                    fHandler.sendMessage(new Message());
                }

                @Override
                public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                    super.onSuccess(i, headers, jsonObject);
                    Message message = new Message();
                    message.obj = jsonObject;
                    fHandler.sendMessage(message);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Log.e(TAG, throwable.getMessage());
                    fHandler.sendMessage(new Message());

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }
            });
        }
    }

    /**
     * Passes straight through to AsyncHttpClient; sendCommonRequest and sendDownFileRequest route
     * through it.
     */
    @Override
    public RequestHandle get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return super.get(url, params, responseHandler);
    }

    @Override
    public RequestHandle post(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        return super.post(url, params, responseHandler);
    }

    /**
     * Cookies and token are set as in sendCommonRequest, but redirect settings and User-Agent are
     * only those already left on the client.
     */
    public void sendDownFileRequest(String url, File file, final Handler handler) {
        this.addHeader("user_token", AbsApplication.getInstance().getUserToken());
        this.setCookieStore(getCookie());
        setTimeout(30 * 1000);
        get(url, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Log.e(TAG, "" + throwable.getMessage());
                handler.sendMessage(new Message());
            }

            @Override
            public void onSuccess(int i, Header[] headers, File file) {
                Message message = new Message();
                // Success reports the file's absolute path as a String; failure sends an empty
                // Message.
                message.obj = file.getAbsolutePath();
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The appId and accessToken headers come from the "mp_app_id" and "mp_msg_accesstoken"
     * metadata; the cookie store is not rebuilt here, so whichever one was last installed stays in
     * use.
     */
    public void sendJsonRequest(Context context, String url, String json, final FHandler fHandler) {
        this.addHeader("appId", AppUtils.getMetaString(context, "mp_app_id"));
        this.addHeader("accessToken", AppUtils.getMetaString(context, "mp_msg_accesstoken"));
        setTimeout(30 * 1000);
        // The json string is sent as the raw request body with content type application/json.
        post(context, url, new StringEntity(json, ContentType.APPLICATION_JSON), "application/json", new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.e(TAG, "" + throwable.getMessage());
                fHandler.sendMessage(new Message());
            }

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                super.onSuccess(i, headers, jsonObject);
                Message message = new Message();
                message.obj = jsonObject;
                fHandler.sendMessage(message);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.e(TAG, throwable.getMessage());
                fHandler.sendMessage(new Message());

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void sendCommonRequestOK(final String url, final Map<String, Object> map, final FHandler fHandler){

        // Headers are collected here on the calling thread and passed to OkHttpHelper instead of
        // being added to this client.
        final    Map headMap=new HashMap();
        headMap.put("user_token", AbsApplication.getInstance().getUserToken());
        headMap.put("User-Agent", " Mozilla/5.0 (Linux; Android 4.4.4; SAMSUNG-SM-N900A Build/tt) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/33.0.0.0 Mobile Safari/537.36");

        final OkHttpHelper okHttpHelper = new OkHttpHelper(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // send blocks, which is why it runs on a separate thread and not on the caller's.
                String reply = okHttpHelper.send(url,headMap,map);
                Message message = new Message();
                try {
                    // A null reply leaves obj null; a reply that is not a JSON object throws
                    // JSONException, which is logged, and obj also stays null.
                    message.obj = reply == null ? null : new JSONObject(reply);
                } catch (JSONException e) {
                    Log.e(TAG, "" + e.getMessage());
                }
                // A message is sent in every case, so the handler always gets exactly one reply
                // per call.
                fHandler.sendMessage(message);
            }
        }).start();

    }

}
