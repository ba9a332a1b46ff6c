/*
 * Installs the account routes on a ShopServer. Each handler reads the request's fields and token,
 * changes the shared Shop.User records and the two maps here, and answers in one of four ways: a
 * Reply with code 1 when it succeeds, a Reply with a refusal code, Shop.LOGIN_TIMEOUT when the
 * token matches no user, or null. Codes go from sendCode to useCode, which removes a matching
 * code, so a code must be requested before the route that checks it and serves only once.
 * checkMobile reads the code without removing it, so modifyMobile can still check the old number's
 * code as mobileKey. The three login routes and sign-up all end in loggedIn, which replaces the
 * token and ticket. getTokenByTicket makes a token only when the user's token is null, and logout
 * or a password change clears both the token and the ticket.
 */
package com.quanora.shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shop stand-in's accounts: sign-up, login by password, by SMS code and by a bound third-party
 * openId, the token and the ticket that renews it, logout, and the security settings (passwords,
 * mobile). Passwords are kept and compared as the app sends them. An SMS code is made here, kept
 * for its mobile until used, and printed to the log ("SMS mobile code"), where a user reads it.
 */
class Accounts {

    static final int WRONG_PASSWORD = 1101;
    static final int WRONG_CODE = 1102;
    static final int MOBILE_TAKEN = 1103;
    static final int NO_SUCH_USER = 1104;
    static final int NOT_BOUND = 1107;
    static final int NO_MOBILE = 1108;
    static final int NO_HUMAN_CHECK = 1109;
    static final int ACCOUNT_TAKEN = 1110;
    static final int BAD_INPUT = 1111;

    private final Shop shop;
    private final SecureRandom random = new SecureRandom();
    /** The SMS code last sent to each mobile. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Third-party openId to the user it is bound to. */
    final Map<String, Shop.User> openIds = new ConcurrentHashMap<>();

    Accounts(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("popApi/sys/loginApi", r -> {
            String name = r.str("userName");
            Shop.User user = null;
            for (Shop.User u : shop.users.values()) {
                if (name != null && (name.equals(u.username) || name.equals(u.mobile))) {
                    user = u;
                }
            }
            if (user == null || user.password == null || !user.password.equals(r.str("password"))) {
                return new ShopServer.Reply(WRONG_PASSWORD, "用户名或密码错误", null);
            }
            bindOther(user, r.params);
            return loggedIn(user, "登录成功");
        });
        server.route("popApi/sys/sendMsg", r -> sendCode(r.str("mobile")));
        server.route("ucenter/verify/getVerifyCodeValidation", r -> {
            String session = r.str("aliSessionId");
            if (session == null || session.isEmpty()) {
                return new ShopServer.Reply(NO_HUMAN_CHECK, "请先完成滑动验证", null);
            }
            return sendCode(r.str("mobile"));
        });
        server.route("ucenter/verify/getVerifyCodeByDefault", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            if (user.mobile == null) {
                return new ShopServer.Reply(NO_MOBILE, "请先绑定手机号", null);
            }
            return sendCode(user.mobile);
        });
        server.route("popApi/sys/loginByMobileApi", r -> {
            String mobile = r.str("mobile");
            if (!useCode(mobile, r.str("verifyCode"))) {
                return new ShopServer.Reply(WRONG_CODE, "验证码错误", null);
            }
            Shop.User user = byMobile(mobile);
            if (user == null) {
                user = shop.addUser(mobile, null);
                user.username = mobile;
            }
            bindOther(user, r.params);
            return loggedIn(user, "登录成功");
        });
        server.route("popApi/sys/loginByOpenIdApi", r -> {
            Shop.User user = r.str("openId") == null ? null : openIds.get(r.str("openId"));
            return user == null ? new ShopServer.Reply(NOT_BOUND, "该账号尚未绑定", null) : loggedIn(user, "登录成功");
        });
        server.route("api/register", r -> {
            Shop.User user;
            if (r.integer("userType", 0) == 2) {
                String account = r.str("account");
                if (account == null || account.isEmpty()) {
                    return new ShopServer.Reply(BAD_INPUT, "请输入账号名", null);
                }
                for (Shop.User u : shop.users.values()) {
                    if (account.equals(u.username) || account.equals(u.mobile)) {
                        return new ShopServer.Reply(ACCOUNT_TAKEN, "该账号已被注册", null);
                    }
                }
                user = shop.addUser(null, r.str("password"));
                user.username = account;
            } else {
                String phone = r.str("phone");
                if (byMobile(phone) != null) {
                    return new ShopServer.Reply(MOBILE_TAKEN, "该手机号已注册", null);
                }
                if (!useCode(phone, r.str("verifyCode"))) {
                    return new ShopServer.Reply(WRONG_CODE, "验证码错误", null);
                }
                user = shop.addUser(phone, r.str("password"));
                user.username = phone;
            }
            bindOther(user, r.params);
            return loggedIn(user, "注册成功");
        });
        server.route("ucenter/login/resetPassword", r -> {
            Shop.User user = byMobile(r.str("mobile"));
            if (user == null) {
                return new ShopServer.Reply(NO_SUCH_USER, "该手机号尚未注册", null);
            }
            if (!useCode(user.mobile, r.str("verifyCode"))) {
                return new ShopServer.Reply(WRONG_CODE, "验证码错误", null);
            }
            user.password = r.str("newPassword");
            return new ShopServer.Reply(1, "密码重置成功", null);
        });
        server.route("popApi/sys/getTokenByTicket", r -> {
            String ticket = r.str("ticket");
            for (Shop.User u : shop.users.values()) {
                if (ticket != null && ticket.equals(u.ticket)) {
                    // the session's token if it still lives, else a new one
                    if (u.token == null) {
                        u.token = UUID.randomUUID().toString();
                    }
                    return new ShopServer.Reply(1, "登录成功", loginData(u));
                }
            }
            return new ShopServer.Reply(1000, "登录已失效，请重新登录", null);
        });
        server.route("popApi/sys/saveDeviceInfo", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            user.deviceToken = r.str("deviceToken");
            return null;
        });
        server.route("popApi/sys/logOut", r -> {
            // an unknown token has no session left to end: logged out all the same
            Shop.User user = shop.byToken(r.token());
            if (user != null) {
                user.token = null;
                user.ticket = null;
            }
            return new ShopServer.Reply(1, "退出成功", null);
        });
        server.route("popApi/sys/resetPasswordApi", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            if (user.password == null || !user.password.equals(r.str("oldPassword"))) {
                return new ShopServer.Reply(WRONG_PASSWORD, "原密码错误", null);
            }
            // a new password ends the sessions: the app logs out and logs in again
            user.password = r.str("newPassword");
            user.token = null;
            user.ticket = null;
            return new ShopServer.Reply(1, "密码修改成功，请重新登录", null);
        });
        server.route("ucenter/wallet/saveAdvancePass", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            if (user.mobile == null || !user.mobile.equals(r.str("mobile"))) {
                return new ShopServer.Reply(NO_MOBILE, "手机号与绑定的不一致", null);
            }
            if (!useCode(user.mobile, r.str("verifyCode"))) {
                return new ShopServer.Reply(WRONG_CODE, "验证码错误", null);
            }
            user.advancePassword = r.str("newPassword");
            return new ShopServer.Reply(1, "预存款密码设置成功", null);
        });
        server.route("ucenter/login/checkMobile", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            // the code stays: the change of number sends it again as mobileKey
            String code = user.mobile == null ? null : codes.get(user.mobile);
            if (code == null || !code.equals(r.str("verifyCode"))) {
                return new ShopServer.Reply(WRONG_CODE, "验证码错误", null);
            }
            return new ShopServer.Reply(1, "验证成功", null);
        });
        server.route("ucenter/login/bindingMobile", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            ShopServer.Reply refused = newMobileRefused(r.str("newMobile"), r.str("verifyCode"));
            if (refused != null) {
                return refused;
            }
            user.mobile = r.str("newMobile");
            return new ShopServer.Reply(1, "绑定成功", loginData(user));
        });
        server.route("ucenter/login/modifyMobile", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            String oldCode = user.mobile == null ? null : codes.get(user.mobile);
            if (oldCode == null || !oldCode.equals(r.str("mobileKey"))) {
                return new ShopServer.Reply(WRONG_CODE, "原手机号验证已失效，请重新验证", null);
            }
            ShopServer.Reply refused = newMobileRefused(r.str("newMobile"), r.str("verifyCode"));
            if (refused != null) {
                return refused;
            }
            codes.remove(user.mobile);
            user.mobile = r.str("newMobile");
            return new ShopServer.Reply(1, "手机号修改成功", loginData(user));
        });
    }

    private Object sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return new ShopServer.Reply(BAD_INPUT, "手机号格式不正确", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS " + mobile + " " + code);
        return new ShopServer.Reply(1, "验证码已发送", null);
    }

    /** Whether the code is the one last sent to the mobile; a right code is used up. */
    private boolean useCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(codes.get(mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private ShopServer.Reply newMobileRefused(String mobile, String code) {
        if (byMobile(mobile) != null) {
            return new ShopServer.Reply(MOBILE_TAKEN, "该手机号已被绑定", null);
        }
        return useCode(mobile, code) ? null : new ShopServer.Reply(WRONG_CODE, "验证码错误", null);
    }

    private Shop.User byMobile(String mobile) {
        for (Shop.User u : shop.users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** Binds the third-party account that the login or sign-up brings along (otherLoginInfo), if any. */
    private void bindOther(Shop.User user, JsonObject params) {
        JsonElement other = params.get("otherLoginInfo");
        if (other == null || !other.isJsonObject()) {
            return;
        }
        JsonElement openId = other.getAsJsonObject().get("openId");
        JsonElement nickname = other.getAsJsonObject().get("nickname");
        if (openId != null && !openId.isJsonNull() && !openId.getAsString().isEmpty()) {
            openIds.put(openId.getAsString(), user);
            if (user.nickName == null && nickname != null && !nickname.isJsonNull()) {
                user.nickName = nickname.getAsString();
            }
        }
    }

    /** A new session: a fresh token, and a fresh ticket that renews the token when it runs out. */
    private ShopServer.Reply loggedIn(Shop.User user, String message) {
        user.token = UUID.randomUUID().toString();
        user.ticket = UUID.randomUUID().toString();
        return new ShopServer.Reply(1, message, loginData(user));
    }

    private static JsonObject loginData(Shop.User user) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", Integer.parseInt(user.userId));
        info.addProperty("mallUserId", Integer.parseInt(user.userId));
        info.addProperty("mobile", user.mobile);
        info.addProperty("username", user.username);
        JsonObject data = new JsonObject();
        data.add("popUserInfo", info);
        data.addProperty("token", user.token);
        data.addProperty("ticket", user.ticket);
        return data;
    }
}
