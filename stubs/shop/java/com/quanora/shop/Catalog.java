/*
 * Installs the catalogue routes. Categories, goods and stores are read from the Shop's seed JSON
 * on every call, since goods() and stores() rebuild their lists each time, and they are found by
 * linear scans. Browsing history is kept per user id in viewedGoods, while favourites live in the
 * UserCenter list that favourite() and the collect routes share. Category filters find a node at
 * any depth and widen it to its whole subtree, so goods filed on a leaf match a search by a higher
 * category. List routes filter and sort the full result, then cut one page and report totalPage
 * from the full count: 23 hits at pageSize 10 give three pages, and page 3 holds three rows.
 * Routes that need a user answer Shop.LOGIN_TIMEOUT when the token matches no user.
 */
package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The catalogue part of the shop stand-in (see {@link ShopServer}): the category tree, goods search and
 * suggestions, merchants (stores) with their coordinates, details and goods, and each user's favourite
 * stores (the user centre's list). Categories, goods and stores come from the seed ("categories", "goods",
 * "stores"); the favourites are made by the requests.
 */
class Catalog {

    static final ShopServer.Reply NO_CATEGORY = new ShopServer.Reply(1307, "分类不存在", null);
    static final ShopServer.Reply NO_STORE = new ShopServer.Reply(1201, "商家不存在", null);

    private final Shop shop;
    /** user id → the ids of the goods the user looked at, the latest first (see {@link #viewed}) */
    final Map<String, List<Integer>> viewedGoods = new ConcurrentHashMap<>();

    Catalog(Shop shop) {
        this.shop = shop;
    }

    JsonArray categories() {
        return shop.seed.getAsJsonArray("categories");
    }

    List<JsonObject> goods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.seed.getAsJsonArray("goods")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    List<JsonObject> stores() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : shop.seed.getAsJsonArray("stores")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    JsonObject goodsById(int goodsId) {
        for (JsonObject g : goods()) {
            if (g.get("goodsId").getAsInt() == goodsId) {
                return g;
            }
        }
        return null;
    }

    JsonObject store(int sellerId) {
        for (JsonObject s : stores()) {
            if (s.get("sellerId").getAsInt() == sellerId) {
                return s;
            }
        }
        return null;
    }

    /** The node of the tree with this id, at any level, or null. */
    JsonObject category(int categoryId) {
        return find(categories(), categoryId);
    }

    private static JsonObject find(JsonArray nodes, int categoryId) {
        if (nodes == null) {
            return null;
        }
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            if (node.get("categoryId").getAsInt() == categoryId) {
                return node;
            }
            JsonObject below = find(node.getAsJsonArray("categoryList"), categoryId);
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    /** The ids of a node and of every node below it. */
    private static Set<Integer> subtree(JsonObject node) {
        Set<Integer> ids = new LinkedHashSet<>();
        ids.add(node.get("categoryId").getAsInt());
        JsonArray children = node.getAsJsonArray("categoryList");
        if (children != null) {
            for (JsonElement e : children) {
                ids.addAll(subtree(e.getAsJsonObject()));
            }
        }
        return ids;
    }

    private List<JsonObject> goodsOfStore(int sellerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods()) {
            if (g.get("sellerId").getAsInt() == sellerId) {
                list.add(g);
            }
        }
        return list;
    }

    /** Whether the store is one of the user's favourites (the user centre's list, which My Favourites shows). */
    private boolean favourite(Shop.User user, int sellerId) {
        return user != null && UserCenter.find(UserCenter.of(shop).favouriteSellers(user), "sellerId", sellerId) != null;
    }

    private int orderNum(int sellerId) {
        int n = 0;
        for (JsonObject g : goodsOfStore(sellerId)) {
            n += g.get("sales").getAsInt();
        }
        return n;
    }

    /** Distance in metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double number(ShopServer.Request r, String key) {
        String s = r.str(key);
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static <T> List<T> page(List<T> all, ShopServer.Request r) {
        int pageNo = Math.max(1, r.integer("pageNo", 1));
        int pageSize = Math.max(1, r.integer("pageSize", 10));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static int totalPage(int count, ShopServer.Request r) {
        int pageSize = Math.max(1, r.integer("pageSize", 10));
        return (count + pageSize - 1) / pageSize;
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /**
     * The pieces of a keyword for a partial match: its words, and the two-character pieces of each
     * longer word (so "珠光名片" finds "名片").
     */
    private static Set<String> pieces(String keyword) {
        Set<String> pieces = new LinkedHashSet<>();
        for (String word : keyword.trim().split("\\s+")) {
            if (word.isEmpty()) {
                continue;
            }
            pieces.add(word);
            for (int i = 0; word.length() > 2 && i + 2 <= word.length(); i++) {
                pieces.add(word.substring(i, i + 2));
            }
        }
        return pieces;
    }

    private static boolean matchesAny(String text, Set<String> pieces) {
        for (String piece : pieces) {
            if (contains(text, piece)) {
                return true;
            }
        }
        return false;
    }

    /** A goods row as the search lists show it. */
    private JsonObject goodsRow(JsonObject g) {
        JsonObject store = store(g.get("sellerId").getAsInt());
        JsonObject row = new JsonObject();
        JsonArray images = new JsonArray();
        images.add(g.get("defaultImage"));
        row.add("goodsImgUrls", images);
        row.add("goodsName", g.get("spuName"));
        row.add("brief", g.get("brief"));
        row.add("popSinglePriceShow", Goods.listed(g).get("price"));
        row.addProperty("buyCount", g.get("sales").getAsString());
        row.addProperty("self", store != null && store.get("self").getAsBoolean());
        row.addProperty("sellerName", store == null ? "" : store.get("sellerName").getAsString());
        row.add("goodsId", g.get("goodsId"));
        row.add("productId", Goods.listed(g).get("productId"));
        return row;
    }

    /** A goods row as a store's page shows it. */
    private JsonObject storeGoodsRow(JsonObject g) {
        JsonObject store = store(g.get("sellerId").getAsInt());
        JsonObject row = new JsonObject();
        row.add("goodsId", g.get("goodsId"));
        row.addProperty("self", store != null && store.get("self").getAsBoolean());
        row.add("defaultImage", g.get("defaultImage"));
        row.add("goodsName", g.get("spuName"));
        row.add("brief", g.get("brief"));
        row.add("popSinglePriceShow", Goods.listed(g).get("price"));
        return row;
    }

    /**
     * Goods search: by keyword (whole keyword first; when nothing has it, goods that have a piece of
     * it, and completeMatching false), or by a category at any level; sorted by order (0 as listed,
     * 1/2 price up/down, 3/4 sales down/up); one page of rows.
     */
    Object searchGoods(ShopServer.Request r) {
        String keyword = r.str("keyword");
        String categoryId = r.str("categoryId");
        List<JsonObject> found = new ArrayList<>();
        boolean complete = true;
        if (keyword != null && !keyword.trim().isEmpty()) {
            for (JsonObject g : goods()) {
                if (contains(g.get("spuName").getAsString(), keyword.trim())) {
                    found.add(g);
                }
            }
            if (found.isEmpty()) {
                complete = false;
                Set<String> pieces = pieces(keyword);
                for (JsonObject g : goods()) {
                    if (matchesAny(g.get("spuName").getAsString(), pieces)) {
                        found.add(g);
                    }
                }
            }
        } else if (categoryId != null && !categoryId.isEmpty()) {
            JsonObject node = category(Integer.parseInt(categoryId));
            if (node == null) {
                return NO_CATEGORY;
            }
            Set<Integer> ids = subtree(node);
            for (JsonObject g : goods()) {
                if (ids.contains(g.get("categoryId").getAsInt())) {
                    found.add(g);
                }
            }
        } else {
            found.addAll(goods());
        }
        Comparator<JsonObject> byPrice = Comparator.comparing(g -> Goods.listed(g).get("price").getAsBigDecimal());
        Comparator<JsonObject> bySales = Comparator.comparingInt(g -> g.get("sales").getAsInt());
        switch (r.integer("order", 0)) {
            case 1:
                found.sort(byPrice);
                break;
            case 2:
                found.sort(byPrice.reversed());
                break;
            case 3:
                found.sort(bySales.reversed());
                break;
            case 4:
                found.sort(bySales);
                break;
            default:
                break;
        }
        JsonArray rows = new JsonArray();
        for (JsonObject g : page(found, r)) {
            rows.add(goodsRow(g));
        }
        JsonArray products = new JsonArray();
        for (JsonObject g : found) {
            products.add(g.get("goodsId"));
        }
        JsonObject data = new JsonObject();
        data.add("productSearchVo", rows);
        data.addProperty("totalPage", totalPage(found.size(), r));
        data.addProperty("completeMatching", complete);
        data.add("products", products);
        return data;
    }

    /** Merchants whose name, or one of whose goods' names, has the keyword; each with its goods. */
    Object searchMerchant(ShopServer.Request r) {
        String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : stores()) {
            boolean match = contains(s.get("sellerName").getAsString(), keyword);
            for (JsonObject g : goodsOfStore(s.get("sellerId").getAsInt())) {
                match |= contains(g.get("spuName").getAsString(), keyword);
            }
            if (match) {
                found.add(s);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject s : page(found, r)) {
            int sellerId = s.get("sellerId").getAsInt();
            JsonObject row = new JsonObject();
            row.addProperty("sellerId", sellerId);
            row.add("logoUrl", s.get("logoUrl"));
            row.add("sellerName", s.get("sellerName"));
            row.add("comment", s.get("comment"));
            row.addProperty("orderNum", orderNum(sellerId));
            JsonArray goods = new JsonArray();
            for (JsonObject g : goodsOfStore(sellerId)) {
                JsonObject item = new JsonObject();
                item.add("goodsId", g.get("goodsId"));
                item.add("goodsImgUrls", g.get("defaultImage"));
                goods.add(item);
            }
            row.add("goodsInfoList", goods);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("merchantList", rows);
        data.addProperty("totalPage", totalPage(found.size(), r));
        return data;
    }

    /** Suggestions: the goods names (lenovoType "goods") or store names ("seller") that have the text. */
    Object suggestions(ShopServer.Request r) {
        String text = r.str("lenovoName") == null ? "" : r.str("lenovoName").trim();
        boolean sellers = "seller".equals(r.str("lenovoType"));
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject o : sellers ? stores() : goods()) {
            String name = o.get(sellers ? "sellerName" : "spuName").getAsString();
            if (!text.isEmpty() && contains(name, text)) {
                names.add(name);
            }
        }
        return new ArrayList<>(names);
    }

    /**
     * Stores around a point: within distance metres (0 any), offering supportService (0 any), selling
     * in categoryId (0 any); sortType "1" nearest first; one page.
     */
    Object sellerList(ShopServer.Request r) {
        double lat = number(r, "latitude");
        double lon = number(r, "longitude");
        int within = r.integer("distance", 0);
        String service = r.str("supportService");
        int categoryId = r.integer("categoryId", 0);
        Set<Integer> categories = null;
        if (categoryId != 0) {
            JsonObject node = category(categoryId);
            if (node == null) {
                return NO_CATEGORY;
            }
            categories = subtree(node);
        }
        Shop.User user = shop.byToken(r.token());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : stores()) {
            int sellerId = s.get("sellerId").getAsInt();
            double d = distance(lat, lon, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
            if (within > 0 && d > within) {
                continue;
            }
            if (service != null && !service.isEmpty() && !"0".equals(service)
                    && !(',' + s.get("supportService").getAsString() + ',').contains(',' + service + ',')) {
                continue;
            }
            if (categories != null) {
                boolean sells = false;
                for (JsonObject g : goodsOfStore(sellerId)) {
                    sells |= categories.contains(g.get("categoryId").getAsInt());
                }
                if (!sells) {
                    continue;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("sellerId", sellerId);
            row.add("logoUrl", s.get("logoUrl"));
            row.add("sellerName", s.get("sellerName"));
            row.add("self", s.get("self"));
            row.add("addr", s.get("addr"));
            row.addProperty("orderNum", orderNum(sellerId));
            row.addProperty("distance", String.format(Locale.ROOT, "%.1f", d));
            row.add("latitude", s.get("latitude"));
            row.add("longitude", s.get("longitude"));
            row.addProperty("collect", favourite(user, sellerId));
            rows.add(row);
        }
        if ("1".equals(r.str("sortType"))) {
            rows.sort(Comparator.comparingDouble(row -> Double.parseDouble(row.get("distance").getAsString())));
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject row : page(rows, r)) {
            list.add(row);
        }
        data.add("sellerVOList", list);
        data.addProperty("totalPage", totalPage(rows.size(), r));
        return data;
    }

    /** The tree pruned to the categories in which a store has goods. */
    private JsonArray treeOfStore(int sellerId) {
        Set<Integer> used = new LinkedHashSet<>();
        for (JsonObject g : goodsOfStore(sellerId)) {
            used.add(g.get("categoryId").getAsInt());
        }
        return prune(categories(), used);
    }

    private static JsonArray prune(JsonArray nodes, Set<Integer> used) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            JsonArray children = node.getAsJsonArray("categoryList");
            if (children == null) {
                if (used.contains(node.get("categoryId").getAsInt())) {
                    kept.add(node.deepCopy());
                }
                continue;
            }
            JsonArray below = prune(children, used);
            if (below.size() > 0) {
                JsonObject copy = node.deepCopy();
                copy.add("categoryList", below);
                kept.add(copy);
            }
        }
        return kept;
    }

    /** The node with the goods rows of each lowest-level category below it (as "goodsList"). */
    private JsonObject withGoods(JsonObject node) {
        JsonArray children = node.getAsJsonArray("categoryList");
        if (children == null) {
            JsonArray rows = new JsonArray();
            for (JsonObject g : goods()) {
                if (g.get("categoryId").getAsInt() == node.get("categoryId").getAsInt()) {
                    rows.add(goodsRow(g));
                }
            }
            node.add("goodsList", rows);
        } else {
            for (JsonElement e : children) {
                withGoods(e.getAsJsonObject());
            }
        }
        return node;
    }

    /** Keeps a goods in the user's browsing history (the goods page's route calls it). */
    void viewed(Shop.User user, int goodsId) {
        List<Integer> history = viewedGoods.computeIfAbsent(user.userId, k -> new ArrayList<>());
        synchronized (history) {
            history.remove(Integer.valueOf(goodsId));
            history.add(0, goodsId);
        }
    }

    /** A goods as the quick-buy lists and the browsing history show it. */
    private JsonObject guideRow(JsonObject g) {
        JsonObject row = new JsonObject();
        row.add("imageUrl", g.get("defaultImage"));
        row.add("name", g.get("spuName"));
        row.add("price", Goods.listed(g).get("price"));
        row.add("unit", g.get("unit"));
        row.add("goodsId", g.get("goodsId"));
        return row;
    }

    /** The best sellers first (of the self-run stores only when selfOnly), at most limit. */
    private JsonArray bestSellers(ShopServer.Request r, boolean selfOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods()) {
            JsonObject store = store(g.get("sellerId").getAsInt());
            if (!selfOnly || (store != null && store.get("self").getAsBoolean())) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject g : list.subList(0, Math.min(list.size(), r.integer("limit", list.size())))) {
            rows.add(guideRow(g));
        }
        return rows;
    }

    void register(ShopServer server) {
        server.route("goods/category/getCategoryList", r -> categories());
        server.route("goods/guide/hotSell", r -> bestSellers(r, false));
        server.route("goods/guide/recommended", r -> bestSellers(r, true));
        // the browsing history: "limit" latest, or one page of it
        server.route("goods/guide/goodsHistory", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            List<JsonObject> seen = new ArrayList<>();
            for (Integer goodsId : new ArrayList<>(viewedGoods.getOrDefault(user.userId, new ArrayList<>()))) {
                if (goodsById(goodsId) != null) {
                    seen.add(goodsById(goodsId));
                }
            }
            List<JsonObject> shown = r.str("limit") != null
                    ? seen.subList(0, Math.min(seen.size(), r.integer("limit", 0))) : page(seen, r);
            JsonArray records = new JsonArray();
            for (JsonObject g : shown) {
                records.add(guideRow(g));
            }
            JsonObject data = new JsonObject();
            data.add("records", records);
            data.addProperty("totalPage", totalPage(seen.size(), r));
            return data;
        });
        server.route("goods/guide/delHistory", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            List<Integer> history = viewedGoods.get(user.userId);
            if (history != null) {
                synchronized (history) {
                    if ("".equals(r.str("goodsIds"))) {
                        history.clear();   // a blank list: all of it (ScanHistoryActivity's 清空)
                    }
                    for (String id : String.valueOf(r.str("goodsIds")).split(",")) {
                        if (id.trim().matches("\\d+")) {
                            history.remove(Integer.valueOf(id.trim()));
                        }
                    }
                }
            }
            return null;
        });
        server.route("popApi/mall/category/getCategoryList", r -> categories());
        // the categories right below one (0: the top ones), each with its two levels below
        server.route("popApi/mall/category/getCategoryListById", r -> {
            int categoryId = r.integer("categoryId", 0);
            if (categoryId == 0) {
                return categories();
            }
            JsonObject node = category(categoryId);
            if (node == null || node.getAsJsonArray("categoryList") == null) {
                return NO_CATEGORY;
            }
            return node.getAsJsonArray("categoryList");
        });
        server.route("popApi/mall/goods/search/searchPopGoodsList", this::searchGoods);
        server.route("popApi/mall/goods/search/searchGoodsList", this::searchGoods);
        server.route("popApi/mall/goods/search/searchMerchant", this::searchMerchant);
        // the raw materials: the top categories marked "purchase", their goods on the lowest level
        server.route("popApi/goods/goods/getPurchaseGoodsCate", r -> {
            JsonArray tree = new JsonArray();
            for (JsonElement e : categories()) {
                if (e.getAsJsonObject().has("purchase") && e.getAsJsonObject().get("purchase").getAsBoolean()) {
                    tree.add(withGoods(e.getAsJsonObject().deepCopy()));
                }
            }
            return tree;
        });
        server.route("goods/search/searchLenovo", this::suggestions);
        server.route("popApi/seller/sellerList", this::sellerList);
        server.route("goods/seller/sellerList", this::sellerList);
        server.route("popApi/seller/getSellerDetails", r -> {
            JsonObject s = store(r.integer("id", 0));
            if (s == null) {
                return NO_STORE;
            }
            JsonObject data = s.deepCopy();
            data.addProperty("isCollect", favourite(shop.byToken(r.token()), s.get("sellerId").getAsInt()));
            data.addProperty("distance", String.format(Locale.ROOT, "%.1f", distance(number(r, "latitude"),
                    number(r, "longitude"), s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())));
            return data;
        });
        server.route("popApi/seller/addUserCollectSeller", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            List<Integer> ids = new ArrayList<>();
            for (String id : String.valueOf(r.str("sellerIds")).split(",")) {
                if (!id.trim().matches("\\d+") || store(Integer.parseInt(id.trim())) == null) {
                    return NO_STORE;
                }
                ids.add(Integer.parseInt(id.trim()));
            }
            for (int id : ids) {
                if (!favourite(user, id)) {
                    // the card that My Favourites lists
                    JsonObject store = store(id);
                    JsonObject card = new JsonObject();
                    card.addProperty("sellerId", id);
                    card.add("doorheadName", store.get("sellerName"));
                    card.add("logoUrl", store.get("logoUrl"));
                    card.add("addr", store.get("addr"));
                    card.addProperty("orderNum", orderNum(id));
                    card.add("self", store.get("self"));
                    UserCenter.of(shop).favouriteSellers(user).add(0, card);
                }
            }
            return null;
        });
        server.route("popApi/seller/delUserCollectSeller", r -> {
            Shop.User user = shop.byToken(r.token());
            if (user == null) {
                return Shop.LOGIN_TIMEOUT;
            }
            UserCenter.of(shop).favouriteSellers(user)
                    .remove(UserCenter.find(UserCenter.of(shop).favouriteSellers(user), "sellerId", r.integer("sellerId", 0)));
            return null;
        });
        server.route("popApi/mall/category/getSellerAllCategorys", r -> {
            if (store(r.integer("sellerId", 0)) == null) {
                return NO_STORE;
            }
            return treeOfStore(r.integer("sellerId", 0));
        });
        server.route("popApi/mall/category/categoryProductByTwoCategoryId", r -> {
            int sellerId = r.integer("sellerId", 0);
            JsonObject node = category(r.integer("categoryId", 0));
            if (node == null) {
                return NO_CATEGORY;
            }
            JsonArray groups = new JsonArray();
            JsonArray leaves = node.getAsJsonArray("categoryList");
            if (leaves == null) {
                leaves = new JsonArray();
                leaves.add(node);
            }
            for (JsonElement e : leaves) {
                JsonObject leaf = e.getAsJsonObject();
                Set<Integer> ids = subtree(leaf);
                JsonArray rows = new JsonArray();
                for (JsonObject g : goodsOfStore(sellerId)) {
                    if (ids.contains(g.get("categoryId").getAsInt())) {
                        rows.add(storeGoodsRow(g));
                    }
                }
                if (rows.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.add("categoryName", leaf.get("categoryName"));
                    group.add("goodsList", rows);
                    groups.add(group);
                }
            }
            return groups;
        });
    }
}
