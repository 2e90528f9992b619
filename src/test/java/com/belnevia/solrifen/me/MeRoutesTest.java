/*
 * Calls the backend replacement over real HTTP on the local port, without Robolectric, and checks
 * the code field of each JSON reply. call sends the current token in the user_token header, so a
 * test changes who is calling by assigning token between calls. The phone test follows a
 * validation code from sending it through binding to unbinding, and reads the sent code from the
 * backend's data.
 */
package com.belnevia.solrifen.me;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import testsupport.AppRunner;

/** The backend replacement's rules for the me area, seen over HTTP as the app sees them. */
public class MeRoutesTest {

    private Backend backend;
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = AppRunner.backend();
        // Each test starts as the seed user with a new session.
        token = backend.issueSession(Me.USER);
    }

    private JsonObject call(String path, String form, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080" + path).openConnection();
        c.setRequestProperty("user_token", token);
        // Headers come in name and value pairs; a lone trailing name is ignored because the loop
        // needs both.
        for (int i = 0; i + 1 < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (form != null) {
            c.setDoOutput(true);
            // Form encoding is set only when no extra headers are given, so callers that pass
            // headers supply their own Content-Type.
            if (headers.length == 0) {
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, so these checks rely on the backend
        // reporting its codes in the JSON body.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    private int code(String path, String form) throws Exception {
        return call(path, form).get("code").getAsInt();
    }

    @Test
    public void validationCodeIsGoodOnceAndOnlyForItsPhone() throws Exception {
        // 12ab is not a phone number, so it is refused.
        assertEquals(400, code("/client/sendValidateCode", "phone=12ab"));
        assertEquals(200, code("/client/sendValidateCode", "phone=13711112222"));
        String sent = backend.data("me").getAsJsonObject("codes").get("13711112222").getAsString();
        // A valid code used for another phone is refused, the right phone accepts it once, and
        // using it again fails.
        assertEquals(400, code("/client/savePhoneBind", "phone=13733334444&validateCode=" + sent));
        assertEquals(200, code("/client/savePhoneBind", "phone=13711112222&validateCode=" + sent));
        assertEquals(400, code("/client/savePhoneBind", "phone=13711112222&validateCode=" + sent));
        // Unbinding is accepted only for the phone that was just bound.
        assertEquals(400, code("/client/unbindPhone", "phone=" + Me.PHONE));
        assertEquals(200, code("/client/unbindPhone", "phone=13711112222"));
    }

    @Test
    public void guestsAndBadRequestsAreRefused() throws Exception {
        token = "nobody";
        // An unknown token gets 401 on both the client route and the personal-center route.
        assertEquals(401, code("/client/modifyPassword", "oldPassword=" + Me.PASSWORD + "&newPassword=x"));
        assertEquals(401, code("/sys/personalCenter/mobile/getAppMailAccountInfo.do", null));
        token = backend.issueSession(Me.USER);
        // The form value decodes to two spaces, which counts as an empty description.
        assertEquals(400, code("/client/saveFeedback", "description=%20%20"));
        assertEquals(400, code("/sys/personalCenter/mobile/bindAppMail.do",
                "mailName=a&mailDomain=qq.com&mailPasswd=not-des"));
        // Unbinding a mail domain that was never bound returns 404.
        assertEquals(404, code("/sys/personalCenter/mobile/unAppBindMail.do", "unbindList=qq.com"));
    }

    @Test
    public void pushRequestsNeedTheAppsSign() throws Exception {
        // The body is JSON, so call is given its own Content-Type and does not add the form
        // header.
        String body = "{\"userId\":\"" + Me.USER + "\",\"schoolCode\":\"SOLR10001\",\"sign\":\"forged\",\"flag\":\"0\"}";
        assertEquals(403, call("/mp/restful/time/push/set", body, "Content-Type", "application/json",
                "appId", "mamp", "accessToken", "mamp-access").get("code").getAsInt());
    }
}
