/*
 * Runs one HTTP request for the web page on a new thread and hands the outcome to an
 * IHttpResponseListener on the main thread. start checks connectivity, then retries execute only
 * when it throws. Any completed response ends the attempts: 2xx goes to doHttpResponse and any
 * other status to onError. execute builds the URL or form body from RequestObject params and adds
 * the user_token header from AbsApplication.
 */
package com.belnevia.jslibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belnevia.jslibrary.Utility;
import com.belnevia.sdk.android.AbsApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 网页（js）发起的HTTP请求：后台线程执行，应答在主线程回调。
 * GET时参数拼在地址后，POST时以表单提交；请求头带 user_token。
 */
public class HttpTask {

    private static final String TAG = "HttpTask";

    public static final int REQUEST_TYPE_GET = 0;
    public static final int REQUEST_TYPE_POST = 1;

    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 30 * 1000;

    /**
     * Every callback is posted here, so listeners always run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param request   请求
     * @param tryTimes  网络出错时最多尝试的次数（至少一次）
     * @param type      {@link #REQUEST_TYPE_GET} 或 {@link #REQUEST_TYPE_POST}
     * @param listener  应答回调
     */
    public void start(final RequestObject request, final int tryTimes, final int type,
                      final IHttpResponseListener listener) {
        // The check runs on the caller's thread before any thread is started.
        if (!Utility.CheckNetwork(request.getContext())) {
            // Even this early failure is posted, so onError never runs inside start itself.
            deliver(listener, false, "network unavailable");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = "";
                // Zero or a negative tryTimes still makes one attempt; with 3, up to three
                // connections are tried.
                for (int i = 0; i < Math.max(1, tryTimes); i++) {
                    try {
                        // One-element array that lets execute return the status code alongside the
                        // body.
                        int[] status = new int[1];
                        String body = execute(request, type, status);
                        if (status[0] >= 200 && status[0] < 300) {
                            deliver(listener, true, body);
                        } else {
                            // A non-2xx response is not retried, e.g. "HTTP 404 " followed by the
                            // error body.
                            deliver(listener, false, "HTTP " + status[0] + " " + body);
                        }
                        return;
                    } catch (Exception e) {
                        Log.e(TAG, String.valueOf(e.getMessage()), e);
                        // Only the last attempt's message is kept; a null message becomes "null".
                        error = String.valueOf(e.getMessage());
                    }
                }
                deliver(listener, false, error);
            }
        }).start();
    }

    private void deliver(final IHttpResponseListener listener, final boolean ok, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.doHttpResponse(text);
                } else {
                    listener.onError(text);
                }
            }
        });
    }

    private String execute(RequestObject request, int type, int[] status) throws Exception {
        // Params are encoded for both methods: appended to the URL for GET and written as the body
        // for POST.
        String form = encode(request.getParams());
        String url = request.getUrl();
        if (type == REQUEST_TYPE_GET && form.length() > 0) {
            url = url + (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("user_token", AbsApplication.getInstance().getUserToken());
            if (type == REQUEST_TYPE_POST) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream os = conn.getOutputStream();
                try {
                    // Writing the body must finish before getResponseCode sends the request.
                    os.write(form.getBytes("UTF-8"));
                } finally {
                    os.close();
                }
            } else {
                conn.setRequestMethod("GET");
            }
            status[0] = conn.getResponseCode();
            // For 4xx and 5xx, getInputStream would throw, so the error stream is read and the
            // caller gets status and body instead of an exception.
            InputStream in = status[0] >= 400 ? conn.getErrorStream() : conn.getInputStream();
            return in == null ? "" : read(in);
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Form encoding turns spaces into '+', and null values are sent as empty: {"q":"a
            // b","r":null} gives "q=a+b&r=".
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The whole body is buffered before decoding, so multi-byte UTF-8 characters split
            // across reads decode intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
