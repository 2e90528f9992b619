/*
 * Parses one Set-Cookie style string into a name, value, host and path, and decides which request
 * URLs the cookie goes with. encode writes the same attribute form back, so the stored text can be
 * parsed again.
 */
package unnamed;

import android.net.Uri;

/**
 * 一条cookie（名称、值及其所属主机与路径）。
 */
public final class CookieEntry {

    private final String name;
    private final String value;
    private final String domain;
    private final String path;

    private CookieEntry(String name, String value, String domain, String path) {
        this.name = name;
        this.value = value;
        this.domain = domain;
        this.path = path;
    }

    /**
     * 按Set-Cookie格式的文本（"name=value; Path=/x; Domain=h"）创建，未给出的主机与路径取自url。
     * 格式不对时返回null。
     */
    public static CookieEntry create(String url, String setCookie) {
        // The first part is name=value and the rest are attributes. For "a=b; Path=/x;
        // Domain=.h.com" the result is a, b, h.com and /x.
        String[] parts = setCookie.split(";");
        int eq = parts[0].indexOf('=');
        // Text with no '=' or with an empty name gives null.
        if (eq <= 0) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String domain = uri.getHost();
        String path = "/";
        for (int i = 1; i < parts.length; i++) {
            String attr = parts[i].trim();
            int sep = attr.indexOf('=');
            if (sep <= 0) {
                continue;
            }
            String key = attr.substring(0, sep).trim();
            String val = attr.substring(sep + 1).trim();
            if ("domain".equalsIgnoreCase(key)) {
                // The leading dot is dropped so that matches can compare hosts directly.
                domain = val.startsWith(".") ? val.substring(1) : val;
            } else if ("path".equalsIgnoreCase(key)) {
                path = val;
            }
        }
        return new CookieEntry(parts[0].substring(0, eq).trim(), parts[0].substring(eq + 1).trim(), domain, path);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * 是否应随发往url的请求发送。
     */
    public boolean matches(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String requestPath = uri.getPath() == null || uri.getPath().length() == 0 ? "/" : uri.getPath();
        return host != null && (host.equals(domain) || host.endsWith("." + domain))
                && requestPath.startsWith(path);
    }

    String encode() {
        return name + "=" + value + "; Domain=" + domain + "; Path=" + path;
    }
}
