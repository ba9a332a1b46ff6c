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
 * "goods" (parts, attributes and options, the skus that a choice of options makes, craft
 * surcharges, quantity discounts, promotions, freight by area and weight), the price of a choice of
 * options and a quantity, the user's favourites, the cart lines kept in {@link Shop.User#cart}, the
 * user's quick-buy (procurement) list and its settlement, and the coupons to claim.
 */
class Goods {

    private final Shop shop;
    private int nextCartId = 1;
    /** The quick-buy (procurement) list of each user: goods with the user's own unit price, quantity and total. */
    private final Map<String, List<JsonObject>> procurements = new ConcurrentHashMap<>();
    private int nextProcurementId = 1;
    /** The coupons each user has claimed (coupon ids, once per claim), and how many of each are left. */
    private final Map<String, List<Integer>> claimed = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> couponsLeft = new ConcurrentHashMap<>();

    Goods(Shop shop) {
        this.shop = shop;
        // each goods is sold by its store: the seller that its page, the cart and the orders name
        for (JsonElement e : shop.seed.getAsJsonArray("goods")) {
            JsonObject store = shop.catalog.store(e.getAsJsonObject().get("sellerId").getAsInt());
            JsonObject seller = new JsonObject();
            seller.add("merchantId", store.get("sellerId"));
            seller.add("merchantName", store.get("sellerName"));
            seller.add("isSelf", store.get("self"));
            seller.add("mobile", store.get("sellerMobile"));
            seller.add("qq", store.get("sellerQq"));
            e.getAsJsonObject().add("seller", seller);
        }
    }

    void register(ShopServer server) {
        server.route("popApi/mall/goods/getGoodsInfo", this::goodsInfo);
        server.route("goods/goods/getGoodsInfo", this::goodsInfo);
        server.route("popApi/mall/goods/getPriceInfo", this::priceInfo);
        server.route("goods/goods/getPriceInfo", this::priceInfo);
        server.route("ucenter/collect/isCollectBySpu", r -> {
            Shop.User user = shop.byToken(r.token());
            return user == null ? Shop.LOGIN_TIMEOUT : favourite(user, r.integer("spu", 0)) != null;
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
                if (favourite(user, Integer.parseInt(id.trim())) == null) {
                    favourites(user).add(0, card(goods(Integer.parseInt(id.trim()))));
                }
            }
            return new ShopServer.Reply(1, "收藏成功", null);
        });
        server.route("order/procurement/addProcurement", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            Object row = procurement(r);
            if (row instanceof ShopServer.Reply) {
                return row;
            }
            ((JsonObject) row).addProperty("choice", true);
            procurementsOf(user).add((JsonObject) row);
            return new ShopServer.Reply(1, "已加入产品列表", null);
        });
        server.route("order/procurement/loadCart", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            List<JsonObject> rows = procurementsOf(user);
            if (rows.isEmpty()) {
                return new ShopServer.Reply(1401, "产品列表为空", null);
            }
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject row : rows) {
                list.add(row);
                if (row.get("choice").getAsBoolean()) {
                    total = total.add(row.get("totalPrice").getAsBigDecimal());
                }
            }
            data.add("cartRowList", list);
            data.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            return data;
        });
        server.route("order/procurement/selectProcurement", r -> chooseProcurements(r, true));
        server.route("order/procurement/cancelProcurement", r -> chooseProcurements(r, false));
        server.route("order/procurement/delProcurement", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            Set<Integer> ids = ids(r.str("cartIdsStr"));
            procurementsOf(user).removeIf(row -> ids.contains(row.get("id").getAsInt()));
            return new ShopServer.Reply(1, "删除成功", null);
        });
        server.route("popApi/mall/coupon/loadReceiveCoupon", r -> {
            // the offers with some left, less those the user (when known) has claimed as often as allowed
            Shop.User user = shop.byToken(r.token());
            JsonArray list = new JsonArray();
            for (JsonElement e : shop.seed.getAsJsonArray("couponOffers")) {
                JsonObject offer = e.getAsJsonObject();
                if (left(offer) > 0 && (user == null || timesClaimed(user, offer) < offer.get("perUser").getAsInt())) {
                    JsonObject coupon = new JsonObject();
                    coupon.add("couponId", offer.get("couponId"));
                    coupon.add("title", offer.get("title"));
                    coupon.add("describes", offer.get("describes"));
                    list.add(coupon);
                }
            }
            return list;
        });
        server.route("popApi/mall/coupon/gainCoupon", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            for (JsonElement e : shop.seed.getAsJsonArray("couponOffers")) {
                JsonObject offer = e.getAsJsonObject();
                if (offer.get("couponId").getAsInt() == r.integer("couponId", 0)) {
                    synchronized (couponsLeft) {
                        if (timesClaimed(user, offer) >= offer.get("perUser").getAsInt()) {
                            return new ShopServer.Reply(1501, "您已领取过该优惠券", null);
                        }
                        if (left(offer) <= 0) {
                            return new ShopServer.Reply(1502, "优惠券已领完", null);
                        }
                        couponsLeft.put(offer.get("couponId").getAsInt(), left(offer) - 1);
                        claimed.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(offer.get("couponId").getAsInt());
                    }
                    // the claimed coupon joins the user's coupons (My coupons, checkout)
                    JsonObject coupon = offer.deepCopy();
                    coupon.addProperty("couponCode", Payments.of(shop).nextCouponCode());
                    Payments.of(shop).coupons(user).add(0, coupon);
                    return new ShopServer.Reply(1, "领取成功", null);
                }
            }
            return new ShopServer.Reply(1500, "优惠券不存在", null);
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
        for (JsonElement e : shop.seed.getAsJsonArray("goods")) {
            if (e.getAsJsonObject().get("goodsId").getAsInt() == goodsId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject sku(JsonObject goods, int productId) {
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("productId").getAsInt() == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The goods that hold a sku, or null. */
    JsonObject goodsOfSku(int productId) {
        for (JsonElement e : shop.seed.getAsJsonArray("goods")) {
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

    /** The seed's default options; of the normal attributes, those of the sku asked for (if any). */
    private static Set<Integer> defaults(JsonObject goods, int productId) {
        Set<Integer> chosen = new HashSet<>();
        JsonObject sku = productId == 0 ? null : sku(goods, productId);
        if (sku != null) {
            for (JsonElement o : sku.getAsJsonArray("options")) {
                chosen.add(o.getAsInt());
            }
        }
        for (JsonElement a : attributes(goods)) {
            if (sku != null && type(a.getAsJsonObject()).equals("normal")) {
                continue;
            }
            for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                if (option.has("default") && option.get("default").getAsBoolean()) {
                    chosen.add(option.get("id").getAsInt());
                }
                if (option.has("sonOptionList")) {
                    for (JsonElement son : option.getAsJsonArray("sonOptionList")) {
                        if (son.getAsJsonObject().has("default") && son.getAsJsonObject().get("default").getAsBoolean()) {
                            chosen.add(son.getAsJsonObject().get("id").getAsInt());
                        }
                    }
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

    /**
     * Unit price: the sku's price plus the crafts, less the discount of the highest tier the quantity
     * reaches. Paper is priced per ton (the sku's price); by the ream (500 sheets of paperLength x
     * paperWidth mm) it costs what a ream weighs: 500 x area x grammage. A material sold by its size
     * is priced by the square metre (see {@link #size}). A group buy's line costs the group price that
     * the order part put on it.
     */
    static BigDecimal unitPrice(JsonObject goods, JsonObject sku, Set<Integer> chosen, BigDecimal quantity, JsonObject spec) {
        if (str(spec, "groupPrice") != null) {
            return new BigDecimal(str(spec, "groupPrice"));
        }
        if (goods.get("goodsType").getAsString().equals("paper")) {
            return "ream".equals(str(spec, "priceUnit")) ? reamPrice(sku, new BigDecimal(str(spec, "paperLength")),
                    new BigDecimal(str(spec, "paperWidth"))) : sku.get("sellPrice").getAsBigDecimal().setScale(2);
        }
        BigDecimal unit = sku.get("sellPrice").getAsBigDecimal().add(crafts(goods, chosen));
        BigDecimal[] size = size(goods, chosen, spec);
        if (size != null) {
            unit = unit.multiply(size[0]).multiply(size[1]).divide(new BigDecimal(1000000));
        }
        BigDecimal discount = BigDecimal.ONE;
        for (JsonElement t : goods.getAsJsonArray("tiers")) {
            if (quantity.compareTo(t.getAsJsonObject().get("from").getAsBigDecimal()) >= 0) {
                discount = t.getAsJsonObject().get("discount").getAsBigDecimal();
            }
        }
        return unit.multiply(discount).setScale(2, RoundingMode.HALF_UP);
    }

    /** The tons of a ream (500 sheets) of this size: 500 x L x W (mm) x grammage / 10^12. */
    static BigDecimal reamTons(JsonObject sku, BigDecimal length, BigDecimal width) {
        return new BigDecimal(500).multiply(length).multiply(width).multiply(sku.get("gsm").getAsBigDecimal())
                .divide(new BigDecimal("1000000000000"));
    }

    static BigDecimal reamPrice(JsonObject sku, BigDecimal length, BigDecimal width) {
        return sku.get("sellPrice").getAsBigDecimal().multiply(reamTons(sku, length, width)).setScale(2, RoundingMode.HALF_UP);
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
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

    /**
     * The size (length, width in mm) of a material sold by its size (an attribute with a custom range):
     * its chosen size option's values, else the size sent (paperLength, paperWidth: a custom size);
     * null for other goods.
     */
    private static BigDecimal[] size(JsonObject goods, Set<Integer> chosen, JsonObject spec) {
        for (JsonElement a : attributes(goods)) {
            if (!goods.get("goodsType").getAsString().equals("material") || !a.getAsJsonObject().has("customLimitValue")) {
                continue;
            }
            for (JsonElement o : a.getAsJsonObject().getAsJsonArray("options")) {
                if (chosenOption(o.getAsJsonObject(), chosen)) {
                    JsonArray values = o.getAsJsonObject().getAsJsonArray("optionValue");
                    return new BigDecimal[]{values.get(0).getAsBigDecimal(), values.get(1).getAsBigDecimal()};
                }
            }
            return str(spec, "paperWidth") == null ? null
                    : new BigDecimal[]{new BigDecimal(str(spec, "paperLength")), new BigDecimal(str(spec, "paperWidth"))};
        }
        return null;
    }

    private static boolean quoted(JsonObject goods) {
        return goods.get("goodsType").getAsString().matches("print|fast");
    }

    /**
     * A print quote: the plate fee of each part, plus per sheet of the chosen size (its factor in base
     * sheets) the chosen paper and the chosen crafts, times the chosen amount, plus the crafts' fixed
     * fees; the custom numbers of an attribute with a custom range ({partId: {attributeValueType:
     * [numbers]}}) take the place of its chosen option's values. Answers {total, amount, weight (kg), detail}.
     */
    static JsonObject quote(JsonObject goods, Set<Integer> chosen, JsonObject custom) {
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal weight = BigDecimal.ZERO;
        List<String> detail = new ArrayList<>();
        for (JsonElement p : goods.getAsJsonArray("parts")) {
            BigDecimal factor = BigDecimal.ONE;
            BigDecimal perSheet = BigDecimal.ZERO;
            BigDecimal grams = BigDecimal.ZERO;
            BigDecimal fixed = p.getAsJsonObject().get("plateFee").getAsBigDecimal();
            BigDecimal count = BigDecimal.ZERO;
            JsonObject own = custom == null ? null : custom.getAsJsonObject(p.getAsJsonObject().get("partId").getAsString());
            for (JsonElement a : p.getAsJsonObject().getAsJsonArray("attributes")) {
                JsonObject attribute = a.getAsJsonObject();
                JsonArray numbers = own == null || !attribute.has("customLimitValue") ? null
                        : own.getAsJsonArray(attribute.get("attributeValueType").getAsString());
                List<String> names = new ArrayList<>();
                for (JsonElement o : attribute.getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject();
                    if (option.has("sonOptionList")) {
                        for (JsonElement son : option.getAsJsonArray("sonOptionList")) {
                            if (chosenOption(son.getAsJsonObject(), chosen)) {
                                perSheet = perSheet.add(son.getAsJsonObject().get("price").getAsBigDecimal());
                                grams = grams.add(son.getAsJsonObject().get("grams").getAsBigDecimal());
                                names.add(option.get("squareName").getAsString() + son.getAsJsonObject().get("squareName").getAsString());
                            }
                        }
                    } else if (chosenOption(option, chosen)) {
                        names.add(numbers == null ? option.get("squareName").getAsString() : numbers.get(0).getAsString());
                        if (option.has("factor")) {
                            factor = option.get("factor").getAsBigDecimal();
                        }
                        if (option.has("optionValue")) {
                            count = new BigDecimal((numbers == null ? option.getAsJsonArray("optionValue") : numbers).get(0).getAsString());
                        }
                        if (option.has("price")) {
                            perSheet = perSheet.add(option.get("price").getAsBigDecimal());
                        }
                        if (option.has("fixed")) {
                            fixed = fixed.add(option.get("fixed").getAsBigDecimal());
                        }
                    }
                }
                if (!names.isEmpty()) {
                    detail.add(attribute.get("squareName").getAsString() + "：" + String.join("、", names));
                }
            }
            total = total.add(fixed).add(count.multiply(factor).multiply(perSheet));
            weight = weight.add(count.multiply(factor).multiply(grams).divide(new BigDecimal(1000)));
            amount = amount.max(count);
        }
        JsonObject quote = new JsonObject();
        quote.addProperty("total", total.setScale(2, RoundingMode.HALF_UP));
        quote.addProperty("amount", amount);
        quote.addProperty("weight", weight.stripTrailingZeros());
        quote.addProperty("detail", String.join("、", detail));
        return quote;
    }

    /** The custom numbers of a quote, as its page sends them (quoteSelfDefineMap) or a line keeps them. */
    private static JsonObject customNumbers(JsonObject spec) {
        JsonElement map = spec == null ? null
                : spec.has("quoteSelfDefineMap") ? spec.get("quoteSelfDefineMap") : spec.get("quoteSelfDefineParamMap");
        if (map != null && map.isJsonPrimitive()) {
            map = JsonParser.parseString(map.getAsString());
        }
        return map != null && map.isJsonObject() ? map.getAsJsonObject() : null;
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
                square.add("attributeValueType", attribute.get("attributeValueType"));
                square.addProperty("mustSquares", attribute.has("mustSquares") && attribute.get("mustSquares").getAsBoolean());
                square.addProperty("customMade", attribute.has("customLimitValue"));
                square.addProperty("customLimitValue", attribute.has("customLimitValue")
                        ? attribute.get("customLimitValue").getAsString() : "[]");
                JsonArray options = new JsonArray();
                for (JsonElement o : attribute.getAsJsonArray("options")) {
                    JsonObject option = option(o.getAsJsonObject(), type(attribute), chosen);
                    option.addProperty("optionCanChoose", !type(attribute).equals("normal")
                            || goods.getAsJsonArray("skus").size() == 0 || leadsToSku(goods, attribute, o.getAsJsonObject(), chosen));
                    if (type(attribute).equals("craft") && chosenOption(o.getAsJsonObject(), chosen)) {
                        square.addProperty("craftSelected", true);
                    }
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

    private static JsonObject option(JsonObject seedOption, String type, Set<Integer> chosen) {
        JsonObject option = new JsonObject();
        option.add("id", seedOption.get("id"));
        option.add("squareName", seedOption.get("squareName"));
        option.addProperty("attributeType", type);
        option.addProperty("defaultOption", chosenOption(seedOption, chosen));
        option.addProperty("optionCanChoose", true);
        if (seedOption.has("optionValue")) {
            option.add("optionValue", seedOption.get("optionValue"));
        }
        if (seedOption.has("sonOptionList")) {
            JsonArray sons = new JsonArray();
            for (JsonElement son : seedOption.getAsJsonArray("sonOptionList")) {
                sons.add(option(son.getAsJsonObject(), type, chosen));
            }
            option.add("sonOptionList", sons);
        }
        return option;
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
    private JsonObject data(JsonObject goods, Set<Integer> chosen, BigDecimal quantity, int areaId, JsonObject spec) {
        JsonObject sku = quoted(goods) ? null : skuOf(goods, chosen);
        JsonObject price = new JsonObject();
        BigDecimal weight = goods.get("weight").getAsBigDecimal().multiply(quantity);
        double store = 0;
        JsonObject quote = quoted(goods) ? quote(goods, chosen, customNumbers(spec)) : null;
        if (quote != null) {
            BigDecimal total = quote.get("total").getAsBigDecimal();
            BigDecimal amount = quote.get("amount").getAsBigDecimal();
            weight = quote.get("weight").getAsBigDecimal();
            price.add("productId", goods.get("goodsId"));
            price.addProperty("totalPrice", total);
            price.addProperty("sellPrice", total);
            if (amount.signum() > 0) {
                price.addProperty("singlePrice", total.divide(amount, 4, RoundingMode.HALF_UP).toPlainString() + "元/张");
            }
            price.addProperty("freightPrice", freight(goods, areaId, weight, total));
        } else if (sku != null) {
            BigDecimal unit = unitPrice(goods, sku, chosen, quantity, spec);
            if (goods.get("goodsType").getAsString().equals("paper")) {
                // per ton, and (for paper cut to slabs) a standard 787 x 1092 ream
                price.add("expandPrice", sku.get("sellPrice"));
                price.add("coilingTonPrice", sku.get("sellPrice"));
                if (sku.has("slab") && sku.get("slab").getAsBoolean()) {
                    price.addProperty("plateLPrice", reamPrice(sku, new BigDecimal(787), new BigDecimal(1092)).toPlainString());
                }
                BigDecimal tons = "ream".equals(str(spec, "priceUnit")) ? reamTons(sku,
                        new BigDecimal(str(spec, "paperLength")), new BigDecimal(str(spec, "paperWidth"))).multiply(quantity) : quantity;
                weight = tons.multiply(new BigDecimal(1000)).setScale(3, RoundingMode.HALF_UP);
            }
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
        data.add("totalBuyCount", goods.get("sales"));
        data.add("collectCount", goods.get("collectCount"));
        data.add("basePriceDetail", price);
        data.add("promotionDetail", promotionDetail(goods));
        data.add("goodsInfoDetail", info);
        data.add("sellerDetail", seller);
        data.add("partAttrOptionList", partList(goods, chosen));
        if (quote != null) {
            JsonObject factory = new JsonObject();
            factory.add("id", goods.getAsJsonObject("seller").get("merchantId"));
            factory.add("factoryName", goods.getAsJsonObject("seller").get("merchantName"));
            JsonObject factoryQuote = new JsonObject();
            factoryQuote.add("factoryInfoVO", factory);
            factoryQuote.add("totalPrice", quote.get("total"));
            factoryQuote.add("totalWeight", quote.get("weight"));
            data.add("factoryQuoteInfo", factoryQuote);
            data.add("quoteProductDetail", quote.get("detail"));
            data.addProperty("productId", goods.get("goodsId").getAsInt());
        }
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
        JsonObject spec = new JsonObject();
        spec.addProperty("priceUnit", "ream");
        spec.addProperty("paperLength", 1092);
        spec.addProperty("paperWidth", 787);
        JsonObject data = data(goods, defaults(goods, r.integer("productId", 0)),
                minBuy.isEmpty() ? BigDecimal.ONE : new BigDecimal(minBuy), r.integer("areaId", 0), spec);
        Shop.User user = shop.byToken(r.token());
        data.addProperty("collect", user != null && favourite(user, goods.get("goodsId").getAsInt()) != null);
        if (user != null) {
            shop.catalog.viewed(user, goods.get("goodsId").getAsInt());   // the browsing history
        }
        return data;
    }

    private Object priceInfo(ShopServer.Request r) {
        JsonObject goods = goods(r.integer("goodsId", 0));
        if (goods != null && "design".equals(r.str("goodsType")) && goods.has("designGoodsId")) {
            // the design add-on of a product: priced as the design service it names
            goods = goods(goods.get("designGoodsId").getAsInt());
        }
        if (goods == null) {
            return new ShopServer.Reply(1300, "商品不存在", null);
        }
        if (goods.get("goodsType").getAsString().equals("paper") && "ream".equals(r.str("priceUnit"))
                && (r.integer("paperLength", 0) <= 0 || r.integer("paperWidth", 0) <= 0)) {
            return new ShopServer.Reply(1322, "请输入宽度，长度", null);
        }
        Set<Integer> chosen = chosen(r);
        String quantity = r.str("quantity");
        BigDecimal count = quantity == null || quantity.isEmpty() ? BigDecimal.ONE : new BigDecimal(quantity);
        JsonObject data = data(goods, chosen, count, r.integer("areaId", 0), r.params);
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

    /** The user's favourite goods: the cards of the user centre's list (removed there, by delUserCollect). */
    private List<JsonObject> favourites(Shop.User user) {
        return UserCenter.of(shop).favouriteGoods(user);
    }

    private JsonObject favourite(Shop.User user, int goodsId) {
        synchronized (favourites(user)) {
            for (JsonObject card : favourites(user)) {
                if (card.get("goodsId").getAsInt() == goodsId) {
                    return card;
                }
            }
        }
        return null;
    }

    /** A goods as the lists show it: the sku (0 for a quote) and the unit price that its page opens with. */
    static JsonObject listed(JsonObject goods) {
        Set<Integer> chosen = defaults(goods, 0);
        JsonObject sku = quoted(goods) ? null : skuOf(goods, chosen);
        JsonObject row = new JsonObject();
        row.addProperty("productId", sku == null ? 0 : sku.get("productId").getAsInt());
        row.addProperty("price", (sku == null ? quote(goods, chosen, null).get("total").getAsBigDecimal()
                : unitPrice(goods, sku, chosen, BigDecimal.ONE, null)).toPlainString());
        return row;
    }

    /** A goods' card, as the favourites and the promoted goods show it. */
    static JsonObject card(JsonObject goods) {
        JsonObject card = new JsonObject();
        card.add("goodsId", goods.get("goodsId"));
        card.add("goodsName", goods.get("spuName"));
        card.add("defaultImage", goods.get("defaultImage"));
        card.add("popSinglePriceShow", listed(goods).get("price"));
        card.add("sellerName", goods.getAsJsonObject("seller").get("merchantName"));
        return card;
    }

    // ------------------------------------------------------------------ coupons to claim

    private int left(JsonObject offer) {
        return couponsLeft.getOrDefault(offer.get("couponId").getAsInt(), offer.get("stock").getAsInt());
    }

    private int timesClaimed(Shop.User user, JsonObject offer) {
        int times = 0;
        for (int id : claimed.getOrDefault(user.userId, new ArrayList<>())) {
            times += id == offer.get("couponId").getAsInt() ? 1 : 0;
        }
        return times;
    }

    // ------------------------------------------------------------------ quick buy (procurement)

    private List<JsonObject> procurementsOf(Shop.User user) {
        return procurements.computeIfAbsent(user.userId, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** A procurement row from QuickOrderActivity's body: the goods, the user's own unit price, quantity and total. */
    private Object procurement(ShopServer.Request r) {
        JsonObject goods = goods(r.integer("goodsId", 0));
        if (goods == null) {
            return new ShopServer.Reply(1300, "商品不存在", null);
        }
        String total = r.str("totalPrice");
        if (total == null || total.isEmpty() || new BigDecimal(total).signum() <= 0) {
            return new ShopServer.Reply(1323, "请输入总价", null);
        }
        boolean quoted = quoted(goods);
        String quantity = quoted ? "1" : r.str("quantity");
        String unitPrice = quoted ? total : r.str("unitPrice");
        if (quantity == null || quantity.isEmpty() || new BigDecimal(quantity).signum() <= 0) {
            return new ShopServer.Reply(1324, "请输入购买数量", null);
        }
        if (unitPrice == null || unitPrice.isEmpty() || new BigDecimal(unitPrice).signum() <= 0) {
            return new ShopServer.Reply(1325, "请输入单价", null);
        }
        JsonObject row = new JsonObject();
        synchronized (this) {
            row.addProperty("id", nextProcurementId++);
        }
        row.add("goodsId", goods.get("goodsId"));
        String alias = r.str("goodsAliasName");
        row.addProperty("goodsName", alias == null || alias.isEmpty() ? r.str("goodsName") : alias);
        row.add("goodsImgUrl", goods.get("defaultImage"));
        row.addProperty("productId", r.integer("productId", 0));
        row.addProperty("quantity", new BigDecimal(quantity).stripTrailingZeros());
        row.addProperty("unitPrice", new BigDecimal(unitPrice).setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.addProperty("totalPrice", new BigDecimal(total).setScale(2, RoundingMode.HALF_UP).toPlainString());
        JsonElement addon = r.params.get("goodsAddon");
        row.add("goodsAddon", addon != null && addon.isJsonPrimitive() ? JsonParser.parseString(addon.getAsString()) : addon);
        return row;
    }

    private Object chooseProcurements(ShopServer.Request r, boolean choice) {
        Shop.User user = shop.byToken(r.token());
        if (user == null) {
            return Shop.LOGIN_TIMEOUT;
        }
        Set<Integer> ids = ids(r.str("cartIdsStr"));
        for (JsonObject row : procurementsOf(user)) {
            if (ids.contains(row.get("id").getAsInt())) {
                row.addProperty("choice", choice);
            }
        }
        return new ShopServer.Reply(1, "操作成功", null);
    }

    /**
     * What a procurement order holds before it is placed: "buynow" the row in the body, "addcart"
     * the chosen rows of the list (of cartIds, when sent); their ids, rows and total. Address,
     * invoice and pickup points belong to the user's account and are not known here.
     */
    /** The settlement of the quick-buy list's chosen rows, or of one row bought now (Orders routes it). */
    Object procurementSettlement(ShopServer.Request r) {
        Shop.User user = shop.byToken(r.token());
        if (user == null) {
            return Shop.LOGIN_TIMEOUT;
        }
        List<JsonObject> rows = new ArrayList<>();
        if ("buynow".equals(r.str("operateType"))) {
            Object row = procurement(r);
            if (row instanceof ShopServer.Reply) {
                return row;
            }
            rows.add((JsonObject) row);
        } else {
            Set<Integer> ids = ids(r.str("cartIds"));
            for (JsonObject row : procurementsOf(user)) {
                if (row.get("choice").getAsBoolean() && (ids.isEmpty() || ids.contains(row.get("id").getAsInt()))) {
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) {
                return new ShopServer.Reply(1326, "您没有选中的商品", null);
            }
        }
        JsonArray list = new JsonArray();
        List<String> ids = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            list.add(row);
            ids.add(row.get("id").getAsString());
            total = total.add(row.get("totalPrice").getAsBigDecimal());
        }
        JsonObject data = new JsonObject();
        data.addProperty("cartIds", String.join(",", ids));
        data.add("cartRowList", list);
        data.add("pickUpAddressList", new JsonArray());
        data.addProperty("totalPrice", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("payableAmount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return data;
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

    /**
     * What a line (in the cart, or bought at once) is made of besides its product, as the spec dialogs
     * send it: crafts, paper size and unit, design brief and urgency, the quote, the design add-on.
     */
    static JsonObject spec(ShopServer.Request r, JsonObject goods) {
        JsonArray crafts = new JsonArray();
        JsonElement craftIds = r.params.get("craftIdList");
        if (craftIds != null && craftIds.isJsonPrimitive()) {
            craftIds = JsonParser.parseString(craftIds.getAsString());
        }
        if (craftIds != null && craftIds.isJsonArray()) {
            crafts = craftIds.getAsJsonArray();
        }
        JsonObject spec = new JsonObject();
        spec.add("craftIdList", crafts);
        for (String key : new String[]{"paperLength", "paperWidth", "priceUnit", "designDesc", "urgent", "shopId",
                "quoteAttrOptionMap", "quoteSelfDefineParamMap"}) {
            if (r.params.has(key)) {
                spec.add(key, r.params.get(key));
            }
        }
        if (goods.get("goodsType").getAsString().equals("paper") && !spec.has("priceUnit")) {
            spec.addProperty("priceUnit", "ton");
        }
        if (r.params.has("trussDtoList")) {
            JsonElement truss = r.params.get("trussDtoList");
            spec.add("trussDtoList", truss.isJsonPrimitive() ? JsonParser.parseString(truss.getAsString()) : truss);
        }
        return spec;
    }

    private Object addItem(ShopServer.Request r) {
        Shop.User user = shop.byToken(r.token());
        if (user == null) {
            return Shop.LOGIN_TIMEOUT;
        }
        int productId = r.integer("id", 0);
        // a print quote goes into the cart as its goods (id is the spu), with the options it was quoted with
        JsonObject goods = goodsOf(productId, r.str("goodsType"));
        if (goods == null || !goods.get("marketable").getAsString().equals("puton")) {
            return new ShopServer.Reply(1305, "商品不存在或已下架", null);
        }
        BigDecimal quantity = new BigDecimal(quoted(goods) ? "1" : r.str("quantity"));
        if (quantity.signum() <= 0) {
            return new ShopServer.Reply(1318, "请输入大于0的数量", null);
        }
        String minBuy = goods.get("minBuy").getAsString();
        if (!minBuy.isEmpty() && quantity.compareTo(new BigDecimal(minBuy)) < 0) {
            return new ShopServer.Reply(1319, "此商品的最小购买数量为" + minBuy + "件", null);
        }
        JsonObject sku = sku(goods, productId);
        JsonObject spec = spec(r, goods);
        BigDecimal already = BigDecimal.ZERO;
        JsonObject same = null;
        synchronized (user.cart) {
            for (JsonObject line : user.cart) {
                JsonObject lineSpec = line.deepCopy();
                for (String key : new String[]{"cartId", "id", "spuId", "goodsType", "quantity", "choice"}) {
                    lineSpec.remove(key);
                }
                if (line.has("id") && line.get("id").getAsInt() == productId && lineSpec.equals(spec)) {
                    same = line;
                    already = new BigDecimal(line.get("quantity").getAsString());
                }
            }
            if (sku != null && !goods.get("isNoStoreSell").getAsBoolean()
                    && already.add(quantity).compareTo(sku.get("store").getAsBigDecimal()) > 0) {
                return new ShopServer.Reply(1320, "库存不足", null);
            }
            if (same == null) {
                same = new JsonObject();
                same.addProperty("cartId", nextCartId++);
                same.addProperty("id", productId);
                same.add("spuId", goods.get("goodsId"));
                same.add("goodsType", goods.get("goodsType"));
                for (Map.Entry<String, JsonElement> e : spec.entrySet()) {
                    same.add(e.getKey(), e.getValue());
                }
                user.cart.add(same);
            }
            same.addProperty("quantity", already.add(quantity).stripTrailingZeros().toPlainString());
            same.addProperty("choice", true);
        }
        return new ShopServer.Reply(1, "加入购物车成功", null);
    }

    /** A line priced as the product page prices it (see {@link #priced}). */
    static class Priced {
        JsonObject goods;
        JsonObject sku;
        BigDecimal unit;
        BigDecimal total;
        BigDecimal weight;
        String names;
    }

    /** The goods of a line or a request: a quote's id is its goods (spu), any other's its sku. */
    JsonObject goodsOf(int id, String goodsType) {
        return String.valueOf(goodsType).matches("print|fast") ? goods(id) : goodsOfSku(id);
    }

    /**
     * A cart line (or a line bought at once) priced as the product page prices it: its goods, its sku
     * (none for a quote), the unit price (urgency included), the total with its design add-on, its
     * weight (a quote's by its paper, as its page weighs it), and the names of what was chosen; null
     * when its product is gone.
     */
    Priced priced(JsonObject line) {
        JsonObject goods = goodsOf(line.get("id").getAsInt(), str(line, "goodsType"));
        if (goods == null) {
            return null;
        }
        JsonObject sku = quoted(goods) ? null : sku(goods, line.get("id").getAsInt());
        Set<Integer> chosen = new HashSet<>();
        if (sku != null) {
            for (JsonElement o : sku.getAsJsonArray("options")) {
                chosen.add(o.getAsInt());
            }
            for (JsonElement o : line.getAsJsonArray("craftIdList")) {
                chosen.add(o.getAsInt());
            }
        } else {
            for (Map.Entry<String, JsonElement> part : line.getAsJsonObject("quoteAttrOptionMap").entrySet()) {
                for (Map.Entry<String, JsonElement> option : part.getValue().getAsJsonObject().entrySet()) {
                    chosen.add(option.getValue().getAsInt());
                }
            }
        }
        BigDecimal quantity = new BigDecimal(line.get("quantity").getAsString());
        JsonObject quote = sku == null ? quote(goods, chosen, customNumbers(line)) : null;
        BigDecimal unit = sku == null ? quote.get("total").getAsBigDecimal() : unitPrice(goods, sku, chosen, quantity, line);
        if (line.has("urgent") && line.get("urgent").getAsBoolean()) {
            unit = unit.multiply(urgencyFactor()).setScale(2, RoundingMode.HALF_UP);
        }
        BigDecimal lineTotal = unit.multiply(quantity).setScale(2, RoundingMode.HALF_UP);
        String names = quote != null ? quote.get("detail").getAsString() : optionNames(goods, chosen);
        if (line.has("trussDtoList")) {
            // the design add-on of the line: its design sku, count and urgency
            for (JsonElement t : line.getAsJsonArray("trussDtoList")) {
                JsonObject truss = t.getAsJsonObject();
                JsonObject design = goodsOfSku(truss.get("trussSkuId").getAsInt());
                JsonObject designSku = sku(design, truss.get("trussSkuId").getAsInt());
                BigDecimal designPrice = designSku.get("sellPrice").getAsBigDecimal()
                        .multiply(new BigDecimal(truss.get("trussNum").getAsString()))
                        .multiply(truss.has("urgent") && truss.get("urgent").getAsBoolean() ? urgencyFactor() : BigDecimal.ONE);
                lineTotal = lineTotal.add(designPrice).setScale(2, RoundingMode.HALF_UP);
                Set<Integer> designOptions = new HashSet<>();
                for (JsonElement o : designSku.getAsJsonArray("options")) {
                    designOptions.add(o.getAsInt());
                }
                names += "、加设计：" + optionNames(design, designOptions);
            }
        }
        Priced priced = new Priced();
        priced.goods = goods;
        priced.sku = sku;
        priced.unit = unit;
        priced.total = lineTotal;
        priced.weight = (quote != null ? quote.get("weight").getAsBigDecimal() : goods.get("weight").getAsBigDecimal()).multiply(quantity);
        priced.names = names;
        return priced;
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
            Priced priced = line.has("id") ? priced(line) : null;
            JsonObject goods = priced == null ? null : priced.goods;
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
                JsonObject sku = priced.sku;
                BigDecimal quantity = new BigDecimal(line.get("quantity").getAsString());
                BigDecimal lineTotal = priced.total;
                for (String key : new String[]{"paperLength", "paperWidth", "priceUnit", "designDesc", "urgent"}) {
                    if (line.has(key)) {
                        item.add(key, line.get(key));
                    }
                }
                BigDecimal store = sku == null ? BigDecimal.ZERO : sku.get("store").getAsBigDecimal();
                JsonObject seller = goods.getAsJsonObject("seller");
                shopId = seller.get("merchantId").getAsInt();
                shopName = seller.get("merchantName").getAsString();
                autoSell = seller.get("isSelf").getAsBoolean();
                item.add("id", line.get("id"));
                item.add("spuId", goods.get("goodsId"));
                item.add("goodsType", goods.get("goodsType"));
                item.add("name", goods.get("spuName"));
                item.add("imgUrl", goods.get("defaultImage"));
                item.addProperty("unit", "ream".equals(str(line, "priceUnit")) ? "令" : goods.get("unit").getAsString());
                item.add("marketable", goods.get("marketable"));
                item.addProperty("invalid", false);
                item.addProperty("attributeOptionNameStr", priced.names);
                item.addProperty("price", priced.unit.toPlainString());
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

    /** The urgency factor of design work: the system config 加急系数 (id 16) that the app also reads. */
    private BigDecimal urgencyFactor() {
        for (JsonElement e : shop.seed.getAsJsonArray("systemConfigs")) {
            if (e.getAsJsonObject().get("id").getAsInt() == 16) {
                return e.getAsJsonObject().get("paramValue").getAsBigDecimal();
            }
        }
        return BigDecimal.ONE;
    }

    /** "纸张：300g铜版纸、印面：双面、覆膜：覆哑膜", as the page's spec line reads. */
    static String optionNames(JsonObject goods, Set<Integer> chosen) {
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
