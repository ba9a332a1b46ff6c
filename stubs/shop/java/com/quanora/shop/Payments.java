/*
 * Keeps, per shop and in memory, each user's wallet, coupons and the payments raised with pay
 * services, and registers the routes that read and change them, each first finding the user by
 * token and returning the login timeout reply otherwise. Deposit and credit payments check the pay
 * password and balance, then deduct and mark the order paid at once under the instance lock.
 * Alipay, WeChat and UnionPay orders and UMF recharges only record an unpaid payment. The order is
 * marked paid, or the deposit topped up, when paid(paymentId) is called for it.
 */
package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The paying part of the shop stand-in (see {@link ShopServer}): each user's wallet (prepaid deposit,
 * credit line, their records), coupons, and the payments the shop has asked a pay service for. An
 * order is paid by deposit or credit at once, settled against the wallet; a payment through a pay
 * service (Alipay, WeChat, UnionPay, UMF) stays unpaid until the service tells the shop
 * ({@link #paid(String)}, what a test does when it sets the pay stand-ins to paid).
 * The orders are those of {@link UserCenter#orders(Shop.User)} (orderId, payableAmount or totalPrice,
 * orderStatus "unpay" until paid).
 */
public class Payments {

    private static final Map<Shop, Payments> BY_SHOP = Collections.synchronizedMap(new WeakHashMap<>());

    /** The payments part of a shop, made on first use. */
    public static Payments of(Shop shop) {
        return BY_SHOP.computeIfAbsent(shop, Payments::new);
    }

    /** A user's wallet: prepaid deposit, credit line (limit and what is left of it), their records. */
    public static class Wallet {
        public BigDecimal advance = BigDecimal.ZERO;
        public BigDecimal creditLimit = BigDecimal.ZERO;
        public BigDecimal creditUse = BigDecimal.ZERO;
        /** Deposit records: message, importMoney, mtime. */
        public final List<JsonObject> advanceRecords = Collections.synchronizedList(new ArrayList<>());
        /** Credit records: orderId, money, message, mtime. */
        public final List<JsonObject> creditRecords = Collections.synchronizedList(new ArrayList<>());
    }

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    private final Shop shop;
    private final Map<String, Wallet> wallets = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> coupons = new ConcurrentHashMap<>();
    /** paymentId -> userId, orderId (or recharge), amount, tradeNo, status unpaid|paid|failed. */
    private final Map<String, JsonObject> payments = new ConcurrentHashMap<>();
    private int lastPaymentId;
    private int lastCouponCode;

    private Payments(Shop shop) {
        this.shop = shop;
    }

    public Wallet wallet(Shop.User user) {
        return wallets.computeIfAbsent(user.userId, k -> new Wallet());
    }

    /**
     * A user's coupons: couponCode, title, describes, startDate, endDate ("yyyy-MM-dd HH:mm:ss"), resultType,
     * resultParam, and "used" once spent; the status the list shows is worked out from these.
     */
    public List<JsonObject> coupons(Shop.User user) {
        return coupons.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The user's coupons that an order of this amount (after promotions) can use: unused, in date, their threshold reached. */
    List<JsonObject> usable(Shop.User user, BigDecimal amount) {
        List<JsonObject> usable = new ArrayList<>();
        synchronized (coupons(user)) {
            for (JsonObject coupon : coupons(user)) {
                if ("available".equals(status(coupon)) && amount.compareTo(coupon.get("threshold").getAsBigDecimal()) >= 0) {
                    usable.add(coupon.deepCopy());
                }
            }
        }
        return usable;
    }

    /** The user's coupon of this code, or null. */
    JsonObject coupon(Shop.User user, String couponCode) {
        synchronized (coupons(user)) {
            for (JsonObject coupon : coupons(user)) {
                if (coupon.get("couponCode").getAsString().equals(couponCode)) {
                    return coupon;
                }
            }
        }
        return null;
    }

    /** What a coupon takes off an amount: a full reduction its sum; a sale (0.8 is 20% off) its share, at most maxReduce. */
    static BigDecimal reduction(JsonObject coupon, BigDecimal amount) {
        BigDecimal param = coupon.get("resultParam").getAsBigDecimal();
        if (!"sale".equals(coupon.get("resultType").getAsString())) {
            return param;
        }
        BigDecimal off = amount.multiply(BigDecimal.ONE.subtract(param)).setScale(2, RoundingMode.HALF_UP);
        return coupon.has("maxReduce") ? off.min(coupon.get("maxReduce").getAsBigDecimal()) : off;
    }

    /** The payments asked for so far (what a test looks at). */
    public java.util.Collection<JsonObject> payments() {
        return payments.values();
    }

    /**
     * The pay service tells the shop a payment went through: the order is paid, or the deposit topped
     * up. False when there is no such unpaid payment.
     */
    public synchronized boolean paid(String paymentId) {
        JsonObject payment = payments.get(paymentId);
        if (payment == null || !"unpaid".equals(payment.get("status").getAsString())) {
            return false;
        }
        payment.addProperty("status", "paid");
        Shop.User user = shop.users.get(payment.get("userId").getAsString());
        BigDecimal amount = payment.get("amount").getAsBigDecimal();
        if (payment.has("orderId")) {
            JsonObject order = Orders.of(shop).order(user, payment.get("orderId").getAsString());
            if (order != null) {
                markPaid(order, payment.get("payType").getAsString());
            }
        } else {
            Wallet wallet = wallet(user);
            wallet.advance = wallet.advance.add(amount);
            wallet.advanceRecords.add(0, record("message", "预存款充值", "importMoney", "+" + money(amount)));
        }
        return true;
    }

    static String status(JsonObject coupon) {
        if (coupon.has("used") && coupon.get("used").getAsBoolean()) {
            return "used";
        }
        String now = new SimpleDateFormat(DATE).format(new Date());
        if (now.compareTo(coupon.get("endDate").getAsString()) > 0) {
            return "nullify";
        }
        if (now.compareTo(coupon.get("startDate").getAsString()) < 0) {
            return "notstart";
        }
        return "available";
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject record(String... keysAndValues) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            record.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        record.addProperty("mtime", System.currentTimeMillis());
        return record;
    }

    private static BigDecimal amount(JsonObject order) {
        JsonElement amount = order.has("payableAmount") ? order.get("payableAmount") : order.get("totalPrice");
        return amount == null ? BigDecimal.ZERO : amount.getAsBigDecimal();
    }

    private static String text(JsonObject order, String key) {
        return order.has(key) && !order.get(key).isJsonNull() ? order.get(key).getAsString() : "";
    }

    private static void markPaid(JsonObject order, String payType) {
        order.addProperty("payStatus", "1");
        order.addProperty("payType", payType);
        order.addProperty("orderStatus", "undeliver");
    }

    private static String sign(String... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(String.join("&", parts).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A payment the shop asks a pay service for. */
    private synchronized JsonObject newPayment(Shop.User user, String orderId, BigDecimal amount, String payType) {
        JsonObject payment = new JsonObject();
        String paymentId = String.valueOf(++lastPaymentId);
        payment.addProperty("paymentId", paymentId);
        payment.addProperty("tradeNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + paymentId);
        payment.addProperty("userId", user.userId);
        if (orderId != null) {
            payment.addProperty("orderId", orderId);
        }
        payment.addProperty("amount", money(amount));
        payment.addProperty("payType", payType);
        payment.addProperty("status", "unpaid");
        payments.put(paymentId, payment);
        return payment;
    }

    synchronized String nextCouponCode() {
        return "C" + (++lastCouponCode);
    }

    private ShopServer.Reply checkPassword(Shop.User user, String password) {
        if (user.advancePassword == null || user.advancePassword.isEmpty()) {
            return new ShopServer.Reply(1503, "请先设置支付密码", null);
        }
        if (!user.advancePassword.equals(password)) {
            return new ShopServer.Reply(1504, "支付密码错误", null);
        }
        return null;
    }

    void register(ShopServer server) {
        server.route("ucenter/wallet/getUserWallet", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            Wallet wallet = wallet(user);
            int couponNum = 0;
            synchronized (coupons(user)) {
                for (JsonObject coupon : coupons(user)) {
                    couponNum += "available".equals(status(coupon)) ? 1 : 0;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("creditUse", money(wallet.creditUse));
            data.addProperty("couponNum", couponNum);
            data.addProperty("point", UserCenter.of(shop).points(user)[0]);
            data.addProperty("advance", money(wallet.advance));
            return data;
        });
        server.route("ucenter/wallet/listUserCredit", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            Wallet wallet = wallet(user);
            JsonObject creditList = UserCenter.page(wallet.creditRecords, r, "rows");
            JsonObject data = new JsonObject();
            data.addProperty("creditUse", money(wallet.creditUse));
            data.addProperty("creditLimit", money(wallet.creditLimit));
            data.add("creditList", creditList);
            return data;
        });
        server.route("ucenter/wallet/listAdvanceRecord", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            return UserCenter.page(wallet(user).advanceRecords, r);
        });

        server.route("popApi/mall/coupon/myCouponList", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            List<JsonObject> mine = new ArrayList<>();
            synchronized (coupons(user)) {
                for (JsonObject coupon : coupons(user)) {
                    if (status(coupon).equals(r.str("status"))) {
                        mine.add(coupon);
                    }
                }
            }
            return UserCenter.page(mine, r, "userCouponList");
        });
        server.route("cart/coupon/exchangeCouponByExchangeCode", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            String code = r.str("exchangeCode");
            for (JsonElement e : shop.seed.getAsJsonArray("couponCodes")) {
                JsonObject offer = e.getAsJsonObject();
                if (offer.get("exchangeCode").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                    synchronized (coupons(user)) {
                        for (JsonObject coupon : coupons(user)) {
                            if (offer.get("exchangeCode").getAsString().equals(text(coupon, "exchangeCode"))) {
                                return new ShopServer.Reply(1431, "您已兑换过该优惠券", null);
                            }
                        }
                        JsonObject coupon = offer.deepCopy();
                        coupon.addProperty("couponCode", nextCouponCode());
                        coupons(user).add(0, coupon);
                    }
                    return new ShopServer.Reply(1, "兑换成功", null);
                }
            }
            return new ShopServer.Reply(1432, "兑换码不存在", null);
        });

        server.route("order/pay/getRecharge", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(r.str("rechargeAmount"));
            } catch (RuntimeException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0) {
                return new ShopServer.Reply(1550, "请输入大于0的充值金额", null);
            }
            if (!"umfapppay".equals(r.str("payType"))) {
                return new ShopServer.Reply(1551, "不支持的支付方式", null);
            }
            JsonObject payment = newPayment(user, null, amount, "umfapppay");
            JsonObject data = new JsonObject();
            for (String key : new String[]{"paymentId", "tradeNo", "amount"}) {
                data.add(key, payment.get(key));
            }
            data.addProperty("sign", sign(payment.get("tradeNo").getAsString(), payment.get("amount").getAsString()));
            return data;
        });
        server.route("order/pay/queryPayment", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject payment = payments.get(r.str("paymentId") == null ? "" : r.str("paymentId"));
            if (payment == null || !user.userId.equals(payment.get("userId").getAsString())) {
                return new ShopServer.Reply(1555, "支付单不存在", null);
            }
            switch (payment.get("status").getAsString()) {
                case "paid":
                    return new ShopServer.Reply(1554, "支付成功", null);
                case "failed":
                    return new ShopServer.Reply(1552, "支付失败", null);
                default:
                    return new ShopServer.Reply(1553, "支付结果确认中", null);
            }
        });

        server.route("popApi/mall/pay/getOrderPayInfo", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject order = Orders.of(shop).order(user, r.str("orderId"));
            if (order == null) {
                return new ShopServer.Reply(1200, "订单不存在", null);
            }
            Wallet wallet = wallet(user);
            JsonObject data = new JsonObject();
            data.addProperty("orderId", order.get("orderId").getAsString());
            data.addProperty("payStatus", "1".equals(text(order, "payStatus")) ? "1" : "0");
            data.addProperty("promotionType", text(order, "promotionType"));
            data.addProperty("payableAmount", money(amount(order)));
            data.addProperty("randomDiscount", "0");
            data.addProperty("surplusPayed", money(amount(order)));
            data.addProperty("advance", money(wallet.advance));
            data.addProperty("creditUse", money(wallet.creditUse));
            data.addProperty("payChannel", "primordial");
            data.add("sellerBonusList", new JsonArray());
            return data;
        });
        server.route("popApi/mall/pay/getOrderPay", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            synchronized (this) {
                JsonObject order = Orders.of(shop).order(user, r.str("orderId"));
                if (order == null) {
                    return new ShopServer.Reply(1200, "订单不存在", null);
                }
                if (!"unpay".equals(text(order, "orderStatus"))) {
                    return new ShopServer.Reply(1203, "订单状态已更改,请刷新订单列表", null);
                }
                BigDecimal amount = amount(order);
                String orderId = order.get("orderId").getAsString();
                String payType = r.str("payType") == null ? "" : r.str("payType");
                Wallet wallet = wallet(user);
                JsonObject data = new JsonObject();
                JsonObject payment;
                ShopServer.Reply refused;
                switch (payType) {
                    case "deposit":
                        if ((refused = checkPassword(user, r.str("depositPwd"))) != null) {
                            return refused;
                        }
                        if (wallet.advance.compareTo(amount) < 0) {
                            return new ShopServer.Reply(1505, "预存款支付失败，请使用其他方式", null);
                        }
                        wallet.advance = wallet.advance.subtract(amount);
                        wallet.advanceRecords.add(0, record("message", "订单支付 " + orderId, "importMoney", "-" + money(amount)));
                        markPaid(order, payType);
                        return new ShopServer.Reply(1, "支付成功", null);
                    case "credit":
                        if ((refused = checkPassword(user, r.str("depositPwd"))) != null) {
                            return refused;
                        }
                        if (wallet.creditUse.compareTo(amount) < 0) {
                            return new ShopServer.Reply(1507, "信用额度不足，请使用其他方式", null);
                        }
                        wallet.creditUse = wallet.creditUse.subtract(amount);
                        wallet.creditRecords.add(0, record("orderId", orderId, "money", "-" + money(amount), "message", "信用支付"));
                        markPaid(order, payType);
                        return new ShopServer.Reply(1, "支付成功", null);
                    case "offline":
                        int offlineType = r.integer("offlineType", 0);
                        String promotionType = text(order, "promotionType");
                        if (!"paper".equals(promotionType) && !"copy".equals(promotionType)) {
                            return new ShopServer.Reply(1508, "该订单不支持线下支付", null);
                        }
                        if (offlineType < 1 || offlineType > 4) {
                            return new ShopServer.Reply(1509, "请选择线下支付方式", null);
                        }
                        order.addProperty("payType", payType);
                        order.addProperty("offlineType", offlineType);
                        order.addProperty("orderStatus", "undeliver");
                        return new ShopServer.Reply(1, "已选择线下支付", null);
                    case "alipay":
                        payment = newPayment(user, orderId, amount, payType);
                        data.addProperty("payUrl", "out_trade_no=" + payment.get("tradeNo").getAsString() + "&total_amount="
                                + payment.get("amount").getAsString() + "&sign=" + sign(payment.get("tradeNo").getAsString(), payType));
                        return new ShopServer.Reply(1506, "请完成支付", data);
                    case "weixinapp":
                        payment = newPayment(user, orderId, amount, payType);
                        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                        data.addProperty("partnerid", "1900000000");
                        data.addProperty("prepayid", "wx" + payment.get("tradeNo").getAsString());
                        data.addProperty("package", "Sign=WXPay");
                        data.addProperty("noncestr", sign(payment.get("paymentId").getAsString()).substring(0, 32));
                        data.addProperty("timestamp", timestamp);
                        data.addProperty("sign", sign(payment.get("tradeNo").getAsString(), timestamp, payType));
                        return new ShopServer.Reply(1506, "请完成支付", data);
                    case "upacp":
                        payment = newPayment(user, orderId, amount, payType);
                        data.addProperty("tn", payment.get("tradeNo").getAsString());
                        return new ShopServer.Reply(1506, "请完成支付", data);
                    default:
                        return new ShopServer.Reply(1510, "不支持的支付方式", null);
                }
            }
        });
        server.route("order/order/getPayAfterOrderInfo", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            if (r.str("orderId") == null || r.str("orderId").isEmpty()) {
                return new ShopServer.Reply(1019, "请求参数为空", null);
            }
            JsonObject order = Orders.of(shop).order(user, r.str("orderId"));
            if (order == null) {
                return new ShopServer.Reply(1200, "订单不存在", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("itemFileFlag", order.has("itemFileFlag") && order.get("itemFileFlag").getAsBoolean());
            data.addProperty("payableAmount", money(amount(order)));
            for (String key : new String[]{"shipName", "shipMobile", "shipArea", "shipAddr"}) {
                data.addProperty(key, text(order, key));
            }
            return data;
        });
    }
}
