/*
 * Walks the bargain screens under Robolectric against the shop from Host.shop(). The list starts a
 * bargain once an address is picked, and the bargain page shows how much has been cut. Friends'
 * cuts are made directly through the shop's Promotions. Buying creates an order whose status and
 * amount are read from UserCenter. Each test logs in through GroupBuyActivityTest and gives the
 * user one default address, so the picker has exactly one row. The list holds two bargains: the
 * first falls to a zero price, the second stops at a floor price that must be paid.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.BargainActivity;
import com.quanora.material.main.activity.BargainGoodsActivity;
import com.quanora.material.main.activity.BargainListActivity;
import com.quanora.material.order.activity.MyOrderActivity;
import com.quanora.material.order.activity.OrderAddressActivity;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.shop.Promotions;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Bargain: start one with a delivery address, follow its progress as friends cut, see the goods, buy at the price reached. */
@RunWith(RobolectricTestRunner.class)
public class BargainListActivityTest {

    private Shop shop;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        user = GroupBuyActivityTest.login(shop);
        JsonObject address = new JsonObject();
        address.addProperty("addrssId", 7);
        address.addProperty("name", "张三");
        address.addProperty("mobile", "13912345678");
        address.addProperty("areaId", 30202);
        address.addProperty("area", "广东深圳市南山区");
        address.addProperty("addr", "科技园1号");
        address.addProperty("defAddr", true);
        // With exactly one address saved, start() can wait for a single row and tap it.
        UserCenter.of(shop).addresses(user).add(address);
    }

    @After
    public void idle() {
        // Drains work still queued on the main looper after each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(BargainListActivity list, int position, String state) throws InterruptedException {
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // Waits until the list has loaded both bargains and the given row shows the expected state
        // text. The row view is then built again from the adapter for the caller to click.
        assertTrue(Host.waitFor(() -> MyGroupBuyActivityTest.rows(rows).getCount() == 2
                && Host.texts(MyGroupBuyActivityTest.rows(rows).getView(position, null, rows)).contains(state)));
        return MyGroupBuyActivityTest.rows(rows).getView(position, null, rows);
    }

    /** The list's "点击免费拿": pick the address, the shop starts the bargain; returns what opens next. */
    private Intent start(BargainListActivity list, int position) throws InterruptedException {
        // Clicking the row's tv_distance opens the address picker; idling the main looper lets the
        // click's queued work run before the started intent is read.
        row(list, position, "点击免费拿").findViewById(R.id.tv_distance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderAddressActivity.class.getName(), pick.getComponent().getClassName());
        OrderAddressActivity addresses = Robolectric.buildActivity(OrderAddressActivity.class, pick).setup().get();
        ListView listView = (ListView) addresses.findViewById(R.id.swipemenulistview);
        assertTrue(Host.waitFor(() -> MyGroupBuyActivityTest.rows(listView).getCount() == 1));
        // The position is offset by the header count so the tap lands on the first address, not a
        // header.
        listView.performItemClick(null, listView.getHeaderViewsCount(), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        // The picker's result is handed back to the list by hand, since these activities are built
        // separately. The list then starts the bargain page, which the test waits for.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertTrue(Host.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        return shadowOf(list).getNextStartedActivity();
    }

    private static BargainActivity open(Intent intent) throws InterruptedException {
        BargainActivity page = Robolectric.buildActivity(BargainActivity.class, intent).setup().get();
        // The page counts as ready once the shop's answer has filled the price text.
        assertTrue(Host.waitFor(() -> GroupBuyActivityTest.text(page, R.id.tv_price).getText().length() > 0));
        return page;
    }

    private static String text(Activity activity, int id) {
        return GroupBuyActivityTest.text(activity, id).getText().toString();
    }

    @Test
    public void bargainAFreeGoodsDownWithFriendsAndTakeIt() throws Exception {
        org.robolectric.android.controller.ActivityController<BargainListActivity> screen =
                Robolectric.buildActivity(BargainListActivity.class).setup();
        BargainListActivity list = screen.get();
        Intent started = start(list, 0);
        assertEquals(BargainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("10001", started.getStringExtra("sku"));
        assertTrue(started.getBooleanExtra("isFromAddress", false));
        // my own first cut takes half of 18 yuan; three friends must help
        BargainActivity page = open(started);
        assertEquals("¥18.0", text(page, R.id.tv_price));
        // 18.00 = 9.00 cut by the user's own first cut + 9.00 still to go; the buy button stays
        // unclickable while anything is left.
        assertEquals("已经砍9.00元,还差9.00元", text(page, R.id.tv_left_price));
        assertEquals("还需3个好友帮砍", text(page, R.id.tv_need_people));
        assertFalse(page.findViewById(R.id.buynow).isClickable());
        // the goods picture opens the bargain's goods
        page.findViewById(R.id.good_image).performClick();
        BargainGoodsActivity goods = Host.launch(shadowOf(page).getNextStartedActivity());
        assertTrue(Host.waitFor(() -> text(goods, R.id.tv_brief).equals("300g铜版纸名片")));

        // each friend's cut takes half of what is left, the last one all of it
        int userBargainId = started.getIntExtra("UserbargainId", 0);
        // Worked cuts: 9.00 left, half is 4.50; 4.50 left, half is 2.25; the third friend takes
        // the remaining 2.25, bringing the total to 18.00.
        assertEquals("4.50", Promotions.of(shop).cut(userBargainId, "小李", "").toPlainString());
        assertEquals("2.25", Promotions.of(shop).cut(userBargainId, "小赵", "").toPlainString());
        assertEquals("2.25", Promotions.of(shop).cut(userBargainId, "小钱", "").toPlainString());
        // The page is opened again, without isFromAddress, to load the finished progress from the
        // shop.
        Intent again = new Intent(started);
        again.removeExtra("isFromAddress");
        BargainActivity done = open(again);
        assertTrue(Host.waitFor(() -> text(done, R.id.tv_left_price).equals("已经砍18.00元,还差0.00元")));
        assertFalse(done.findViewById(R.id.tv_need_people).isShown());
        assertTrue(done.findViewById(R.id.buynow).isClickable());
        // free: the order goes straight to delivery
        done.findViewById(R.id.buynow).performClick();
        // At a zero price no payment screen opens. The order is created as undeliver with amount
        // 0.00, and MyOrderActivity opens with position 3.
        assertTrue(Host.waitFor(() -> shadowOf(done).peekNextStartedActivity() != null));
        Intent orders = shadowOf(done).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(3, orders.getIntExtra("position", 0));
        JsonObject order = UserCenter.of(shop).orders(user).get(0);
        assertEquals("undeliver", order.get("orderStatus").getAsString());
        assertEquals("0.00", order.get("orderAmount").getAsString());
        // bought: the list shows it done
        screen.pause().resume();
        // Pausing and resuming the list makes it load again, and the first row now shows the
        // finished state.
        row(list, 0, "砍价成功");
    }

    @Test
    public void continueABargainSeeItsGoodsAndPayThePriceReached() throws Exception {
        org.robolectric.android.controller.ActivityController<BargainListActivity> screen =
                Robolectric.buildActivity(BargainListActivity.class).setup();
        BargainListActivity list = screen.get();
        // start() on the second row begins that bargain; its id is kept so friends can cut on it
        // later.
        int userBargainId = start(list, 1).getIntExtra("UserbargainId", 0);
        screen.pause().resume();
        // After reloading, the second row offers to continue. Its click opens the page for the
        // same bargain with bargainId 2, and no address picker comes first.
        row(list, 1, "继续砍价").findViewById(R.id.tv_distance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(list).getNextStartedActivity();
        assertEquals(userBargainId, again.getIntExtra("UserbargainId", 0));
        assertEquals(2, again.getIntExtra("bargainId", 0));

        // the goods, tapped before the progress came in
        BargainActivity page = Robolectric.buildActivity(BargainActivity.class, again).setup().get();
        // The image is clicked right after setup, before any progress is awaited, so the goods
        // intent must not depend on loaded progress.
        page.findViewById(R.id.good_image).performClick();
        Intent goodsIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(BargainGoodsActivity.class.getName(), goodsIntent.getComponent().getClassName());
        BargainGoodsActivity goods = Robolectric.buildActivity(BargainGoodsActivity.class, goodsIntent).setup().get();
        assertTrue(Host.waitFor(() -> text(goods, R.id.tv_goods_name).equals("已有1人参与")));
        assertEquals("89.0", text(goods, R.id.tv_single_price));
        assertEquals("激光打印机硒鼓", text(goods, R.id.tv_brief));

        // 60% of 79.10 above the 9.90 floor, then 60% of the rest, the second friend the remainder
        assertTrue(Host.waitFor(() -> text(page, R.id.tv_left_price).equals("已经砍47.46元,还差31.64元")));
        assertEquals("还需2个好友帮砍", text(page, R.id.tv_need_people));
        // buying before the floor is refused by the shop too
        page.findViewById(R.id.buynow).performClick();
        assertTrue(Host.waitFor(() -> "还需2个好友帮砍".equals(ShadowToast.getTextOfLatestToast())));
        // After the two friends' cuts, the whole 79.10 above the floor has been cut.
        Promotions.of(shop).cut(userBargainId, "小李", "");
        Promotions.of(shop).cut(userBargainId, "小赵", "");
        BargainActivity done = open(again);
        assertTrue(Host.waitFor(() -> text(done, R.id.tv_left_price).equals("已经砍79.10元,还差0.00元")));
        // the floor price is paid
        done.findViewById(R.id.buynow).performClick();
        assertTrue(Host.waitFor(() -> shadowOf(done).peekNextStartedActivity() != null));
        // A nonzero price leads to payment: ConfirmUMPayActivity gets the new order's id, and the
        // order waits unpaid at the 9.90 floor.
        Intent pay = shadowOf(done).getNextStartedActivity();
        assertEquals(ConfirmUMPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = UserCenter.of(shop).orders(user).get(0);
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("orderId"));
        assertEquals("unpay", order.get("orderStatus").getAsString());
        assertEquals("9.90", order.get("orderAmount").getAsString());
        // an order is made once
        shadowOf(Looper.getMainLooper()).idle();
        // A second purchase of the same bargain is refused with a toast, and no new order appears.
        done.findViewById(R.id.buynow).performClick();
        assertTrue(Host.waitFor(() -> "该砍价已下单".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, UserCenter.of(shop).orders(user).size());
    }
}
