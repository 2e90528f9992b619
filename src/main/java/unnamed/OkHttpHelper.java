/*
 * Sends blocking HTTP requests over HttpURLConnection and attaches stored cookies. send and
 * download both go through open, which sets 30-second connect and read timeouts, the caller's
 * headers and a Cookie header built from the cookies that cookieManager's store holds for the URL.
 * formBody URL-encodes the params, as a POST body for send and as a query string for download.
 * Both log and return null on any non-2xx status or IOException, and disconnect in finally.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * 同步HTTP请求（须在后台线程调用），带上{@link CookieManager2}中与地址相符的cookie。
 */
public class OkHttpHelper {

    private static final String TAG = "OkHttpHelper";

    private final CookieManager2 cookieManager;

    public OkHttpHelper(Context context) {
        cookieManager = new CookieManager2(context);
    }

    /**
     * 以表单POST发送params，返回应答文本；失败时返回null。
     */
    public String send(String url, Map<String, String> headers, Map<String, Object> params) {
        HttpURLConnection conn = null;
        try {
            conn = open(url, headers);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(formBody(params).getBytes("UTF-8"));
            out.close();
            // Integer division keeps only the status class: 204 gives 2 and passes, 302 gives 3
            // and is treated as failure.
            if (conn.getResponseCode() / 100 != 2) {
                Log.e(TAG, "send " + url + " -> " + conn.getResponseCode());
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(conn.getInputStream(), body);
            // The body is decoded as UTF-8 whatever charset the server declares; copy has already
            // closed the input stream.
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "send " + url, e);
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path, including the non-2xx early return whose body is never read;
                // conn stays null only when open itself threw.
                conn.disconnect();
            }
        }
    }

    /**
     * 下载到savePath，成功时返回savePath，失败时返回null。params不为空时以查询串附在地址后。
     */
    public String download(String url, Map<String, String> headers, Map<String, Object> params, String savePath) {
        HttpURLConnection conn = null;
        try {
            String query = formBody(params);
            String fullUrl = query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query;
            conn = open(fullUrl, headers);
            // For a GET, getResponseCode is the call that connects and sends the request.
            if (conn.getResponseCode() / 100 != 2) {
                Log.e(TAG, "download " + url + " -> " + conn.getResponseCode());
                return null;
            }
            File file = new File(savePath);
            // getParentFile is null for a bare file name; the result of mkdirs is not checked, so
            // a folder that cannot be made surfaces as an IOException from FileOutputStream.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                copy(conn.getInputStream(), out);
            } finally {
                out.close();
            }
            return savePath;
        } catch (IOException e) {
            Log.e(TAG, "download " + url, e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private HttpURLConnection open(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(30 * 1000);
        conn.setReadTimeout(30 * 1000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // The store gets the full URL, including any query string download appended.
        List<CookieEntry> cookies = cookieManager.cookieStore.load(url);
        if (!cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (CookieEntry entry : cookies) {
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                // Joined as "a=1; b=2" into a single Cookie header, which replaces any Cookie
                // header the caller passed in headers.
                cookie.append(entry.getName()).append('=').append(entry.getValue());
            }
            conn.setRequestProperty("Cookie", cookie.toString());
        }
        return conn;
    }

    /**
     * Joins entries in the map's iteration order as k=v&k=v, each side URL-encoded as UTF-8, with
     * spaces becoming '+'. A null value becomes the text "null" through String.valueOf. Null or
     * empty params give "".
     */
    private static String formBody(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        }
        return body.toString();
    }

    /**
     * Copies in 8 KB chunks until end of stream and closes only the input; the caller owns and
     * closes out.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
