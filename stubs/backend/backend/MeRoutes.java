/*
 * The me tab's and the settings screens' paths of the backend replacement: the user's avatar,
 * phone binding with validation codes, password change and reset, mail accounts, feedback, the
 * night-push switch, file upload and the app's newest version. State is kept per user: phone and
 * password in the user records of data("start"), the rest in data("me").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class MeRoutes {

    /** Uploaded files by id (bytes are kept out of the JSON state). */
    static final Map<Integer, byte[]> FILES = new HashMap<>();

    private static final Random RANDOM = new Random();

    private MeRoutes() {
    }

    public static void register(Backend b) {
        FILES.clear();
        JsonObject me = b.data("me");

        b.route("/client/userPhoto.json", ex -> {
            ex.contentType("image/png");
            String id = ex.user();
            JsonObject photos = obj(me, "photos");
            Integer file = id != null && photos.has(id) ? photos.get(id).getAsInt() : null;
            if (file != null && FILES.containsKey(file)) {
                return FILES.get(file);
            }
            return Base64.getDecoder().decode(me.get("defaultPhoto").getAsString());
        });

        b.route("/client/sendValidateCode", ex -> {
            String phone = ex.param("phone");
            if (phone == null || !phone.matches("\\d{11,16}")) {
                return Backend.fail(400, "手机号码格式不正确");
            }
            // The code is only kept in data("me") under the phone number and is never delivered to
            // the phone, so a client can learn it only from that state, though a real
            // validation-code service sends it to the number.
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            obj(me, "codes").addProperty(phone, code);
            return Backend.ok("验证码已发送");
        });

        b.route("/client/savePhoneBind", ex -> {
            JsonObject user = user(b, ex.user());
            String phone = ex.param("phone");
            if (user == null) {
                return Backend.fail(401, "未登录");
            }
            if (!takeCode(me, phone, ex.param("validateCode"))) {
                return Backend.fail(400, "验证码错误");
            }
            if (userByPhone(b, phone) != null) {
                return Backend.fail(409, "该手机号已被绑定");
            }
            info(user).addProperty("phone", phone);
            return Backend.ok(phone);
        });

        b.route("/client/unbindPhone", ex -> {
            JsonObject user = user(b, ex.user());
            if (user == null) {
                return Backend.fail(401, "未登录");
            }
            String phone = str(info(user), "phone");
            if (phone.isEmpty() || !phone.equals(ex.param("phone"))) {
                return Backend.fail(400, "未绑定该手机号");
            }
            info(user).addProperty("phone", "");
            return Backend.ok("");
        });

        b.route("/client/modifyPassword", ex -> {
            JsonObject user = user(b, ex.user());
            if (user == null) {
                return Backend.fail(401, "未登录");
            }
            if (!str(user, "password").equals(ex.param("oldPassword"))) {
                return Backend.fail(400, "原密码错误");
            }
            user.addProperty("password", ex.param("newPassword"));
            return Backend.ok("");
        });

        b.route("/client/checkValidateCode", ex -> {
            String phone = ex.param("phone");
            if (userByPhone(b, phone) == null) {
                return Backend.fail(404, "该手机号未绑定用户");
            }
            if (!phone.isEmpty() && ex.param("validateCode") != null
                    && ex.param("validateCode").equals(str(obj(me, "codes"), phone))) {
                return Backend.ok("");
            }
            return Backend.fail(400, "验证码错误");
        });

        b.route("/client/resetPassword", ex -> {
            String phone = ex.param("phone");
            JsonObject user = userByPhone(b, phone);
            if (user == null) {
                return Backend.fail(404, "该手机号未绑定用户");
            }
            if (!takeCode(me, phone, ex.param("validateCode"))) {
                return Backend.fail(400, "验证码错误");
            }
            user.addProperty("password", ex.param("newPassword"));
            return Backend.ok("");
        });

        b.route("/sys/personalCenter/mobile/getAppMailAccountInfo.do", ex -> {
            if (ex.user() == null) {
                return Backend.fail(401, "未登录");
            }
            JsonArray accounts = new JsonArray();
            for (JsonElement e : arr(obj(me, "mails"), ex.user())) {
                accounts.add(e.getAsJsonObject().get("mailDomain"));
            }
            JsonObject data = new JsonObject();
            data.add("mailAccountsList", accounts);
            data.add("mailDescDomainList", me.get("mailDomains"));
            return Backend.ok(data);
        });

        b.route("/sys/personalCenter/mobile/bindAppMail.do", ex -> {
            if (ex.user() == null) {
                return mailReply(401, "未登录");
            }
            String name = ex.param("mailName");
            String domain = ex.param("mailDomain");
            String password;
            try {
                password = desDecrypt(ex.param("mailPasswd"), meta("mailKey"));
            } catch (Exception e) {
                return mailReply(400, "密码无法解密");
            }
            if (name == null || name.isEmpty() || password.isEmpty() || !knownDomain(me, domain)) {
                return mailReply(400, "邮箱信息不完整");
            }
            JsonArray mails = arr(obj(me, "mails"), ex.user());
            for (int i = mails.size() - 1; i >= 0; i--) {
                if (domain.equals(str(mails.get(i).getAsJsonObject(), "mailDomain"))) {
                    mails.remove(i);
                }
            }
            JsonObject mail = new JsonObject();
            mail.addProperty("mailName", name);
            mail.addProperty("mailDomain", domain);
            mail.addProperty("mailPasswd", password);
            mails.add(mail);
            return mailReply(200, "绑定成功");
        });

        b.route("/sys/personalCenter/mobile/unAppBindMail.do", ex -> {
            if (ex.user() == null) {
                return Backend.fail(401, "未登录");
            }
            String list = ex.param("unbindList");
            JsonArray mails = arr(obj(me, "mails"), ex.user());
            int before = mails.size();
            for (String domain : String.valueOf(list).split(",")) {
                for (int i = mails.size() - 1; i >= 0; i--) {
                    if (domain.trim().equals(str(mails.get(i).getAsJsonObject(), "mailDomain"))) {
                        mails.remove(i);
                    }
                }
            }
            return mails.size() < before ? Backend.ok("") : Backend.fail(404, "未绑定该邮箱");
        });

        b.route("/client/saveFeedback", ex -> {
            String text = ex.param("description");
            if (text == null || text.trim().isEmpty() || text.length() > 200) {
                return Backend.fail(400, "反馈内容不能为空且不超过200字");
            }
            JsonObject item = new JsonObject();
            item.addProperty("userId", ex.user());
            item.addProperty("sourceId", ex.param("sourceId"));
            item.addProperty("sourceName", ex.param("sourceName"));
            item.addProperty("description", text);
            item.addProperty("contact", ex.param("contact"));
            item.addProperty("url", ex.param("url"));
            if (!me.has("feedback")) {
                me.add("feedback", new JsonArray());
            }
            me.getAsJsonArray("feedback").add(item);
            return Backend.ok("");
        });

        b.route("/mp/restful/time/push/get", ex -> {
            JsonObject req = pushRequest(ex);
            if (req == null) {
                return Backend.fail(403, "签名错误");
            }
            JsonObject status = new JsonObject();
            JsonObject push = obj(me, "push");
            String userId = str(req, "userId");
            status.addProperty("pushStatus", !push.has(userId) || push.get(userId).getAsBoolean());
            JsonObject reply = Backend.ok("");
            reply.add("userPushStatus", status);
            return reply;
        });

        b.route("/mp/restful/time/push/set", ex -> {
            JsonObject req = pushRequest(ex);
            if (req == null) {
                return Backend.fail(403, "签名错误");
            }
            obj(me, "push").addProperty(str(req, "userId"), "1".equals(str(req, "flag")));
            return Backend.ok("");
        });

        b.route("/api/upload", ex -> {
            Map<String, String> fields = new HashMap<>();
            byte[] file = multipart(ex, fields);
            if (file == null) {
                return Backend.fail(400, "没有文件");
            }
            int id = FILES.size() + 1;
            FILES.put(id, file);
            if ("userPhoto".equals(fields.get("type")) && ex.user() != null) {
                obj(me, "photos").addProperty(ex.user(), id);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            data.addProperty("size", file.length);
            data.addProperty("url", "/api/file?id=" + id);
            return Backend.ok(data);
        });

        b.route("/api/file", ex -> {
            ex.contentType("application/octet-stream");
            byte[] file = FILES.get(Integer.valueOf(ex.param("id")));
            return file != null ? file : Backend.fail(404, "没有该文件");
        });

        b.route("/ids/mobilePasswordChange.do", ex -> {
            ex.contentType("text/html; charset=utf-8");
            JsonObject user = user(b, idsUser(b, ex));
            if (user == null) {
                return page("<script>location.href='login';</script>");
            }
            String error = "";
            if ("POST".equals(ex.method)) {
                String newPassword = ex.param("newPassword");
                if (!str(user, "password").equals(ex.param("oldPassword"))) {
                    error = "原密码错误";
                } else if (newPassword == null || newPassword.isEmpty()
                        || !newPassword.equals(ex.param("renewPassword"))) {
                    error = "两次输入的新密码不一致";
                } else {
                    user.addProperty("password", newPassword);
                    // as the IDS does, the changed password ends the user's tickets and sessions
                    String id = str(user, "userId");
                    obj(b.data("start"), "tickets").entrySet().removeIf(t -> id.equals(t.getValue().getAsString()));
                    b.sessions.values().removeIf(id::equals);
                    return page("<script>location.href='mobileGetPasswordSuccess.do';</script>");
                }
            }
            return page("<form method=\"post\" action=\"mobilePasswordChange.do\"><p>" + error + "</p>"
                    + "<input name=\"oldPassword\" type=\"password\" placeholder=\"原密码\">"
                    + "<input name=\"newPassword\" type=\"password\" placeholder=\"新密码\">"
                    + "<input name=\"renewPassword\" type=\"password\" placeholder=\"确认新密码\">"
                    + "<button type=\"submit\">确定</button></form>");
        });

        b.route("/ids/mobileGetPasswordSuccess.do", ex -> {
            ex.contentType("text/html; charset=utf-8");
            return page("<p>密码修改成功，请使用新密码重新登录。</p><a href=\"login\">重新登录</a>");
        });

        b.route("/client/checkVersion", ex -> {
            JsonObject info = me.getAsJsonObject("newestVersion").deepCopy();
            info.addProperty("updateUrl", meta("apiUrl") + "/client/appPackage");
            return Backend.ok(info);
        });

        b.route("/client/appPackage", ex -> {
            ex.contentType("application/vnd.android.package-archive");
            // The body is only the newest version string as UTF-8 bytes, not an Android package
            // archive, even though the content type set above announces one as a real app download
            // would.
            return me.getAsJsonObject("newestVersion").get("version").getAsString()
                    .getBytes(StandardCharsets.UTF_8);
        });
    }

    /** The user's profile (what /client/userInfo answers), which holds the bound phone. */
    static JsonObject info(JsonObject user) {
        return obj(user, "info");
    }

    /** The user record with this id in data("start"), or null. */
    static JsonObject user(Backend b, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject u : users(b)) {
            if (id.equals(str(u, "userId"))) {
                return u;
            }
        }
        return null;
    }

    static JsonObject userByPhone(Backend b, String phone) {
        for (JsonObject u : users(b)) {
            if (phone != null && !phone.isEmpty() && phone.equals(str(info(u), "phone"))) {
                return u;
            }
        }
        return null;
    }

    private static java.util.List<JsonObject> users(Backend b) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : arr(b.data("start"), "users")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The user of the IDS ticket in cookie CASTGC ("TGT-" + ticket), or null. */
    private static String idsUser(Backend b, Backend.Exchange ex) {
        String tgc = ex.cookie("CASTGC");
        JsonObject tickets = obj(b.data("start"), "tickets");
        return tgc != null && tgc.startsWith("TGT-") && tickets.has(tgc.substring(4))
                ? tickets.get(tgc.substring(4)).getAsString() : null;
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>修改密码</title></head><body>"
                + body + "</body></html>";
    }

    /** A code is good once: the last one sent to this phone. */
    private static boolean takeCode(JsonObject me, String phone, String code) {
        JsonObject codes = obj(me, "codes");
        if (phone == null || code == null || !code.equals(str(codes, phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    private static boolean knownDomain(JsonObject me, String domain) {
        for (JsonElement e : me.getAsJsonArray("mailDomains")) {
            if (e.getAsJsonObject().get("domain").getAsString().equals(domain)) {
                return true;
            }
        }
        return false;
    }

    /** The mail screens toast the reply's data, so a refusal carries its text there too. */
    private static JsonObject mailReply(int code, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("data", text);
        return reply;
    }

    /** The JSON body of a push request whose headers and sign match the app's access token. */
    private static JsonObject pushRequest(Backend.Exchange ex) throws Exception {
        String token = meta("mp_msg_accesstoken");
        if (!token.equals(ex.header("accessToken")) || !meta("mp_app_id").equals(ex.header("appId"))) {
            return null;
        }
        JsonObject req = JsonParser.parseString(new String(ex.body, StandardCharsets.UTF_8)).getAsJsonObject();
        String sign = md5(token + str(req, "schoolCode") + str(req, "userId"));
        return sign.equals(str(req, "sign")) && !str(req, "userId").isEmpty() ? req : null;
    }

    /** The first file part of a multipart/form-data body; plain fields go into fields. */
    static byte[] multipart(Backend.Exchange ex, Map<String, String> fields) {
        String type = String.valueOf(ex.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        String body = new String(ex.body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) {
                if (file == null) {
                    file = content.getBytes(StandardCharsets.ISO_8859_1);
                }
            } else if (name.find()) {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /** A meta-data value of the app's manifest, the settings the app and this server share. */
    static String meta(String name) throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("android:name=\"" + Pattern.quote(name) + "\"\\s+android:value=\"([^\"]*)\"").matcher(manifest);
        return m.find() ? m.group(1) : "";
    }

    static String desDecrypt(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES"),
                new IvParameterSpec(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static JsonObject obj(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    private static JsonArray arr(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonArray());
        }
        return parent.getAsJsonArray(name);
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
