/*
 * Builds order JSON objects shaped like saved orders and appends each to the user's order list
 * through UserCenter, so a test can start from an existing order; find scans that same list for an
 * order id. Each order gets one goods item and a self-run supplier block, and is returned so a
 * test can change it further. The static lastItemId counter is shared by every call in the
 * process, so item ids keep rising across tests and are never reset.
 */
package com.quanora.material.order;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

/** Orders as the shop holds them after saveOrder (the state a test starts from, like cart lines). */
final class OrderFixture {

    /**
     * Starts just below the first id handed out: the first order gets item 501, the next one 502.
     */
    private static int lastItemId = 500;

    private OrderFixture() {
    }

    /** An order of one item (名片, 双面) in a status, added to the user's orders. */
    static JsonObject order(Shop shop, Shop.User user, String orderId, String status, String name, String payable) {
        JsonObject item = new JsonObject();
        item.addProperty("orderItemId", ++lastItemId);
        item.addProperty("goodsId", 1);
        item.addProperty("productId", 10002);
        item.addProperty("name", name);
        item.addProperty("goodsImgUrl", "images/goods/1.png");
        item.addProperty("goodsType", "standard");
        item.addProperty("itemType", "goods");
        item.addProperty("addon", "纸张：300g铜版纸、印面：双面");
        item.addProperty("unit", "盒");
        // Price and quantity are fixed strings and nothing here multiplies them: 25 × 2 would be
        // 50, but the order totals come only from the payable argument.
        item.addProperty("price", "25");
        item.addProperty("quantity", "2");
        item.add("craftIdList", new JsonArray());
        item.addProperty("comment", false);
        item.add("fileList", new JsonArray());
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject supplier = new JsonObject();
        supplier.addProperty("self", true);
        supplier.addProperty("sellerName", "华印商务印刷厂");
        supplier.addProperty("doorheadName", "华印商务印刷厂");
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderStatus", status);
        order.addProperty("promotionType", "normal");
        order.addProperty("createtime", "2026-12-16 10:00:00");
        order.addProperty("memo", "");
        order.addProperty("shipName", "李四");
        order.addProperty("shipMobile", "13900001111");
        order.addProperty("shipArea", "广东广州市天河区");
        order.addProperty("shipAddr", "体育西路2号");
        order.add("suppInfoVo", supplier);
        order.addProperty("vendorId", 101);
        order.addProperty("sellerMobile", "13900000101");
        order.add("orderItem", items);
        // With every discount and the freight at 0.00, totalAmount and payableAmount carry the
        // same payable value.
        order.addProperty("totalAmount", payable);
        order.addProperty("pmtGoods", "0.00");
        order.addProperty("pmtOrder", "0.00");
        order.addProperty("pmtRandom", "0.00");
        order.addProperty("costFreight", "0.00");
        order.addProperty("payableAmount", payable);
        order.addProperty("comment", false);
        order.add("orderPayList", new JsonArray());
        UserCenter.of(shop).orders(user).add(order);
        return order;
    }

    static JsonObject find(Shop shop, Shop.User user, String orderId) {
        for (JsonObject order : UserCenter.of(shop).orders(user)) {
            // Every order in the list must hold orderId, since a missing one makes get return null
            // and getAsString throw; the first match wins and no match yields null.
            if (order.get("orderId").getAsString().equals(orderId)) {
                return order;
            }
        }
        return null;
    }
}
