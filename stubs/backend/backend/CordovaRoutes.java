/*
 * The Cordova shell's path of the backend replacement: the pre-login address of a web app
 * (extra preLoginUrl), which MampActivity GETs before it loads the page. It opens a web-app
 * session for the caller (user_token, guest when absent), keeps it in data("cordova").webSessions
 * and hands it out as the cookie webapp_session, which the shell copies into the WebView.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

public final class CordovaRoutes {

    private CordovaRoutes() {
    }

    public static void register(Backend b) {
        b.route("/webapp/prelogin", ex -> {
            JsonObject sessions = b.data("cordova").getAsJsonObject("webSessions");
            if (sessions == null) {
                sessions = new JsonObject();
                b.data("cordova").add("webSessions", sessions);
            }
            String session = UUID.randomUUID().toString().replace("-", "");
            String user = ex.user();
            sessions.addProperty(session, user == null ? "guest" : user);
            ex.http.getResponseHeaders().add("Set-Cookie", "webapp_session=" + session + "; Path=/");
            JsonObject data = new JsonObject();
            data.addProperty("session", session);
            return Backend.ok(data);
        });
    }
}
