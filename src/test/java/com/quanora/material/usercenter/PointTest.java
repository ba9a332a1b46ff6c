package com.quanora.material.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.material.usercenter.activity.PointMallActivity;
import com.quanora.material.usercenter.activity.PointRecordActivity;
import com.quanora.material.usercenter.fragment.PointMallFragment;
import com.quanora.shop.Payments;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The points mall: a coupon bought with points, goods sent to the order form, the record; the checks. */
@RunWith(RobolectricTestRunner.class)
public class PointTest {

    private Shop shop;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
    }

    @Test
    public void aCouponIsBoughtWithPointsAndTheRecordShowsIt() throws Exception {
        Shop.User user = login("13800000081");
        UserCenter.of(shop).addPoints(user, 400, "签到");
        PointMallActivity mall = Robolectric.buildActivity(PointMallActivity.class).setup().get();
        Fragment coupons = pages(mall).get(0);
        // The coupons arrive from the shop on another thread, so the count is awaited; two items
        // are expected.
        assertTrue(Host.waitFor(() -> items(coupons) == 2));
        TextView total = mall.findViewById(R.id.tv_total);
        assertEquals("总紫钻：400", total.getText().toString());

        // 350 of 400: confirm, then the mall shows what is left
        grid(coupons).performItemClick(null, 1, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确定兑换优惠券？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The deduction goes through a request, so the total updates only after the answer comes
        // back on the main looper.
        assertTrue(Host.waitFor(() -> "总紫钻：50".contentEquals(total.getText())));
        // the coupon joins the user's coupons (My coupons, checkout)
        assertEquals("满300减40", Payments.of(shop).coupons(user).get(0).get("title").getAsString());
        // now too few for either
        grid(coupons).performItemClick(null, 0, 0);
        // The toast is posted to the main looper, and it is only visible after the looper is
        // idled.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的紫钻不足", ShadowToast.getTextOfLatestToast());

        ((CommonTitle) mall.findViewById(R.id.common_title)).getRightTextView().performClick();
        Intent open = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(PointRecordActivity.class.getName(), open.getComponent().getClassName());
        PointRecordActivity record = Robolectric.buildActivity(PointRecordActivity.class, open).setup().get();
        // Two rows are expected: the 400 credited and the 350 spent, with the redemption in row 0.
        assertTrue(Host.waitFor(() -> rows(record) == 2));
        ListView list = record.findViewById(R.id.listview);
        String first = Host.texts(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("兑换优惠券：满300减40") && first.contains("-350"));
        // Host.texts puts each visible text on its own line, so the balance and its label appear
        // as "50", a newline, then the label.
        assertTrue(Host.texts(record.getWindow().getDecorView()).contains("50\n可用紫钻"));
    }

    @Test
    public void goodsGoToTheOrderFormAndGuestsToTheLogin() throws Exception {
        // The preferences were cleared, so this mall runs with no login.
        PointMallActivity guest = Robolectric.buildActivity(PointMallActivity.class).setup().get();
        Fragment goodsAsGuest = pages(guest).get(1);
        assertTrue(Host.waitFor(() -> items(goodsAsGuest) == 2));
        grid(goodsAsGuest).performItemClick(null, 0, 0);
        // For a guest, a tap goes to the login before any points check.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Shop.User user = login("13800000082");
        UserCenter.of(shop).addPoints(user, 600, "签到");
        PointMallActivity mall = Robolectric.buildActivity(PointMallActivity.class).setup().get();
        Fragment goods = pages(mall).get(1);
        assertTrue(Host.waitFor(() -> items(goods) == 2));
        // Item 1 costs more than the 600 credited.
        grid(goods).performItemClick(null, 1, 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的紫钻不足", ShadowToast.getTextOfLatestToast());
        // Item 0 costs 500 of the 600, and the tap starts the order form directly, with no dialog.
        grid(goods).performItemClick(null, 0, 0);
        Intent order = Shadows.shadowOf(mall).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The extras tell the order form that the item is paid in points: its source, SKU 10001
        // and the 500 points.
        assertEquals("score", order.getStringExtra("from"));
        assertEquals(10001, order.getIntExtra("sku", 0));
        assertEquals("500", order.getStringExtra("point"));
        // the form shows the one item redeemed
        ConfirmOrderActivity form = Host.launch(order);
        CommonRelativeLayout num = form.findViewById(R.id.num);
        // Paid in points, one item totals ¥0.00.
        assertTrue(Host.waitFor(() -> "共计1件商品 合计:¥0.00".contentEquals(num.getRightTextView().getText())));
        ListView rows = form.findViewById(R.id.listview);
        assertTrue(Host.texts(rows.getAdapter().getView(0, null, rows)).contains("300g铜版纸名片 一盒"));
    }

    /**
     * Adds the user with a fixed password, then writes the login flag, token and user id the way
     * the app keeps a login.
     */
    private Shop.User login(String mobile) {
        Shop.User user = shop.addUser(mobile, "abc123");
        Host.login(user);
        return user;
    }

    /** The two tabs: coupons, goods. */
    private static List<Fragment> pages(PointMallActivity mall) {
        // Idling lets the fragments attach before the manager's list is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = new java.util.ArrayList<>();
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f instanceof PointMallFragment) {
                pages.add(f);
            }
        }
        // Both tabs must be present, or the indexes 0 and 1 used above would be wrong.
        assertEquals(2, pages.size());
        return pages;
    }

    private static GridView grid(Fragment page) {
        return page.getView().findViewById(R.id.gridview);
    }

    private static int items(Fragment page) {
        // A page's view or adapter may not exist yet, so this returns -1 instead of throwing, and
        // waitFor keeps polling.
        GridView grid = page.getView() == null ? null : grid(page);
        return grid == null || grid.getAdapter() == null ? -1 : grid.getAdapter().getCount();
    }

    /**
     * Same as items(): -1 until the record's list has an adapter.
     */
    private static int rows(PointRecordActivity record) {
        ListView list = record.findViewById(R.id.listview);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
