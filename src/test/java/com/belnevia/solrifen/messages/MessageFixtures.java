package com.belnevia.solrifen.messages;

import com.belnevia.sdk.db.DbManager;
import com.belnevia.solrifen.activity.v5.entity.MessageEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import backend.Backend;
import unnamed.MampPreferences;

/** A signed-in user of the seed data and the messages of the backend's seed. */
public final class MessageFixtures {

    public static final String USER = "20160001";

    private MessageFixtures() {
    }

    /**
     * Stores the user the way the app's login does, with a session of the backend. The database
     * stays open for the process, so the messages of an earlier test are removed first.
     */
    public static void login(Backend backend) {
        DbManager.create("mamp.db").deleteAll(MessageEntity.class);
        MampPreferences.clear();
        MampPreferences.put("loginState", true);
        MampPreferences.put("userId", USER);
        MampPreferences.put("userToken", backend.issueSession(USER));
    }

    /** Adds a message for every user to the backend, changed now. */
    public static JsonObject addMessage(Backend backend, String msgId, String subject, String tagName) {
        JsonObject m = new JsonObject();
        m.addProperty("msgId", msgId);
        JsonArray to = new JsonArray();
        to.add("*");
        m.add("to", to);
        m.addProperty("subject", subject);
        m.addProperty("content", "<p>" + subject + "</p>");
        m.addProperty("tagName", tagName);
        m.addProperty("appName", "测试应用");
        m.addProperty("appIcon", "");
        m.addProperty("sendTime", System.currentTimeMillis());
        m.addProperty("mobileUrl", "");
        m.addProperty("updated", System.currentTimeMillis() / 1000);
        backend.data("messages").getAsJsonArray("messages").add(m);
        return m;
    }

    /** Stores the backend's seed messages in the app's database for the user, all unread. */
    public static void storeSeed(Backend backend) {
        DbManager db = DbManager.create("mamp.db");
        for (JsonElement e : backend.data("messages").getAsJsonArray("messages")) {
            MessageEntity m = new Gson().fromJson(e, MessageEntity.class);
            m.setUserId(USER);
            m.setOptionType("待办".equals(m.getTagName()) ? 1 : 0);
            db.saveDeep(m);
        }
    }

    public static List<MessageEntity> stored(String where) {
        return DbManager.create("mamp.db").findAllByWhere(MessageEntity.class, " userId='" + USER + "'" + where);
    }
}
