package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The orders of the shop stand-in (see {@link ShopServer}): the settlement of the user's chosen cart
 * lines (or of one product bought at once), priced as the cart prices them, with the goods'
 * promotions, the user's coupons and the goods' freight to the chosen address (none for a pick-up
 * point of the seed's "pickUpPoints"); the order that saving it makes (kept in
 * {@link UserCenter#orders}, its lines taken out of the cart), and what the user does with an order
 * by its status: list and search, detail, cancel, delete, confirm receipt, buy again, see the
 * parcels, attach design files, review the items. Besides: points (one a yuan of a received order)
 * spent on the seed's "pointSkus", procurements at the user's own price (checked by the shop before
 * payment), and quick prints of uploaded documents at the seed's "quickPrint" rates.
 */
public class Orders {

    private static final Map<Shop, Orders> BY_SHOP = new ConcurrentHashMap<>();

    private final Shop shop;
    /** The lines of each user's buy-now settlements, by user id (they never enter the cart). */
    private final Map<String, List<JsonObject>> buyNow = new ConcurrentHashMap<>();
    private long lastOrderId = 2026121700000L;
    private int lastItemId;
    private int lastLineId = 1000000;
    private int lastFileId;
    /** Attachment ids of this part's own, apart from those the user centre gives. */
    private int lastAccessoryId = 1000000;

    Orders(Shop shop) {
        this.shop = shop;
        BY_SHOP.put(shop, this);
    }

    /** The order part of a shop. */
    public static Orders of(Shop shop) {
        return BY_SHOP.get(shop);
    }

    private List<JsonObject> orders(Shop.User user) {
        return UserCenter.of(shop).orders(user);
    }

    private static ShopServer.Reply error(int code, String message) {
        return new ShopServer.Reply(code, message, null);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private interface UserRoute {
        Object handle(Shop.User user, ShopServer.Request r) throws Exception;
    }

    private void route(ShopServer server, String path, UserRoute route) {
        server.route(path, r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            synchronized (this) {
                return route.handle(user, r);
            }
        });
    }

    void register(ShopServer server) {
        route(server, "popApi/mall/order/getSettlement", (user, r) -> {
            Object lines = lines(user, r);
            if (!(lines instanceof List)) {
                return lines;
            }
            return settle(user, (List<JsonObject>) lines, r).data();
        });
        route(server, "popApi/mall/order/getSpecialSettlement", (user, r) -> {
            Object line = buyNowLine(user, r);
            if (line instanceof ShopServer.Reply) {
                return line;
            }
            if ("group".equals(r.str("operateType"))) {
                // a group buy is charged the group price
                Promotions.of(shop).putGroupPrice(shop.goods.goodsOfSku(r.integer("id", 0)), (JsonObject) line);
            }
            List<JsonObject> lines = new ArrayList<>();
            lines.add((JsonObject) line);
            Settlement settlement = settle(user, lines, r);
            if (settlement.refused == null) {
                buyNow.computeIfAbsent(user.userId, k -> new ArrayList<>()).add((JsonObject) line);
            }
            return settlement.data();
        });
        route(server, "popApi/mall/order/saveOrder", this::saveOrder);
        route(server, "order/order/getScoreSettlement", (user, r) -> {
            Object settled = scoreSettlement(user, r);
            return settled instanceof JsonObject ? ((JsonObject) settled).getAsJsonObject("data") : settled;
        });
        route(server, "order/order/saveScoreOrder", this::saveScoreOrder);
        // one product at the user's own price (productId), else the quick-buy list's rows
        route(server, "order/order/getProcSpecialSettlement", (user, r) ->
                r.str("productId") == null ? shop.goods.procurementSettlement(r) : procurementSettlement(user, r));
        route(server, "order/order/getUserShip", (user, r) -> {
            JsonObject ship = new JsonObject();
            for (JsonObject address : UserCenter.of(shop).addresses(user)) {
                if (!ship.has("shipName") || address.get("defAddr").getAsBoolean()) {
                    ship.add("shipName", address.get("name"));
                    ship.add("shipMobile", address.get("mobile"));
                }
            }
            if (!ship.has("shipMobile")) {
                ship.addProperty("shipMobile", user.mobile);
            }
            return ship;
        });
        route(server, "ucenter/merchants/ListMerchants", (user, r) -> {
            // the stores that print: all of them with isSupplier 1, else those not self-run
            List<JsonObject> sellers = new ArrayList<>();
            for (JsonElement e : shop.seed.getAsJsonArray("stores")) {
                if (r.integer("isSupplier", 0) == 1 || !e.getAsJsonObject().get("self").getAsBoolean()) {
                    sellers.add(e.getAsJsonObject());
                }
            }
            return UserCenter.page(sellers, r, "sellerVOList");
        });
        route(server, "order/order/getQuickPrintSettlement", (user, r) -> {
            Object amount = quickPrintAmount(user, r);
            if (!(amount instanceof BigDecimal)) {
                return amount;
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderAmount", money((BigDecimal) amount));
            return data;
        });
        route(server, "order/order/saveQuickPrintOrder", this::saveQuickPrintOrder);
        server.route("office.php", r -> {
            // the page count of an uploaded document: a PDF's page objects, else one page
            byte[] bytes = UserCenter.of(shop).files.get(r.str("filePath"));
            if (bytes == null) {
                return new ShopServer.Raw("application/json", "{\"pagenum\":\"0\"}".getBytes(StandardCharsets.UTF_8));
            }
            Matcher page = Pattern.compile("/Type\\s*/Page(?!s)")
                    .matcher(new String(bytes, StandardCharsets.ISO_8859_1));
            int pages = 0;
            while (page.find()) {
                pages++;
            }
            return new ShopServer.Raw("application/json", ("{\"pagenum\":\"" + Math.max(1, pages) + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        });
        route(server, "order/order/saveProcurementOrder", this::saveProcurementOrder);
        route(server, "popApi/mall/order/listOrderInfo", this::list);
        route(server, "order/order/listOrderInfo", this::list);
        route(server, "popApi/mall/order/getOrderDetailed", (user, r) -> {
            JsonObject order = order(user, r.str("orderId"));
            return order == null ? error(1230, "订单不存在") : order.deepCopy();
        });
        route(server, "popApi/mall/order/updateOrderCancel", (user, r) -> {
            JsonObject order = order(user, r.str("orderId"));
            if (order == null) {
                return error(1230, "订单不存在");
            }
            if (!status(order).matches("unauditing|unpay")) {
                return error(1231, "该订单不能取消");
            }
            order.addProperty("orderStatus", "canceled");
            order.addProperty("reasonType", r.integer("reasonType", 7));
            if (order.has("couponCode")) {
                Payments.of(shop).coupon(user, order.get("couponCode").getAsString()).addProperty("used", false);
            }
            return new ShopServer.Reply(1, "取消订单成功", null);
        });
        route(server, "popApi/mall/order/updateOrderDel", (user, r) -> {
            JsonObject order = order(user, r.str("orderId"));
            if (order == null) {
                return error(1230, "订单不存在");
            }
            if (!status(order).matches("canceled|complete")) {
                return error(1232, "该订单不能删除");
            }
            orders(user).remove(order);
            return new ShopServer.Reply(1, "删除订单成功", null);
        });
        route(server, "popApi/mall/order/updateOrderConfirmShip", (user, r) -> {
            JsonObject order = order(user, r.str("orderId"));
            if (order == null) {
                return error(1230, "订单不存在");
            }
            if (!status(order).equals("consign")) {
                return error(1233, "该订单还未发货");
            }
            order.addProperty("orderStatus", "complete");
            order.addProperty("comment", true);
            for (JsonElement item : order.getAsJsonArray("orderItem")) {
                item.getAsJsonObject().addProperty("comment", true);
            }
            UserCenter.of(shop).addPoints(user, new BigDecimal(order.get("payableAmount").getAsString()).intValue(), "确认收货");
            return new ShopServer.Reply(1, "确认收货成功", null);
        });
        route(server, "order/order/buyAagain", this::buyAgain);
        route(server, "order/order/getLogistics", (user, r) -> {
            JsonObject order = order(user, r.str("orderId"));
            if (order == null) {
                return error(1230, "订单不存在");
            }
            if (!order.has("logistics") || order.getAsJsonArray("logistics").size() == 0) {
                return error(2006, "暂无物流信息");
            }
            return order.getAsJsonArray("logistics").deepCopy();
        });
        route(server, "order/order/listFileByItemId", (user, r) -> {
            JsonObject item = item(user, r.integer("orderItemId", 0));
            return item == null ? error(1234, "订单商品不存在") : item.getAsJsonArray("fileList").deepCopy();
        });
        route(server, "order/order/updateOrderFiles", this::addFiles);
        route(server, "popApi/mall/order/updateOrderFiles", this::addFiles);
        route(server, "order/order/updateOrderFilesDel", (user, r) -> {
            Set<Integer> ids = new HashSet<>();
            for (String id : r.str("foIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
            int removed = 0;
            for (JsonObject order : orders(user)) {
                for (JsonElement item : order.getAsJsonArray("orderItem")) {
                    JsonArray files = item.getAsJsonObject().getAsJsonArray("fileList");
                    for (int i = files.size() - 1; i >= 0; i--) {
                        if (ids.contains(files.get(i).getAsJsonObject().get("foId").getAsInt())) {
                            files.remove(i);
                            removed++;
                        }
                    }
                }
            }
            return removed == 0 ? error(1235, "文件不存在") : new ShopServer.Reply(1, "删除成功", null);
        });
        route(server, "order/order/saveOrderGoodsComment", (user, r) -> {
            JsonObject order = order(user, r.str("orderId"));
            JsonObject item = item(user, r.integer("orderItemId", 0));
            if (order == null || item == null || !order.getAsJsonArray("orderItem").contains(item)) {
                return error(1234, "订单商品不存在");
            }
            if (!status(order).equals("complete")) {
                return error(1236, "订单完成后才能评价");
            }
            if (!item.get("comment").getAsBoolean()) {
                return error(1237, "该商品已评价");
            }
            JsonElement points = r.params.get("goodsPointList");
            if (points != null && points.isJsonPrimitive()) {
                points = JsonParser.parseString(points.getAsString());
            }
            item.addProperty("comment", false);
            item.addProperty("commentText", r.str("comment"));
            item.add("goodsPointList", points);
            boolean any = false;
            for (JsonElement e : order.getAsJsonArray("orderItem")) {
                any |= e.getAsJsonObject().get("comment").getAsBoolean();
            }
            order.addProperty("comment", any);
            return new ShopServer.Reply(1, "评价成功", null);
        });
    }

    // ------------------------------------------------------------------ goods

    /** The sku's options and the line's crafts. */
    private static Set<Integer> chosen(JsonObject sku, JsonObject line) {
        Set<Integer> chosen = new HashSet<>();
        for (JsonElement o : sku.getAsJsonArray("options")) {
            chosen.add(o.getAsInt());
        }
        if (line.has("craftIdList")) {
            for (JsonElement o : line.getAsJsonArray("craftIdList")) {
                chosen.add(o.getAsInt());
            }
        }
        return chosen;
    }

    /** The cart type of a goods type, as the cart sorts its lines. */
    private static String cartType(String goodsType) {
        return goodsType.matches("print|fast") ? "check" : "normal";
    }

    // ------------------------------------------------------------------ settlement

    /** The user's chosen cart lines of a cart type (or those named by cartIds), or a refusal. */
    private Object cartLines(Shop.User user, String cartType, String cartIds) {
        Set<String> named = new HashSet<>();
        for (String id : (cartIds == null ? "" : cartIds).split(",")) {
            if (!id.trim().isEmpty()) {
                named.add(id.trim());
            }
        }
        List<JsonObject> lines = new ArrayList<>();
        synchronized (user.cart) {
            for (JsonObject line : user.cart) {
                JsonObject goods = shop.goods.goodsOfSku(line.get("id").getAsInt());
                String type = goods == null ? line.get("goodsType").getAsString() : goods.get("goodsType").getAsString();
                boolean wanted = named.isEmpty()
                        ? line.get("choice").getAsBoolean() && cartType(type).equals(cartType)
                        : named.contains(line.get("cartId").getAsString());
                if (wanted) {
                    lines.add(line);
                }
            }
        }
        if (lines.isEmpty()) {
            return error(1216, "购物车中没有选中的商品");
        }
        return lines;
    }

    /** The lines a settlement names: from the cart ("addcart"), or the product bought at once; or a refusal. */
    private Object lines(Shop.User user, ShopServer.Request r) {
        if ("addcart".equals(r.str("operateType"))) {
            return cartLines(user, r.str("cartType"), r.str("cartIds"));
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : buyNow.getOrDefault(user.userId, new ArrayList<>())) {
            if (line.has("spuId") && line.get("cartId").getAsString().equals(r.str("cartIds"))) {
                lines.add(line);
            }
        }
        return lines.isEmpty() ? error(1217, "订单已提交，请勿重复提交") : lines;
    }

    /** The line of a product bought at once (not kept in the cart), or a refusal. */
    private Object buyNowLine(Shop.User user, ShopServer.Request r) {
        int productId = r.integer("id", 0);
        JsonObject goods = shop.goods.goodsOf(productId, r.str("goodsType"));
        if (goods == null) {
            return error(1305, "商品不存在或已下架");
        }
        String quantity = r.str("quantity");
        BigDecimal count = quantity == null || quantity.isEmpty() ? BigDecimal.ZERO : new BigDecimal(quantity);
        if (count.signum() <= 0) {
            return error(1318, "请输入大于0的数量");
        }
        String minBuy = goods.get("minBuy").getAsString();
        if (!minBuy.isEmpty() && count.compareTo(new BigDecimal(minBuy)) < 0) {
            return error(1319, "此商品的最小购买数量为" + minBuy + "件");
        }
        JsonObject line = new JsonObject();
        line.addProperty("cartId", ++lastLineId);
        line.addProperty("id", productId);
        line.add("spuId", goods.get("goodsId"));
        line.add("goodsType", goods.get("goodsType"));
        // what the spec dialog chose, as a cart line keeps it
        for (Map.Entry<String, JsonElement> e : Goods.spec(r, goods).entrySet()) {
            line.add(e.getKey(), e.getValue());
        }
        line.addProperty("quantity", count.stripTrailingZeros().toPlainString());
        line.addProperty("choice", true);
        return line;
    }

    /** What a settlement comes to: its rows by vendor, amounts, address or pick-up point, coupons. */
    private class Settlement {
        ShopServer.Reply refused;
        final List<JsonObject> lines;
        final List<JsonObject> rows = new ArrayList<>();
        final JsonArray vendors = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal promotion = BigDecimal.ZERO;
        BigDecimal coupon = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        JsonObject address;
        JsonObject pickUpPoint;
        JsonArray pickUpPoints = new JsonArray();
        JsonArray coupons = new JsonArray();
        String couponCode;
        int vendorId;
        JsonObject seller;

        Settlement(List<JsonObject> lines) {
            this.lines = lines;
        }

        BigDecimal payable() {
            return total.subtract(promotion).subtract(coupon).max(BigDecimal.ZERO).add(freight);
        }

        String cartIds() {
            List<String> ids = new ArrayList<>();
            for (JsonObject line : lines) {
                ids.add(line.get("cartId").getAsString());
            }
            return String.join(",", ids);
        }

        Object data() {
            if (refused != null) {
                return refused;
            }
            JsonObject data = new JsonObject();
            if (address != null) {
                JsonObject bean = new JsonObject();
                bean.add("addressId", address.get("addrssId"));
                for (String key : new String[]{"name", "mobile", "area", "addr", "defAddr"}) {
                    bean.add(key, address.get(key));
                }
                data.add("address", bean);
            }
            data.add("pickUpAddressList", pickUpPoints);
            data.addProperty("vendorId", vendorId);
            data.addProperty("cartIds", cartIds());
            data.addProperty("totalPrice", money(total));
            data.addProperty("promotionPrice", money(promotion));
            data.addProperty("couponPrice", money(coupon));
            data.addProperty("freightPrice", money(freight));
            data.addProperty("payableAmount", money(payable()));
            data.add("canCouponUserVOs", coupons);
            data.add("vendors", vendors);
            return data;
        }
    }

    private JsonObject pickUpPoint(int addressId) {
        for (JsonElement e : shop.seed.getAsJsonArray("pickUpPoints")) {
            if (e.getAsJsonObject().get("addressId").getAsInt() == addressId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Prices the lines: each at the cart's unit price; per goods, its full-reduce promotion when its
     * lines reach the threshold, and its freight to the address's area (none at a pick-up point);
     * the coupon asked for, if the user holds it unused and the order reaches its threshold.
     */
    private Settlement settle(Shop.User user, List<JsonObject> lines, ShopServer.Request r) {
        Settlement s = new Settlement(lines);
        Map<Integer, JsonObject> vendors = new LinkedHashMap<>();
        Map<Integer, List<JsonObject>> rowsByGoods = new LinkedHashMap<>();
        Map<Integer, BigDecimal[]> byGoods = new LinkedHashMap<>();
        for (JsonObject line : lines) {
            Goods.Priced priced = shop.goods.priced(line);
            JsonObject goods = priced == null ? null : priced.goods;
            if (goods == null || !goods.get("marketable").getAsString().equals("puton")) {
                s.refused = error(1212, "购物车中有失效商品");
                return s;
            }
            JsonObject sku = priced.sku;
            BigDecimal quantity = new BigDecimal(line.get("quantity").getAsString());
            if (sku != null && !goods.get("isNoStoreSell").getAsBoolean() && quantity.compareTo(sku.get("store").getAsBigDecimal()) > 0) {
                s.refused = error(1213, "商品库存不足");
                return s;
            }
            BigDecimal unit = priced.unit;
            BigDecimal lineTotal = priced.total;
            JsonObject row = new JsonObject();
            row.add("cartId", line.get("cartId"));
            row.add("id", line.get("id"));
            row.add("spuId", goods.get("goodsId"));
            row.add("goodsType", goods.get("goodsType"));
            row.add("name", goods.get("spuName"));
            row.add("imgUrl", goods.get("defaultImage"));
            row.add("unit", goods.get("unit"));
            row.addProperty("attributeOptionNameStr", priced.names);
            row.addProperty("price", unit.toPlainString());
            row.addProperty("quantity", quantity.stripTrailingZeros().toPlainString());
            row.addProperty("totalPrice", lineTotal.toPlainString());
            row.add("craftIdList", line.has("craftIdList") ? line.get("craftIdList") : new JsonArray());
            JsonObject seller = goods.getAsJsonObject("seller");
            row.add("shopId", seller.get("merchantId"));
            s.rows.add(row);
            s.total = s.total.add(lineTotal);
            int goodsId = goods.get("goodsId").getAsInt();
            rowsByGoods.computeIfAbsent(goodsId, k -> new ArrayList<>()).add(row);
            BigDecimal[] sums = byGoods.computeIfAbsent(goodsId, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            sums[0] = sums[0].add(lineTotal);
            sums[1] = sums[1].add(priced.weight);
            int shopId = seller.get("merchantId").getAsInt();
            if (!vendors.containsKey(shopId)) {
                JsonObject vendor = new JsonObject();
                vendor.addProperty("shopId", shopId);
                vendor.add("shopName", seller.get("merchantName"));
                vendor.add("autoSell", seller.get("isSelf"));
                JsonObject cartList = new JsonObject();
                cartList.add("promotionProductList", new JsonArray());
                cartList.add("unPromotionProductVOList", new JsonArray());
                vendor.add("cartListVO", cartList);
                vendors.put(shopId, vendor);
                if (s.seller == null) {
                    s.seller = seller;
                    s.vendorId = shopId;
                }
            }
        }

        // the address: a pick-up point, one of the user's, or the user's default
        int addressId = r.integer("addressId", 0);
        List<JsonObject> addresses = UserCenter.of(shop).addresses(user);
        if (addressId != 0) {
            s.pickUpPoint = pickUpPoint(addressId);
            if (s.pickUpPoint == null) {
                synchronized (addresses) {
                    for (JsonObject address : addresses) {
                        if (address.get("addrssId").getAsInt() == addressId) {
                            s.address = address;
                        }
                    }
                }
                if (s.address == null) {
                    s.refused = error(1150, "收货地址不存在");
                    return s;
                }
            }
        } else {
            synchronized (addresses) {
                for (JsonObject address : addresses) {
                    if (s.address == null || address.get("defAddr").getAsBoolean()) {
                        s.address = address;
                    }
                }
            }
        }
        if (vendors.size() == 1) {
            for (JsonElement e : shop.seed.getAsJsonArray("pickUpPoints")) {
                if (e.getAsJsonObject().get("vendorId").getAsInt() == s.vendorId) {
                    JsonObject point = e.getAsJsonObject().deepCopy();
                    point.remove("vendorId");
                    s.pickUpPoints.add(point);
                }
            }
        }

        for (Map.Entry<Integer, BigDecimal[]> e : byGoods.entrySet()) {
            JsonObject goods = shop.goods.goods(e.getKey());
            JsonObject cartList = vendors.get(goods.getAsJsonObject("seller").get("merchantId").getAsInt())
                    .getAsJsonObject("cartListVO");
            JsonObject reached = null;
            for (JsonElement p : goods.getAsJsonArray("promotions")) {
                JsonObject promotion = p.getAsJsonObject();
                if (promotion.get("resultType").getAsString().equals("fullreduce")
                        && e.getValue()[0].compareTo(promotion.get("threshold").getAsBigDecimal()) >= 0) {
                    reached = promotion;
                    s.promotion = s.promotion.add(promotion.get("reduce").getAsBigDecimal());
                }
            }
            if (reached != null) {
                JsonObject vo = new JsonObject();
                for (String key : new String[]{"promotionId", "title", "resultType", "policyType", "stageType"}) {
                    vo.add(key, reached.get(key));
                }
                JsonObject group = new JsonObject();
                group.add("promotionVO", vo);
                JsonArray products = new JsonArray();
                rowsByGoods.get(e.getKey()).forEach(products::add);
                group.add("productList", products);
                cartList.getAsJsonArray("promotionProductList").add(group);
            } else {
                rowsByGoods.get(e.getKey()).forEach(cartList.getAsJsonArray("unPromotionProductVOList")::add);
            }
            if (s.pickUpPoint == null) {
                int areaId = s.address == null ? 0 : s.address.get("areaId").getAsInt();
                s.freight = s.freight.add(Goods.freight(goods, areaId, e.getValue()[1], e.getValue()[0]));
            }
        }
        vendors.values().forEach(s.vendors::add);

        // coupons: the user's own (claimed, exchanged, bought with points) that this order can use
        BigDecimal afterPromotion = s.total.subtract(s.promotion);
        Payments.of(shop).usable(user, afterPromotion).forEach(s.coupons::add);
        String couponCode = r.str("couponCode");
        if (couponCode != null && !couponCode.isEmpty()) {
            JsonObject held = null;
            for (JsonElement e : s.coupons) {
                if (e.getAsJsonObject().get("couponCode").getAsString().equals(couponCode)) {
                    held = e.getAsJsonObject();
                }
            }
            if (held == null) {
                s.refused = error(1218, "该优惠券不可用");
                return s;
            }
            s.couponCode = couponCode;
            s.coupon = Payments.reduction(held, afterPromotion);
        }
        return s;
    }

    // ------------------------------------------------------------------ orders

    private Object saveOrder(Shop.User user, ShopServer.Request r) {
        String operateType = r.str("operateType");
        boolean fromCart = "addcart".equals(operateType);
        Object found = lines(user, r);
        if (!(found instanceof List)) {
            return found;
        }
        List<JsonObject> lines = (List<JsonObject>) found;
        if (r.integer("addressId", 0) == 0) {
            return error(1150, "请选择收货地址");
        }
        Settlement s = settle(user, lines, r);
        if (s.refused != null) {
            return s.refused;
        }
        String shipName;
        String shipMobile;
        if (s.pickUpPoint != null) {
            shipName = r.str("shipName");
            shipMobile = r.str("shipMobile");
            if (shipName == null || shipName.trim().isEmpty()) {
                return error(1151, "请填写提货人姓名");
            }
            if (shipMobile == null || !shipMobile.matches("1\\d{10}")) {
                return error(1152, "请填写正确的手机号");
            }
        } else {
            shipName = s.address.get("name").getAsString();
            shipMobile = s.address.get("mobile").getAsString();
        }

        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : s.rows) {
            JsonObject goods = shop.goods.goods(row.get("spuId").getAsInt());
            items.add(item(goods, Goods.sku(goods, row.get("id").getAsInt()), row.get("attributeOptionNameStr").getAsString(),
                    row.get("price").getAsString(), row.get("quantity").getAsString(), row.getAsJsonArray("craftIdList")));
        }
        String goodsType = s.rows.get(0).get("goodsType").getAsString();
        JsonObject order = order(s.seller, "group".equals(operateType) ? "group"
                        : goodsType.matches("paper|copy") ? goodsType : "normal",
                s.pickUpPoint != null ? s.pickUpPoint : s.address, s.pickUpPoint != null, shipName, shipMobile,
                r.str("memo"), items.toArray(new JsonObject[0]));
        order.addProperty("orderStatus", "check".equals(r.str("cartType")) ? "unauditing" : "unpay");
        order.addProperty("operateType", operateType);
        if ("group".equals(operateType)) {
            // the order joins the group it names, or opens one
            Object group = Promotions.of(shop).group(user, s.rows.get(0).get("id").getAsInt(), r.str("groupNo"),
                    order.get("orderId").getAsString());
            if (group instanceof ShopServer.Reply) {
                return group;
            }
            order.addProperty("groupNo", (String) group);
        }
        order.addProperty("totalAmount", money(s.total));
        order.addProperty("pmtGoods", money(s.promotion));
        order.addProperty("pmtOrder", money(s.coupon));
        order.addProperty("costFreight", money(s.freight));
        order.addProperty("payableAmount", money(s.payable()));
        String taxType = r.str("taxType");
        if (taxType != null && !taxType.equals("unwanted")) {
            JsonObject tax = new JsonObject();
            for (String key : new String[]{"taxType", "taxCompany", "taxContent", "taxIdentification", "taxAddr",
                    "taxTel", "taxAccountName", "taxNumber"}) {
                tax.addProperty(key, r.str(key));
            }
            tax.addProperty("taxId", r.integer("taxId", 0));
            order.add("orderTax", tax);
        }
        if (s.couponCode != null) {
            order.addProperty("couponCode", s.couponCode);
            Payments.of(shop).coupon(user, s.couponCode).addProperty("used", true);
        }
        orders(user).add(order);
        if (fromCart) {
            synchronized (user.cart) {
                user.cart.removeAll(lines);
            }
        } else {
            buyNow.get(user.userId).removeAll(lines);
        }
        JsonObject data = new JsonObject();
        data.add("orderId", order.get("orderId"));
        data.add("promotionType", order.get("promotionType"));
        return data;
    }

    // ------------------------------------------------------------------ points and procurement

    /** A user's points ("紫钻"): one for each yuan of an order whose receipt the user confirmed. */
    public int points(Shop.User user) {
        return UserCenter.of(shop).points(user)[0];
    }

    private JsonObject pointSku(int productId) {
        for (JsonElement e : shop.seed.getAsJsonArray("pointSkus")) {
            if (e.getAsJsonObject().get("sku").getAsInt() == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The delivery of one redeemed product: {data: {freightPrice, payableAmount, pickUpAddressList}, ...}, or a refusal. */
    private Object scoreSettlement(Shop.User user, ShopServer.Request r) {
        int productId = r.integer("productId", 0);
        JsonObject pointSku = pointSku(productId);
        JsonObject goods = shop.goods.goodsOfSku(productId);
        if (pointSku == null || goods == null) {
            return error(1240, "该商品不能兑换");
        }
        int addressId = r.integer("addressId", 0);
        JsonObject pickUp = pickUpPoint(addressId);
        JsonObject address = null;
        for (JsonObject a : UserCenter.of(shop).addresses(user)) {
            if (a.get("addrssId").getAsInt() == addressId) {
                address = a;
            }
        }
        if (addressId != 0 && pickUp == null && address == null) {
            return error(1150, "收货地址不存在");
        }
        BigDecimal freight = address == null ? BigDecimal.ZERO
                : Goods.freight(goods, address.get("areaId").getAsInt(), goods.get("weight").getAsBigDecimal(), BigDecimal.ZERO);
        JsonArray points = new JsonArray();
        for (JsonElement e : shop.seed.getAsJsonArray("pickUpPoints")) {
            if (e.getAsJsonObject().get("vendorId").equals(goods.getAsJsonObject("seller").get("merchantId"))) {
                JsonObject point = e.getAsJsonObject().deepCopy();
                point.remove("vendorId");
                points.add(point);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("freightPrice", money(freight));
        data.addProperty("payableAmount", money(freight));
        data.add("pickUpAddressList", points);
        JsonObject settled = new JsonObject();
        settled.add("data", data);
        settled.add("goods", goods);
        settled.add("pointSku", pointSku);
        if (pickUp != null) {
            settled.add("place", pickUp);
        } else if (address != null) {
            settled.add("place", address);
        }
        return settled;
    }

    /** A redemption: the points go, the order waits for its freight to be paid (or for delivery when there is none). */
    private Object saveScoreOrder(Shop.User user, ShopServer.Request r) {
        if (r.integer("addressId", 0) == 0) {
            return error(1150, "请选择收货地址");
        }
        Object found = scoreSettlement(user, r);
        if (!(found instanceof JsonObject)) {
            return found;
        }
        JsonObject settled = (JsonObject) found;
        int needPoints = settled.getAsJsonObject("pointSku").get("needPoints").getAsInt();
        if (points(user) < needPoints) {
            return error(1241, "您的紫钻不足");
        }
        JsonObject goods = settled.getAsJsonObject("goods");
        JsonObject place = settled.getAsJsonObject("place");
        boolean pickUp = pickUpPoint(r.integer("addressId", 0)) != null;
        String shipName = pickUp ? r.str("shipName") : place.get("name").getAsString();
        String shipMobile = pickUp ? r.str("shipMobile") : place.get("mobile").getAsString();
        if (shipName == null || shipName.trim().isEmpty() || shipMobile == null || !shipMobile.matches("1\\d{10}")) {
            return error(1152, "请填写提货人姓名和正确的手机号");
        }
        String freight = settled.getAsJsonObject("data").get("freightPrice").getAsString();
        JsonObject sku = Goods.sku(goods, r.integer("productId", 0));
        JsonObject line = new JsonObject();
        line.add("craftIdList", new JsonArray());
        JsonObject item = item(goods, sku, Goods.optionNames(goods, chosen(sku, line)), "0.00", "1", new JsonArray());
        JsonObject order = order(goods.getAsJsonObject("seller"), "score", place, pickUp, shipName, shipMobile, r.str("memo"), item);
        order.addProperty("orderStatus", new BigDecimal(freight).signum() > 0 ? "unpay" : "undeliver");
        order.addProperty("totalAmount", "0.00");
        order.addProperty("costFreight", freight);
        order.addProperty("payableAmount", freight);
        order.addProperty("points", needPoints);
        UserCenter.of(shop).addPoints(user, -needPoints, "积分兑换");
        orders(user).add(order);
        JsonObject data = new JsonObject();
        data.add("orderId", order.get("orderId"));
        data.add("promotionType", order.get("promotionType"));
        return data;
    }

    /**
     * A procurement at the user's own price (QuickOrderActivity): the product, its options
     * (goodsAddon), quantity and unit price, or a total for a quote; kept until the order is saved.
     */
    private Object procurementSettlement(Shop.User user, ShopServer.Request r) {
        int productId = r.integer("productId", 0);
        JsonObject goods = shop.goods.goodsOfSku(productId);
        if (goods == null || !goods.get("marketable").getAsString().equals("puton")) {
            return error(1305, "商品不存在或已下架");
        }
        String quantity = r.str("quantity");
        String unitPrice = r.str("unitPrice");
        String totalPrice = r.str("totalPrice");
        BigDecimal count = quantity == null || quantity.isEmpty() ? BigDecimal.ONE : new BigDecimal(quantity);
        BigDecimal total;
        if (unitPrice != null && !unitPrice.isEmpty()) {
            total = new BigDecimal(unitPrice).multiply(count);
        } else if (totalPrice != null && !totalPrice.isEmpty()) {
            total = new BigDecimal(totalPrice);
        } else {
            return error(1242, "请输入价格");
        }
        if (count.signum() <= 0 || total.signum() <= 0) {
            return error(1243, "请输入大于0的数量和价格");
        }
        JsonElement addon = r.params.get("goodsAddon");
        if (addon != null && addon.isJsonPrimitive()) {
            addon = JsonParser.parseString(addon.getAsString());
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", ++lastLineId);
        row.add("goodsId", goods.get("goodsId"));
        row.addProperty("productId", productId);
        row.add("goodsImgUrl", goods.get("defaultImage"));
        row.addProperty("goodsName", r.str("goodsAliasName") != null ? r.str("goodsAliasName") : goods.get("spuName").getAsString());
        row.addProperty("unitPrice", money(total.divide(count, 2, RoundingMode.HALF_UP)));
        row.add("goodsAddon", addon != null && addon.isJsonObject() ? addon : new JsonObject());
        row.addProperty("quantity", count.intValue());
        row.addProperty("choice", true);
        row.addProperty("totalPrice", money(total));
        buyNow.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(row);
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject data = new JsonObject();
        data.addProperty("cartIds", row.get("id").getAsString());
        data.add("cartRowList", rows);
        Settlement s = new Settlement(new ArrayList<>());
        List<JsonObject> addresses = UserCenter.of(shop).addresses(user);
        synchronized (addresses) {
            for (JsonObject address : addresses) {
                if (s.address == null || address.get("defAddr").getAsBoolean()) {
                    s.address = address;
                }
            }
        }
        JsonObject settled = (JsonObject) s.data();
        if (settled.has("address")) {
            data.add("address", settled.get("address"));
        }
        JsonArray points = new JsonArray();
        for (JsonElement e : shop.seed.getAsJsonArray("pickUpPoints")) {
            if (e.getAsJsonObject().get("vendorId").equals(goods.getAsJsonObject("seller").get("merchantId"))) {
                JsonObject point = e.getAsJsonObject().deepCopy();
                point.remove("vendorId");
                points.add(point);
            }
        }
        data.add("pickUpAddressList", points);
        data.addProperty("totalPrice", money(total));
        data.addProperty("payableAmount", money(total));
        return data;
    }

    /** A procurement order waits for the shop to check its price ("unauditing"). */
    private Object saveProcurementOrder(Shop.User user, ShopServer.Request r) {
        JsonObject row = null;
        for (JsonObject line : buyNow.getOrDefault(user.userId, new ArrayList<>())) {
            if (line.has("goodsName") && line.get("id").getAsString().equals(r.str("cartIds"))) {
                row = line;
            }
        }
        if (row == null) {
            return error(1217, "订单已提交，请勿重复提交");
        }
        int addressId = r.integer("addressId", 0);
        JsonObject pickUp = pickUpPoint(addressId);
        JsonObject place = pickUp;
        for (JsonObject a : UserCenter.of(shop).addresses(user)) {
            if (a.get("addrssId").getAsInt() == addressId) {
                place = a;
            }
        }
        if (place == null) {
            return error(1150, "请选择收货地址");
        }
        String shipName = pickUp != null ? r.str("shipName") : place.get("name").getAsString();
        String shipMobile = pickUp != null ? r.str("shipMobile") : place.get("mobile").getAsString();
        if (shipName == null || shipName.trim().isEmpty() || shipMobile == null || !shipMobile.matches("1\\d{10}")) {
            return error(1152, "请填写提货人姓名和正确的手机号");
        }
        JsonObject goods = shop.goods.goodsOfSku(row.get("productId").getAsInt());
        JsonObject sku = Goods.sku(goods, row.get("productId").getAsInt());
        List<String> addon = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : row.getAsJsonObject("goodsAddon").entrySet()) {
            addon.add(e.getKey() + "：" + e.getValue().getAsString());
        }
        JsonObject item = item(goods, sku, String.join("、", addon), row.get("unitPrice").getAsString(),
                row.get("quantity").getAsString(), new JsonArray());
        item.addProperty("name", row.get("goodsName").getAsString());
        JsonObject order = order(goods.getAsJsonObject("seller"), "procurement", place, pickUp != null, shipName, shipMobile,
                r.str("memo"), item);
        order.addProperty("orderStatus", "unauditing");
        order.addProperty("totalAmount", row.get("totalPrice").getAsString());
        order.addProperty("costFreight", "0.00");
        order.addProperty("payableAmount", row.get("totalPrice").getAsString());
        orders(user).add(order);
        buyNow.get(user.userId).remove(row);
        JsonObject data = new JsonObject();
        data.add("orderId", order.get("orderId"));
        data.add("promotionType", order.get("promotionType"));
        return data;
    }

    // ------------------------------------------------------------------ quick print

    private static JsonArray quickPrintList(ShopServer.Request r) {
        JsonElement list = r.params.get("quickPrintList");
        if (list != null && list.isJsonPrimitive()) {
            list = JsonParser.parseString(list.getAsString());
        }
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    private JsonObject accessory(Shop.User user, int id) {
        synchronized (UserCenter.of(shop).accessories(user)) {
            for (JsonObject a : UserCenter.of(shop).accessories(user)) {
                if (a.get("id").getAsInt() == id) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * The price of printing uploaded documents at a store, by the seed's "quickPrint" rates: each
     * copy takes ceil(pages / pages a side) sides at the rate of the print way (a double-sided way
     * prints two sides a sheet, at its sheet rate), plus the binding of each copy.
     */
    private Object quickPrintAmount(Shop.User user, ShopServer.Request r) {
        if (shop.catalog.store(r.integer("vendorId", 0)) == null) {
            return error(1250, "请选择打印门店");
        }
        JsonArray list = quickPrintList(r);
        if (list.size() == 0) {
            return error(1251, "请选择要打印的文件");
        }
        JsonObject rates = shop.seed.getAsJsonObject("quickPrint");
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement e : list) {
            JsonObject print = e.getAsJsonObject();
            if (accessory(user, print.get("accessoryId").getAsInt()) == null) {
                return error(1235, "文件不存在");
            }
            int quantity = print.get("quantity").getAsInt();
            int pages = print.get("pageNo").getAsInt();
            if (quantity <= 0 || pages <= 0) {
                return error(1252, "请输入大于0的份数");
            }
            JsonObject way = rates.getAsJsonObject("printWay").getAsJsonObject(print.get("printWay").getAsString());
            int perSide = rates.getAsJsonObject("printUnity").get(print.get("printUnity").getAsString()).getAsInt();
            int sides = (pages + perSide - 1) / perSide;
            int sheets = (sides + way.get("sides").getAsInt() - 1) / way.get("sides").getAsInt();
            BigDecimal copy = way.get("sheet").getAsBigDecimal().multiply(BigDecimal.valueOf(sheets));
            if ("bind".equals(print.get("bind").getAsString())) {
                copy = copy.add(rates.get("bind").getAsBigDecimal());
            }
            amount = amount.add(copy.multiply(BigDecimal.valueOf(quantity)));
        }
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /** A quick print, picked up at the store: priced again, then waiting for payment. */
    private Object saveQuickPrintOrder(Shop.User user, ShopServer.Request r) {
        Object amount = quickPrintAmount(user, r);
        if (!(amount instanceof BigDecimal)) {
            return amount;
        }
        String shipName = r.str("shipName");
        String shipMobile = r.str("shipMobile");
        if (shipName == null || shipName.trim().isEmpty() || shipMobile == null || !shipMobile.matches("1\\d{10}")) {
            return error(1152, "请填写提货人姓名和正确的手机号");
        }
        JsonObject store = shop.catalog.store(r.integer("vendorId", 0));
        JsonObject seller = new JsonObject();
        seller.add("merchantId", store.get("sellerId"));
        seller.add("merchantName", store.get("sellerName"));
        seller.add("isSelf", store.get("self"));
        seller.add("mobile", store.get("sellerMobile"));
        JsonObject place = new JsonObject();
        place.addProperty("area", "");
        place.add("addr", store.get("addr"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : quickPrintList(r)) {
            JsonObject print = e.getAsJsonObject();
            JsonObject file = accessory(user, print.get("accessoryId").getAsInt());
            JsonObject item = new JsonObject();
            item.addProperty("orderItemId", ++lastItemId);
            item.addProperty("goodsId", 0);
            item.addProperty("productId", 0);
            item.addProperty("name", file.has("name") ? file.get("name").getAsString() : "快印文件");
            item.add("goodsImgUrl", file.get("url"));
            item.addProperty("goodsType", "fast");
            item.addProperty("itemType", "quickprint");
            item.addProperty("addon", print.get("pageNo").getAsInt() + "页 " + print.get("printWay").getAsString() + " "
                    + print.get("printUnity").getAsString() + " " + print.get("bind").getAsString());
            item.addProperty("unit", "份");
            item.addProperty("price", "");
            item.add("quantity", print.get("quantity"));
            item.add("craftIdList", new JsonArray());
            item.addProperty("comment", false);
            JsonArray files = new JsonArray();
            JsonObject fileVo = new JsonObject();
            fileVo.addProperty("foId", ++lastFileId);
            fileVo.add("fileUrl", file.get("url"));
            files.add(fileVo);
            item.add("fileList", files);
            items.add(item);
        }
        JsonObject order = order(seller, "quickprint", place, true, shipName, shipMobile, r.str("memo"),
                items.toArray(new JsonObject[0]));
        order.addProperty("orderStatus", "unpay");
        order.addProperty("totalAmount", money((BigDecimal) amount));
        order.addProperty("costFreight", "0.00");
        order.addProperty("payableAmount", money((BigDecimal) amount));
        orders(user).add(order);
        JsonObject data = new JsonObject();
        data.add("orderId", order.get("orderId"));
        data.add("promotionType", order.get("promotionType"));
        return data;
    }

    /** An order item as the order lists read it (of a sku, or of a quote when sku is null). */
    private JsonObject item(JsonObject goods, JsonObject sku, String addon, String price, String quantity, JsonArray crafts) {
        JsonObject item = new JsonObject();
        item.addProperty("orderItemId", ++lastItemId);
        item.add("goodsId", goods.get("goodsId"));
        item.add("productId", sku == null ? goods.get("goodsId") : sku.get("productId"));
        item.add("name", goods.get("spuName"));
        item.add("goodsImgUrl", goods.get("defaultImage"));
        item.add("goodsType", goods.get("goodsType"));
        item.addProperty("itemType", "goods");
        item.addProperty("addon", addon);
        item.add("unit", goods.get("unit"));
        item.addProperty("price", price);
        item.addProperty("quantity", quantity);
        item.add("craftIdList", crafts);
        item.addProperty("comment", false);
        item.add("fileList", new JsonArray());
        return item;
    }

    /** A new order of one seller's items, delivered to an address or a pick-up point; amounts follow. */
    private JsonObject order(JsonObject seller, String promotionType, JsonObject place, boolean pickUp,
                             String shipName, String shipMobile, String memo, JsonObject... items) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", String.valueOf(++lastOrderId));
        order.addProperty("promotionType", promotionType);
        order.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("memo", memo == null ? "" : memo);
        order.addProperty("shipName", shipName);
        order.addProperty("shipMobile", shipMobile);
        order.addProperty("shipArea", place.get("area").getAsString());
        order.addProperty("shipAddr", (pickUp ? "自提 " : "") + place.get("addr").getAsString());
        JsonObject supplier = new JsonObject();
        supplier.add("self", seller.get("isSelf"));
        supplier.add("sellerName", seller.get("merchantName"));
        supplier.add("doorheadName", seller.get("merchantName"));
        order.add("suppInfoVo", supplier);
        order.add("vendorId", seller.get("merchantId"));
        order.addProperty("sellerMobile", seller.get("mobile").getAsString());
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            list.add(item);
        }
        order.add("orderItem", list);
        order.addProperty("pmtGoods", "0.00");
        order.addProperty("pmtOrder", "0.00");
        order.addProperty("pmtRandom", "0.00");
        order.addProperty("comment", false);
        order.add("orderPayList", new JsonArray());
        return order;
    }

    private static String status(JsonObject order) {
        return order.get("orderStatus").getAsString();
    }

    JsonObject order(Shop.User user, String orderId) {
        synchronized (orders(user)) {
            for (JsonObject order : orders(user)) {
                if (order.has("orderId") && order.get("orderId").getAsString().equals(orderId)) {
                    return order;
                }
            }
        }
        return null;
    }

    private JsonObject item(Shop.User user, int orderItemId) {
        synchronized (orders(user)) {
            for (JsonObject order : orders(user)) {
                if (!order.has("orderItem")) {
                    continue;
                }
                for (JsonElement e : order.getAsJsonArray("orderItem")) {
                    if (e.getAsJsonObject().get("orderItemId").getAsInt() == orderItemId) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * A page of the user's orders, newest first: of one status (or "all"), or those whose number is
     * the one asked for, or with an item whose name holds proName.
     */
    private Object list(Shop.User user, ShopServer.Request r) {
        String status = r.str("orderStatus");
        String orderId = r.str("orderId");
        String proName = r.str("proName");
        List<JsonObject> found = new ArrayList<>();
        synchronized (orders(user)) {
            for (JsonObject order : orders(user)) {
                if (!order.has("orderItem")) {
                    continue;
                }
                boolean match = status == null || status.equals("all") || status.equals(status(order));
                if (orderId != null) {
                    match &= order.get("orderId").getAsString().equals(orderId);
                }
                if (proName != null) {
                    boolean named = false;
                    for (JsonElement item : order.getAsJsonArray("orderItem")) {
                        named |= item.getAsJsonObject().get("name").getAsString().contains(proName);
                    }
                    match &= named;
                }
                if (match) {
                    found.add(0, order);
                }
            }
        }
        return UserCenter.page(found, r);
    }

    /** The items of an old order go into the cart again (those still on sale), chosen. */
    private Object buyAgain(Shop.User user, ShopServer.Request r) {
        JsonObject order = order(user, r.str("orderId"));
        if (order == null) {
            return error(1230, "订单不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("orderItem")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = shop.goods.goodsOfSku(item.get("productId").getAsInt());
            if (goods != null && goods.get("marketable").getAsString().equals("puton")) {
                items.add(item);
            } else if (!"true".equals(r.str("isContinue"))) {
                return error(1214, "订单中有商品已下架");
            }
        }
        if (items.isEmpty()) {
            return error(1210, "订单中的商品都已下架");
        }
        synchronized (user.cart) {
            for (JsonObject item : items) {
                JsonObject same = null;
                for (JsonObject line : user.cart) {
                    if (line.get("id").getAsInt() == item.get("productId").getAsInt()
                            && line.get("craftIdList").equals(item.get("craftIdList"))) {
                        same = line;
                    }
                }
                BigDecimal quantity = new BigDecimal(item.get("quantity").getAsString());
                if (same == null) {
                    same = new JsonObject();
                    same.addProperty("cartId", ++lastLineId);
                    same.add("id", item.get("productId"));
                    same.add("spuId", item.get("goodsId"));
                    same.add("goodsType", item.get("goodsType"));
                    same.add("craftIdList", item.get("craftIdList"));
                    same.addProperty("quantity", "0");
                    user.cart.add(same);
                }
                same.addProperty("quantity", new BigDecimal(same.get("quantity").getAsString()).add(quantity)
                        .stripTrailingZeros().toPlainString());
                same.addProperty("choice", true);
            }
        }
        return new ShopServer.Reply(1, "加入购物车成功", null);
    }

    /** The user's attachments (added by addAccessory) named by fileIdList join the order item's files. */
    private Object addFiles(Shop.User user, ShopServer.Request r) {
        JsonObject order = order(user, r.str("orderId"));
        JsonObject item = item(user, r.integer("orderItemId", 0));
        if (order == null || item == null || !order.getAsJsonArray("orderItem").contains(item)) {
            return error(1234, "订单商品不存在");
        }
        List<JsonObject> accessories = UserCenter.of(shop).accessories(user);
        JsonArray added = new JsonArray();
        JsonElement ids = r.params.get("fileIdList");
        if (ids != null && ids.isJsonPrimitive()) {
            ids = JsonParser.parseString("[" + ids.getAsString().replaceAll(",$", "") + "]");
        }
        for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
            JsonObject accessory = null;
            synchronized (shop.merchants) {
                for (JsonObject a : accessories) {
                    if (a.get("id").getAsInt() == id.getAsInt()) {
                        accessory = a;
                    }
                }
            }
            if (accessory == null) {
                return error(1235, "文件不存在");
            }
            JsonObject file = new JsonObject();
            file.addProperty("foId", ++lastFileId);
            file.add("fileUrl", accessory.get("url"));
            added.add(file);
        }
        if (added.size() == 0) {
            return error(1235, "文件不存在");
        }
        item.getAsJsonArray("fileList").addAll(added);
        return new ShopServer.Reply(1, "上传成功", null);
    }

    /**
     * The shop sends an order off (its seller's part, which the app has no screen for): an order
     * waiting for delivery is shipped in one parcel of all its items.
     */
    public static boolean ship(Shop shop, Shop.User user, String orderId, String logiCompany, String logiNo) {
        Orders orders = BY_SHOP.get(shop);
        synchronized (orders) {
            JsonObject order = orders.order(user, orderId);
            if (order == null || !status(order).equals("undeliver")) {
                return false;
            }
            JsonObject parcel = new JsonObject();
            parcel.addProperty("logiCompany", logiCompany);
            parcel.addProperty("logiNo", logiNo);
            parcel.add("fromPeople", order.getAsJsonObject("suppInfoVo").get("sellerName"));
            parcel.add("fromPhone", order.get("sellerMobile"));
            String from = "";
            for (JsonElement e : shop.seed.getAsJsonArray("pickUpPoints")) {
                if (from.isEmpty() && e.getAsJsonObject().get("vendorId").equals(order.get("vendorId"))) {
                    from = e.getAsJsonObject().get("area").getAsString() + e.getAsJsonObject().get("addr").getAsString();
                }
            }
            parcel.addProperty("fromAddress", from);
            parcel.addProperty("toPeople", order.get("shipName").getAsString());
            parcel.addProperty("toPhone", order.get("shipMobile").getAsString());
            parcel.addProperty("toAddress", order.get("shipArea").getAsString() + order.get("shipAddr").getAsString());
            JsonArray items = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("orderItem")) {
                JsonObject item = new JsonObject();
                item.add("url", e.getAsJsonObject().get("goodsImgUrl"));
                item.add("productName", e.getAsJsonObject().get("name"));
                item.add("desc", e.getAsJsonObject().get("addon"));
                item.add("quantity", e.getAsJsonObject().get("quantity"));
                items.add(item);
            }
            parcel.add("itemList", items);
            JsonArray logistics = new JsonArray();
            logistics.add(parcel);
            order.add("logistics", logistics);
            order.addProperty("orderStatus", "consign");
            return true;
        }
    }
}
