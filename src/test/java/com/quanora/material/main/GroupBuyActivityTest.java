/*
 * Tests group buying against the shop that Host serves in-process. They cover the group-buy goods
 * grid, the goods page in group mode, the spec dialog and the order screen. Each test checks both
 * the screen texts and the orders the shop records, read back through UserCenter. login, confirm
 * and submit are package-level helpers: login makes and logs in a new user each call, confirm
 * saves an address and opens a priced order screen, and submit taps submit and expects a toast. A
 * group's remaining room is observed by logging in successive users and opening the goods page
 * again.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.goods.activity.GoodsSpecDialogActivity;
import com.quanora.material.main.activity.GroupBuyActivity;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

/** Join a group buy: the group-buy goods, the product page in group-buy mode, open or join a group. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyActivityTest {

    /**
     * Shared by every test in the JVM and never reset, so each login gets a new mobile: the first
     * call gives "13900000001".
     */
    private static int users;
    private Shop shop;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        // Sets ButterKnife's static debounce flag back on, so the first tap of this test is not
        // swallowed by one left off by an earlier test.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Runs what is still posted to the main looper, so nothing from this test runs during the
     * next.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pages built after this call act as the returned user.
     */
    static Shop.User login(Shop shop) {
        Shop.User user = shop.addUser("1390000" + String.format("%04d", ++users), "abc123");
        Host.login(user);
        return user;
    }

    static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /** The order screen that an intent opens, once priced, with an address of the user's to deliver to. */
    static ConfirmOrderActivity confirm(Intent order) throws Exception {
        // Saves a default address for the logged-in user through the shop's API before the order
        // screen opens, so that screen has one to deliver to.
        Host.request("popApi/mall/address/saveOrUpdateAddress", new JSONObject().put("name", "李四").put("mobile", "13900001111")
                .put("area", "广东广州市天河区").put("addr", "体育西路2号").put("areaId", 10101).put("defAddr", true));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        // The submit button being enabled is taken as the sign that the order is priced.
        assertTrue(Host.waitFor(() -> confirm.findViewById(R.id.tv_account).isEnabled()));
        return confirm;
    }

    /** Submits the order, and the toast that the shop's answer shows. */
    static void submit(ConfirmOrderActivity confirm, String toast) throws Exception {
        Host.clicksOpen();
        // Clears earlier toasts so Host.toast looks only at the answer to this submit.
        ShadowToast.reset();
        confirm.findViewById(R.id.tv_account).performClick();
        Host.toast(toast);
    }

    private static GoodsDetailActivity groupPage(Intent intent) throws InterruptedException {
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Waits for the group price to appear, then pauses a further 300 ms before the test looks
        // at the rest of the page.
        assertTrue(Host.waitFor(() -> text(page, R.id.tv_buy_group).getText().length() > 0));
        Host.pause(300);
        return page;
    }

    @Test
    public void joinAnOpenGroupFromTheGroupBuyGoods() throws Exception {
        Shop.User user = login(shop);
        GroupBuyActivity list = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        GridView grid = (GridView) list.findViewById(R.id.gridview);
        // Two goods are on group buy.
        assertTrue(Host.waitFor(() -> grid.getAdapter().getCount() == 2));
        View first = grid.getAdapter().getView(0, null, grid);
        // On failure, the assertion message lists all texts of the cell.
        assertTrue(Host.texts(first), Host.texts(first).contains("拼团价￥19.90"));
        assertTrue(Host.texts(first).contains("2人团"));
        first.performClick();
        Intent goods = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("goodsId", 0));

        // group-buy mode: both prices, and the open group of another buyer to join
        GoodsDetailActivity page = groupPage(goods);
        assertTrue(page.findViewById(R.id.ll_bottom_group_buy).isShown());
        assertFalse(page.findViewById(R.id.ll_bottom).isShown());
        assertEquals("拼团购买¥19.90", text(page, R.id.tv_buy_group).getText().toString());
        assertEquals("原价购买¥25.0", text(page, R.id.tv_join_cart_group).getText().toString());
        // A group opened by another buyer shows as one still short of a member.
        assertTrue(Host.waitFor(() -> page.findViewById(R.id.tuan).isShown()));
        assertEquals("小王的团 只差1人", text(page, R.id.who).getText().toString());
        page.findViewById(R.id.tuan).performClick();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Joining orders SKU 10002, quantity "1", flagged as a group buy, with the group's number
        // as "tuanNo".
        assertEquals(10002, order.getIntExtra("sku", 0));
        assertEquals("1", order.getStringExtra("quantity"));
        assertTrue(order.getBooleanExtra("isGroupBuy", false));
        assertEquals("G1001", order.getStringExtra("tuanNo"));

        // the order is charged the group price and joins that group
        ConfirmOrderActivity confirm = confirm(order);
        // Charged the group price 19.90, not the original 25.0.
        assertEquals("¥19.90", text(confirm, R.id.tv_goods_total).getText().toString());
        submit(confirm, "提交订单成功");
        List<JsonObject> orders = UserCenter.of(shop).orders(user);
        // The recorded order carries the joined group's number and the group-price total.
        assertEquals("G1001", orders.get(0).get("groupNo").getAsString());
        assertEquals("19.90", orders.get(0).get("totalAmount").getAsString());
    }

    @Test
    public void openAGroupThroughTheSpecDialogAndFullGroupsLeaveTheList() throws Exception {
        Shop.User leader = login(shop);
        GoodsDetailActivity page = groupPage(new Intent().putExtra("goodsId", 2).putExtra("isGroup", true));
        assertEquals("拼团购买¥79.00", text(page, R.id.tv_buy_group).getText().toString());
        // Goods 2 has no open group yet, so there is nothing to join.
        assertFalse(page.findViewById(R.id.tuan).isShown());
        // "拼团购买" opens the spec dialog in group mode; buying there opens a new group (no tuanNo)
        page.findViewById(R.id.tv_buy_group).performClick();
        Intent spec = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsSpecDialogActivity.class.getName(), spec.getComponent().getClassName());
        assertTrue(spec.getBooleanExtra("isGroupBuy", false));
        // Runs what is posted before the dialog is built from the captured intent.
        shadowOf(Looper.getMainLooper()).idle();
        GoodsSpecDialogActivity dialog = Robolectric.buildActivity(GoodsSpecDialogActivity.class, spec).setup().get();
        Host.pause(500);
        assertFalse(dialog.findViewById(R.id.tuan).isShown());
        dialog.findViewById(R.id.tv_buy).performClick();
        Intent order = shadowOf(dialog).getNextStartedActivity();
        assertNotNull(order);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("isGroupBuy", false));
        // No tuanNo means this order opens a new group instead of joining one.
        assertEquals(null, order.getStringExtra("tuanNo"));
        shadowOf(Looper.getMainLooper()).idle();

        // the order opens the group, at the group price; its leader does not see it to join,
        // another buyer does, with the room left, and joins it by ordering; a full group leaves the list
        ConfirmOrderActivity opening = confirm(order);
        // The expected total is 79.00 times the intent's quantity; quantity "1" gives "¥79.00",
        // since BigDecimal keeps scale 2.
        assertEquals("¥" + new BigDecimal("79.00").multiply(new BigDecimal(order.getStringExtra("quantity"))),
                text(opening, R.id.tv_goods_total).getText().toString());
        submit(opening, "提交订单成功");
        // The new group's number is read from the leader's order and compared with what other
        // buyers are offered.
        String groupNo = UserCenter.of(shop).orders(leader).get(0).get("groupNo").getAsString();
        login(shop);
        GoodsDetailActivity seen = groupPage(new Intent().putExtra("goodsId", 2).putExtra("isGroup", true));
        assertTrue(Host.waitFor(() -> seen.findViewById(R.id.tuan).isShown()));
        // A second buyer sees the leader's group with two places left, shown by the leader's
        // mobile.
        assertEquals(leader.mobile + "的团 只差2人", text(seen, R.id.who).getText().toString());
        seen.findViewById(R.id.tuan).performClick();
        Intent join = shadowOf(seen).getNextStartedActivity();
        assertEquals(groupNo, join.getStringExtra("tuanNo"));
        submit(confirm(join), "提交订单成功");
        // joining twice is refused
        submit(confirm(join), "您已在该团中");
        login(shop);
        GoodsDetailActivity third = groupPage(new Intent().putExtra("goodsId", 2).putExtra("isGroup", true));
        assertTrue(Host.waitFor(() -> third.findViewById(R.id.tuan).isShown()));
        assertEquals(leader.mobile + "的团 只差1人", text(third, R.id.who).getText().toString());
        // The third buyer reuses the join intent, since it already carries the group number.
        submit(confirm(join), "提交订单成功");
        login(shop);
        GoodsDetailActivity fourth = groupPage(new Intent().putExtra("goodsId", 2).putExtra("isGroup", true));
        Host.pause(300);
        // Once the group is full, a fourth buyer is no longer offered it.
        assertFalse(fourth.findViewById(R.id.tuan).isShown());
    }
}
