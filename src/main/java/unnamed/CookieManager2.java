/*
 * Keeps cookies for OkHttpHelper in a private SharedPreferences file. save stores a cookie's
 * encoded text under its name, a bar and UrlUtils.getBaseUrl(url). load parses every stored entry
 * again and keeps only those whose host and path match the request URL.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * {@link OkHttpHelper}发请求时使用的cookie，保存在SharedPreferences中。
 */
public class CookieManager2 {

    public final CookieStore cookieStore;

    public CookieManager2(Context context) {
        cookieStore = new CookieStore(context.getApplicationContext());
    }

    /**
     * 按"主机|名称"保存cookie，同名覆盖。
     */
    public static class CookieStore {

        private final SharedPreferences prefs;

        CookieStore(Context context) {
            prefs = context.getSharedPreferences("okhttp_cookies", Context.MODE_PRIVATE);
        }

        public void save(String url, CookieEntry cookie) {
            if (cookie == null) {
                return;
            }
            // commit writes synchronously, and a cookie with the same name and base replaces the
            // older value.
            prefs.edit().putString(cookie.getName() + "|" + UrlUtils.getBaseUrl(url), cookie.encode()).commit();
        }

        public List<CookieEntry> load(String url) {
            List<CookieEntry> cookies = new ArrayList<CookieEntry>();
            for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
                String key = entry.getKey();
                // The part after the bar is used only as the fallback URL, because the stored text
                // already carries Domain and Path.
                String base = key.substring(key.indexOf('|') + 1);
                CookieEntry cookie = CookieEntry.create(base, String.valueOf(entry.getValue()));
                if (cookie != null && cookie.matches(url)) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }

        public void clear() {
            prefs.edit().clear().commit();
        }
    }
}
