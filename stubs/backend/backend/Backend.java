/*
 * Stand-in for the app's company server (apiUrl, idsServiceUrl, fsUrl, mp_msg_server_url in the
 * manifest all point here). A small working replacement built on the JDK's HTTP server: it keeps
 * its state in memory, seeded from the JSON files in stubs/backend/data, and each area of the app
 * registers the paths it calls in its own *Routes class.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend {

    public static final int PORT = 18080;

    /** Route classes that register their paths; a missing one is skipped. */
    private static final String[] ROUTES = {"backend.StartRoutes", "backend.HomeRoutes",
            "backend.MarketRoutes", "backend.MessageRoutes", "backend.WebRoutes",
            "backend.CordovaRoutes", "backend.MeRoutes"};

    private static Backend running;

    public interface Handler {
        /** Returns the reply: a JsonElement or String is sent as JSON text, a byte[] as is. */
        Object handle(Exchange ex) throws Exception;
    }

    /** One request: its method, query and form parameters, headers, cookies and body. */
    public static final class Exchange {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        public final HttpExchange http;
        String contentType = "application/json; charset=utf-8";

        Exchange(HttpExchange http, byte[] body) {
            this.http = http;
            this.method = http.getRequestMethod();
            this.path = http.getRequestURI().getPath();
            this.body = body;
            parse(http.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return http.getRequestHeaders().getFirst(name);
        }

        public String cookie(String name) {
            String cookies = header("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
            return null;
        }

        public void contentType(String type) {
            contentType = type;
        }

        /** The user id of the session named by the user_token header, or null for a guest. */
        public String user() {
            return running.sessions.get(String.valueOf(header("user_token")));
        }
    }

    public final Map<String, JsonObject> data = new HashMap<>();
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    /** Starts the server once for this process, seeded afresh from stubs/backend/data. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            // Another process's backend may hold the port for a while: wait for it to end.
            for (int tries = 0; running == null; tries++) {
                try {
                    running = new Backend(PORT);
                } catch (java.net.BindException e) {
                    if (tries >= 1200) {
                        throw e;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                        throw new IOException(ie);
                    }
                }
            }
            running.reset();
            running.server.start();
        }
        return running;
    }

    /** Reloads every area's seed data and forgets the sessions, then registers the routes. */
    public synchronized void reset() throws IOException {
        data.clear();
        sessions.clear();
        File[] files = new File("stubs/backend/data").listFiles((d, n) -> n.endsWith(".json"));
        if (files != null) {
            for (File f : files) {
                String area = f.getName().substring(0, f.getName().length() - 5);
                data.put(area, JsonParser.parseString(
                        new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        for (String name : ROUTES) {
            try {
                Class.forName(name).getMethod("register", Backend.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that area registers no paths yet
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
    }

    /** The seed and live state of one area (the file data/AREA.json). */
    public JsonObject data(String area) {
        return data.computeIfAbsent(area, a -> new JsonObject());
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts a session for the user and returns its token. */
    public String issueSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    /** {"code":200,"data":data} */
    public static JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return reply;
    }

    /** {"code":code,"msg":msg} */
    public static JsonObject fail(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private void serve(HttpExchange http) throws IOException {
        byte[] out;
        int status = 200;
        Exchange ex = null;
        try (InputStream in = http.getRequestBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            ex = new Exchange(http, body.toByteArray());
            Handler handler = routes.get(ex.path);
            Object reply;
            if (handler == null) {
                status = 404;
                reply = fail(404, "no such path: " + ex.path);
            } else {
                synchronized (this) {
                    reply = handler.handle(ex);
                }
            }
            out = reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = fail(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        http.getResponseHeaders().set("Content-Type", ex == null ? "application/json" : ex.contentType);
        http.sendResponseHeaders(status, out.length);
        try (OutputStream os = http.getResponseBody()) {
            os.write(out);
        }
    }

    /** Runs the server alone: java backend.Backend */
    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend on http://127.0.0.1:" + PORT);
    }
}
