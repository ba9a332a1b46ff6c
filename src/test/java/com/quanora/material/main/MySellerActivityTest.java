/*
 * Tests a team leader's views of members' orders: sums per member, the newest-first order list,
 * the filter, and dialling an unpaid buyer. Before each test, SellerGroupActivityTest builds a
 * leader with two members. The first member places a paid, an unpaid and a cancelled order, and
 * the second places a completed one a second later. The leader then logs in. order places each
 * order through the same requests the app sends, and money rebuilds the amounts as the lists print
 * them. The expected row texts therefore come from the orders themselves.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.FilterActivity;
import com.quanora.material.usercenter.activity.MySellerActivity;
import com.quanora.material.usercenter.activity.MySellerMoneyActivity;
import com.quanora.shop.Orders;
import com.quanora.shop.Payments;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

/** My members and their orders: sums per member, the order list, the filter, calling an unpaid buyer. */
@RunWith(RobolectricTestRunner.class)
public class MySellerActivityTest {

    private Shop.User leader;
    private Shop.User first;
    private Shop.User second;
    private JsonObject paid;
    private JsonObject unpaid;
    private JsonObject cancelled;
    private JsonObject completed;

    @Before
    public void team() throws Exception {
        // Sets up the shop that SellerGroupActivityTest keeps in a static field, which leader,
        // member and order all use.
        new SellerGroupActivityTest().shop();
        leader = SellerGroupActivityTest.leader("名片推广队");
        first = SellerGroupActivityTest.member(leader);
        second = SellerGroupActivityTest.member(leader);
        paid = order(first, 4, "pay");
        unpaid = order(first, 2, "");
        cancelled = order(first, 3, "cancel");
        // Gives the completed order a strictly later creation time, so it heads the newest-first
        // list checked in the order-list test.
        Thread.sleep(1000);
        completed = order(second, 1, "complete");
        // order logs in as each buyer, so the leader must log in last.
        SellerGroupActivityTest.login(leader);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sumsPerMemberAndTheFilterByMobile() throws Exception {
        MySellerActivity sums = Robolectric.buildActivity(MySellerActivity.class, intent(MySellerActivity.class)).setup().get();
        ListView rows = SellerGroupActivityTest.rows(sums, 2);
        // what each member's orders come to (all but the cancelled), the 5% of the paid ones, the cancelled
        assertEquals(first.mobile + "\n" + money(paid, unpaid) + "\n" + money(0.05, paid) + "\n" + money(cancelled) + "\n",
                Host.texts(rows.getAdapter().getView(0, null, rows)));
        // The second member has only the completed order, which was paid, so it counts for the 5%
        // and the cancelled column is 0.00.
        assertEquals(second.mobile + "\n" + money(completed) + "\n" + money(0.05, completed) + "\n0.00\n",
                Host.texts(rows.getAdapter().getView(1, null, rows)));

        filter(sums, second.mobile, "", "");
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 1));
        assertTrue(Host.texts(rows.getAdapter().getView(0, null, rows)).startsWith(second.mobile));
    }

    @Test
    public void ordersNewestFirstAndAnUnpaidBuyerCanBeCalled() throws Exception {
        MySellerMoneyActivity orders = Robolectric.buildActivity(MySellerMoneyActivity.class,
                intent(MySellerMoneyActivity.class)).setup().get();
        ListView rows = SellerGroupActivityTest.rows(orders, 4);
        // Row 0 is the completed order, the newest one: mobile, item name, amount and status.
        assertEquals(second.mobile + "\n" + name(completed) + "\n" + money(completed) + "\n已完成\n",
                Host.texts(rows.getAdapter().getView(0, null, rows)));
        String shown = "";
        android.view.View unpaidRow = null;
        // The order of the other three rows is not fixed here, so their texts are collected and
        // the unpaid row is found by its status suffix.
        for (int i = 1; i < 4; i++) {
            android.view.View row = rows.getAdapter().getView(i, null, rows);
            shown += Host.texts(row);
            unpaidRow = Host.texts(row).endsWith("未支付\n") ? row : unpaidRow;
        }
        for (String[] order : new String[][]{{money(paid), "已支付"}, {money(unpaid), "未支付"}, {money(cancelled), "已取消"}}) {
            // All the orders are sku 10001, so name(paid) is also the item name of the other two.
            assertTrue(shown, shown.contains(first.mobile + "\n" + name(paid) + "\n" + order[0] + "\n" + order[1] + "\n"));
        }

        // The unpaid row's button asks first; confirming the dialog must start a dial intent with
        // the buyer's mobile.
        unpaidRow.findViewById(R.id.tv_last).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_confirm).performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + first.mobile, dial.getDataString());

        // Setting from and to to the same amount keeps just the unpaid order. This works because
        // the quantities 4, 2 and 3 give different amounts.
        filter(orders, "", money(unpaid), money(unpaid));
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 1));
        assertTrue(Host.texts(rows.getAdapter().getView(0, null, rows)).endsWith("未支付\n"));
    }

    @Test
    public void aNewFilterStartsAgainFromTheFirstPage() throws Exception {
        // ten more, larger than those before
        List<JsonObject> larger = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // Quantities 5 to 14 make each of these ten orders larger than every earlier one,
            // whose quantities were 1 to 4.
            larger.add(order(second, 5 + i, ""));
        }
        String least = money(larger.stream().min(Comparator.comparing(o -> o.get("payableAmount").getAsBigDecimal())).get());
        // order left the second member logged in, so the leader logs in again.
        SellerGroupActivityTest.login(leader);
        MySellerMoneyActivity orders = Robolectric.buildActivity(MySellerMoneyActivity.class,
                intent(MySellerMoneyActivity.class)).setup().get();
        ListView rows = SellerGroupActivityTest.rows(orders, 10);
        BGARefreshLayout more = orders.findViewById(R.id.bgarefreshlayout);
        // The return value must be true, meaning a next page is being loaded; 10 plus 4 orders
        // make 14 rows.
        assertTrue(orders.onBGARefreshLayoutBeginLoadingMore(more));
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 14));

        filter(orders, "", least, "");
        // Filtering from the least of the ten keeps exactly those ten. Field 2 of each row's text
        // is its amount, and each must be at least least, so the list was replaced from page one
        // and not appended to.
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 10 && IntStream.range(0, 10).allMatch(i -> new BigDecimal(
                Host.texts(rows.getAdapter().getView(i, null, rows)).split("\n")[2]).compareTo(new BigDecimal(least)) >= 0)));
        Host.pause(300);
        // Checks again after a short pause, in case a late page would still be added.
        assertEquals(10, rows.getAdapter().getCount());
    }

    /** As SellerGroupActivity opens the screen. */
    private static Intent intent(Class<?> screen) {
        // The sourceType extra is "app".
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("sourceType", "app");
    }

    /** Fills the filter screen that "筛选" opens and hands its answer back. */
    private static void filter(Activity list, String mobile, String from, String to) throws Exception {
        ((CommonTitle) list.findViewById(R.id.common_title)).getRightTextView().performClick();
        // The filter is started for a result, so its intent is captured to build FilterActivity
        // from it.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), asked.intent.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked.intent).setup().get();
        ((EditText) filter.findViewById(R.id.edit_phonenumber)).setText(mobile);
        ((EditText) filter.findViewById(R.id.edit_start_number)).setText(from);
        ((EditText) filter.findViewById(R.id.edit_end_number)).setText(to);
        filter.findViewById(R.id.save).performClick();
        assertTrue(filter.isFinishing());
        // Robolectric does not hand results back by itself, so the filter's result code and intent
        // are passed to the list screen here.
        shadowOf(list).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /**
     * A team member's order as the app's buy-now makes it: quantity x sku 10001 (goods 1), picked up at
     * the seed's first point; then paid ("pay", through Alipay, which tells the shop), cancelled
     * ("cancel"), paid, sent off by the shop and received ("complete"), or left unpaid ("").
     */
    static JsonObject order(Shop.User buyer, int quantity, String then) {
        // Captured before the requests; the order placed here is then taken as the last entry of
        // this list.
        List<JsonObject> orders = UserCenter.of(SellerGroupActivityTest.shop).orders(buyer);
        try {
            Host.login(buyer);
            // A buy-now settlement for sku 10001 returns the cartIds that saveOrder needs.
            String cartIds = Host.request("popApi/mall/order/getSpecialSettlement", new JSONObject().put("operateType", "buynow")
                    .put("id", 10001).put("quantity", String.valueOf(quantity)).put("craftIdList", new JSONArray()))
                    .getAsJsonObject("data").get("cartIds").getAsString();
            String orderId = Host.request("popApi/mall/order/saveOrder", new JSONObject().put("operateType", "buynow")
                    .put("cartIds", cartIds).put("cartType", "normal").put("addressId", 9001).put("shipName", "王五")
                    .put("shipMobile", buyer.mobile)).getAsJsonObject("data").get("orderId").getAsString();
            // "cancel" cancels the order without paying it. Any other non-empty value pays first,
            // so "complete" is paid, shipped and then received.
            if (then.equals("cancel")) {
                Host.request("popApi/mall/order/updateOrderCancel", new JSONObject().put("orderId", orderId).put("reasonType", 1));
            } else if (!then.isEmpty()) {
                Host.request("popApi/mall/pay/getOrderPay", new JSONObject().put("orderId", orderId).put("payType", "alipay"));
                for (JsonObject payment : Payments.of(SellerGroupActivityTest.shop).payments()) {
                    // Payments without an orderId compare against null and are skipped; only this
                    // order's payment is marked paid.
                    if (orderId.equals(payment.has("orderId") ? payment.get("orderId").getAsString() : null)) {
                        Payments.of(SellerGroupActivityTest.shop).paid(payment.get("paymentId").getAsString());
                    }
                }
            }
            if (then.equals("complete")) {
                Orders.ship(SellerGroupActivityTest.shop, buyer, orderId, "顺丰速运", "SF1234567890");
                Host.request("popApi/mall/order/updateOrderConfirmShip", new JSONObject().put("orderId", orderId));
            }
        } catch (Exception e) {
            // Wraps the checked errors, so that order can be called without a throws clause.
            throw new AssertionError(e);
        }
        return orders.get(orders.size() - 1);
    }

    private static String name(JsonObject order) {
        // The first order item's name, as the order list shows it.
        return order.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("name").getAsString();
    }

    /** The sum of the orders' amounts, times a share when one is given first, as the lists show money. */
    private static String money(Object... shareAndOrders) {
        double sum = 0;
        for (Object o : shareAndOrders) {
            // Only JsonObject arguments add their payableAmount; a share in first place adds 0.
            sum += o instanceof JsonObject ? ((JsonObject) o).get("payableAmount").getAsDouble() : 0;
        }
        // Locale.ROOT always prints a dot. money(0.05, an order of 40.00) gives "2.00", and
        // money(order) alone gives "40.00".
        return String.format(Locale.ROOT, "%.2f", shareAndOrders[0] instanceof Double ? sum * (Double) shareAndOrders[0] : sum);
    }
}
