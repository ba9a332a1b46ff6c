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
import com.quanora.shop.Merchants;
import com.quanora.shop.Shop;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** My members and their orders: sums per member, the order list, the filter, calling an unpaid buyer. */
@RunWith(RobolectricTestRunner.class)
public class MySellerActivityTest {

    private Shop.User leader;
    private Shop.User first;
    private Shop.User second;

    @Before
    public void team() throws Exception {
        new SellerGroupActivityTest().shop();
        leader = SellerGroupActivityTest.leader("名片推广队");
        first = SellerGroupActivityTest.member(leader);
        second = SellerGroupActivityTest.member(leader);
        order(first, "名片", 100, "1", 0);
        order(first, "海报", 50, "0", 1);
        order(first, "宣传单", 40, "11", 0);
        order(second, "不干胶", 30, "10", 5);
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
        assertEquals(first.mobile + "\n150.00\n5.00\n40.00\n", Host.texts(rows.getAdapter().getView(0, null, rows)));
        assertEquals(second.mobile + "\n30.00\n1.50\n0.00\n", Host.texts(rows.getAdapter().getView(1, null, rows)));

        filter(sums, second.mobile, "", "");
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 1));
        assertTrue(Host.texts(rows.getAdapter().getView(0, null, rows)).startsWith(second.mobile));
    }

    @Test
    public void ordersNewestFirstAndAnUnpaidBuyerCanBeCalled() throws Exception {
        MySellerMoneyActivity orders = Robolectric.buildActivity(MySellerMoneyActivity.class,
                intent(MySellerMoneyActivity.class)).setup().get();
        ListView rows = SellerGroupActivityTest.rows(orders, 4);
        assertEquals(first.mobile + "\n名片\n100.00\n已支付\n", Host.texts(rows.getAdapter().getView(0, null, rows)));
        assertTrue(Host.texts(rows.getAdapter().getView(1, null, rows)).endsWith("已取消\n"));
        android.view.View unpaid = rows.getAdapter().getView(2, null, rows);
        assertEquals(first.mobile + "\n海报\n50.00\n未支付\n", Host.texts(unpaid));
        assertTrue(Host.texts(rows.getAdapter().getView(3, null, rows)).endsWith("已完成\n"));

        unpaid.findViewById(R.id.tv_last).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_confirm).performClick();
        Intent dial = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + first.mobile, dial.getDataString());

        filter(orders, "", "45", "60");
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 1));
        assertTrue(Host.texts(rows.getAdapter().getView(0, null, rows)).contains("海报"));
    }

    @Test
    public void aNewFilterStartsAgainFromTheFirstPage() throws Exception {
        for (int i = 0; i < 10; i++) {
            order(second, "铜版纸" + i, 200 + i, "1", 3);
        }
        MySellerMoneyActivity orders = Robolectric.buildActivity(MySellerMoneyActivity.class,
                intent(MySellerMoneyActivity.class)).setup().get();
        ListView rows = SellerGroupActivityTest.rows(orders, 10);
        BGARefreshLayout more = orders.findViewById(R.id.bgarefreshlayout);
        assertTrue(orders.onBGARefreshLayoutBeginLoadingMore(more));
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 14));

        filter(orders, "", "200", "");
        assertTrue(Host.waitFor(() -> rows.getAdapter().getCount() == 10
                && Host.texts(rows.getAdapter().getView(9, null, rows)).contains("铜版纸9")));
        Host.pause(300);
        assertEquals(10, rows.getAdapter().getCount());
    }

    /** As SellerGroupActivity opens the screen. */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("sourceType", "app");
    }

    /** Fills the filter screen that "筛选" opens and hands its answer back. */
    private static void filter(Activity list, String mobile, String from, String to) throws Exception {
        ((CommonTitle) list.findViewById(R.id.common_title)).getRightTextView().performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), asked.intent.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked.intent).setup().get();
        ((EditText) filter.findViewById(R.id.edit_phonenumber)).setText(mobile);
        ((EditText) filter.findViewById(R.id.edit_start_number)).setText(from);
        ((EditText) filter.findViewById(R.id.edit_end_number)).setText(to);
        filter.findViewById(R.id.save).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /** An order of a team member, as the order part records it, placed daysAgo days ago. */
    static void order(Shop.User buyer, String goods, double money, String status, int daysAgo) {
        Merchants merchants = SellerGroupActivityTest.merchants;
        JsonObject order = new JsonObject();
        order.addProperty("userId", buyer.userId);
        order.addProperty("orderId", "D" + System.nanoTime());
        order.addProperty("goodsName", goods);
        order.addProperty("orderMoney", money);
        order.addProperty("orderStatus", status);
        order.addProperty("createTime", System.currentTimeMillis() - daysAgo * 86_400_000L - merchants.distributionOrders.size() * 1000L);
        synchronized (merchants) {
            merchants.distributionOrders.add(order);
        }
    }
}
