package com.quanora.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The user centre's part of the shop stand-in (see {@link ShopServer}): each user's orders as counted
 * by status (the order paths add them), and delivery addresses.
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
    private int lastAddressId;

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

    private JsonObject findAddress(Shop.User user, int addressId) {
        for (JsonObject address : addresses(user)) {
            if (address.get("addrssId").getAsInt() == addressId) {
                return address;
            }
        }
        return null;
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
    }
}
