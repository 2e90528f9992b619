/*
 * Home tab paths of the backend replacement: the poster carousel, each user's favourite apps
 * (store / cancel / list), the home cards, and the files the cards point at (poster images, the
 * widget zips, the H5 card pages). Posters, cards and favourites live in data("home"); the apps'
 * details come from the market's catalog, data("market") "apps". A guest (no session) has the
 * favourites listed under "guest" and sees only the cards marked isGuestSee "1".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class HomeRoutes {

    private HomeRoutes() {
    }

    public static void register(final Backend b) throws Exception {
        final JsonObject home = b.data("home");

        b.route("/client/posterListJson", ex -> {
            JsonArray posters = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("posters")) {
                JsonObject poster = e.getAsJsonObject();
                String type = ex.param("type");
                if (type == null || !poster.has("type") || type.equals(poster.get("type").getAsString())) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("fileUrl", "http://" + ex.header("Host") + poster.get("image").getAsString());
                    reply.addProperty("url", "http://" + ex.header("Host") + poster.get("url").getAsString());
                    posters.add(reply);
                }
            }
            return Backend.ok(posters);
        });
        for (JsonElement e : home.getAsJsonArray("posters")) {
            final JsonObject poster = e.getAsJsonObject();
            b.route(poster.get("image").getAsString(), ex -> {
                ex.contentType("image/png");
                return png(Color.decode(poster.get("color").getAsString()), 640, 360);
            });
        }

        b.route("/client/userStoreAppList", ex -> {
            JsonArray apps = new JsonArray();
            for (JsonElement id : favorites(home, ex.user())) {
                JsonObject app = catalogApp(b, id.getAsString());
                if (app != null) {
                    apps.add(app);
                }
            }
            JsonObject data = new JsonObject();
            data.add("userStoreAppList", apps);
            return Backend.ok(data);
        });
        b.route("/client/storeApp", ex -> {
            String appId = ex.param("appId");
            if (ex.user() == null) {
                return Backend.fail(401, "请先登录");
            }
            if (appId == null || catalogApp(b, appId) == null) {
                return Backend.fail(404, "应用不存在");
            }
            JsonArray favorites = favorites(home, ex.user());
            if (!favorites.contains(new com.google.gson.JsonPrimitive(appId))) {
                favorites.add(appId);
            }
            return Backend.ok(appId);
        });
        b.route("/client/cancelStoreApp", ex -> {
            String appId = ex.param("appId");
            if (ex.user() == null) {
                return Backend.fail(401, "请先登录");
            }
            JsonArray favorites = favorites(home, ex.user());
            if (appId == null || !favorites.remove(new com.google.gson.JsonPrimitive(appId))) {
                return Backend.fail(404, "未收藏该应用");
            }
            return Backend.ok(appId);
        });

        b.route("/client/appCardListJson", ex -> {
            boolean guest = ex.user() == null;
            JsonArray cards = new JsonArray();
            for (JsonElement e : home.getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("enabled").getAsInt() == 0 || (guest && !"1".equals(card.get("isGuestSee").getAsString()))) {
                    continue;
                }
                JsonObject reply = card.deepCopy();
                String host = "http://" + ex.header("Host");
                for (String link : new String[]{"h5OpenUrl", "linkUrl"}) {
                    if (reply.has(link)) {
                        reply.addProperty(link, host + reply.get(link).getAsString());
                    }
                }
                reply.remove("page");
                if (reply.has("widgetList")) {
                    for (JsonElement w : reply.getAsJsonArray("widgetList")) {
                        JsonObject widget = w.getAsJsonObject();
                        widget.addProperty("downloadUrl", host + widget.get("downloadUrl").getAsString());
                        widget.remove("widget");
                    }
                }
                cards.add(reply);
            }
            return Backend.ok(cards);
        });
        for (JsonElement e : home.getAsJsonArray("cards")) {
            final JsonObject card = e.getAsJsonObject();
            if (card.has("h5OpenUrl")) {
                b.route(card.get("h5OpenUrl").getAsString(), ex -> {
                    ex.contentType("text/html; charset=utf-8");
                    return card.get("page").getAsString();
                });
            }
            if (card.has("widgetList")) {
                for (JsonElement w : card.getAsJsonArray("widgetList")) {
                    final JsonObject widget = w.getAsJsonObject();
                    b.route(widget.get("downloadUrl").getAsString(), ex -> {
                        ex.contentType("application/zip");
                        return widgetZip(widget.get("code").getAsString(), widget.getAsJsonObject("widget"));
                    });
                }
            }
        }
    }

    /** The favourite app ids of the user (or of the guest), created empty on first use. */
    private static JsonArray favorites(JsonObject home, String userId) {
        JsonObject all = home.getAsJsonObject("favorites");
        String key = userId == null ? "guest" : userId;
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }

    private static JsonObject catalogApp(Backend b, String appId) {
        JsonArray apps = b.data("market").getAsJsonArray("apps");
        if (apps != null) {
            for (JsonElement e : apps) {
                if (appId.equals(e.getAsJsonObject().get("appId").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The widget package: a zip holding CODE/widget.json. */
    private static byte[] widgetZip(String code, JsonObject widgetJson) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(code + "/widget.json"));
            zip.write(widgetJson.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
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
}
