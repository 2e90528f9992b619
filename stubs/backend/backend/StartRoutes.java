/*
 * Start and login paths of the backend replacement: the splash's start page, the IDS login pages
 * that the login WebView opens, /auth/login (the DES token), the session check, the user's info,
 * logout and the visit statistics. Users and IDS tickets live in data("start").
 *
 * Tokens: the IDS login issues a ticket T (CASTGC cookie "TGT-"+T) and redirects to
 * <ids>/mobile/default.html?...&mobile_token=M with M = Base64(DES(key, T)). The app posts
 * token = Base64(DES(key, M)) to /auth/login and sends the same string as its user_token header
 * afterwards, so that string is the session. DES/CBC/PKCS5Padding, IV 1..8, key = the manifest
 * meta-data desKey that the app reads too.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class StartRoutes {

    private static final byte[] IV = {1, 2, 3, 4, 5, 6, 7, 8};
    private static final String TICKET_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private StartRoutes() {
    }

    public static void register(Backend b) throws Exception {
        final String key = desKey();
        final JsonObject start = b.data("start");

        b.route("/client/startPage", ex -> Backend.ok(
                "http://" + ex.header("Host") + start.get("startPage").getAsString()));
        b.route(start.get("startPage").getAsString(), ex -> {
            ex.contentType("image/png");
            return splashPng();
        });

        // IDS pages reached by the login WebView
        b.route("/ids/mobile/auth", ex -> {
            ex.contentType("text/html; charset=utf-8");
            return loginPage(ex.param("appId"), null);
        });
        b.route("/ids/mobile/login", ex -> {
            ex.contentType("text/html; charset=utf-8");
            String ticket = idsLogin(b, ex.param("username"), ex.param("password"));
            if (ticket == null) {
                return loginPage(ex.param("appId"), "用户名或密码错误");
            }
            String mobileToken = encrypt(ticket, key);
            ex.http.getResponseHeaders().add("Set-Cookie", "CASTGC=TGT-" + ticket + "; Path=/ids");
            String next = "/ids/mobile/default.html?appId=" + ex.param("appId") + "&mobile_token=" + mobileToken;
            return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + next + "\"></head>"
                    + "<body><a href=\"" + next + "\">登录成功</a></body></html>";
        });
        b.route("/ids/mobile/default.html", ex -> {
            ex.contentType("text/html; charset=utf-8");
            return "<html><body>登录成功</body></html>";
        });

        b.route("/auth/login", ex -> {
            String token = ex.param("token");
            String userId = null;
            try {
                String ticket = decrypt(decrypt(token, key), key);
                JsonElement owner = tickets(start).get(ticket);
                userId = owner == null ? null : owner.getAsString();
            } catch (Exception e) {
                // not a token of ours
            }
            if (userId == null) {
                return Backend.fail(401, "invalid token");
            }
            b.sessions.put(token, userId);
            JsonObject data = new JsonObject();
            data.addProperty("user_id", userId);
            return Backend.ok(data);
        });
        b.route("/auth/validate", ex -> ex.user() == null
                ? Backend.fail(401, "session expired") : Backend.ok(ex.user()));
        b.route("/client/userInfo", ex -> {
            JsonObject user = userById(start, ex.user());
            return user == null ? Backend.fail(401, "not logged in") : Backend.ok(user.get("info"));
        });
        b.route("/client/logout", ex -> {
            String userId = b.sessions.remove(String.valueOf(ex.header("user_token")));
            String tgc = ex.cookie("CASTGC");
            if (tgc != null && tgc.startsWith("TGT-")) {
                tickets(start).remove(tgc.substring(4));
            }
            return userId == null ? Backend.fail(401, "not logged in") : Backend.ok(userId);
        });
        b.route("/count/sendInfo", ex -> {
            JsonObject visit = JsonParser.parseString(ex.param("content")).getAsJsonObject();
            start.getAsJsonArray("visits").add(visit);
            return Backend.ok(start.getAsJsonArray("visits").size());
        });
    }

    /** The mobile_token that the IDS page hands to the app for a ticket. */
    public static String mobileToken(String ticket) throws Exception {
        return encrypt(ticket, desKey());
    }

    /** Logs a known user in at the IDS, as its login form does, and returns the new ticket. */
    public static String idsLogin(Backend b, String loginName, String password) {
        JsonObject user = findUser(b.data("start"), loginName, password);
        if (user == null) {
            return null;
        }
        String ticket = newTicket();
        tickets(b.data("start")).addProperty(ticket, user.get("userId").getAsString());
        return ticket;
    }

    private static JsonObject tickets(JsonObject start) {
        if (!start.has("tickets")) {
            start.add("tickets", new JsonObject());
        }
        return start.getAsJsonObject("tickets");
    }

    private static JsonObject findUser(JsonObject start, String loginName, String password) {
        for (JsonElement e : start.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("loginName").getAsString().equals(loginName)
                    && user.get("password").getAsString().equals(password)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject userById(JsonObject start, String userId) {
        if (userId == null) {
            return null;
        }
        JsonArray users = start.getAsJsonArray("users");
        for (JsonElement e : users) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String loginPage(String appId, String error) {
        return "<html><head><meta charset=\"utf-8\"><title>统一身份认证</title></head><body>"
                + (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"/ids/mobile/login\">"
                + "<input type=\"hidden\" name=\"appId\" value=\"" + (appId == null ? "" : appId) + "\">"
                + "<input name=\"username\" placeholder=\"学号/工号\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"密码\">"
                + "<button type=\"submit\">登录</button></form></body></html>";
    }

    private static String newTicket() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            sb.append(TICKET_CHARS.charAt(RANDOM.nextInt(TICKET_CHARS.length())));
        }
        return sb.toString();
    }

    /** The desKey meta-data of the app's manifest (run from the project root). */
    static String desKey() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")),
                StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("android:name=\"desKey\"\\s+android:value=\"([^\"]*)\"").matcher(manifest);
        if (!m.find()) {
            throw new IllegalStateException("no desKey meta-data in the manifest");
        }
        return m.group(1);
    }

    static String encrypt(String data, String key) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key)
                .doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String data, String key) throws Exception {
        // the app's Base64 puts a space after every 60 characters
        return new String(cipher(Cipher.DECRYPT_MODE, key)
                .doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"), new IvParameterSpec(IV));
        return cipher;
    }

    private static byte[] splashPng() throws Exception {
        BufferedImage image = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x1e88e5));
        g.fillRect(0, 0, 180, 320);
        g.setColor(Color.WHITE);
        g.fillOval(60, 110, 60, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
