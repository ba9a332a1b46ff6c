package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The product page and the cart of the shop stand-in (see {@link ShopServer}): the goods of the seed's
 * "goodsDetails" (parts, attributes and options, the skus that a choice of options makes, craft
 * surcharges, quantity discounts, promotions, freight by area and weight), the price of a choice of
 * options and a quantity, the user's favourites, and the cart lines kept in {@link Shop.User#cart}.
 */
class Goods {

    private final Shop shop;
    private final Map<String, Set<Integer>> favourites = new ConcurrentHashMap<>();
    private int nextCartId = 1;

    Goods(Shop shop) {
        this.shop = shop;
    }

    void register(ShopServer server) {
        server.route("popApi/mall/goods/getGoodsInfo", this::goodsInfo);
        server.route("goods/goods/getGoodsInfo", this::goodsInfo);
        server.route("popApi/mall/goods/getPriceInfo", this::priceInfo);
        server.route("goods/goods/getPriceInfo", this::priceInfo);
        server.route("ucenter/collect/isCollectBySpu", r -> {
            Shop.User user = shop.byToken(r.token());
            return user == null ? Shop.LOGIN_TIMEOUT : favouritesOf(user).contains(r.integer("spu", 0));
        });
        server.route("ucenter/collect/addToUserCollect", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            for (String id : r.str("goodsIds").split(",")) {
                if (goods(Integer.parseInt(id.trim())) == null) {
                    return new ShopServer.Reply(1300, "商品不存在", null);
                }
                favouritesOf(user).add(Integer.parseInt(id.trim()));
            }
            return new ShopServer.Reply(1, "收藏成功", null);
        });
        server.route("ucenter/collect/delUserCollect", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            favouritesOf(user).remove(r.integer("goodsId", 0));
            return new ShopServer.Reply(1, "已取消收藏", null);
        });
        server.route("popApi/mall/cart/addItem", this::addItem);
        server.route("popApi/mall/cart/loadCart", r -> cartReply(r, null));
        server.route("popApi/mall/cart/changeNum", r -> cartReply(r, user -> {
            JsonObject line = line(user, r.integer("cartId", 0));
            if (line == null) {
                return new ShopServer.Reply(1321, "购物车中没有该商品", null);
            }
            BigDecimal count = new BigDecimal(r.str("countNum"));
            JsonObject goods = goods(line.get("spuId").getAsInt());
            String minBuy = goods == null ? "" : goods.get("minBuy").getAsString();
            if (!minBuy.isEmpty() && count.compareTo(new BigDecimal(minBuy)) < 0) {
                return new ShopServer.Reply(1319, "此商品的最小购买数量为" + minBuy + "件", null);
            }
            line.addProperty("quantity", count.stripTrailingZeros().toPlainString());
            return null;
        }));
        server.route("popApi/mall/cart/selectItem", r -> cartReply(r, user -> choose(user, r.str("cartIdsStr"), true)));
        server.route("popApi/mall/cart/cancelItem", r -> cartReply(r, user -> choose(user, r.str("cartIdsStr"), false)));
        server.route("popApi/mall/cart/delItem", r -> cartReply(r, user -> {
            Set<Integer> ids = ids(r.str("cartIdsStr"));
            synchronized (user.cart) {
                user.cart.removeIf(line -> ids.contains(cartId(line)));
            }
            return null;
        }));
    }

    // ------------------------------------------------------------------ goods and prices

    JsonObject goods(int goodsId) {
        for (JsonElement e : shop.seed.getAsJsonArray("goodsDetails")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject sku(JsonObject goods, int productId) {
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("productId").getAsInt() == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The goods that hold a sku, or null. */
    private JsonObject goodsOfSku(int productId) {
        for (JsonElement e : shop.seed.getAsJsonArray("goodsDetails")) {
            if (sku(e.getAsJsonObject(), productId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray attributes(JsonObject goods) {
        return goods.getAsJsonArray("parts").get(0).getAsJsonObject().getAsJsonArray("attributes");
    }

    private static String type(JsonObject attribute) {
        return attribute.get("attributeType").getAsString();
    }

    /** The sku whose options are the chosen normal options, or null. */
    private static JsonObject skuOf(JsonObject goods, Set<Integer> chosen) {
        Set<Integer> normal = new HashSet<>();
        for (JsonElement a : attributes(goods)) {
            if (type(a.getAsJsonObject()).equals("normal")) {
                for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                    int id = o.getAsJsonObject().get("id").getAsInt();
                    if (chosen.contains(id)) {
                        normal.add(id);
                    }
                }
            }
        }
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            Set<Integer> options = new HashSet<>();
            for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
                options.add(o.getAsInt());
            }
            if (options.equals(normal)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The seed's default options, or those of the sku asked for. */
    private static Set<Integer> defaults(JsonObject goods, int productId) {
        Set<Integer> chosen = new HashSet<>();
        JsonObject sku = productId == 0 ? null : sku(goods, productId);
        if (sku != null) {
            for (JsonElement o : sku.getAsJsonArray("options")) {
                chosen.add(o.getAsInt());
            }
            return chosen;
        }
        for (JsonElement a : attributes(goods)) {
            for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                if (option.has("default") && option.get("default").getAsBoolean()) {
                    chosen.add(option.get("id").getAsInt());
                }
            }
        }
        return chosen;
    }

    /** The options named in partAndAttrRelateOptListMap: {partId: [{optionId, squareVO}...]}. */
    private static Set<Integer> chosen(ShopServer.Request r) {
        Set<Integer> chosen = new HashSet<>();
        JsonElement map = r.params.get("partAndAttrRelateOptListMap");
        if (map != null && map.isJsonPrimitive()) {
            map = JsonParser.parseString(map.getAsString());
        }
        if (map != null && map.isJsonObject()) {
            for (Map.Entry<String, JsonElement> part : map.getAsJsonObject().entrySet()) {
                for (JsonElement info : part.getValue().getAsJsonArray()) {
                    chosen.add(info.getAsJsonObject().get("optionId").getAsInt());
                }
            }
        }
        return chosen;
    }

    /** The craft surcharge per unit of the chosen craft options. */
    private static BigDecimal crafts(JsonObject goods, Set<Integer> chosen) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement a : attributes(goods)) {
            if (type(a.getAsJsonObject()).equals("craft")) {
                for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject();
                    if (chosen.contains(option.get("id").getAsInt())) {
                        sum = sum.add(option.get("price").getAsBigDecimal());
                    }
                }
            }
        }
        return sum;
    }

    /** Unit price: the sku's price plus the crafts, less the discount of the highest tier the quantity reaches. */
    static BigDecimal unitPrice(JsonObject goods, JsonObject sku, Set<Integer> chosen, BigDecimal quantity) {
        BigDecimal unit = sku.get("sellPrice").getAsBigDecimal().add(crafts(goods, chosen));
        BigDecimal discount = BigDecimal.ONE;
        for (JsonElement t : goods.getAsJsonArray("tiers")) {
            if (quantity.compareTo(t.getAsJsonObject().get("from").getAsBigDecimal()) >= 0) {
                discount = t.getAsJsonObject().get("discount").getAsBigDecimal();
            }
        }
        return unit.multiply(discount).setScale(2, RoundingMode.HALF_UP);
    }

    /** Freight: the area's first-kilo fee (or the default) plus each further started kilo; free from freeOver. */
    static BigDecimal freight(JsonObject goods, int areaId, BigDecimal weight, BigDecimal total) {
        JsonObject rule = goods.getAsJsonObject("freight");
        if (total.compareTo(rule.get("freeOver").getAsBigDecimal()) >= 0) {
            return BigDecimal.ZERO;
        }
        JsonObject areas = rule.getAsJsonObject("areaFirst");
        BigDecimal first = areas.has(String.valueOf(areaId)) ? areas.get(String.valueOf(areaId)).getAsBigDecimal()
                : rule.get("first").getAsBigDecimal();
        BigDecimal more = weight.setScale(0, RoundingMode.CEILING).subtract(BigDecimal.ONE).max(BigDecimal.ZERO);
        return first.add(more.multiply(rule.get("perKg").getAsBigDecimal()));
    }

    private static boolean chosenOption(JsonObject option, Set<Integer> chosen) {
        return chosen.contains(option.get("id").getAsInt());
    }

    /** The parts as the app's beans read them, the chosen options as defaults, and which options still lead to a sku. */
    private static JsonArray partList(JsonObject goods, Set<Integer> chosen) {
        JsonArray parts = new JsonArray();
        for (JsonElement p : goods.getAsJsonArray("parts")) {
            JsonObject part = new JsonObject();
            part.add("partId", p.getAsJsonObject().get("partId"));
            part.add("partName", p.getAsJsonObject().get("partName"));
            part.addProperty("partMustChoose", true);
            JsonArray infos = new JsonArray();
            for (JsonElement a : p.getAsJsonObject().getAsJsonArray("attributes")) {
                JsonObject attribute = a.getAsJsonObject();
                JsonObject square = new JsonObject();
                square.add("id", attribute.get("id"));
                square.add("squareName", attribute.get("squareName"));
                square.add("attributeType", attribute.get("attributeType"));
                square.addProperty("customMade", false);
                square.addProperty("customLimitValue", "[]");
                JsonArray options = new JsonArray();
                for (JsonElement o : attribute.getAsJsonArray("options")) {
                    JsonObject option = new JsonObject();
                    option.add("id", o.getAsJsonObject().get("id"));
                    option.add("squareName", o.getAsJsonObject().get("squareName"));
                    option.addProperty("attributeType", type(attribute));
                    option.addProperty("defaultOption", chosenOption(o.getAsJsonObject(), chosen));
                    option.addProperty("optionCanChoose", !type(attribute).equals("normal")
                            || leadsToSku(goods, attribute, o.getAsJsonObject(), chosen));
                    options.add(option);
                }
                JsonObject info = new JsonObject();
                info.add("attrSquare", square);
                info.add("optionDTO", options);
                infos.add(info);
            }
            part.add("attrOptionListsInfoList", infos);
            parts.add(part);
        }
        return parts;
    }

    /** Whether some sku holds this option together with the options chosen in the other normal attributes. */
    private static boolean leadsToSku(JsonObject goods, JsonObject attribute, JsonObject option, Set<Integer> chosen) {
        Set<Integer> others = new HashSet<>();
        for (JsonElement a : attributes(goods)) {
            if (a.getAsJsonObject() != attribute && type(a.getAsJsonObject()).equals("normal")) {
                for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                    if (chosenOption(o.getAsJsonObject(), chosen)) {
                        others.add(o.getAsJsonObject().get("id").getAsInt());
                    }
                }
            }
        }
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            Set<Integer> options = new HashSet<>();
            for (JsonElement o : e.getAsJsonObject().getAsJsonArray("options")) {
                options.add(o.getAsInt());
            }
            if (options.contains(option.get("id").getAsInt()) && options.containsAll(others)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject promotionDetail(JsonObject goods) {
        JsonArray list = new JsonArray();
        for (JsonElement e : goods.getAsJsonArray("promotions")) {
            JsonObject promotion = new JsonObject();
            for (String key : new String[]{"promotionId", "policyType", "title", "resultType", "stageType"}) {
                promotion.add(key, e.getAsJsonObject().get(key));
            }
            list.add(promotion);
        }
        JsonObject detail = new JsonObject();
        detail.add("promotionList", list);
        return detail;
    }

    /**
     * The goods' data as GoodsRespNew reads it, for a choice of options, a quantity and an area:
     * the sku that the choice makes prices it; an incomplete choice gives productId 0 and the range
     * of the sku prices.
     */
    private JsonObject data(JsonObject goods, Set<Integer> chosen, BigDecimal quantity, int areaId) {
        JsonObject sku = skuOf(goods, chosen);
        JsonObject price = new JsonObject();
        BigDecimal weight = goods.get("weight").getAsBigDecimal().multiply(quantity);
        double store = 0;
        if (sku != null) {
            BigDecimal unit = unitPrice(goods, sku, chosen, quantity);
            BigDecimal total = unit.multiply(quantity).setScale(2, RoundingMode.HALF_UP);
            price.addProperty("productId", sku.get("productId").getAsInt());
            price.addProperty("sellPrice", unit);
            price.add("marketPrice", sku.get("marketPrice"));
            price.addProperty("totalPrice", total);
            price.addProperty("freightPrice", freight(goods, areaId, weight, total));
            store = sku.get("store").getAsDouble();
        } else {
            BigDecimal min = null;
            BigDecimal max = null;
            for (JsonElement e : goods.getAsJsonArray("skus")) {
                BigDecimal p = e.getAsJsonObject().get("sellPrice").getAsBigDecimal();
                min = min == null || p.compareTo(min) < 0 ? p : min;
                max = max == null || p.compareTo(max) > 0 ? p : max;
            }
            price.addProperty("productId", 0);
            price.addProperty("rangePrice", "¥" + min.setScale(2) + "-¥" + max.setScale(2));
        }
        price.addProperty("weight", weight);
        Promotions.of(shop).putGroupPrice(goods, price);
        JsonObject info = new JsonObject();
        info.add("brief", goods.get("brief"));
        info.add("defaultImage", goods.get("defaultImage"));
        info.add("imageUrls", goods.get("imageUrls"));
        info.add("detailInfo", goods.get("detailInfo"));
        JsonObject seller = goods.getAsJsonObject("seller").deepCopy();
        seller.add("goodsId", goods.get("goodsId"));

        JsonObject data = new JsonObject();
        data.add("spu", goods.get("goodsId"));
        data.addProperty("productId", sku == null ? 0 : sku.get("productId").getAsInt());
        data.add("spuName", goods.get("spuName"));
        data.add("goodsType", goods.get("goodsType"));
        data.addProperty("areaId", areaId);
        data.addProperty("buyCount", quantity.stripTrailingZeros().toPlainString());
        data.add("minBuy", goods.get("minBuy"));
        data.add("unit", goods.get("unit"));
        data.addProperty("store", store);
        data.add("isNoStoreSell", goods.get("isNoStoreSell"));
        data.add("marketable", goods.get("marketable"));
        data.addProperty("weight", weight);
        data.add("totalBuyCount", goods.get("totalBuyCount"));
        data.add("collectCount", goods.get("collectCount"));
        data.add("basePriceDetail", price);
        data.add("promotionDetail", promotionDetail(goods));
        data.add("goodsInfoDetail", info);
        data.add("sellerDetail", seller);
        data.add("partAttrOptionList", partList(goods, chosen));
        return data;
    }

    private Object goodsInfo(ShopServer.Request r) {
        JsonObject goods = goods(r.integer("goodsId", 0));
        if (goods == null) {
            return new ShopServer.Reply(1300, "商品不存在", null);
        }
        if (!goods.get("marketable").getAsString().equals("puton")) {
            return new ShopServer.Reply(1305, "商品已下架", null);
        }
        String minBuy = goods.get("minBuy").getAsString();
        JsonObject data = data(goods, defaults(goods, r.integer("productId", 0)),
                minBuy.isEmpty() ? BigDecimal.ONE : new BigDecimal(minBuy), r.integer("areaId", 0));
        Shop.User user = shop.byToken(r.token());
        data.addProperty("collect", user != null && favouritesOf(user).contains(goods.get("goodsId").getAsInt()));
        return data;
    }

    private Object priceInfo(ShopServer.Request r) {
        JsonObject goods = goods(r.integer("goodsId", 0));
        if (goods == null) {
            return new ShopServer.Reply(1300, "商品不存在", null);
        }
        Set<Integer> chosen = chosen(r);
        String quantity = r.str("quantity");
        BigDecimal count = quantity == null || quantity.isEmpty() ? BigDecimal.ONE : new BigDecimal(quantity);
        JsonObject data = data(goods, chosen, count, r.integer("areaId", 0));
        if (data.get("productId").getAsInt() == 0 && !chosen.isEmpty() && complete(goods, chosen)) {
            return new ShopServer.Reply(1317, "该规格暂不销售", null);
        }
        return data;
    }

    /** Whether every normal attribute has a chosen option. */
    private static boolean complete(JsonObject goods, Set<Integer> chosen) {
        for (JsonElement a : attributes(goods)) {
            if (type(a.getAsJsonObject()).equals("normal")) {
                boolean any = false;
                for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                    any |= chosenOption(o.getAsJsonObject(), chosen);
                }
                if (!any) {
                    return false;
                }
            }
        }
        return true;
    }

    private Set<Integer> favouritesOf(Shop.User user) {
        return favourites.computeIfAbsent(user.userId, k -> ConcurrentHashMap.newKeySet());
    }

    // ------------------------------------------------------------------ cart

    private interface CartChange {
        ShopServer.Reply apply(Shop.User user) throws Exception;
    }

    private static int cartId(JsonObject line) {
        return line.has("cartId") ? line.get("cartId").getAsInt() : 0;
    }

    private static JsonObject line(Shop.User user, int cartId) {
        synchronized (user.cart) {
            for (JsonObject line : user.cart) {
                if (cartId(line) == cartId) {
                    return line;
                }
            }
        }
        return null;
    }

    private static Set<Integer> ids(String cartIdsStr) {
        Set<Integer> ids = new HashSet<>();
        for (String id : (cartIdsStr == null ? "" : cartIdsStr).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        return ids;
    }

    private static ShopServer.Reply choose(Shop.User user, String cartIdsStr, boolean choice) {
        Set<Integer> ids = ids(cartIdsStr);
        synchronized (user.cart) {
            for (JsonObject line : user.cart) {
                if (ids.contains(cartId(line))) {
                    line.addProperty("choice", choice);
                }
            }
        }
        return null;
    }

    private Object addItem(ShopServer.Request r) {
        Shop.User user = shop.byToken(r.token());
        if (user == null) {
            return Shop.LOGIN_TIMEOUT;
        }
        int productId = r.integer("id", 0);
        JsonObject goods = goodsOfSku(productId);
        if (goods == null || !goods.get("marketable").getAsString().equals("puton")) {
            return new ShopServer.Reply(1305, "商品不存在或已下架", null);
        }
        BigDecimal quantity = new BigDecimal(r.str("quantity"));
        if (quantity.signum() <= 0) {
            return new ShopServer.Reply(1318, "请输入大于0的数量", null);
        }
        String minBuy = goods.get("minBuy").getAsString();
        if (!minBuy.isEmpty() && quantity.compareTo(new BigDecimal(minBuy)) < 0) {
            return new ShopServer.Reply(1319, "此商品的最小购买数量为" + minBuy + "件", null);
        }
        JsonArray crafts = new JsonArray();
        JsonElement craftIds = r.params.get("craftIdList");
        if (craftIds != null && craftIds.isJsonPrimitive()) {
            craftIds = JsonParser.parseString(craftIds.getAsString());
        }
        if (craftIds != null && craftIds.isJsonArray()) {
            crafts = craftIds.getAsJsonArray();
        }
        JsonObject sku = sku(goods, productId);
        BigDecimal already = BigDecimal.ZERO;
        JsonObject same = null;
        synchronized (user.cart) {
            for (JsonObject line : user.cart) {
                if (line.has("id") && line.get("id").getAsInt() == productId && line.get("craftIdList").equals(crafts)) {
                    same = line;
                    already = new BigDecimal(line.get("quantity").getAsString());
                }
            }
            if (!goods.get("isNoStoreSell").getAsBoolean()
                    && already.add(quantity).compareTo(sku.get("store").getAsBigDecimal()) > 0) {
                return new ShopServer.Reply(1320, "库存不足", null);
            }
            if (same == null) {
                same = new JsonObject();
                same.addProperty("cartId", nextCartId++);
                same.addProperty("id", productId);
                same.add("spuId", goods.get("goodsId"));
                same.add("goodsType", goods.get("goodsType"));
                same.add("craftIdList", crafts);
                user.cart.add(same);
            }
            same.addProperty("quantity", already.add(quantity).stripTrailingZeros().toPlainString());
            same.addProperty("choice", true);
        }
        return new ShopServer.Reply(1, "加入购物车成功", null);
    }

    /** Applies a change (if any) to the user's cart and answers with the whole cart, as loadCart does. */
    private Object cartReply(ShopServer.Request r, CartChange change) throws Exception {
        Shop.User user = shop.byToken(r.token());
        if (user == null) {
            return Shop.LOGIN_TIMEOUT;
        }
        if (change != null) {
            ShopServer.Reply refused = change.apply(user);
            if (refused != null) {
                return refused;
            }
        }
        synchronized (user.cart) {
            if (user.cart.isEmpty()) {
                return new ShopServer.Reply(1401, "购物车为空", null);
            }
            return cart(user.cart);
        }
    }

    /**
     * The cart as CartResp reads it: the lines by shop, each priced as the product page prices it,
     * the total of the chosen lines less the promotions they reach, and the chosen lines' ids by
     * cart type (goods that a factory checks before the order, and the rest).
     */
    private JsonObject cart(List<JsonObject> lines) {
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        Map<Integer, BigDecimal> chosenByGoods = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal weight = BigDecimal.ZERO;
        JsonArray check = new JsonArray();
        JsonArray normal = new JsonArray();
        int quantityCount = 0;
        for (JsonObject line : lines) {
            JsonObject goods = line.has("id") ? goodsOfSku(line.get("id").getAsInt()) : null;
            JsonObject item = new JsonObject();
            item.addProperty("cartId", cartId(line));
            item.addProperty("quantity", line.has("quantity") ? line.get("quantity").getAsString() : "0");
            item.addProperty("choice", line.has("choice") && line.get("choice").getAsBoolean());
            int shopId = 0;
            String shopName = "";
            boolean autoSell = false;
            if (goods == null) {
                // a line whose product is gone: shown as invalid
                item.addProperty("id", line.has("id") ? line.get("id").getAsInt() : 0);
                item.addProperty("goodsType", line.has("goodsType") ? line.get("goodsType").getAsString() : "standard");
                item.addProperty("name", "商品已失效");
                item.addProperty("marketable", "invalid");
                item.addProperty("invalid", true);
                item.addProperty("haveStock", true);
                item.addProperty("store", "0");
                item.addProperty("price", "0");
            } else {
                JsonObject sku = sku(goods, line.get("id").getAsInt());
                Set<Integer> chosen = new HashSet<>();
                for (JsonElement o : sku.getAsJsonArray("options")) {
                    chosen.add(o.getAsInt());
                }
                for (JsonElement o : line.getAsJsonArray("craftIdList")) {
                    chosen.add(o.getAsInt());
                }
                BigDecimal quantity = new BigDecimal(line.get("quantity").getAsString());
                BigDecimal unit = unitPrice(goods, sku, chosen, quantity);
                BigDecimal lineTotal = unit.multiply(quantity).setScale(2, RoundingMode.HALF_UP);
                BigDecimal store = sku.get("store").getAsBigDecimal();
                JsonObject seller = goods.getAsJsonObject("seller");
                shopId = seller.get("merchantId").getAsInt();
                shopName = seller.get("merchantName").getAsString();
                autoSell = seller.get("isSelf").getAsBoolean();
                item.add("id", sku.get("productId"));
                item.add("spuId", goods.get("goodsId"));
                item.add("goodsType", goods.get("goodsType"));
                item.add("name", goods.get("spuName"));
                item.add("imgUrl", goods.get("defaultImage"));
                item.add("unit", goods.get("unit"));
                item.add("marketable", goods.get("marketable"));
                item.addProperty("invalid", false);
                item.addProperty("attributeOptionNameStr", optionNames(goods, chosen));
                item.addProperty("price", unit.toPlainString());
                item.addProperty("totalPrice", lineTotal.toPlainString());
                item.addProperty("store", store.stripTrailingZeros().toPlainString());
                item.addProperty("haveStock", goods.get("isNoStoreSell").getAsBoolean() || quantity.compareTo(store) <= 0);
                item.add("shoppingMinimum", goods.get("minBuy"));
                String cartType = goods.get("goodsType").getAsString().matches("print|fast") ? "check" : "normal";
                item.addProperty("cartType", cartType);
                if (item.get("choice").getAsBoolean()) {
                    total = total.add(lineTotal);
                    weight = weight.add(goods.get("weight").getAsBigDecimal().multiply(quantity));
                    quantityCount++;
                    chosenByGoods.merge(goods.get("goodsId").getAsInt(), lineTotal, BigDecimal::add);
                    (cartType.equals("check") ? check : normal).add(cartId(line));
                }
            }
            item.addProperty("shopId", shopId);
            JsonObject shopVo = shops.get(shopId);
            if (shopVo == null) {
                shopVo = new JsonObject();
                shopVo.addProperty("shopId", shopId);
                shopVo.addProperty("shopName", shopName);
                shopVo.addProperty("autoSell", autoSell);
                shopVo.add("promCartItemListVOList", new JsonArray());
                shopVo.add("unPromCartItemList", new JsonArray());
                shops.put(shopId, shopVo);
            }
            shopVo.getAsJsonArray("unPromCartItemList").add(item);
        }
        BigDecimal reduced = BigDecimal.ZERO;
        for (Map.Entry<Integer, BigDecimal> e : chosenByGoods.entrySet()) {
            for (JsonElement p : goods(e.getKey()).getAsJsonArray("promotions")) {
                JsonObject promotion = p.getAsJsonObject();
                if (promotion.get("resultType").getAsString().equals("fullreduce")
                        && e.getValue().compareTo(promotion.get("threshold").getAsBigDecimal()) >= 0) {
                    reduced = reduced.add(promotion.get("reduce").getAsBigDecimal());
                }
            }
        }
        JsonObject types = new JsonObject();
        types.add("check", check);
        types.add("normal", normal);
        JsonArray shopList = new JsonArray();
        shops.values().forEach(shopList::add);
        JsonObject data = new JsonObject();
        data.add("cartShopVOList", shopList);
        data.add("cartTypes", types);
        data.addProperty("totalPrice", total.subtract(reduced).setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("promotionPrice", reduced.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("totalSum", quantityCount);
        data.addProperty("totalQuantity", lines.size());
        data.addProperty("totalWeight", weight.stripTrailingZeros().toPlainString());
        return data;
    }

    /** "纸张：300g铜版纸、印面：双面、覆膜：覆哑膜", as the page's spec line reads. */
    private static String optionNames(JsonObject goods, Set<Integer> chosen) {
        List<String> names = new ArrayList<>();
        for (JsonElement a : attributes(goods)) {
            for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                if (chosenOption(o.getAsJsonObject(), chosen)) {
                    names.add(a.getAsJsonObject().get("squareName").getAsString() + "："
                            + o.getAsJsonObject().get("squareName").getAsString());
                }
            }
        }
        return String.join("、", names);
    }
}
