/*
 * Extracts the scheme, host and port from a URL string with android.net.Uri.
 */
package unnamed;

import android.net.Uri;

/**
 * URL工具。
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * 协议、主机和端口部分，如"http://127.0.0.1:18080/ids/x"得到"http://127.0.0.1:18080"。
     */
    public static String getBaseUrl(String url) {
        Uri uri = Uri.parse(url);
        // Relative input such as "/ids/x" has no scheme or host and is returned unchanged;
        // otherwise the path, query and user info are dropped.
        if (uri.getScheme() == null || uri.getHost() == null) {
            return url;
        }
        String base = uri.getScheme() + "://" + uri.getHost();
        if (uri.getPort() != -1) {
            base += ":" + uri.getPort();
        }
        return base;
    }
}
