/*
 * Exercises the order list screen and order search under Robolectric against the test shop. Orders
 * are seeded through OrderFixture, and the screen loads them into one tab per status. The tests
 * tap row buttons and dialog choices, then check both the toast and the order as the shop stores
 * it. The static helpers find a tab's fragment and list by the fragment's 'status' argument, build
 * rows through the list's adapter, and tap a view and then drain the main looper;
 * FastPrintOrderTest and OrderDetailTest import tap from here. Lists load asynchronously, so
 * counts are polled with Host.waitFor before any row is read.
 */
package com.quanora.material.order;

import static com.quanora.material.Host.clicksOpen;
import static com.quanora.material.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitleWithSearchBox;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.CartActivity;
import com.quanora.material.order.activity.MyOrderActivity;
import com.quanora.material.order.activity.OrderDetailActivity;
import com.quanora.material.order.activity.OrderSearchActivity;
import com.quanora.material.order.fragment.MyOrderFragment;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My orders by status, with paging, and what each status lets the user do from the list. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    private Shop shop;
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        user = ConfirmOrderTest.loggedIn(shop);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the list view of the MyOrderFragment whose 'status' argument equals the given
     * status, or null if no fragment in the manager has it. A tab the ViewPager hasn't created yet
     * isn't in the manager, so it isn't found.
     */
    static ListView list(MyOrderActivity activity, String status) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyOrderFragment && status.equals(fragment.getArguments().getString("status"))) {
                return (ListView) fragment.getView().findViewById(R.id.swipemenulistview);
            }
        }
        return null;
    }

    /**
     * The same lookup as list, but returns the fragment itself so a test can call its paging and
     * reorder methods directly.
     */
    static MyOrderFragment fragment(MyOrderActivity activity, String status) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyOrderFragment && status.equals(fragment.getArguments().getString("status"))) {
                return (MyOrderFragment) fragment;
            }
        }
        return null;
    }

    /**
     * -1 means the adapter isn't set yet, which keeps a list that hasn't loaded apart from an
     * empty one (0).
     */
    static int count(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The row of a list position, as the adapter makes it. */
    static View row(ListView list, int position) {
        // A null convertView makes the adapter build and bind a new row from its data at call
        // time. A row taken before a change goes stale, so the tests fetch rows again after each
        // action.
        return list.getAdapter().getView(position, null, list);
    }

    static String status(View row) {
        return ((CommonRelativeLayout) row.findViewById(R.id.status)).getRightTextView().getText().toString();
    }

    /**
     * Taps a view, then runs the main looper's queue, so the click's posted work, such as a
     * started activity or a shown dialog, has happened when this returns.
     */
    static void tap(View view) throws Exception {
        clicksOpen();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void seeMyOrdersByStatusPageByPage() throws Exception {
        // Twelve unpaid orders with ids 202612160011 to 202612160022 and amounts 1.00 to 12.00,
        // then one shipped order created last.
        for (int i = 1; i <= 12; i++) {
            OrderFixture.order(shop, user, "2026121600" + (10 + i), "unpay", "300g铜版纸名片", i + ".00");
        }
        OrderFixture.order(shop, user, "2026121600901", "consign", "A4复印纸", "30.00");
        // The 'position' extra picks the ViewPager tab, and tab 2 is asserted to be current.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("position", 2))
                .setup().get();
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        ListView unpay = list(orders, "unpay");
        // A page holds 10 rows, so the first load shows 10 of the 12 unpaid orders.
        assertTrue(Host.waitFor(() -> count(unpay) == 10));
        // newest first
        assertEquals("共计1件商品  实付总额：12.00", ((CommonRelativeLayout) row(unpay, 0).findViewById(R.id.sum)).getRightTextView().getText().toString());
        // Newest first puts the last unpaid order created, 202612160022 at 12.00, at row 0.
        assertEquals("待付款", status(row(unpay, 0)));
        // Loading more adds the remaining 2. A further load finds nothing left and shows the
        // end-of-list toast.
        fragment(orders, "unpay").onBGARefreshLayoutBeginLoadingMore(null);
        assertTrue(Host.waitFor(() -> count(unpay) == 12));
        fragment(orders, "unpay").onBGARefreshLayoutBeginLoadingMore(null);
        toast("已经到底了");

        ListView all = list(orders, "all");
        // The all tab also stops at 10 of the 13 orders. Its row 0 is the shipped order, since
        // that one was created last.
        assertTrue(Host.waitFor(() -> count(all) == 10));
        assertEquals("已发货", status(row(all, 0)));
        ListView consign = list(orders, "consign");
        assertTrue(Host.waitFor(() -> count(consign) == 1));

        // a row opens the order's detail
        tap(((ViewGroup) row(unpay, 0)).getChildAt(0));
        // Child 0 of the row opens the detail, and the started intent carries row 0's order id,
        // 202612160022.
        Intent detail = Host.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202612160022", detail.getStringExtra("orderId"));
    }

    @Test
    public void actOnAnOrderByItsStatus() throws Exception {
        // In the all list these run newest first: ...104 undeliver, ...103 canceled, ...102
        // consign, ...101 unpay.
        OrderFixture.order(shop, user, "2026121600101", "unpay", "300g铜版纸名片", "50.00");
        OrderFixture.order(shop, user, "2026121600102", "consign", "A4复印纸", "30.00");
        OrderFixture.order(shop, user, "2026121600103", "canceled", "激光打印机硒鼓", "99.00");
        OrderFixture.order(shop, user, "2026121600104", "undeliver", "300g铜版纸名片", "25.00");
        org.robolectric.android.controller.ActivityController<MyOrderActivity> screen =
                Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("position", 0)).setup();
        MyOrderActivity orders = screen.get();
        ListView all = list(orders, "all");
        assertTrue(Host.waitFor(() -> count(all) == 4));

        // 待发货: contact only; no cancel
        View undeliver = row(all, 0);
        assertEquals("待发货", status(undeliver));
        assertEquals("联系客服", ((TextView) undeliver.findViewById(R.id.tv1)).getText().toString());
        assertEquals(View.GONE, undeliver.findViewById(R.id.tv2).getVisibility());

        // 已取消: delete, after a confirm
        View canceled = row(all, 1);
        assertEquals("删除订单", ((TextView) canceled.findViewById(R.id.tv1)).getText().toString());
        // The delete button opens a confirm dialog, and tapping its confirm removes the order from
        // the shop.
        tap(canceled.findViewById(R.id.tv1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        toast("删除订单成功");
        assertNull(OrderFixture.find(shop, user, "2026121600103"));
        assertTrue(Host.waitFor(() -> count(all) == 3));

        // 已发货: confirm receipt
        View consign = row(all, 1);
        // After the delete the list has 3 rows and the shipped order moves up to row 1, which is
        // why the row is fetched again.
        assertEquals("确认收货", ((TextView) consign.findViewById(R.id.tv1)).getText().toString());
        tap(consign.findViewById(R.id.tv1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        toast("确认收货成功");
        assertEquals("complete", OrderFixture.find(shop, user, "2026121600102").get("orderStatus").getAsString());
        assertTrue(Host.waitFor(() -> "已完成".equals(status(row(all, 1)))));

        // 待付款: pay, or cancel with a reason
        View unpay = row(all, 2);
        // On an unpaid row, tv1 starts payment with the order id and tv2 opens the dialog of
        // cancel reasons.
        tap(unpay.findViewById(R.id.tv1));
        Intent pay = Host.nextStarted();
        assertEquals(ConfirmUMPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2026121600101", pay.getStringExtra("orderId"));
        tap(unpay.findViewById(R.id.tv2));
        // clicksOpen runs before the item click, as tap does. Position 3 picks the fourth reason,
        // and the shop records reasonType 3.
        Dialog reasons = ShadowDialog.getLatestDialog();
        clicksOpen();
        ((ListView) reasons.findViewById(R.id.listview)).performItemClick(null, 3, 3);
        toast("取消订单成功");
        JsonObject canceledNow = OrderFixture.find(shop, user, "2026121600101");
        assertEquals("canceled", canceledNow.get("orderStatus").getAsString());
        assertEquals(3, canceledNow.get("reasonType").getAsInt());
        assertTrue(Host.waitFor(() -> "已取消".equals(status(row(all, 2)))));

        // buying an old order again puts its item in the cart
        fragment(orders, "all").getOrderAgain("2026121600104");
        toast("加入购物车成功");
        // Reordering ...104 puts its item 10002 in the cart with that order's quantity of 2 and
        // opens the cart. The order count stays at 3.
        assertEquals(CartActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(1, user.cart.size());
        assertEquals(10002, user.cart.get(0).get("id").getAsInt());
        assertEquals("2", user.cart.get(0).get("quantity").getAsString());
        assertEquals(3, UserCenter.of(shop).orders(user).size());

        // bought again, and the screen left before the reply: the cart has it, and nothing opens
        fragment(orders, "all").getOrderAgain("2026121600104");
        // The second reorder adds another 2, making 4, but the screen is destroyed before the
        // reply comes back. The cart still changes, yet nothing is started.
        screen.pause().stop().destroy();
        assertTrue(Host.waitFor(() -> "4".equals(user.cart.get(0).get("quantity").getAsString())));
        // Drains any callback the reply posted before checking that no activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Host.nextStarted());
    }

    @Test
    public void searchMyOrdersAndActOnWhatIsFound() throws Exception {
        OrderFixture.order(shop, user, "2026121600201", "unpay", "300g铜版纸名片", "50.00");
        OrderFixture.order(shop, user, "2026121600202", "consign", "A4复印纸", "30.00");
        OrderFixture.order(shop, user, "2026121600203", "unpay", "A4复印纸", "60.00");
        // Tapping search with the box empty is refused with a prompt.
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class).setup().get();
        CommonTitleWithSearchBox box = (CommonTitleWithSearchBox) search.findViewById(R.id.common_title_with_search_box);
        tap(box.getRightTextView());
        toast("请输入要搜索的内容");

        // a product name finds the orders holding it; digits find one order by its number
        ListView found = (ListView) search.findViewById(R.id.listview);
        // Text is matched against product names, so 复印纸 finds ...202 and ...203. An all-digit
        // query then matches the one order with that number.
        box.setInputText("复印纸");
        tap(box.getRightTextView());
        assertTrue(Host.waitFor(() -> count(found) == 2));
        box.setInputText("2026121600201");
        tap(box.getRightTextView());
        assertTrue(Host.waitFor(() -> count(found) == 1));
        assertEquals("共计1件商品  实付总额：50.00", ((CommonRelativeLayout) row(found, 0).findViewById(R.id.sum))
                .getRightTextView().getText().toString());

        // the found orders' buttons: confirm receipt, cancel
        box.setInputText("复印纸");
        tap(box.getRightTextView());
        assertTrue(Host.waitFor(() -> count(found) == 2));
        // Newest first puts ...203 at row 0 and the shipped ...202 at row 1. So row 1's tv1
        // confirms receipt, and row 0's tv2 cancels the unpaid order.
        tap(row(found, 1).findViewById(R.id.tv1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        toast("确认收货成功");
        assertEquals("complete", OrderFixture.find(shop, user, "2026121600202").get("orderStatus").getAsString());
        tap(row(found, 0).findViewById(R.id.tv2));
        clicksOpen();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        toast("取消订单成功");
        assertEquals("canceled", OrderFixture.find(shop, user, "2026121600203").get("orderStatus").getAsString());
    }
}
