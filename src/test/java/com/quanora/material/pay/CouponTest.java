/*
 * Drives the coupon screens under Robolectric against the in-process shop from Host:
 * MyCouponActivity's tabs and exchange-code dialog, SelectCouponActivity picking and returning a
 * coupon, and ConfirmOrderActivity applying the chosen coupon and then listing it as used. Each
 * test logs a user in first, seeds or exchanges coupons, builds the screen, and polls with
 * Host.waitFor because loading answers arrive after setup. The exchange, tab and rows helpers
 * reach into the dialog and pager views, and the After method drains the main looper so queued
 * work does not spill into the next test.
 */
package com.quanora.material.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.material.order.bean.AdvanceOrderResp;
import com.quanora.material.pay.activity.MyCouponActivity;
import com.quanora.material.pay.activity.SelectCouponActivity;
import com.quanora.shop.Payments;
import com.quanora.shop.Shop;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** My coupons by status, the exchange code, and choosing a coupon for an order. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    /**
     * Both fields are set by login before each test; tests use them to seed and check the user's
     * coupons through Payments.
     */
    private Shop shop;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        user = shop.addUser("13800000121", "abc123");
        Host.login(user);
    }

    @After
    public void idle() {
        // Runs the tasks still queued on the main looper, so callbacks a test left posted do not
        // run during the next one.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anExchangeCodeAddsACouponToTheUnusedTab() throws Exception {
        MyCouponActivity screen = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCouponActivity.class)).setup().get();
        // Tab 0 holds the unused coupons; its empty placeholder appearing shows the first load has
        // finished before any exchange.
        assertTrue(Host.waitFor(() -> Host.texts(tab(screen, 0).getView()).contains("暂无优惠券")));

        exchange(screen, "qn100-10");
        assertTrue(Host.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Host.waitFor(() -> rows(tab(screen, 0)).contains("满100减10")));
        assertTrue(rows(tab(screen, 0)), rows(tab(screen, 0)).contains("10元"));
        assertEquals(1, Payments.of(shop).coupons(user).size());

        // a code once a user, a code the shop does not know, no code at all
        exchange(screen, "QN100-10");
        // The first exchange used the code in lower case and this one in upper case, yet the shop
        // answers already exchanged, so code matching ignores case.
        assertTrue(Host.waitFor(() -> "您已兑换过该优惠券".equals(ShadowToast.getTextOfLatestToast())));
        exchange(screen, "NOSUCH");
        assertTrue(Host.waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast())));
        exchange(screen, "");
        // An empty code is refused at once without waiting on the shop, so the toast is read
        // directly instead of polled.
        assertEquals("请输入您的兑换码", ShadowToast.getTextOfLatestToast());
        // Still one coupon: none of the three refused codes added any.
        assertEquals(1, Payments.of(shop).coupons(user).size());
    }

    @Test
    public void eachTabListsTheCouponsInItsState() throws Exception {
        // Coupons are put straight into the user's list before the screen is built, so its first
        // load already returns them.
        List<JsonObject> coupons = Payments.of(shop).coupons(user);
        coupons.add(WalletTest.coupon("已用券", true));
        JsonObject expired = WalletTest.coupon("过期券", false);
        // An end date in the past makes this one expired; the next one gets a start date far
        // ahead, so it is not yet usable.
        expired.addProperty("endDate", "2021-01-31 23:59:59");
        coupons.add(expired);
        JsonObject later = WalletTest.coupon("将来券", false);
        later.addProperty("startDate", "2098-01-01 00:00:00");
        coupons.add(later);
        MyCouponActivity screen = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // None of the three is usable now, so the unused tab still shows its placeholder.
        assertTrue(Host.waitFor(() -> Host.texts(tab(screen, 0).getView()).contains("暂无优惠券")));
        String[] titles = {"已用券", "过期券", "将来券"};
        for (int i = 0; i < titles.length; i++) {
            // Tabs 1 to 3 are checked in the order of titles; index is copied into an effectively
            // final local so the lambda can use it, and titles[index - 1] is titles[i].
            int index = i + 1;
            assertTrue(titles[i], Host.waitFor(() -> rows(tab(screen, index)).contains(titles[index - 1])));
            // Each tab lists exactly one row, so no coupon shows up in two states.
            assertEquals(1, ((ListView) tab(screen, index).getView().findViewById(R.id.swipemenulistview)).getAdapter().getCount());
        }
    }

    @Test
    public void theOrderTakesTheCouponTappedInTheList() throws Exception {
        JsonObject coupon = WalletTest.coupon("满100减10", false);
        ArrayList<AdvanceOrderResp.UserCouponBean> list = new ArrayList<>();
        // Gson maps the coupon's JSON fields onto the parcelable bean the activity receives under
        // the list key.
        list.add(new Gson().fromJson(coupon, AdvanceOrderResp.UserCouponBean.class));
        Bundle b = new Bundle();
        b.putParcelableArrayList("list", list);
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCouponActivity.class).putExtras(b)).setup().get();
        ListView rows = select.findViewById(R.id.swipemenulistview);
        assertTrue(Host.texts(rows.getAdapter().getView(0, null, rows)).contains("满100减10"));
        // Tapping row 0 picks that coupon: the activity finishes with RESULT_OK and returns it as
        // the coupon extra, matched below by couponCode.
        rows.performItemClick(null, 0, 0);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(select).getResultCode());
        AdvanceOrderResp.UserCouponBean chosen = Shadows.shadowOf(select).getResultIntent().getParcelableExtra("coupon");
        assertEquals(coupon.get("couponCode").getAsString(), chosen.getCouponCode());

        // With no list extra at all, the screen shows the empty placeholder.
        SelectCouponActivity none = Robolectric.buildActivity(SelectCouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectCouponActivity.class).putExtras(new Bundle())).setup().get();
        assertTrue(Host.texts(none.getWindow().getDecorView()).contains("暂无优惠券"));
    }

    @Test
    public void theUsersOwnCouponIsOfferedAtCheckoutAndOnceUsedIsListedAsUsed() throws Exception {
        MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> Host.texts(tab(mine, 0).getView()).contains("暂无优惠券")));
        exchange(mine, "QN100-10");
        Host.toast("兑换成功");
        // in the cart, 8 x sku 10002 (goods 1) reaches the coupon's ¥100; an address to deliver to
        Host.request("popApi/mall/cart/addItem", new JSONObject().put("id", 10002).put("quantity", "8").put("goodsType", "standard"));
        Host.request("popApi/mall/address/saveOrUpdateAddress", new JSONObject().put("name", "李四").put("mobile", "13900001111")
                .put("area", "广东广州市天河区").put("addr", "体育西路2号").put("areaId", 10101).put("defAddr", true));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent().putExtra("orderType", "normal")).setup().get();
        // Waits for the submit button to become enabled, which happens once the order preview has
        // loaded.
        assertTrue(Host.waitFor(() -> confirm.findViewById(R.id.tv_account).isEnabled()));

        // the coupon offered is the user's own
        Host.clicksOpen();
        confirm.findViewById(R.id.select_coupon).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The intent the coupon row started is used both to build the select screen and, below, to
        // hand its result back to the confirm screen.
        Intent started = Host.nextStarted();
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, started).setup().get();
        ListView offered = select.findViewById(R.id.swipemenulistview);
        // Exactly one coupon is offered, and it is the one the exchange added to this user.
        assertEquals(1, offered.getAdapter().getCount());
        assertEquals(Payments.of(shop).coupons(user).get(0).get("couponCode").getAsString(),
                ((AdvanceOrderResp.UserCouponBean) offered.getAdapter().getItem(0)).getCouponCode());
        offered.performItemClick(null, 0, 0);
        // Passing the started intent lets the shadow match the result to that request, as if the
        // select screen had returned normally.
        Shadows.shadowOf(confirm).receiveResult(started, Shadows.shadowOf(select).getResultCode(),
                Shadows.shadowOf(select).getResultIntent());
        // The ¥10 taken off shows as a minus amount on the coupon row.
        assertTrue(Host.waitFor(() -> "- ¥10.00".equals(((TextView) confirm.findViewById(R.id.tv_coupon)).getText().toString())));
        Host.clicksOpen();
        confirm.findViewById(R.id.tv_account).performClick();
        Host.toast("提交订单成功");

        // used: under 已使用, no longer unused
        MyCouponActivity after = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // Tab 1 lists used coupons; after the order is submitted the coupon appears there and the
        // unused tab is empty again.
        assertTrue(Host.waitFor(() -> rows(tab(after, 1)).contains("满100减10")));
        assertTrue(Host.texts(tab(after, 0).getView()).contains("暂无优惠券"));
    }

    /**
     * Taps the title bar's right button to open the exchange dialog, types the code, confirms,
     * then idles the main looper so the click's posted work runs; the shop's answer may still come
     * later, which is why callers wait for the toast.
     */
    private static void exchange(MyCouponActivity screen, String code) {
        View right = screen.findViewById(R.id.common_title).findViewById(R.id.tv_right);
        right.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(code);
        dialog.findViewById(R.id.tv_confirm).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes a tab's fragment from the pager's FragmentPagerAdapter; callers read its view, which
     * is null until that fragment has been created, and rows turns that case into an empty string.
     */
    private static Fragment tab(MyCouponActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.viewpager);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The texts of the rows a coupon tab lists ("" while its list is not shown). */
    private static String rows(Fragment tab) {
        ListView list = tab.getView() == null ? null : tab.getView().findViewById(R.id.swipemenulistview);
        StringBuilder out = new StringBuilder();
        // The list != null test sits in the loop condition, so a missing list gives no rows; each
        // row view is built fresh with no view to reuse and its texts are appended without a
        // separator.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            out.append(Host.texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }
}
