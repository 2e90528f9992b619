/*
 * App market paths of the backend replacement: the catalog grouped by category, the app lists
 * (by category or keyword), one app's detail, its ratings and rating an app, plus the files the
 * catalog points at (icons, screenshots, the hybrid apps' zip packages and the web apps' pages).
 * data("market") holds "categories" (categoryId, categoryName), "apps" (in the shape the app reads,
 * with absolute URLs, "categoryIds" and a "color" for its pictures) and "assessments" (appId,
 * userId, userName, mark, assessment, assessTime). An app's assessMark and assessCount are kept
 * in step with its assessments.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class MarketRoutes {

    private static final String HYBRID_PREFIX = "mamp://hybrid/";

    private MarketRoutes() {
    }

    public static void register(final Backend b) {
        final JsonObject market = b.data("market");

        // One page of categories, each with its apps that match the keyword; categories left
        // without apps are skipped.
        b.route("/client/userAppListGroupByCategory", ex -> {
            String keyword = ex.param("keyword");
            String categoryId = ex.param("categoryId");
            List<JsonObject> groups = new ArrayList<>();
            for (JsonElement e : market.getAsJsonArray("categories")) {
                JsonObject category = e.getAsJsonObject();
                String id = category.get("categoryId").getAsString();
                if (!isBlank(categoryId) && !categoryId.equals(id)) {
                    continue;
                }
                JsonArray apps = new JsonArray();
                for (JsonObject app : apps(market, id, keyword)) {
                    apps.add(app);
                }
                if (apps.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.addProperty("categoryId", id);
                    group.addProperty("categoryName", category.get("categoryName").getAsString());
                    group.add("apps", apps);
                    groups.add(group);
                }
            }
            return Backend.ok(page(groups, ex));
        });

        // One page of the apps of a category (all when blank) whose name or description holds the
        // keyword, most used first.
        b.route("/client/userAppList", ex -> {
            List<JsonObject> apps = apps(market, ex.param("categoryId"), ex.param("keyword"));
            apps.sort((x, y) -> Long.compare(y.get("useCount").getAsLong(), x.get("useCount").getAsLong()));
            return Backend.ok(page(apps, ex));
        });

        b.route("/client/getAppInfoById", ex -> {
            JsonObject app = find(market, "appId", ex.param("appId"));
            return app == null ? Backend.fail(404, "应用不存在") : Backend.ok(app);
        });

        b.route("/client/getAppInfoByOpenUrl", ex -> {
            JsonObject app = find(market, "openUrl", ex.param("openUrl"));
            return app == null ? Backend.fail(404, "应用不存在") : Backend.ok(app);
        });

        // The app's ratings: how many gave each score, and one page of the texts, newest first.
        b.route("/client/getAssessInfo", ex -> {
            String appId = ex.param("appId");
            if (find(market, "appId", appId) == null) {
                return Backend.fail(404, "应用不存在");
            }
            List<JsonObject> mine = assessments(market, appId);
            int[] counts = new int[6];
            for (JsonObject a : mine) {
                counts[a.get("mark").getAsInt()]++;
            }
            JsonArray scores = new JsonArray();
            for (int score = 1; score <= 5; score++) {
                JsonObject s = new JsonObject();
                s.addProperty("score", score);
                s.addProperty("scoreAssessCount", counts[score]);
                scores.add(s);
            }
            List<JsonObject> newest = new ArrayList<>(mine);
            newest.sort((x, y) -> y.get("assessTime").getAsString().compareTo(x.get("assessTime").getAsString()));
            JsonArray texts = new JsonArray();
            for (JsonElement e : page(newest, ex)) {
                JsonObject a = e.getAsJsonObject();
                JsonObject t = new JsonObject();
                t.add("userName", a.get("userName"));
                t.add("mark", a.get("mark"));
                t.add("assessment", a.get("assessment"));
                t.add("assessTime", a.get("assessTime"));
                texts.add(t);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("isOpenAssessPage", 1);
            reply.addProperty("totalAssessCount", mine.size());
            reply.add("assessScore", scores);
            reply.add("assessments", texts);
            return Backend.ok(reply);
        });

        // A signed-in user rates an app 1 to 5 with up to 50 characters; a second rating by the
        // same user replaces the first.
        b.route("/client/assessApp", ex -> {
            String user = ex.user();
            if (user == null) {
                return Backend.fail(401, "请先登录");
            }
            JsonObject app = find(market, "appId", ex.param("appId"));
            if (app == null) {
                return Backend.fail(404, "应用不存在");
            }
            int mark;
            try {
                mark = Integer.parseInt(String.valueOf(ex.param("mark")));
            } catch (NumberFormatException e) {
                return Backend.fail(400, "评分无效");
            }
            String text = ex.param("assessment") == null ? "" : ex.param("assessment").trim();
            if (mark < 1 || mark > 5) {
                return Backend.fail(400, "评分无效");
            }
            if (text.isEmpty() || text.length() > 50) {
                return Backend.fail(400, "评价内容为1到50个字");
            }
            JsonArray all = market.getAsJsonArray("assessments");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject a = all.get(i).getAsJsonObject();
                if (a.get("appId").getAsString().equals(app.get("appId").getAsString())
                        && a.get("userId").getAsString().equals(user)) {
                    all.remove(i);
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("appId", app.get("appId").getAsString());
            a.addProperty("userId", user);
            a.addProperty("userName", userName(b, user));
            a.addProperty("mark", mark);
            a.addProperty("assessment", text);
            a.addProperty("assessTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            all.add(a);
            updateMark(market, app);
            return Backend.ok(a);
        });

        // Files: icons and screenshots in the app's colour, a hybrid app's package (its page under
        // the folder its openUrl names) and a web app's page.
        b.route("/market/appIcon", ex -> {
            JsonObject app = find(market, "appId", ex.param("appId"));
            if (app == null) {
                return Backend.fail(404, "应用不存在");
            }
            ex.contentType("image/png");
            return png(Color.decode(app.get("color").getAsString()), 96, 96);
        });
        b.route("/market/appShot", ex -> {
            JsonObject app = find(market, "appId", ex.param("appId"));
            if (app == null) {
                return Backend.fail(404, "应用不存在");
            }
            ex.contentType("image/png");
            return png(Color.decode(app.get("color").getAsString()).darker(), 180, 320);
        });
        b.route("/market/appPackage", ex -> {
            JsonObject app = find(market, "appId", ex.param("appId"));
            if (app == null || app.get("appType").getAsInt() != 1) {
                return Backend.fail(404, "安装包不存在");
            }
            ex.contentType("application/zip");
            return hybridZip(app);
        });
        b.route("/market/appPage", ex -> {
            JsonObject app = find(market, "appId", ex.param("appId"));
            if (app == null) {
                return Backend.fail(404, "应用不存在");
            }
            ex.contentType("text/html; charset=utf-8");
            return page(app, false);
        });
    }

    /** The apps in the category (any when blank) whose name or description holds the keyword. */
    private static List<JsonObject> apps(JsonObject market, String categoryId, String keyword) {
        List<JsonObject> found = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (JsonElement e : market.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (!isBlank(categoryId) && !app.getAsJsonArray("categoryIds").contains(new com.google.gson.JsonPrimitive(categoryId))) {
                continue;
            }
            String text = (app.get("name").getAsString() + " " + app.get("desc").getAsString()).toLowerCase(Locale.ROOT);
            if (key.isEmpty() || text.contains(key)) {
                found.add(app);
            }
        }
        return found;
    }

    /** Page pageNumber (from 1) of pageSize (default 10) items. */
    private static JsonArray page(List<JsonObject> items, Backend.Exchange ex) {
        int number = Math.max(1, parseInt(ex.param("pageNumber"), 1));
        int size = Math.max(1, parseInt(ex.param("pageSize"), 10));
        JsonArray page = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static JsonObject find(JsonObject market, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : market.getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            if (value.equals(app.get(field).getAsString())) {
                return app;
            }
        }
        return null;
    }

    private static List<JsonObject> assessments(JsonObject market, String appId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : market.getAsJsonArray("assessments")) {
            if (appId.equals(e.getAsJsonObject().get("appId").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** assessCount and the average mark, rounded to one decimal. */
    private static void updateMark(JsonObject market, JsonObject app) {
        List<JsonObject> mine = assessments(market, app.get("appId").getAsString());
        int sum = 0;
        for (JsonObject a : mine) {
            sum += a.get("mark").getAsInt();
        }
        app.addProperty("assessCount", mine.size());
        app.addProperty("assessMark", mine.isEmpty() ? 0 : Math.round(sum * 10.0 / mine.size()) / 10.0);
    }

    private static String userName(Backend b, String userId) {
        JsonArray users = b.data("start").getAsJsonArray("users");
        if (users != null) {
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                if (userId.equals(u.get("userId").getAsString()) && u.has("info")) {
                    return u.getAsJsonObject("info").get("name").getAsString();
                }
            }
        }
        return userId;
    }

    /** A zip with the app's start page at the path its openUrl names under the apps folder. */
    private static byte[] hybridZip(JsonObject app) throws Exception {
        String path = app.get("openUrl").getAsString().substring(HYBRID_PREFIX.length());
        if (!path.toLowerCase(Locale.ROOT).endsWith(".html")) {
            path = path + "/index.html";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(path));
            zip.write(page(app, true).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The app's page; an offline (hybrid) one uses the app's shared web assets and cordova.js. */
    private static String page(JsonObject app, boolean offline) {
        String assets = offline ? "<link rel=\"stylesheet\" href=\"../../common/mamp.css\"><script src=\"cordova.js\">"
                + "</script><script src=\"../../common/mamp.js\"></script>" : "";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + app.get("name").getAsString()
                + "</title>" + assets + "</head><body><h1>" + app.get("name").getAsString() + "</h1><p>"
                + app.get("desc").getAsString() + "</p><p>版本 " + app.get("version").getAsString()
                + "</p></body></html>";
    }

    private static byte[] png(Color color, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
