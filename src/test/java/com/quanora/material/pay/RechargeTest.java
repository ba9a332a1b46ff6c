/*
 * Drives the deposit top-up screen under Robolectric. Each test logs a user into the Host's shop
 * and opens the recharge screen with a starting-balance extra. It then picks a channel, types an
 * amount and taps the button, and checks the toasts, the payments the shop records and the wallet.
 * answerUmf is the centre of the pay flow: it catches the UmfPayResultActivity the screen starts
 * for a result, runs it, feeds its result back and returns the newest payment. PayStandIn.paid
 * decides what that pay screen reports, and it is reset after every test.
 */
package com.quanora.material.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.alipay.sdk.app.PayStandIn;
import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.pay.activity.AdvanceDepositRechargeUMActivity;
import com.quanora.material.pay.activity.PaySuccessActivity;
import com.quanora.shop.Payments;
import com.quanora.shop.Shop;
import com.umf.pay.plugin.UmfPayResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/** Topping up the prepaid deposit through the UMF pay service, and its record. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * The Host's shop and the user added to it, set before each test and read by paymentsOf and
     * answerUmf.
     */
    private Shop shop;
    private Shop.User user;

    /**
     * Runs before every test, so the screens the test opens act for this user.
     */
    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        user = shop.addUser("13800000131", "abc123");
        Host.login(user);
    }

    @After
    public void unpaid() {
        // Puts the flag back to unpaid and drains queued main-looper work, so a callback posted
        // during this test cannot run into the next one.
        PayStandIn.paid = false;
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTopUpIsCreditedOnceThePendingPaymentIsCheckedAgain() throws Exception {
        // The balance extra "0.00" is what the wallet would pass for an empty deposit.
        AdvanceDepositRechargeUMActivity screen = open("0.00");
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("账户预存款:"));
        assertTrue(Host.texts(screen.findViewById(R.id.ll_top)).contains("支付宝\n微信支付\n银联支付\n"));
        for (int icon : new int[]{R.id.aliimg, R.id.weixinimg, R.id.yinlianimg}) {
            assertNotNull(((ImageView) screen.findViewById(icon)).getDrawable());
        }
        // Picks the bank-card channel; with a valid amount typed, the button then starts the UMF
        // pay screen instead of stopping on a toast.
        WalletTest.click(screen, R.id.cb_yinlian);
        amount(screen, "50");

        // the pay service answers unpaid: nothing is paid, the screen stays
        WalletTest.click(screen, R.id.btn);
        // Even when the pay screen answers unpaid, the shop already holds one payment for this
        // user, so the payment is created before the pay step; no success screen follows and the
        // balance stays at zero.
        assertEquals("unpaid", answerUmf(screen).get("status").getAsString());
        assertEquals(1, paymentsOf(user));
        assertNull(Host.nextStarted());
        assertEquals(0, Payments.of(shop).wallet(user).advance.signum());

        // paid: the shop has not heard yet (pending), then the service tells it; the re-check finds it paid
        PayStandIn.paid = true;
        WalletTest.click(screen, R.id.btn);
        JsonObject payment = answerUmf(screen);
        // Right after a paid answer, the newest payment is still unpaid; the screen then shows the
        // confirming toast and checks again, and only that re-check leaves the shop counting the
        // payment as paid.
        assertEquals("unpaid", payment.get("status").getAsString());
        assertEquals("50.00", payment.get("amount").getAsString());
        // Host.waitFor polls until the condition holds; here it waits until the latest toast is
        // the confirming text.
        assertTrue(Host.waitFor(() -> "支付结果确认中".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Payments.of(shop).paid(payment.get("paymentId").getAsString()));
        // The success screen is started with charge set to true, and the recharge screen finishes,
        // so going back does not return to it.
        Intent success = Host.nextScreen();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertTrue(success.getBooleanExtra("charge", false));
        assertTrue(screen.isFinishing());
        // BigDecimal.equals compares scale too, so the credited amount must be stored as 50.00;
        // new BigDecimal("50") would not equal it.
        assertEquals(new BigDecimal("50.00"), Payments.of(shop).wallet(user).advance);
        assertEquals("+50.00", Payments.of(shop).wallet(user).advanceRecords.get(0).get("importMoney").getAsString());
        PaySuccessActivity shown = Host.launch(success);
        assertTrue(Host.texts(shown.getWindow().getDecorView()).contains("充值成功"));
    }

    @Test
    public void theAmountAndTheChannelAreCheckedBeforeTheShopIsAsked() throws Exception {
        AdvanceDepositRechargeUMActivity screen = open("12.00");
        // Each row is the typed amount and the toast it must produce: empty text and zero are both
        // refused as not above zero, and a trailing point gets its own message.
        String[][] steps = {{"", "请输入大于0的充值金额"}, {"0", "请输入大于0的充值金额"}, {"8.", "亲，最后一位不能为小数点"}};
        for (String[] step : steps) {
            amount(screen, step[0]);
            WalletTest.click(screen, R.id.btn);
            // The typed text is the assertion message, so a failure names the step that broke.
            assertEquals(step[0], step[1], ShadowToast.getTextOfLatestToast());
        }
        // only two decimals are taken
        amount(screen, "8.567");
        assertEquals("8.56", ((EditText) screen.findViewById(R.id.et_recharge)).getText().toString());
        WalletTest.click(screen, R.id.cb_alipay);
        WalletTest.click(screen, R.id.btn);
        // With the Alipay channel and no Alipay app present, the screen stops on a toast before
        // the shop is asked, so no payment exists for the user.
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertEquals(0, paymentsOf(user));
    }

    /**
     * Counts only the payments whose userId matches, because the shop's payment list can also hold
     * other users' payments.
     */
    private int paymentsOf(Shop.User user) {
        int n = 0;
        for (JsonObject payment : Payments.of(shop).payments()) {
            n += user.userId.equals(payment.get("userId").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /**
     * setup() runs the whole start lifecycle. The advanceNumStr extra is the one the wallet screen
     * passes when it opens this screen.
     */
    private static AdvanceDepositRechargeUMActivity open(String advance) {
        return Robolectric.buildActivity(AdvanceDepositRechargeUMActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdvanceDepositRechargeUMActivity.class)
                        .putExtra("advanceNumStr", advance)).setup().get();
    }

    private static void amount(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_recharge)).setText(text);
    }

    /** Waits for the UMF pay screen, runs it and hands its answer back; the payment the shop asked for. */
    private JsonObject answerUmf(AdvanceDepositRechargeUMActivity screen) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(screen);
        // The pay step starts asynchronously, so the test waits until a start-for-result has been
        // recorded before taking it.
        assertTrue(Host.waitFor(() -> shadow.peekNextStartedActivityForResult() != null));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // Drops the same start from the plain started-activity queue, so the next read of that
        // queue reaches the screen started after the pay screen.
        shadow.getNextStartedActivity();
        assertEquals(UmfPayResultActivity.class.getName(), started.intent.getComponent().getClassName());
        UmfPayResultActivity umf = Robolectric.buildActivity(UmfPayResultActivity.class, started.intent).setup().get();
        // Hands the pay screen's result code and intent back to the recharge screen as its
        // activity result. The looper idle then lets the work posted in response run.
        shadow.receiveResult(started.intent, Shadows.shadowOf(umf).getResultCode(), Shadows.shadowOf(umf).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Keeps the payment with the largest numeric paymentId as the newest one; for example, ids
        // 1 and 2 give 2.
        JsonObject last = null;
        for (JsonObject payment : Payments.of(shop).payments()) {
            if (last == null || payment.get("paymentId").getAsInt() > last.get("paymentId").getAsInt()) {
                last = payment;
            }
        }
        // The tradeNo the pay screen was given must be the newest payment's, which ties the pay
        // attempt to that payment.
        assertEquals(started.intent.getStringExtra("tradeNo"), last.get("tradeNo").getAsString());
        return last;
    }
}
