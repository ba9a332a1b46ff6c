package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Group buys and bargains of the shop stand-in (see {@link ShopServer}).
 * <p>
 * Group buys: the seed's "groupBuys" name the goods on offer (sku, group price, how many make a
 * group, how many hours a group stays open) and the groups already open. A group is opened or joined
 * by a group-buy order (saveOrder calls {@link #group}); it is "active" while it has room and time,
 * "finish" when full, "cancel" when its time ran out before.
 * <p>
 * Bargains: the seed's "bargains" name the goods (sku, price, floor {@code minPrice}, how many friends
 * must help, the share of what is left that each cut takes, how many hours a bargain runs). Starting
 * one ({@code unsealBargain}) makes the user's own first cut; each friend's cut ({@link #cut}) takes
 * {@code cutRatio} of what is left above the floor, the cut of the last friend needed all of it. The
 * bargain order buys at the price reached: a free one goes straight to delivery, otherwise it waits
 * for payment; after it the bargain is "finish". A bargain not bought in time is "cancel".
 */
public class Promotions {

    private static final Map<Shop, Promotions> BY_SHOP = Collections.synchronizedMap(new WeakHashMap<>());

    /** The promotions of a shop, made on first use. */
    public static Promotions of(Shop shop) {
        return BY_SHOP.computeIfAbsent(shop, Promotions::new);
    }

    private final Shop shop;
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> userBargains = new ArrayList<>();
    private int lastGroupNo = 1000;
    private int lastOrderNo;

    private Promotions(Shop shop) {
        this.shop = shop;
        long now = System.currentTimeMillis();
        for (JsonElement e : shop.seed.getAsJsonArray("groupBuys")) {
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("openGroups")) {
                JsonObject group = newGroup(e.getAsJsonObject(), now);
                group.add("members", g.getAsJsonObject().getAsJsonArray("members").deepCopy());
                groups.add(group);
            }
        }
    }

    void register(ShopServer server) {
        server.route("popApi/mall/groupBuy/getGroupGoodsList", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : shop.seed.getAsJsonArray("groupBuys")) {
                JsonObject offer = e.getAsJsonObject();
                JsonObject goods = shop.goods.goods(offer.get("goodsId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("goodsId", offer.get("goodsId"));
                row.add("defaultImage", goods.get("defaultImage"));
                row.add("goodsName", goods.get("spuName"));
                row.addProperty("changePrice", offer.get("groupPrice").getAsString());
                row.add("number", offer.get("number"));
                list.add(row);
            }
            return list;
        });
        ShopServer.Route groupList = r -> {
            Shop.User user = shop.byToken(r.token());
            JsonArray list = new JsonArray();
            synchronized (groups) {
                for (JsonObject group : groups) {
                    if (group.get("goodsId").getAsInt() == r.integer("spu", 0) && "active".equals(type(group))
                            && (user == null || !isMember(group, user))) {
                        JsonObject leader = group.getAsJsonArray("members").get(0).getAsJsonObject();
                        JsonObject row = new JsonObject();
                        row.add("groupNo", group.get("groupNo"));
                        row.add("userHeader", leader.get("userHeader"));
                        row.add("appName", leader.get("appName"));
                        row.addProperty("canJoinNum", group.get("number").getAsInt() - group.getAsJsonArray("members").size());
                        list.add(row);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("groupInfoVOList", list);
            return data;
        };
        server.route("popApi/mall/groupBuy/getGroupListBySpu", groupList);
        server.route("popApi/groupbuy/getGroupListBySpu", groupList);
        ShopServer.Route groupDetail = r -> {
            JsonObject group = group(r.str("groupNo"));
            if (group == null) {
                return new ShopServer.Reply(1501, "该团不存在", null);
            }
            JsonArray list = new JsonArray();
            for (JsonElement m : group.getAsJsonArray("members")) {
                JsonObject member = new JsonObject();
                member.add("userHeader", m.getAsJsonObject().get("userHeader"));
                list.add(member);
            }
            JsonObject data = new JsonObject();
            data.add("groupDetailList", list);
            return data;
        };
        server.route("popApi/mall/groupBuy/getGroupDetailByGroupNo", groupDetail);
        server.route("popApi/groupbuy/getGroupDetailByGroupNo", groupDetail);
        server.route("popApi/mall/groupBuy/getUserGroupList", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (groups) {
                for (int i = groups.size() - 1; i >= 0; i--) {
                    JsonObject group = groups.get(i);
                    JsonObject member = member(group, user);
                    if (member != null && typeMatches(r.str("type"), type(group))) {
                        JsonObject offer = offer(group.get("goodsId").getAsInt());
                        JsonObject goods = shop.goods.goods(group.get("goodsId").getAsInt());
                        JsonObject row = new JsonObject();
                        row.add("defaultImage", goods.get("defaultImage"));
                        row.add("goodsName", goods.get("spuName"));
                        row.addProperty("changePrice", offer.get("groupPrice").getAsString());
                        row.add("number", group.get("number"));
                        row.addProperty("type", type(group));
                        row.add("goodsId", group.get("goodsId"));
                        row.add("userGroupNo", group.get("groupNo"));
                        row.add("orderId", member.get("orderId"));
                        rows.add(row);
                    }
                }
            }
            return UserCenter.page(rows, r);
        });

        server.route("popApi/mall/bargain/getBargainGoodsList", r -> {
            Shop.User user = shop.byToken(r.token());
            JsonArray list = new JsonArray();
            for (JsonElement e : shop.seed.getAsJsonArray("bargains")) {
                JsonObject bargain = e.getAsJsonObject();
                JsonObject goods = shop.goods.goods(bargain.get("goodsId").getAsInt());
                JsonObject mine = user == null ? null : latest(user, bargain.get("bargainId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("defaultImage", goods.get("defaultImage"));
                row.add("goodsName", goods.get("spuName"));
                row.addProperty("number", participants(bargain.get("bargainId").getAsInt()));
                // 0 not joined (or the last one ran out), 1 bargaining, 2 bought
                String type = mine == null ? "cancel" : type(mine);
                row.addProperty("bargainState", type.equals("active") ? 1 : type.equals("finish") ? 2 : 0);
                row.add("productId", bargain.get("productId"));
                row.add("goodsId", bargain.get("goodsId"));
                row.add("bargainId", bargain.get("bargainId"));
                row.addProperty("userBargainId", mine == null ? 0 : mine.get("userBargainId").getAsInt());
                list.add(row);
            }
            return list;
        });
        ShopServer.Route unseal = r -> {
            Shop.User user = shop.byToken(r.token());
            return user == null ? Shop.LOGIN_TIMEOUT : unseal(user, r.integer("sku", 0), r.integer("addressId", 0));
        };
        server.route("popApi/mall/bargain/unsealBargain", unseal);
        server.route("popApi/bargain/unsealBargain", unseal);
        server.route("popApi/bargain/getBargainGoodsById", r -> {
            JsonObject bargain = bargainOfSku(r.integer("productId", 0));
            return bargain == null ? new ShopServer.Reply(1502, "该商品没有砍价活动", null) : goodsData(bargain);
        });
        server.route("popApi/bargain/getBargainGoodsDetail", r -> {
            JsonObject bargain = bargain(r.integer("bargainId", 0));
            return bargain == null ? new ShopServer.Reply(1502, "该商品没有砍价活动", null) : goodsData(bargain);
        });
        server.route("popApi/bargain/skuBargainPrice", r -> {
            JsonObject userBargain = userBargain(r.integer("userBargainId", 0));
            if (userBargain == null) {
                return new ShopServer.Reply(1505, "砍价不存在", null);
            }
            JsonObject bargain = bargain(userBargain.get("bargainId").getAsInt());
            JsonObject detail = new JsonObject();
            detail.add("price", bargain.get("price"));
            detail.add("minPrice", bargain.get("minPrice"));
            detail.addProperty("userBargainTotalPrice", cutTotal(userBargain));
            detail.addProperty("bargainPriceNum", userBargain.getAsJsonArray("cuts").size() - 1);
            detail.add("peopleBargainNum", bargain.get("peopleBargainNum"));
            detail.addProperty("type", type(userBargain));
            detail.addProperty("endTime", time(userBargain.get("endTime").getAsLong()));
            JsonObject page = new JsonObject();
            page.add("records", userBargain.getAsJsonArray("cuts").deepCopy());
            JsonObject data = new JsonObject();
            data.add("userBargainInfoPage", page);
            data.add("userBargainDetailVO", detail);
            return data;
        });
        server.route("popApi/mall/order/saveBargainOrder", r -> {
            Shop.User user = shop.byToken(r.token());
            return user == null ? Shop.LOGIN_TIMEOUT : order(user, r.integer("userBargainId", 0));
        });
        server.route("popApi/mall/bargain/getUserBargainList", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            List<JsonObject> rows = new ArrayList<>();
            synchronized (userBargains) {
                for (int i = userBargains.size() - 1; i >= 0; i--) {
                    JsonObject userBargain = userBargains.get(i);
                    if (user.userId.equals(userBargain.get("userId").getAsString())
                            && typeMatches(r.str("type"), type(userBargain))) {
                        JsonObject bargain = bargain(userBargain.get("bargainId").getAsInt());
                        JsonObject goods = shop.goods.goods(bargain.get("goodsId").getAsInt());
                        JsonObject row = new JsonObject();
                        row.add("defaultImage", goods.get("defaultImage"));
                        row.add("goodsName", goods.get("spuName"));
                        row.addProperty("number", participants(bargain.get("bargainId").getAsInt()));
                        row.addProperty("type", type(userBargain));
                        row.add("productId", bargain.get("productId"));
                        row.add("goodsId", bargain.get("goodsId"));
                        row.add("userBargainId", userBargain.get("userBargainId"));
                        row.add("bargainId", bargain.get("bargainId"));
                        rows.add(row);
                    }
                }
            }
            return UserCenter.page(rows, r);
        });
    }

    // ------------------------------------------------------------------ group buys

    /** The group price of a goods on offer, put into the product page's basePriceDetail (or a group buy's line). */
    void putGroupPrice(JsonObject goods, JsonObject basePriceDetail) {
        JsonObject offer = offer(goods.get("goodsId").getAsInt());
        if (offer != null) {
            basePriceDetail.addProperty("groupPrice", offer.get("groupPrice").getAsString());
        }
    }

    /**
     * What a group-buy order does: joins the group groupNo, or opens a new group of the goods that
     * holds the sku when groupNo is empty. Returns the group's number, or a Reply with the error.
     */
    public Object group(Shop.User user, int productId, String groupNo, String orderId) {
        JsonObject member = new JsonObject();
        member.addProperty("userId", user.userId);
        member.addProperty("appName", name(user));
        member.addProperty("userHeader", "");
        member.addProperty("orderId", orderId);
        synchronized (groups) {
            if (groupNo == null || groupNo.isEmpty()) {
                JsonObject offer = null;
                for (JsonElement e : shop.seed.getAsJsonArray("groupBuys")) {
                    if (e.getAsJsonObject().get("productId").getAsInt() == productId) {
                        offer = e.getAsJsonObject();
                    }
                }
                if (offer == null) {
                    return new ShopServer.Reply(1500, "该商品没有拼团活动", null);
                }
                JsonObject group = newGroup(offer, System.currentTimeMillis());
                group.getAsJsonArray("members").add(member);
                groups.add(group);
                return group.get("groupNo").getAsString();
            }
            JsonObject group = group(groupNo);
            if (group == null || group.get("productId").getAsInt() != productId) {
                return new ShopServer.Reply(1501, "该团不存在", null);
            }
            if (isMember(group, user)) {
                return new ShopServer.Reply(1502, "您已在该团中", null);
            }
            if (!"active".equals(type(group))) {
                return new ShopServer.Reply(1503, "该团已结束", null);
            }
            group.getAsJsonArray("members").add(member);
            return groupNo;
        }
    }

    private JsonObject newGroup(JsonObject offer, long now) {
        JsonObject group = new JsonObject();
        group.addProperty("groupNo", "G" + (++lastGroupNo));
        group.add("goodsId", offer.get("goodsId"));
        group.add("productId", offer.get("productId"));
        group.add("number", offer.get("number"));
        group.addProperty("endTime", now + offer.get("hours").getAsLong() * 3600_000L);
        group.add("members", new JsonArray());
        return group;
    }

    /** active while it has room and time, finish when full, cancel when the time ran out first. */
    static String type(JsonObject groupOrBargain) {
        if (groupOrBargain.has("members")) {
            if (groupOrBargain.getAsJsonArray("members").size() >= groupOrBargain.get("number").getAsInt()) {
                return "finish";
            }
        } else if (groupOrBargain.has("orderId")) {
            return "finish";
        }
        return groupOrBargain.get("endTime").getAsLong() < System.currentTimeMillis() ? "cancel" : "active";
    }

    private static boolean typeMatches(String asked, String type) {
        return asked == null || asked.isEmpty() || asked.equals("all") || asked.equals(type);
    }

    private JsonObject group(String groupNo) {
        synchronized (groups) {
            for (JsonObject group : groups) {
                if (group.get("groupNo").getAsString().equals(groupNo)) {
                    return group;
                }
            }
        }
        return null;
    }

    private static JsonObject member(JsonObject group, Shop.User user) {
        for (JsonElement m : group.getAsJsonArray("members")) {
            if (m.getAsJsonObject().has("userId") && user.userId.equals(m.getAsJsonObject().get("userId").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isMember(JsonObject group, Shop.User user) {
        return member(group, user) != null;
    }

    private JsonObject offer(int goodsId) {
        for (JsonElement e : shop.seed.getAsJsonArray("groupBuys")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ bargains

    /** Starts a bargain of the sku delivered to the address, with the user's own first cut; returns its id or a Reply. */
    public Object unseal(Shop.User user, int sku, int addressId) {
        JsonObject bargain = bargainOfSku(sku);
        if (bargain == null) {
            return new ShopServer.Reply(1502, "该商品没有砍价活动", null);
        }
        if (address(user, addressId) == null) {
            return new ShopServer.Reply(1503, "请选择收货地址", null);
        }
        JsonObject mine = latest(user, bargain.get("bargainId").getAsInt());
        if (mine != null && !"cancel".equals(type(mine))) {
            return new ShopServer.Reply(1504, "您已参与过该砍价", null);
        }
        JsonObject userBargain = new JsonObject();
        synchronized (userBargains) {
            userBargain.addProperty("userBargainId", userBargains.size() + 1);
            userBargain.addProperty("userId", user.userId);
            userBargain.add("bargainId", bargain.get("bargainId"));
            userBargain.addProperty("addressId", addressId);
            userBargain.addProperty("endTime", System.currentTimeMillis()
                    + bargain.get("hours").getAsLong() * 3600_000L);
            userBargain.add("cuts", new JsonArray());
            userBargains.add(userBargain);
        }
        cut(userBargain.get("userBargainId").getAsInt(), name(user), "");
        return userBargain.get("userBargainId").getAsInt();
    }

    /** The bargain order at the price reached: {notPayFlag, orderId}, or a Reply with the error. */
    public Object order(Shop.User user, int userBargainId) {
        JsonObject userBargain = userBargain(userBargainId);
        if (userBargain == null || !user.userId.equals(userBargain.get("userId").getAsString())) {
            return new ShopServer.Reply(1505, "砍价不存在", null);
        }
        String type = type(userBargain);
        if (!type.equals("active")) {
            return new ShopServer.Reply(1506, type.equals("finish") ? "该砍价已下单" : "砍价已结束", null);
        }
        JsonObject bargain = bargain(userBargain.get("bargainId").getAsInt());
        int friends = userBargain.getAsJsonArray("cuts").size() - 1;
        BigDecimal left = left(bargain, userBargain);
        if (friends < bargain.get("peopleBargainNum").getAsInt() && left.signum() > 0) {
            return new ShopServer.Reply(1507, "还需" + (bargain.get("peopleBargainNum").getAsInt() - friends)
                    + "个好友帮砍", null);
        }
        BigDecimal price = bargain.get("minPrice").getAsBigDecimal().add(left);
        JsonObject order = new JsonObject();
        synchronized (this) {
            order.addProperty("orderId", "KJ" + (++lastOrderNo));
        }
        order.addProperty("orderStatus", price.signum() == 0 ? "undeliver" : "unpay");
        order.addProperty("createtime", time(System.currentTimeMillis()));
        order.addProperty("orderAmount", price.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.add("userBargainId", userBargain.get("userBargainId"));
        order.add("productId", bargain.get("productId"));
        order.add("addressId", userBargain.get("addressId"));
        UserCenter.of(shop).orders(user).add(order);
        userBargain.add("orderId", order.get("orderId"));
        JsonObject data = new JsonObject();
        data.addProperty("notPayFlag", price.signum() == 0);
        data.add("orderId", order.get("orderId"));
        return data;
    }

    /**
     * One cut of a bargain, by its owner (the first) or a friend: cutRatio of what is left above the
     * floor (at least 0.01), all of it for the last friend needed. Returns the amount cut.
     */
    public BigDecimal cut(int userBargainId, String userName, String userHeader) {
        JsonObject userBargain = userBargain(userBargainId);
        JsonObject bargain = bargain(userBargain.get("bargainId").getAsInt());
        synchronized (userBargain) {
            BigDecimal left = left(bargain, userBargain);
            int friends = userBargain.getAsJsonArray("cuts").size() - 1;
            BigDecimal amount;
            if (friends + 1 >= bargain.get("peopleBargainNum").getAsInt()) {
                amount = left;
            } else {
                amount = left.multiply(bargain.get("cutRatio").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP)
                        .max(new BigDecimal("0.01")).min(left);
            }
            JsonObject record = new JsonObject();
            record.addProperty("userName", userName);
            record.addProperty("userHeader", userHeader);
            record.addProperty("userBargainPrice", amount);
            userBargain.getAsJsonArray("cuts").add(record);
            return amount;
        }
    }

    private static BigDecimal cutTotal(JsonObject userBargain) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement c : userBargain.getAsJsonArray("cuts")) {
            total = total.add(c.getAsJsonObject().get("userBargainPrice").getAsBigDecimal());
        }
        return total;
    }

    private static BigDecimal left(JsonObject bargain, JsonObject userBargain) {
        return bargain.get("price").getAsBigDecimal().subtract(bargain.get("minPrice").getAsBigDecimal())
                .subtract(cutTotal(userBargain));
    }

    private JsonObject goodsData(JsonObject bargain) {
        JsonObject goods = shop.goods.goods(bargain.get("goodsId").getAsInt());
        JsonObject data = new JsonObject();
        data.add("imageList", goods.get("imageUrls"));
        data.add("defaultImage", goods.get("defaultImage"));
        data.add("goodsName", goods.get("spuName"));
        data.addProperty("number", participants(bargain.get("bargainId").getAsInt()));
        data.add("originPrice", bargain.get("price"));
        data.add("productIntro", bargain.get("productIntro"));
        data.add("areaZone", bargain.get("areaZone"));
        data.addProperty("weight", goods.get("weight").getAsString());
        data.add("store", bargain.get("store"));
        data.add("endTime", bargain.get("endTime"));
        return data;
    }

    private JsonObject bargain(int bargainId) {
        for (JsonElement e : shop.seed.getAsJsonArray("bargains")) {
            if (e.getAsJsonObject().get("bargainId").getAsInt() == bargainId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject bargainOfSku(int productId) {
        for (JsonElement e : shop.seed.getAsJsonArray("bargains")) {
            if (e.getAsJsonObject().get("productId").getAsInt() == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userBargain(int userBargainId) {
        synchronized (userBargains) {
            return userBargainId < 1 || userBargainId > userBargains.size() ? null : userBargains.get(userBargainId - 1);
        }
    }

    /** The user's newest bargain of a bargain activity, or null. */
    private JsonObject latest(Shop.User user, int bargainId) {
        JsonObject latest = null;
        synchronized (userBargains) {
            for (JsonObject userBargain : userBargains) {
                if (user.userId.equals(userBargain.get("userId").getAsString())
                        && userBargain.get("bargainId").getAsInt() == bargainId) {
                    latest = userBargain;
                }
            }
        }
        return latest;
    }

    private int participants(int bargainId) {
        int n = 0;
        synchronized (userBargains) {
            for (JsonObject userBargain : userBargains) {
                n += userBargain.get("bargainId").getAsInt() == bargainId ? 1 : 0;
            }
        }
        return n;
    }

    private JsonObject address(Shop.User user, int addressId) {
        List<JsonObject> addresses = UserCenter.of(shop).addresses(user);
        synchronized (addresses) {
            for (JsonObject address : addresses) {
                if (address.get("addrssId").getAsInt() == addressId) {
                    return address;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ shared


    private static String name(Shop.User user) {
        return user.nickName != null ? user.nickName : user.mobile;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(millis);
    }
}
