package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state of the shop stand-in (see {@link ShopServer}): the seed (versions, system configs, and
 * what later jobs add), and what the requests make: users, their tokens and carts.
 */
public class Shop {

    public static class User {
        public final String userId;
        public String mobile;
        public String password;
        public String token;
        /** What logins name besides the mobile, the third-party nickname, the ticket of the re-login (see Accounts). */
        public String username;
        public String nickName;
        public String ticket;
        public String advancePassword;
        public String deviceToken;
        public final List<JsonObject> cart = new ArrayList<>();

        User(String userId, String mobile, String password) {
            this.userId = userId;
            this.mobile = mobile;
            this.password = password;
        }
    }

    final JsonObject seed;
    final Map<String, User> users = new ConcurrentHashMap<>();
    public Merchants merchants;
    Catalog catalog;
    Goods goods;

    Shop(byte[] seedJson) {
        seed = JsonParser.parseString(new String(seedJson, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A new user with a fresh token, as a sign-up makes one. */
    public synchronized User addUser(String mobile, String password) {
        User user = new User(String.valueOf(users.size() + 1), mobile, password);
        user.token = UUID.randomUUID().toString();
        users.put(user.userId, user);
        return user;
    }

    /** The users made so far (what a test looks at). */
    public java.util.Collection<User> users() {
        return users.values();
    }

    User byToken(String token) {
        for (User user : users.values()) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    static final ShopServer.Reply LOGIN_TIMEOUT = new ShopServer.Reply(1001, "登录超时，请重新登录", null);

    void register(ShopServer server) {
        server.route("popApi/sys/getNewVersion", r -> {
            JsonObject version = seed.getAsJsonObject("version").deepCopy();
            version.addProperty("downloadUrl", "http://" + r.host + "/apk/quanora.apk");
            return version;
        });
        server.route("apk/quanora.apk", r -> new ShopServer.Raw("application/vnd.android.package-archive",
                ("quanora " + seed.getAsJsonObject("version").get("versionNo").getAsString())
                        .getBytes(StandardCharsets.UTF_8)));
        server.route("ucenter/system/listSystemConfigs", r -> {
            JsonArray configs = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("systemConfigs")) {
                JsonObject config = e.getAsJsonObject().deepCopy();
                // the host settings point back at this server, as the app reached it
                config.addProperty("paramValue", config.get("paramValue").getAsString().replace("{host}", r.host));
                configs.add(config);
            }
            return configs;
        });
        server.route("popApi/mall/cart/getCartNum", r -> {
            User user = byToken(r.token());
            return user == null ? LOGIN_TIMEOUT : user.cart.size();
        });
        server.route("h5/home.html", r -> {
            // the H5 home page: one link a seed entry, each sending {type, val} to the app's "homePage" handler
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>首页</title></head><body>");
            for (JsonElement e : seed.getAsJsonArray("homeLinks")) {
                JsonObject link = e.getAsJsonObject();
                JsonObject message = new JsonObject();
                message.add("type", link.get("type"));
                message.add("val", link.get("val"));
                if ("merchant".equals(link.get("type").getAsString())) {
                    // "1": the user (by the page's token) has no sign-up yet, so the sign-up opens; else its review
                    message.addProperty("val", merchants.signedUp(byToken(r.str("token"))) ? "2" : "1");
                }
                html.append("<p><a href=\"#\" onclick='WebViewJavascriptBridge.callHandler(\"homePage\", JSON.stringify(")
                        .append(message.toString().replace("'", "&#39;")).append(")); return false;'>")
                        .append(link.get("label").getAsString()).append("</a></p>");
            }
            return new ShopServer.Raw("text/html; charset=utf-8", html.append("</body></html>").toString()
                    .getBytes(StandardCharsets.UTF_8));
        });
        new Accounts(this).register(server);
        (catalog = new Catalog(this)).register(server);
        (goods = new Goods(this)).register(server);
        UserCenter.of(this).register(server);
        (merchants = new Merchants(this)).register(server);
        Payments.of(this).register(server);
        Promotions.of(this).register(server);
        new Orders(this).register(server);
    }
}
