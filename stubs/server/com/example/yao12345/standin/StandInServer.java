// Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 whose
// state is loaded from data.json beside it and changed by the requests. Test code only.
package com.example.yao12345.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    /** Answers a request with its data (a JsonElement, a String or an object Gson writes). */
    public interface Handler {
        Object handle(Request request);
    }

    /** A refused request: its message goes back with the error code, or the "not logged in" one. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(String message) {
            this(400, message);
        }

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Request {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String token;

        /** The value sent under key, "" when none was sent. */
        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** The value sent under key, refused with message when empty. */
        public String need(String key, String message) {
            if (param(key).isEmpty()) {
                throw new Fail(message);
            }
            return param(key);
        }

        public byte[] file(String key) {
            return files.get(key);
        }

        /** The user the token belongs to; "not logged in" without one. */
        public JsonObject user() {
            String phone = token == null ? null : sessions.get(token);
            if (phone == null) {
                throw new Fail(401, "请先登录");
            }
            return find("users", "handset", phone);
        }
    }

    private static final Gson GSON = new Gson();
    private static final Map<String, Handler> routes = new HashMap<>();
    static final Map<String, String> sessions = new HashMap<>();
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    private static HttpServer server;
    private static String baseUrl;
    private static JsonObject db;

    /** Starts the server once and points the app at it (system property "yao12345.base_url"). */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            server.createContext("/", StandInServer::serve);
            server.start();
            LoginRoutes.register();
            HomeRoutes.register();
            SearchMessageRoutes.register();
            AccountRoutes.register();
            MerchantRoutes.register();
            FavouriteRoutes.register();
            OrderRoutes.register();
            CartRoutes.register();
            reset();
        }
        System.setProperty("yao12345.base_url", baseUrl);
        return baseUrl;
    }

    /** Back to the state of data.json: no sessions, codes or uploads. */
    public static synchronized void reset() {
        String json = new String(read(StandInServer.class.getResourceAsStream("data.json")), StandardCharsets.UTF_8);
        db = JsonParser.parseString(json.replace("@img/", baseUrl + "img/")).getAsJsonObject();
        sessions.clear();
        smsCodes.clear();
        uploads.clear();
    }

    public static void route(String path, Handler handler) {
        routes.put("/" + path, handler);
    }

    public static JsonObject db() {
        return db;
    }

    public static JsonArray array(String key) {
        return db.getAsJsonArray(key);
    }

    /** The first object of array key whose field equals value, null when none does. */
    public static JsonObject find(String key, String field, String value) {
        for (JsonElement element : array(key)) {
            JsonElement v = element.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The objects of array key whose fields equal the given values (field, value, field, value, ...). */
    public static JsonArray filter(String key, String... fieldValues) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array(key)) {
            boolean match = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                JsonElement v = element.getAsJsonObject().get(fieldValues[i]);
                match &= v != null && v.getAsString().equals(fieldValues[i + 1]);
            }
            if (match) {
                result.add(element);
            }
        }
        return result;
    }

    /** The logged-in user's store the request names. */
    public static String store(Request r) {
        String phone = r.user().get("handset").getAsString();
        JsonObject store = find("stores", "stores_id", r.param("shop_id"));
        if (store == null || !store.get("user").getAsString().equals(phone)) {
            throw new Fail("请先认证门店");
        }
        return r.param("shop_id");
    }

    /** The page of list that the request's "page" and "page_size" ask for (1 and 10 when absent). */
    public static JsonArray page(JsonArray list, Request request) {
        int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
        int size = request.param("page_size").isEmpty() ? 10 : Integer.parseInt(request.param("page_size"));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            result.add(list.get(i));
        }
        return result;
    }

    /** The SMS code last sent to phone: what the user would read on the phone. */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Logs the user of phone in as the login endpoints do and returns the token. */
    public static synchronized String login(String phone) {
        String token = "t" + System.nanoTime();
        sessions.put(token, phone);
        return token;
    }

    /** The user of phone as the user-info endpoint answers it. */
    public static synchronized JsonObject userInfo(String phone, String token) {
        return LoginRoutes.userInfo(find("users", "handset", phone), token);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/") || path.startsWith("/upload/")) {
            body = path.startsWith("/img/") ? read(StandInServer.class.getResourceAsStream("placeholder.png"))
                    : uploads.get(path.substring("/upload/".length()));
            type = "image/png";
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } else {
            JsonObject reply = new JsonObject();
            synchronized (StandInServer.class) {
                try {
                    Handler handler = routes.get(path);
                    if (handler == null) {
                        throw new Fail("没有这个接口: " + path);
                    }
                    Request request = parse(exchange);
                    Object data = handler.handle(request);
                    reply.addProperty("code", 200);
                    reply.addProperty("errmsg", "ok");
                    reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
                } catch (Fail fail) {
                    reply.addProperty("code", fail.code);
                    reply.addProperty("errmsg", fail.getMessage());
                }
            }
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the token header and the form or multipart body. */
    private static Request parse(HttpExchange exchange) {
        Request request = new Request();
        request.token = exchange.getRequestHeaders().getFirst("token");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(exchange.getRequestBody());
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (split < 0 || nameAt < 0) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, split).contains("filename=")) {
                    request.files.put(name, value);
                } else {
                    request.params.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return request;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
