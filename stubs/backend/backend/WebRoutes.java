/*
 * Web paths of the backend replacement: the data service of the hybrid web apps, reached through
 * the JS bridge of DetailActivity (getJsonByGet / getJsonByPost / sendAsynchronousRequest with a
 * url relative to the serverDomain, which defaults to the manifest's domain). The sample service
 * is the notice board of the seed web app: notices live in data("web").notices.
 *   GET  /webapp/notices               -> {"code":200,"data":[notice...]} newest first
 *   POST /webapp/notices/add title,content -> the stored notice; the author is the session's
 *        user (header user_token), "guest" without one; a missing title is refused (code 400).
 *   GET  /webapp/notice.html?id=N      -> the notice as a page (what the in-app browser opens),
 *        with the share meta tags (share-title, share-body, share-icon, share-url, share-enabled)
 *        that the browser reads before it offers to share.
 * The web app's pre-login page (/webapp/prelogin) is CordovaRoutes', shared with the Cordova shell.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public final class WebRoutes {

    private WebRoutes() {
    }

    public static void register(Backend b) {
        final JsonObject web = b.data("web");

        b.route("/webapp/notices", ex -> {
            JsonArray notices = notices(web);
            JsonArray newestFirst = new JsonArray();
            for (int i = notices.size() - 1; i >= 0; i--) {
                newestFirst.add(notices.get(i));
            }
            return Backend.ok(newestFirst);
        });

        b.route("/webapp/notice.html", ex -> page(ex, web));

        b.route("/webapp/notices/add", ex -> {
            if (!"POST".equals(ex.method)) {
                return Backend.fail(405, "请使用POST");
            }
            String title = ex.param("title");
            if (title == null || title.trim().isEmpty()) {
                return Backend.fail(400, "标题不能为空");
            }
            JsonArray notices = notices(web);
            JsonObject notice = new JsonObject();
            notice.addProperty("id", nextId(notices));
            notice.addProperty("title", title.trim());
            notice.addProperty("content", ex.param("content") == null ? "" : ex.param("content"));
            notice.addProperty("author", ex.user() == null ? "guest" : ex.user());
            notice.addProperty("time", System.currentTimeMillis());
            notices.add(notice);
            return Backend.ok(notice);
        });
    }

    private static String page(Backend.Exchange ex, JsonObject web) {
        JsonObject notice = null;
        for (int i = 0; i < notices(web).size(); i++) {
            JsonObject n = notices(web).get(i).getAsJsonObject();
            if (n.get("id").getAsString().equals(ex.param("id"))) {
                notice = n;
            }
        }
        ex.contentType("text/html; charset=utf-8");
        if (notice == null) {
            return "<html><head><title>通知不存在</title></head><body>通知不存在</body></html>";
        }
        String title = html(notice.get("title").getAsString());
        String content = html(notice.get("content").getAsString());
        String self = "http://" + ex.header("Host") + "/webapp/notice.html?id=" + notice.get("id").getAsInt();
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<meta name=\"share-title\" content=\"" + title + "\">"
                + "<meta name=\"share-body\" content=\"" + content + "\">"
                + "<meta name=\"share-icon\" content=\"\">"
                + "<meta name=\"share-url\" content=\"" + self + "\">"
                + "<meta name=\"share-enabled\" content=\"true\">"
                + "</head><body><h1>" + title + "</h1><p>" + content + "</p></body></html>";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static JsonArray notices(JsonObject web) {
        JsonArray notices = web.getAsJsonArray("notices");
        if (notices == null) {
            notices = new JsonArray();
            web.add("notices", notices);
        }
        return notices;
    }

    private static int nextId(JsonArray notices) {
        int max = 0;
        for (int i = 0; i < notices.size(); i++) {
            max = Math.max(max, notices.get(i).getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }
}
