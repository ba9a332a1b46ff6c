/*
 * Covers the wallet reached from the mine tab. A test seeds the user's balances, points, records
 * and coupons straight into the shop's Payments and UserCenter, then walks from MainActivity to
 * MyWalletActivity and on to the credit, coupon, record and recharge screens. It asserts the texts
 * those screens show. The package-visible helpers row, coupon and click are also used by
 * RechargeTest; each test logs a user in first, and the main looper is idled afterwards.
 */
package com.quanora.material.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.pay.activity.AdvanceDepositRechargeUMActivity;
import com.quanora.material.pay.activity.MyCouponActivity;
import com.quanora.material.pay.activity.MyLineOfCreditActivity;
import com.quanora.material.pay.activity.MyWalletActivity;
import com.quanora.material.usercenter.activity.AdvanceDepositRechargeRecordActivity;
import com.quanora.shop.Payments;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.math.BigDecimal;

/** My wallet (from the mine tab): deposit, credit line, coupons, points, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The Host's shop and the user the wallet belongs to, set before each test.
     */
    private Shop shop;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        user = shop.addUser("13800000111", "abc123");
        Host.login(user);
    }

    @After
    public void idle() {
        // Drains queued main-looper work, so posted callbacks finish before the next test starts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMineTabOpensTheWalletWithTheUsersBalancesAndRecords() throws Exception {
        Payments.Wallet wallet = Payments.of(shop).wallet(user);
        // The wallet fields are written directly; the screens show them with two decimals, so 88.5
        // shows as 88.50.
        wallet.advance = new BigDecimal("88.5");
        wallet.creditLimit = new BigDecimal("1000");
        wallet.creditUse = new BigDecimal("600");
        UserCenter.of(shop).addPoints(user, 30, "确认收货");
        wallet.creditRecords.add(row("orderId", "101", "money", "-400.00", "message", "信用支付"));
        wallet.advanceRecords.add(row("message", "预存款充值", "importMoney", "+88.50"));
        // Two coupons, one of them used; the wallet later shows a count of 1, so only unused
        // coupons are counted.
        Payments.of(shop).coupons(user).add(coupon("满100减10", false));
        Payments.of(shop).coupons(user).add(coupon("名片8折券", true));

        // Launches the main screen, taps the mine tab and idles, so the tab's views exist before
        // the wallet entry is looked up.
        MainActivity main = Host.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.mine).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.texts(main.findViewById(R.id.kanjia)).contains("我的钱包"));
        Intent open = click(main, R.id.kanjia);
        assertEquals(MyWalletActivity.class.getName(), open.getComponent().getClassName());

        MyWalletActivity screen = Host.launch(open);
        // The wallet loads from the shop asynchronously, so the test waits for the balance to
        // appear before reading the other figures.
        assertTrue(Host.waitFor(() -> Host.texts(screen.getWindow().getDecorView()).contains("88.50")));
        String shown = Host.texts(screen.getWindow().getDecorView());
        // The 30 points come from addPoints above. The whole screen text is the failure message,
        // so a mismatch shows what was on screen.
        assertTrue(shown, shown.contains("600.00\n信用额度") && shown.contains("1\n优惠券") && shown.contains("30\n紫钻"));

        // credit line: what is left, the limit, the use of it
        MyLineOfCreditActivity credit = Host.launch(click(screen, R.id.credit_limit));
        // count gives -1 until the credit list has an adapter, then the number of rows; the one
        // credit record gives 1.
        assertTrue(Host.waitFor(() -> count(credit, R.id.listview) == 1));
        String creditShown = Host.texts(credit.getWindow().getDecorView());
        assertTrue(creditShown, creditShown.contains("600.00\n可用额度") && creditShown.contains("1000.00\n总额度"));
        ListView rows = credit.findViewById(R.id.listview);
        // Builds row 0 from the adapter to read the order id of the single credit record.
        assertTrue(Host.texts(rows.getAdapter().getView(0, null, rows)).contains("订单号：101"));

        assertEquals(MyCouponActivity.class.getName(), click(screen, R.id.coupon).getComponent().getClassName());
        AdvanceDepositRechargeRecordActivity records = Host.launch(click(screen, R.id.ll_advance_deposit));
        assertTrue(Host.waitFor(() -> count(records, R.id.swipemenulistview) == 1));
        Intent recharge = click(screen, R.id.tv_recharge);
        assertEquals(AdvanceDepositRechargeUMActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen receives the current balance as a two-decimal string in
        // advanceNumStr.
        assertEquals("88.50", recharge.getStringExtra("advanceNumStr"));
    }

    @Test
    public void aNewUserHasAnEmptyWalletAndNoCreditRecords() throws Exception {
        // Nothing is seeded here, so the figures come from a wallet with no balances, coupons or
        // records.
        MyWalletActivity screen = Host.launch(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        assertTrue(Host.waitFor(() -> Host.texts(screen.getWindow().getDecorView()).contains("0.00\n信用额度")));
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("0\n优惠券"));
        assertTrue(Host.onScreen(screen.findViewById(R.id.tv_advance_deposit)) && Host.onScreen(screen.findViewById(R.id.tv_recharge)));
        MyLineOfCreditActivity credit = Host.launch(click(screen, R.id.credit_limit));
        // With no credit records, the credit screen shows its empty-data text instead of rows.
        assertTrue(Host.waitFor(() -> Host.texts(credit.getWindow().getDecorView()).contains("暂无数据")));
        assertTrue(Host.texts(credit.getWindow().getDecorView()).contains("0.00\n总额度"));
    }

    /**
     * Pairs up alternating keys and values, then stamps the current time as mtime; for example,
     * row("a","1","b","2") gives {"a":"1","b":"2","mtime":now}. An odd number of arguments throws
     * at the last key, since its value index is past the end.
     */
    static JsonObject row(String... keysAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        row.addProperty("mtime", System.currentTimeMillis());
        return row;
    }

    static JsonObject coupon(String title, boolean used) {
        // The coupon code is built from the title's hashCode, so equal titles give equal codes.
        JsonObject coupon = row("couponCode", "T" + title.hashCode(), "title", title, "describes", "全场通用",
                "resultType", "fullreduce", "resultParam", "10",
                "startDate", "2020-01-01 00:00:00", "endDate", "2099-12-31 23:59:59");
        // used is added separately because row only writes strings and this must be a JSON
        // boolean.
        coupon.addProperty("used", used);
        return coupon;
    }

    /** Taps a view (ButterKnife takes one tap a looper turn) and returns the activity it starts. */
    static Intent click(Activity activity, int id) {
        // The tap is handled on a later looper turn, so the idle must come before the started
        // activity is read.
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Pops the next started activity, which is null when the tap started none.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    private static int count(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        // Returns -1 while the list view or its adapter is absent, so polling it through waitFor
        // does not throw while the screen loads.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
