package com.quanora.shop;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the shop's HTTP API, which can't be reached from here: a small HTTP server on this
 * machine (127.0.0.1) that answers the relative paths the app calls with the JSON its beans read
 * ({@code code} 1 on success, {@code message}, {@code data}). Its state lives in memory in {@link Shop},
 * seeded from {@code stubs/shop/resources/shop/seed.json}; every reply is computed from that state and
 * the request. It checks the app's {@code sign} header with the public key that matches the app's
 * {@code RSA} key. The app finds it through the system property {@code quanora.host}.
 */
public class ShopServer {

    /** One path's answer: the {@code data} of a code-1 reply, or a {@link Reply} for anything else. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** What a route gets: the parameters (query or JSON body), the headers, the raw body. */
    public static class Request {
        public final String path;
        public final String host;
        public final JsonObject params;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String path, String host, JsonObject params, Map<String, String> headers, byte[] body) {
            this.path = path;
            this.host = host;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int integer(String key, int fallback) {
            String s = str(key);
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
        }

        public String token() {
            return headers.getOrDefault("token", "");
        }
    }

    /** A reply with a code of its own (an error, or a success that carries more than data). */
    public static class Reply {
        final int code;
        final String message;
        final Object data;

        public Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A reply that is not JSON (pages, downloads). */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final PublicKey appKey;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final Shop shop;

    public ShopServer(int port) throws Exception {
        shop = new Shop(read("/shop/seed.json"));
        appKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                Base64.getDecoder().decode(new String(read("/shop/public-key.txt"), StandardCharsets.UTF_8).trim())));
        shop.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free port and points the app at it (Common reads quanora.host and quanora.office). */
    public static ShopServer startForApp() throws Exception {
        ShopServer server = new ShopServer(0);
        server.start();
        System.setProperty("quanora.host", "127.0.0.1:" + server.port());
        System.setProperty("quanora.office", "127.0.0.1:" + server.port());
        return server;
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            // the raw form: "//popApi/x" must not be read as a URI with the authority "popApi"
            String path = exchange.getRequestURI().getRawPath() == null ? "" : exchange.getRequestURI().toString();
            path = path.replaceAll("[?#].*", "").replaceAll("^/+", "").replaceAll("/{2,}", "/");
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            String query = exchange.getRequestURI().getRawQuery();
            String text = new String(body, StandardCharsets.UTF_8);
            String contentType = headers.getOrDefault("content-type", "");
            JsonObject params = contentType.startsWith("application/json") && !text.isEmpty()
                    ? JsonParser.parseString(text).getAsJsonObject() : parseQuery(query);
            String signed = contentType.startsWith("application/json") ? text : query;
            String sign = headers.get("sign");
            Object answer;
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "text/plain; charset=utf-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (sign != null && !verify(signed == null ? "" : signed, sign)) {
                answer = new Reply(1011, "签名错误", null);
            } else {
                answer = route.handle(new Request(path, headers.getOrDefault("host", "127.0.0.1"), params, headers, body));
            }
            if (answer instanceof Raw) {
                send(exchange, 200, ((Raw) answer).type, ((Raw) answer).bytes);
                return;
            }
            Reply reply = answer instanceof Reply ? (Reply) answer : new Reply(1, "操作成功", answer);
            JsonObject json = new JsonObject();
            json.addProperty("code", reply.code);
            json.addProperty("message", reply.message);
            json.add("data", reply.data == null ? JsonNull.INSTANCE : GSON.toJsonTree(reply.data));
            send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject json = new JsonObject();
            json.addProperty("code", 998);
            json.addProperty("message", String.valueOf(e));
            send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean verify(String text, String sign) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(appKey);
            s.update(text.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    private static JsonObject parseQuery(String query) throws IOException {
        JsonObject params = new JsonObject();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] read(String resource) throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream(resource)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Started by hand: {@code ShopServer [port]} serves until killed, and logs what it makes. */
    public static void main(String[] args) throws Exception {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("shop stand-in on 127.0.0.1:" + server.port());
    }
}
