/*
 * Tests the Mine tab with and without a login. Orders are placed straight into UserCenter for the
 * logged-in user and for one other user, and the tab's badges must count only the logged-in user's
 * orders by status. Each shortcut's click must start the screen, and where given the list
 * position, that the table expects. Logging out goes through the shared preference and the refresh
 * event, after which the badges hide and the name reads as the login prompt. When logged out, each
 * listed shortcut leads to the login screen instead.
 */
package com.quanora.material.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.order.activity.MyOrderActivity;
import com.quanora.material.main.activity.MyGroupBuyActivity;
import com.quanora.material.main.activity.WebViewActivity;
import com.quanora.material.pay.activity.MyCouponActivity;
import com.quanora.material.usercenter.activity.AddressManageActivity;
import com.quanora.material.usercenter.activity.MyBargainActivity;
import com.quanora.material.usercenter.activity.SettingActivity;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The Mine tab: order counts by status for a logged-in user, the login gate, the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private Shop shop;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
    }

    @Test
    public void loggedInShowsTheUsersOrderCountsAndOpensTheShortcuts() throws Exception {
        Shop.User user = shop.addUser("13800000021", "abc123");
        // The two unpay orders make the pay-waited badge read 2; each of the other three statuses
        // appears once.
        for (String status : new String[]{"unpay", "unpay", "unauditing", "undeliver", "consign"}) {
            JsonObject order = new JsonObject();
            order.addProperty("orderStatus", status);
            UserCenter.of(shop).orders(user).add(order);
        }
        // An order belonging to another user, which must not appear in any count.
        UserCenter.of(shop).orders(shop.addUser("13800000022", "abc123")).add(new JsonObject());
        Host.login(user);
        // The name view shows the mobile stored here.
        SPUtil.putString(Constants.SP_MOBILE, user.mobile);

        MainActivity main = openMine();
        BadgeView verified = badge(main.findViewById(R.id.verified));
        BadgeView payWaited = badge(main.findViewById(R.id.pay_waited));
        BadgeView sentOut = badge(main.findViewById(R.id.sent_out_waited));
        // Waiting on the pay badge covers the load; the other two badges are read after it.
        assertTrue(Host.waitFor(() -> "2".contentEquals(payWaited.getText())));
        assertEquals("1", verified.getText().toString());
        assertEquals("1", sentOut.getText().toString());
        assertEquals("13800000021", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        Intent orders = Views.click(main, R.id.pay_waited);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The pay-waited badge opens the order list at position 2.
        assertEquals(2, orders.getIntExtra("position", -1));
        assertEquals(AddressManageActivity.class.getName(), Views.click(main, R.id.together).getComponent().getClassName());
        // Each row holds the view to click, the screen its click must start, and the order-list
        // position it must pass, or null where no position is checked.
        Object[][] shortcuts = {{R.id.order_all, MyOrderActivity.class, 0}, {R.id.my_order, MyOrderActivity.class, 0},
                {R.id.verified, MyOrderActivity.class, 1}, {R.id.sent_out_waited, MyOrderActivity.class, 3},
                {R.id.quick_order, MyCouponActivity.class, null}, {R.id.my_image, SettingActivity.class, null},
                {R.id.after_service, MyBargainActivity.class, null}, {R.id.feed_back, MyGroupBuyActivity.class, null},
                {R.id.wechat_friends, WebViewActivity.class, null}};
        for (Object[] shortcut : shortcuts) {
            Intent next = Views.click(main, (Integer) shortcut[0]);
            assertEquals(((Class<?>) shortcut[1]).getName(), next.getComponent().getClassName());
            if (shortcut[2] != null) {
                // The int from getIntExtra is boxed to Integer, so it compares equal to the
                // table's Integer under assertEquals(Object, Object).
                assertEquals(shortcut[2], next.getIntExtra("position", -1));
            }
        }

        // logging out elsewhere: the refresh event clears the badges without asking the shop
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, false);
        // Idling afterwards runs any work the event posted to the main thread before the badge is
        // read.
        EventBus.getDefault().post(Constants.SP_REFRESH_MINE_FRAGMENT);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The badges hide because of the login flag alone; the orders in UserCenter are untouched.
        assertEquals(View.GONE, payWaited.getVisibility());
        assertEquals("登录|注册", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void loggedOutEveryShortcutAsksForALogin() throws Exception {
        MainActivity main = openMine();
        assertEquals("登录|注册", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, badge(main.findViewById(R.id.pay_waited)).getVisibility());
        // No one is logged in here, because the @Before only fetches the shop.
        for (int id : new int[]{R.id.tv_name, R.id.order_all, R.id.together, R.id.quick_order, R.id.my_image}) {
            assertEquals(LoginActivity.class.getName(), Views.click(main, id).getComponent().getClassName());
        }
    }

    private static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        // Runs the tab switch's queued fragment work, so the Mine views can be found through main.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Depth-first search: returns the tile itself if it is a BadgeView, otherwise the first one
     * found among its children in order, or null when there is none.
     */
    static BadgeView badge(View tile) {
        if (tile instanceof BadgeView) {
            return (BadgeView) tile;
        }
        if (tile instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) tile).getChildCount(); i++) {
                BadgeView found = badge(((ViewGroup) tile).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
