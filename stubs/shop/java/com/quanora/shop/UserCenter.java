package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The user centre's part of the shop stand-in (see {@link ShopServer}): each user's orders as counted
 * by status (the order paths add them), delivery addresses, company invoice titles and the
 * general-taxpayer qualification (its review is the shop's: {@code taxStatus} 0 waiting, 1 passed,
 * 2 refused with a {@code text}), and attachments: files uploaded to {@code upload/file?userId=}
 * (multipart, each served back at the path it is given) and registered as the user's attachments;
 * favourite shops and goods (the shop and goods pages add them); order notices (one a user's order,
 * newest first, with its status) and the promoted goods of the seed ({@code purchaseGoods}); points
 * ("紫钻": a balance and its record per user) and the points mall of the seed ({@code pointSkus},
 * {@code pointCoupons}), where a coupon bought with points joins the user's coupons; feedback.
 */
public class UserCenter {

    private static final Map<Shop, UserCenter> BY_SHOP = Collections.synchronizedMap(new WeakHashMap<>());

    /** The user centre of a shop, made on first use. */
    public static UserCenter of(Shop shop) {
        return BY_SHOP.computeIfAbsent(shop, UserCenter::new);
    }

    private final Shop shop;
    private final Map<String, List<JsonObject>> orders = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> addresses = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> invoices = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> qualifications = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> accessories = new ConcurrentHashMap<>();
    /** The size of each uploaded file, by the address it is served at. */
    /** Uploaded files (upload/file) by the URL they are served at. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> favouriteSellers = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> favouriteGoods = new ConcurrentHashMap<>();
    private final Map<String, int[]> points = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> pointRecords = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> feedback = new ConcurrentHashMap<>();
    private int lastAddressId;
    private int lastTaxId;
    private int lastAccessoryId;
    private int lastUpload;

    private UserCenter(Shop shop) {
        this.shop = shop;
    }

    /** A user's orders, each with its {@code orderStatus} ("unauditing", "unpay", "undeliver", ...). */
    public List<JsonObject> orders(Shop.User user) {
        return orders.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A user's delivery addresses, as the address list sends them. */
    public List<JsonObject> addresses(Shop.User user) {
        return addresses.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A user's company invoice titles. */
    public List<JsonObject> invoices(Shop.User user) {
        return invoices.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A user's general-taxpayer application, or null before one is sent. */
    public JsonObject qualification(Shop.User user) {
        return qualifications.get(user.userId);
    }

    /** A user's attachments, newest first. */
    public List<JsonObject> accessories(Shop.User user) {
        return accessories.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A user's favourite shops, newest first, as the favourites list sends them (sellerId, doorheadName, logoUrl, addr, orderNum, self). */
    public List<JsonObject> favouriteSellers(Shop.User user) {
        return favouriteSellers.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A user's favourite goods, newest first (goodsId, goodsName, defaultImage, popSinglePriceShow, sellerName). */
    public List<JsonObject> favouriteGoods(Shop.User user) {
        return favouriteGoods.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** One page of a list as the app's lists read it: {@code totalPage} and {@code records}. */
    static JsonObject page(List<JsonObject> all, ShopServer.Request r) {
        return page(all, r, "records");
    }

    static JsonObject page(List<JsonObject> all, ShopServer.Request r, String recordsKey) {
        int pageSize = Math.max(1, r.integer("pageSize", 10));
        int pageNo = Math.max(1, r.integer("pageNo", 1));
        JsonArray records = new JsonArray();
        synchronized (all) {
            for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
                records.add(all.get(i).deepCopy());
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        page.add(recordsKey, records);
        return page;
    }

    /** The parts of a multipart/form-data body that carry a file: file name and bytes. */
    private static Map<String, byte[]> files(ShopServer.Request r) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return files;
        }
        // ISO-8859-1 maps each byte to one char, so the file bytes come back unchanged
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"")
                    .matcher(headEnd < 0 ? "" : part.substring(0, headEnd));
            if (name.find()) {
                String data = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                // the file name is sent as UTF-8
                files.put(new String(name.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        data.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return files;
    }

    /** A user's points: the balance and the frozen part. */
    public synchronized int[] points(Shop.User user) {
        return points.computeIfAbsent(user.userId, k -> new int[2]);
    }

    /** A user's points record, newest first (reason, changePoint, addtime). */
    public List<JsonObject> pointRecords(Shop.User user) {
        return pointRecords.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The feedback a user sent (fbTitle: the type, 1 to 4; fbContent). */
    public List<JsonObject> feedback(Shop.User user) {
        return feedback.computeIfAbsent(user.userId, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** Adds (or, negative, takes) points, with a line in the record. */
    public synchronized void addPoints(Shop.User user, int change, String reason) {
        points(user)[0] += change;
        JsonObject record = new JsonObject();
        record.addProperty("reason", reason);
        record.addProperty("changePoint", change);
        record.addProperty("addtime", System.currentTimeMillis());
        pointRecords(user).add(0, record);
    }

    /** When an order was made: its "createtime" ("yyyy-MM-dd HH:mm:ss", as the order paths write it), in milliseconds. */
    static long createTime(JsonObject order) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(order.get("createtime").getAsString()).getTime();
    }

    private static final Map<String, String> STATUS_DESC = new HashMap<>();

    static {
        String[][] descs = {{"notstatus", "无状态"}, {"unauditing", "待审核"}, {"unpay", "待付款"}, {"undeliver", "待发货"},
                {"consign", "已发货"}, {"complete", "已完成"}, {"canceled", "已取消"}};
        for (String[] desc : descs) {
            STATUS_DESC.put(desc[0], desc[1]);
        }
    }

    private int countOrders(Shop.User user, String status) {
        int n = 0;
        synchronized (orders(user)) {
            for (JsonObject order : orders(user)) {
                if (order.has("orderStatus") && status.equals(order.get("orderStatus").getAsString())) {
                    n++;
                }
            }
        }
        return n;
    }

    static JsonObject find(List<JsonObject> list, String idKey, int id) {
        synchronized (list) {
            for (JsonObject item : list) {
                if (item.get(idKey).getAsInt() == id) {
                    return item;
                }
            }
        }
        return null;
    }

    private JsonObject findAddress(Shop.User user, int addressId) {
        return find(addresses(user), "addrssId", addressId);
    }

    void register(ShopServer server) {
        server.route("popApi/mall/order/countOrderStatus", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject counts = new JsonObject();
            for (String status : new String[]{"unauditing", "unpay", "undeliver"}) {
                counts.addProperty(status, countOrders(user, status));
            }
            return counts;
        });

        server.route("popApi/mall/address/listAddressInfo", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonArray list = new JsonArray();
            synchronized (addresses(user)) {
                for (JsonObject address : addresses(user)) {
                    list.add(address.deepCopy());
                }
            }
            return list;
        });
        server.route("popApi/mall/address/saveOrUpdateAddress", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            synchronized (addresses(user)) {
                int addressId = r.integer("addressId", 0);
                JsonObject address;
                if (addressId == 0) {
                    address = new JsonObject();
                    synchronized (this) {
                        address.addProperty("addrssId", ++lastAddressId);
                    }
                } else {
                    address = findAddress(user, addressId);
                    if (address == null) {
                        return new ShopServer.Reply(1150, "收货地址不存在", null);
                    }
                }
                for (String key : new String[]{"name", "mobile", "area", "addr", "zip"}) {
                    address.addProperty(key, r.str(key));
                }
                address.addProperty("areaId", r.integer("areaId", 0));
                boolean defAddr = Boolean.parseBoolean(r.str("defAddr"));
                if (defAddr) {
                    for (JsonObject other : addresses(user)) {
                        other.addProperty("defAddr", false);
                    }
                }
                address.addProperty("defAddr", defAddr);
                if (addressId == 0) {
                    addresses(user).add(address);
                }
            }
            return new ShopServer.Reply(1, "保存成功", null);
        });
        server.route("popApi/mall/address/removeAddress", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject address = findAddress(user, r.integer("addressId", 0));
            if (address == null) {
                return new ShopServer.Reply(1150, "收货地址不存在", null);
            }
            addresses(user).remove(address);
            return new ShopServer.Reply(1, "删除成功", null);
        });

        server.route("popApi/mall/UserTaxResultApi/getUserTax", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonArray list = new JsonArray();
            synchronized (invoices(user)) {
                for (JsonObject invoice : invoices(user)) {
                    list.add(invoice.deepCopy());
                }
            }
            return list;
        });
        server.route("popApi/mall/UserTaxResultApi/saveTax", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            int taxId = r.integer("taxId", 0);
            JsonObject invoice;
            if (taxId == 0) {
                invoice = new JsonObject();
                synchronized (this) {
                    invoice.addProperty("taxId", ++lastTaxId);
                }
            } else {
                invoice = find(invoices(user), "taxId", taxId);
                if (invoice == null) {
                    return new ShopServer.Reply(1151, "发票不存在", null);
                }
            }
            for (String key : new String[]{"taxCompany", "taxIdentification", "taxAddr", "taxTel", "taxAccountName", "taxNumber"}) {
                invoice.addProperty(key, r.str(key));
            }
            if (taxId == 0) {
                invoices(user).add(invoice);
            }
            return new ShopServer.Reply(1, "保存成功", null);
        });
        server.route("popApi/mall/UserTaxResultApi/delTax", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject invoice = find(invoices(user), "taxId", r.integer("taxId", 0));
            if (invoice == null) {
                return new ShopServer.Reply(1151, "发票不存在", null);
            }
            invoices(user).remove(invoice);
            return new ShopServer.Reply(1, "删除成功", null);
        });
        server.route("popApi/mall/UserTaxResultApi/getUserTaxStatus", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject application = qualification(user);
            return application == null ? null : application.deepCopy();
        });
        server.route("popApi/mall/UserTaxResultApi/saveTaxStatus", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject application = new JsonObject();
            application.addProperty("memberId", Integer.parseInt(user.userId));
            for (String key : new String[]{"taxName", "taxIdentification", "taxAddr", "taxTel", "taxAccountName", "taxNumber", "taxImg"}) {
                application.addProperty(key, r.str(key));
            }
            application.addProperty("taxStatus", 0);
            qualifications.put(user.userId, application);
            return new ShopServer.Reply(1, "提交成功", null);
        });

        server.route("upload/file", r -> {
            if (shop.users.get(String.valueOf(r.str("userId"))) == null) {
                return new ShopServer.Raw("application/json; charset=utf-8",
                        "{\"code\":1001,\"message\":\"登录超时，请重新登录\"}".getBytes(StandardCharsets.UTF_8));
            }
            JsonArray filesList = new JsonArray();
            for (Map.Entry<String, byte[]> file : files(r).entrySet()) {
                int n;
                synchronized (this) {
                    n = ++lastUpload;
                }
                String path = "upload/files/" + n + "/" + file.getKey();
                byte[] bytes = file.getValue();
                String type = file.getKey().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
                server.route(path, get -> new ShopServer.Raw(type, bytes));
                files.put("http://" + r.host + "/" + path, bytes);
                JsonObject entry = new JsonObject();
                entry.addProperty("name", file.getKey());
                entry.addProperty("filePath", "http://" + r.host + "/" + path);
                entry.addProperty("uniqueId", String.valueOf(n));
                filesList.add(entry);
            }
            // the upload's answer carries its list beside the code, not as data
            JsonObject answer = new JsonObject();
            answer.addProperty("code", filesList.size() > 0 ? 1 : 1152);
            answer.addProperty("message", filesList.size() > 0 ? "上传成功" : "没有文件");
            answer.add("filesList", filesList);
            return new ShopServer.Raw("application/json; charset=utf-8",
                    answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        ShopServer.Route addAccessory = r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonArray ids = new JsonArray();
            for (JsonElement e : r.params.getAsJsonArray("filesList")) {
                JsonObject file = e.getAsJsonObject();
                JsonObject accessory = new JsonObject();
                synchronized (this) {
                    accessory.addProperty("id", ++lastAccessoryId);
                }
                accessory.addProperty("url", file.get("url").getAsString());
                accessory.addProperty("name", file.has("name") ? file.get("name").getAsString() : "");
                accessory.addProperty("size", files.getOrDefault(file.get("url").getAsString(), new byte[0]).length);
                accessory.addProperty("createTime", System.currentTimeMillis());
                accessories(user).add(0, accessory);
                JsonObject id = new JsonObject();
                id.add("id", accessory.get("id"));
                ids.add(id);
            }
            return new ShopServer.Reply(1, "上传成功", ids);
        };
        server.route("ucenter/accessory/addAccessory", addAccessory);
        server.route("popApi/mall/order/addAccessory", addAccessory);
        server.route("ucenter/accessory/listAccessory", r -> {
            Shop.User user = shop.byToken(r.token());
            return user == null ? Shop.LOGIN_TIMEOUT : page(accessories(user), r);
        });
        server.route("ucenter/accessory/delAccessory", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            int removed = 0;
            for (String id : String.valueOf(r.str("ids")).split(",")) {
                JsonObject accessory = find(accessories(user), "id", Integer.parseInt(id.trim()));
                if (accessory != null && accessories(user).remove(accessory)) {
                    removed++;
                }
            }
            return removed == 0 ? new ShopServer.Reply(1153, "附件不存在", null) : new ShopServer.Reply(1, "删除成功", null);
        });
        server.route("ucenter/accessory/delAllAccessory", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            accessories(user).clear();
            return new ShopServer.Reply(1, "清空成功", null);
        });

        server.route("goods/seller/listUserCollectSeller", r -> {
            Shop.User user = shop.byToken(r.token());
            return user == null ? Shop.LOGIN_TIMEOUT : page(favouriteSellers(user), r, "sellerVOList");
        });
        server.route("goods/seller/delUserCollectSeller", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject seller = find(favouriteSellers(user), "sellerId", r.integer("sellerId", 0));
            if (seller == null) {
                return new ShopServer.Reply(1154, "未收藏该店铺", null);
            }
            favouriteSellers(user).remove(seller);
            return new ShopServer.Reply(1, "取消收藏成功", null);
        });
        server.route("goods/seller/delAllUserCollectSeller", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            favouriteSellers(user).clear();
            return new ShopServer.Reply(1, "清空成功", null);
        });
        server.route("ucenter/collect/listUserCollect", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonArray goods = page(favouriteGoods(user), r).getAsJsonArray("records");
            // the app's "no data" code, when there are none at all
            return favouriteGoods(user).isEmpty() ? new ShopServer.Reply(1124, "暂无收藏", null) : goods;
        });
        server.route("ucenter/collect/delUserCollect", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject goods = find(favouriteGoods(user), "goodsId", r.integer("goodsId", 0));
            if (goods == null) {
                return new ShopServer.Reply(1155, "未收藏该商品", null);
            }
            favouriteGoods(user).remove(goods);
            return new ShopServer.Reply(1, "取消收藏成功", null);
        });
        server.route("ucenter/collect/delAllUserCollect", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            favouriteGoods(user).clear();
            return new ShopServer.Reply(1, "清空成功", null);
        });

        server.route("popApi/order/getOrderMessage", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            List<JsonObject> notices = new ArrayList<>();
            if ("buyerMsg".equals(r.str("messageType"))) {
                synchronized (orders(user)) {
                    for (JsonObject order : orders(user)) {
                        String status = order.has("orderStatus") ? order.get("orderStatus").getAsString() : "notstatus";
                        JsonObject notice = new JsonObject();
                        notice.add("orderId", order.get("orderId"));
                        notice.addProperty("orderStatusDesc", STATUS_DESC.getOrDefault(status, status));
                        notice.add("orderAmount", order.get("payableAmount"));
                        notice.addProperty("createTime", createTime(order));
                        notices.add(0, notice);
                    }
                }
            }
            return page(notices, r);
        });
        server.route("popApi/goods/goods/getPurchaseGoods", r -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : shop.seed.getAsJsonArray("purchaseGoods")) {
                goods.add(Goods.card(shop.goods.goods(e.getAsInt())));
            }
            JsonArray list = page(goods, r).getAsJsonArray("records");
            return list.size() == 0 ? new ShopServer.Reply(1124, "暂无商品", null) : list;
        });

        server.route("ucenter/recommend/listPointSku", r -> {
            // the mall is shown to guests too, with no points
            Shop.User user = shop.byToken(r.token());
            JsonObject mall = new JsonObject();
            mall.addProperty("point", user == null ? 0 : points(user)[0]);
            mall.addProperty("url", "");
            if ("sku".equals(r.str("pointType"))) {
                mall.add("pointSkuVOList", shop.seed.getAsJsonArray("pointSkus").deepCopy());
            } else if ("coupon".equals(r.str("pointType"))) {
                mall.add("pointCouponVOList", shop.seed.getAsJsonArray("pointCoupons").deepCopy());
            }
            return mall;
        });
        server.route("cart/coupon/pointExchangeCoupon", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject coupon = null;
            for (JsonElement e : shop.seed.getAsJsonArray("pointCoupons")) {
                if (e.getAsJsonObject().get("couponId").getAsInt() == r.integer("couponId", 0)) {
                    coupon = e.getAsJsonObject();
                }
            }
            if (coupon == null) {
                return new ShopServer.Reply(1156, "优惠券不存在", null);
            }
            synchronized (this) {
                if (points(user)[0] < coupon.get("point").getAsInt()) {
                    return new ShopServer.Reply(1157, "您的紫钻不足", null);
                }
                addPoints(user, -coupon.get("point").getAsInt(), "兑换优惠券：" + coupon.get("title").getAsString());
            }
            // the coupon joins the user's coupons (My coupons, checkout), as a claimed one does
            JsonObject mine = coupon.deepCopy();
            mine.addProperty("couponCode", Payments.of(shop).nextCouponCode());
            Payments.of(shop).coupons(user).add(0, mine);
            return new ShopServer.Reply(1, "兑换成功", null);
        });
        server.route("ucenter/wallet/listUserPoint", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            JsonObject account = new JsonObject();
            account.addProperty("point", points(user)[0]);
            account.addProperty("pointFreeze", points(user)[1]);
            account.add("detail", page(pointRecords(user), r));
            return account;
        });

        server.route("ucenter/info/addFeedback", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            int type = r.integer("fbTitle", 0);
            String content = r.str("fbContent");
            if (type < 1 || type > 4 || content == null || content.trim().isEmpty()) {
                return new ShopServer.Reply(1019, "请求参数为空", null);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("fbTitle", type);
            entry.addProperty("fbContent", content);
            entry.addProperty("createTime", System.currentTimeMillis());
            feedback(user).add(entry);
            return new ShopServer.Reply(1, "感谢您的反馈", null);
        });
    }
}
