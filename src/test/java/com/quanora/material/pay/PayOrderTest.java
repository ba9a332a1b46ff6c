/*
 * Drives ConfirmUMPayActivity under Robolectric through each way of paying an order and checks
 * what the in-process shop records. Deposit and credit are settled from the shop's wallet after
 * the password dialog; Alipay, WeChat and UnionPay answer cancelled unless a test sets
 * PayStandIn.paid, which the After method resets; the offline ways mark the order paid without any
 * service. Orders are seeded by the order helper straight into the user's list, and open, confirm,
 * next and answerUnionPay wrap the waiting and shadow bookkeeping. A last test checks how
 * PayResult reads the status from an Alipay answer.
 */
package com.quanora.material.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.sdk.app.PayStandIn;
import com.google.gson.JsonObject;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.PayResult;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.material.pay.activity.PaySuccessActivity;
import com.quanora.material.wxapi.WXPayEntryActivity;
import com.quanora.shop.Payments;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;
import com.unionpay.UPPayResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Paying an order: deposit and credit settled by the shop, the pay services (unpaid, or paid by a test), offline. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    private Shop shop;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        // The last digit is users().size() % 10, so with three users already the new one ends in
        // 3; the numbers repeat once ten more users exist.
        user = shop.addUser("1380000014" + shop.users().size() % 10, "abc123");
        Host.login(user);
    }

    @After
    public void unpaid() {
        // The flag is static, so without this reset a test that sets it true would make later
        // tests see paid answers.
        PayStandIn.paid = false;
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDepositAsksForThePasswordAndPaysFromTheBalance() throws Exception {
        // An empty promotionType leaves the offline section hidden; the copy order in a later test
        // shows it.
        JsonObject order = order("201", "120.00", "");
        ConfirmUMPayActivity screen = open("201");
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("¥120.00"));
        assertEquals(View.GONE, screen.findViewById(R.id.offline).getVisibility());

        // nothing checked is the deposit: no password set, a wrong one, not enough on it
        assertEquals("请先设置支付密码", confirm(screen, "123456"));
        // The password is stored as its MD5 digest; once one is set, a wrong entry fails on
        // matching and the right one fails for lack of balance.
        user.advancePassword = Md5Util.md5("123456");
        assertEquals("支付密码错误", confirm(screen, "000000"));
        assertEquals("预存款支付失败，请使用其他方式", confirm(screen, "123456"));
        // None of the refused attempts changed the order's status.
        assertEquals("unpay", order.get("orderStatus").getAsString());

        // 200 − 120 leaves 80.00; BigDecimal equals compares the scale too, so the result must
        // carry two decimals to match.
        Payments.of(shop).wallet(user).advance = new BigDecimal("200");
        confirm(screen, "123456");
        Intent success = next(screen);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("201", success.getStringExtra("orderId"));
        assertEquals("undeliver", order.get("orderStatus").getAsString());
        assertEquals(new BigDecimal("80.00"), Payments.of(shop).wallet(user).advance);
        // The single deposit record holds the charge as a negative amount.
        assertEquals("-120.00", Payments.of(shop).wallet(user).advanceRecords.get(0).get("importMoney").getAsString());

        PaySuccessActivity paid = Host.launch(success);
        assertTrue(Host.waitFor(() -> Host.texts(paid.getWindow().getDecorView()).contains("支付金额：120.00")));
        assertTrue(Host.texts(paid.getWindow().getDecorView()).contains("订单编号：201"));
        // The result screen shows the shipping name taken from the order.
        assertTrue(Host.texts(paid.getWindow().getDecorView()).contains("张三"));

        // the paid order opens the result at once
        ConfirmUMPayActivity again = Robolectric.buildActivity(ConfirmUMPayActivity.class, payIntent("201")).setup().get();
        assertEquals(PaySuccessActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void creditPaysFromTheCreditLeft() throws Exception {
        JsonObject order = order("202", "300.00", "");
        user.advancePassword = Md5Util.md5("123456");
        ConfirmUMPayActivity screen = open("202");
        WalletTest.click(screen, R.id.cb_xinyong);
        // The wallet starts with no credit, so the payment is refused.
        assertEquals("信用额度不足，请使用其他方式", confirm(screen, "123456"));

        Payments.Wallet wallet = Payments.of(shop).wallet(user);
        wallet.creditLimit = new BigDecimal("1000");
        // creditUse is the credit left to spend: 1000 − 300 leaves 700.00, and the credit record
        // carries the order id.
        wallet.creditUse = new BigDecimal("1000");
        confirm(screen, "123456");
        assertEquals(PaySuccessActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("undeliver", order.get("orderStatus").getAsString());
        assertEquals(new BigDecimal("700.00"), wallet.creditUse);
        assertEquals("202", wallet.creditRecords.get(0).get("orderId").getAsString());
    }

    @Test
    public void thePayServicesAnswerUnpaidAndOfflineIsChosenByItsWay() throws Exception {
        // The copy promotion type makes the offline section visible.
        JsonObject order = order("203", "99.00", "copy");
        ConfirmUMPayActivity screen = open("203");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.offline).getVisibility());
        // each way shows its word and its picture
        String ways = Host.texts(screen.getWindow().getDecorView());
        for (String way : new String[]{"支付宝", "微信支付", "银联支付", "银联手机支付", "信用支付", "到店支付1", "到店支付4"}) {
            // Appending a newline makes a label match only where a text ends, so a longer label
            // does not count as a shorter one.
            assertTrue(way, ways.contains(way + "\n"));
        }
        for (int icon : new int[]{R.id.aliimg, R.id.weixinimg, R.id.yinlianimg, R.id.yinlianappimg, R.id.xinyongpay, R.id.daodianpay4}) {
            assertNotNull(((ImageView) screen.findViewById(icon)).getDrawable());
        }

        // one way at a time; tapping the checked one again leaves none (the deposit)
        WalletTest.click(screen, R.id.cb_alipay);
        // The check boxes act as a single choice: checking WeChat unchecks Alipay, and tapping the
        // checked box again leaves none, which means the deposit and its password dialog.
        WalletTest.click(screen, R.id.cb_w);
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_alipay)).isChecked());
        WalletTest.click(screen, R.id.cb_w);
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_w)).isChecked());
        WalletTest.click(screen, R.id.confim);
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入支付密码"));
        // Closed so the password dialog does not stay open while the service ways are tried.
        ShadowDialog.getLatestDialog().dismiss();

        // Alipay
        WalletTest.click(screen, R.id.cb_alipay);
        WalletTest.click(screen, R.id.confim);
        // With the paid flag false the Alipay answer is a cancel, shown as a toast, and the order
        // stays unpaid.
        assertTrue(Host.waitFor(() -> "用户取消了支付".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("unpay", order.get("orderStatus").getAsString());

        // WeChat: not installed, then installed and cancelled
        WalletTest.click(screen, R.id.cb_w);
        WalletTest.click(screen, R.id.confim);
        assertTrue(Host.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
        // Without WeChat installed the screen also starts an app store page for it, which next
        // takes off the shadow's lists.
        assertTrue(next(screen).getDataString().startsWith("market://"));
        installWeChat();
        WalletTest.click(screen, R.id.confim);
        // Once installed, confirming starts WeChat's entry screen; launched, it shows the cancel
        // and finishes.
        WXPayEntryActivity entry = Host.launch(next(screen));
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // UnionPay: its pay screen answers "cancel"
        WalletTest.click(screen, R.id.cb_yinlian);
        WalletTest.click(screen, R.id.confim);
        // The UnionPay result screen runs and its result is fed back, giving the same cancel
        // toast.
        answerUnionPay(screen);
        assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());
        assertEquals("unpay", order.get("orderStatus").getAsString());

        // offline at the store, the second way
        WalletTest.click(screen, R.id.cb_daodian2);
        WalletTest.click(screen, R.id.confim);
        assertEquals(PaySuccessActivity.class.getName(), next(screen).getComponent().getClassName());
        // The second offline box records offlineType 2 and the order moves to undeliver with no
        // service call.
        assertEquals(2, order.get("offlineType").getAsInt());
        assertEquals("undeliver", order.get("orderStatus").getAsString());
    }

    @Test
    public void aPaidAnswerOfTheServicesLeadsToTheResult() throws Exception {
        JsonObject order = order("204", "99.00", "");
        user.advancePassword = Md5Util.md5("123456");
        // Set true, the flag makes the pay services answer paid; the After method resets it.
        PayStandIn.paid = true;
        ConfirmUMPayActivity alipay = open("204");
        WalletTest.click(alipay, R.id.cb_alipay);
        WalletTest.click(alipay, R.id.confim);
        assertEquals(PaySuccessActivity.class.getName(), next(alipay).getComponent().getClassName());
        assertTrue(alipay.isFinishing());
        // the shop hears of it from the service: the order is paid
        for (JsonObject payment : Payments.of(shop).payments()) {
            // Payments lacking orderId are compared as an empty string and skipped; each payment
            // for order 204 must be marked paid by its paymentId.
            if ("204".equals(payment.has("orderId") ? payment.get("orderId").getAsString() : "")) {
                assertTrue(Payments.of(shop).paid(payment.get("paymentId").getAsString()));
            }
        }
        assertEquals("undeliver", order.get("orderStatus").getAsString());

        order("205", "10.00", "");
        ConfirmUMPayActivity wechat = open("205");
        installWeChat();
        WalletTest.click(wechat, R.id.cb_w);
        WalletTest.click(wechat, R.id.confim);
        // Here the WeChat entry screen itself starts the result and passes the order id on.
        WXPayEntryActivity entry = Host.launch(next(wechat));
        Intent success = next(entry);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("205", success.getStringExtra("orderId"));
    }

    @Test
    public void payResultReadsTheStatusOfTheAlipayAnswer() {
        // The status is the text inside the braces after resultStatus=, wherever that field sits;
        // an empty string, a missing field or a value without braces give null.
        assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={out_trade_no=1&total_amount=9.90}").getResultStatus());
        assertEquals("8000", new PayResult("memo={处理中};resultStatus={8000}").getResultStatus());
        assertNull(new PayResult("").getResultStatus());
        assertNull(new PayResult("memo={x};result={}").getResultStatus());
        assertNull(new PayResult("resultStatus=9000").getResultStatus());
    }

    private static void installWeChat() {
        // Registers a package under WeChat's package name with the shadow package manager, so from
        // here on the screen finds WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * The order starts unpaid, its serial is SN followed by the id, and it goes into the user's
     * list so the pay screen can find it by orderId.
     */
    private JsonObject order(String orderId, String amount, String promotionType) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("orderSn", "SN" + orderId);
        order.addProperty("payableAmount", amount);
        order.addProperty("promotionType", promotionType);
        order.addProperty("orderStatus", "unpay");
        order.addProperty("shipName", "张三");
        order.addProperty("shipMobile", "13912345678");
        order.addProperty("shipArea", "广东深圳市南山区");
        order.addProperty("shipAddr", "科技园1号");
        UserCenter.of(shop).orders(user).add(order);
        return order;
    }

    private static Intent payIntent(String orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmUMPayActivity.class).putExtra("orderId", orderId);
    }

    private static ConfirmUMPayActivity open(String orderId) throws Exception {
        // Waits until a ¥ amount appears, meaning the order has been loaded.
        ConfirmUMPayActivity screen = Robolectric.buildActivity(ConfirmUMPayActivity.class, payIntent(orderId)).setup().get();
        assertTrue(Host.waitFor(() -> Host.texts(screen.getWindow().getDecorView()).contains("¥")));
        return screen;
    }

    /** Confirms the payment and types the password it asks for; the message the screen shows. */
    private static String confirm(ConfirmUMPayActivity screen, String password) throws Exception {
        // Clearing old toasts lets the wait end on a new message or on a started activity; the
        // wait's result is ignored, and after a success with no toast null is returned.
        ShadowToast.reset();
        WalletTest.click(screen, R.id.confim);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(password);
        dialog.findViewById(R.id.tv_confirm).performClick();
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                || Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the screen to start another activity and takes it off both of the shadow's lists. */
    private static Intent next(Activity screen) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // Fails with the latest toast as its message if nothing is started for a result.
        assertTrue(ShadowToast.getTextOfLatestToast(), Host.waitFor(() -> shadow.peekNextStartedActivityForResult() != null));
        // The started activity sits on both the plain and the for-result list, so it is removed
        // from the first and read from the second; otherwise a later call would see it again.
        shadow.getNextStartedActivity();
        return shadow.getNextStartedActivityForResult().intent;
    }

    private static void answerUnionPay(ConfirmUMPayActivity screen) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(screen);
        assertTrue(Host.waitFor(() -> shadow.peekNextStartedActivityForResult() != null));
        shadow.getNextStartedActivity();
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Builds the UnionPay result activity from the started intent, returns its result code and
        // data to the pay screen, then idles the looper so the screen handles them.
        UPPayResultActivity pay = Robolectric.buildActivity(UPPayResultActivity.class, started.intent).setup().get();
        shadow.receiveResult(started.intent, Shadows.shadowOf(pay).getResultCode(), Shadows.shadowOf(pay).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
