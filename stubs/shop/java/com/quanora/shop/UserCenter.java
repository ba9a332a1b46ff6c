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
 * by status (the order paths add them), delivery addresses, company invoice titles and the
 * general-taxpayer qualification (its review is the shop's: {@code taxStatus} 0 waiting, 1 passed,
 * 2 refused with a {@code text}).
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
    private int lastAddressId;
    private int lastTaxId;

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

    private static JsonObject find(List<JsonObject> list, String idKey, int id) {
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
    }
}
