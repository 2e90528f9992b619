/*
 * The messages tab's paths of the backend replacement: a user's message sync and marking
 * messages read. data("messages") holds the messages ("to": user ids, or "*" for every user;
 * "updated": Unix seconds of the last change), the deleted ones ("deleted": msgId and the second
 * it went) and each user's reads ("reads": userId -> msgId -> second read).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class MessageRoutes {

    private MessageRoutes() {
    }

    public static void register(Backend b) {
        JsonObject data = b.data("messages");

        // What changed for the user since the timestamp (seconds): new, changed or read messages
        // newest first, one page of them, and the ids of messages deleted since then.
        b.route("/client/getMobileExtendsMsgs", ex -> {
            String user = ex.user();
            if (user == null) {
                return Backend.fail(401, "请先登录");
            }
            long since = parseLong(ex.param("timestamp"), 0);
            int page = (int) Math.max(1, parseLong(ex.param("pageNumber"), 1));
            int size = (int) Math.max(1, parseLong(ex.param("pageSize"), 100));
            JsonObject reads = obj(obj(data, "reads"), user);

            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement e : arr(data, "messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!sentTo(m, user)) {
                    continue;
                }
                String id = m.get("msgId").getAsString();
                long readAt = reads.has(id) ? reads.get(id).getAsLong() : -1;
                if (m.get("updated").getAsLong() >= since || readAt >= since) {
                    changed.add(m);
                }
            }
            changed.sort((x, y) -> Long.compare(y.get("sendTime").getAsLong(), x.get("sendTime").getAsLong()));

            JsonArray msgsNew = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(changed.size(), page * size); i++) {
                JsonObject m = changed.get(i);
                JsonObject out = new JsonObject();
                for (String key : new String[]{"msgId", "subject", "content", "tagName", "appName", "appIcon",
                        "sendTime", "mobileUrl"}) {
                    out.add(key, m.get(key));
                }
                out.addProperty("isRead", reads.has(m.get("msgId").getAsString()) ? 1 : 0);
                msgsNew.add(out);
            }
            JsonArray msgDelIds = new JsonArray();
            if (page == 1) {
                for (JsonElement e : arr(data, "deleted")) {
                    JsonObject d = e.getAsJsonObject();
                    if (d.get("at").getAsLong() >= since) {
                        msgDelIds.add(d.get("msgId").getAsString());
                    }
                }
            }
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("total", changed.size());
            pageInfo.addProperty("pageNumber", page);
            pageInfo.addProperty("pageSize", size);
            JsonObject reply = new JsonObject();
            reply.add("page", pageInfo);
            reply.add("msgsNew", msgsNew);
            reply.add("msgDelIds", msgDelIds);
            return Backend.ok(reply);
        });

        // Marks the user's messages read; msgIdsString holds one id or several separated by ",".
        b.route("/client/setMsgsRead", ex -> {
            String user = ex.user();
            if (user == null) {
                return Backend.fail(401, "请先登录");
            }
            String ids = ex.param("msgIdsString");
            if (ids == null || ids.trim().isEmpty()) {
                return Backend.fail(400, "msgIdsString is empty");
            }
            JsonObject reads = obj(obj(data, "reads"), user);
            long now = System.currentTimeMillis() / 1000;
            int marked = 0;
            for (String id : ids.split(",")) {
                id = id.trim();
                if (find(data, id, user) != null && !reads.has(id)) {
                    reads.addProperty(id, now);
                    marked++;
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("count", marked);
            return Backend.ok(reply);
        });
    }

    private static JsonObject find(JsonObject data, String msgId, String user) {
        for (JsonElement e : arr(data, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("msgId").getAsString().equals(msgId) && sentTo(m, user)) {
                return m;
            }
        }
        return null;
    }

    private static boolean sentTo(JsonObject m, String user) {
        for (JsonElement to : m.getAsJsonArray("to")) {
            if ("*".equals(to.getAsString()) || user.equals(to.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static long parseLong(String value, long def) {
        try {
            return value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonObject()) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static JsonArray arr(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonArray()) {
            parent.add(key, new JsonArray());
        }
        return parent.getAsJsonArray(key);
    }
}
