/*
 * Exercises the order-confirmation screen in its entry modes: checkout of chosen cart lines, buy
 * now from spec extras, a points redemption, and a quick-buy settlement fetched from the shop.
 * Each test signs in a new user in a shop that already holds one default address and opens the
 * activity with the extras its caller would pass. Open waits until the submit button is enabled or
 * a toast appears. Sub-screens are built from the Intent the screen started, and their result is
 * fed back. Finally each test reads the created orders, the cart and the points from the shop.
 */
package com.quanora.material.order;

import static com.quanora.material.Host.clicksOpen;
import static com.quanora.material.Host.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.widget.common.CommonLayout;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.material.order.activity.InvoiceInfoActivity;
import com.quanora.material.order.activity.OrderAddressActivity;
import com.quanora.material.order.activity.SelectOfflineAddressActivity;
import com.quanora.material.order.util.OrderUtil;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.shop.Orders;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import org.json.JSONObject;

/** Confirm an order and submit it: from the cart, buy-now, a points redemption; address, pick-up, invoice, memo. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    private Shop shop;
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        user = loggedIn(shop);
        // This default address is what every test relies on: areaId 10101 decides the freight, and
        // its name, area and street are what the screen and the orders show.
        JsonObject address = new JsonObject();
        address.addProperty("addrssId", 1);
        address.addProperty("name", "李四");
        address.addProperty("mobile", "13900001111");
        address.addProperty("area", "广东广州市天河区");
        address.addProperty("addr", "体育西路2号");
        address.addProperty("zip", "510000");
        address.addProperty("areaId", 10101);
        address.addProperty("defAddr", true);
        UserCenter.of(shop).addresses(user).add(address);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in user, and the click guards open again. */
    static Shop.User loggedIn(Shop shop) throws Exception {
        // Phone numbers stay unique by counting existing users: with none yet, the first is
        // 13810000000 and the next 13810000001.
        Shop.User user = shop.addUser("138" + (10000000 + shop.users().size()), "abc123");
        Host.login(user);
        // Reopens the click guards, so a tap right after login is not rejected as coming too soon.
        clicksOpen();
        return user;
    }

    /**
     * Builds a cart line in the form the cart holds: cart id, sku id, spu id, quantity as a
     * string, whether it is chosen for checkout, and an empty craft list.
     */
    public static JsonObject line(int cartId, int sku, int spu, String quantity, boolean choice) {
        JsonObject line = new JsonObject();
        line.addProperty("cartId", cartId);
        line.addProperty("id", sku);
        line.addProperty("spuId", spu);
        line.addProperty("quantity", quantity);
        line.addProperty("choice", choice);
        line.add("craftIdList", new JsonArray());
        return line;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The wait's result is ignored and the text asserted anyway, so a timeout fails showing the
     * expected and actual text.
     */
    static void waitText(Activity activity, int id, String text) throws InterruptedException {
        Host.waitFor(() -> text.equals(text(activity, id)));
        assertEquals(text, text(activity, id));
    }

    /** A user's tap, as far apart from the last as a user's are. */
    static void click(Activity activity, int id) throws Exception {
        // Reopening the guard first lets taps follow one another faster than a real user's; idling
        // then runs what the click posted.
        clicksOpen();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The dialog version of the tap above, with the same guard reset and looper drain.
     */
    static void click(android.app.Dialog dialog, int id) throws Exception {
        clicksOpen();
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a started screen hands back: the screen is launched with the Intent and acted on. */
    private static void returnFrom(Activity caller, Intent started, Activity picker) {
        // Gives the caller the result code and data the picker recorded, matched to the request by
        // the Intent that started the picker.
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static ConfirmOrderActivity open(Intent intent) throws InterruptedException {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // Waits for whichever comes first: submit enabled once the settlement has loaded, or a
        // toast when it is refused. The wait's result is not checked, so the tests go on and
        // assert what they expect.
        Host.waitFor(() -> confirm.findViewById(R.id.tv_account).isEnabled() || ShadowToast.getTextOfLatestToast() != null);
        return confirm;
    }

    @Test
    public void checkOutTheCartWithAnInvoiceAndAMemo() throws Exception {
        // 名片 双面 x5 (¥125, 满100减10 reached) chosen; a line not chosen stays in the cart
        user.cart.add(line(101, 10002, 1, "5", true));
        user.cart.add(line(102, 10003, 1, "1", false));
        // orderType normal settles only the chosen lines of the cart.
        ConfirmOrderActivity confirm = open(new Intent().putExtra("orderType", "normal"));

        // freight to 10101: 12 first kilo + 2 for the second (1.5 kg)
        waitText(confirm, R.id.tv_sum, "应付金额：129.00");
        assertEquals("¥125.00", text(confirm, R.id.tv_goods_total));
        assertEquals("- ¥10.00", text(confirm, R.id.tv_promote));
        assertEquals("+ ¥14.00", text(confirm, R.id.tv_ship));
        assertEquals("李四", text(confirm, R.id.tv_name));
        assertEquals("广东广州市天河区体育西路2号", text(confirm, R.id.tv_address));
        assertEquals(1, ((ListView) confirm.findViewById(R.id.listview)).getAdapter().getCount());

        // an ordinary invoice for a person, of the details
        click(confirm, R.id.invoice_info);
        Intent started = Host.nextStarted();
        assertEquals(InvoiceInfoActivity.class.getName(), started.getComponent().getClassName());
        InvoiceInfoActivity invoice = Robolectric.buildActivity(InvoiceInfoActivity.class, started).setup().get();
        ((ViewGroup) invoice.findViewById(R.id.tagflowlayout)).getChildAt(1).performClick();
        click(invoice, R.id.confirm);
        // The invoice screen's confirm result is fed back to the confirmation screen, whose
        // invoice row then reads 普通发票个人明细.
        returnFrom(confirm, started, invoice);
        assertEquals("普通发票个人明细", ((CommonLayout) confirm.findViewById(R.id.invoice_info)).getRightTextView()
                .getText().toString());

        ((EditText) confirm.findViewById(R.id.et_message)).setText("下午送货");
        click(confirm, R.id.tv_account);
        // Submitting creates the order, shows the success toast and starts payment with that
        // order's id.
        toast("提交订单成功");
        Intent pay = Host.nextStarted();
        assertEquals(ConfirmUMPayActivity.class.getName(), pay.getComponent().getClassName());

        List<JsonObject> orders = UserCenter.of(shop).orders(user);
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("orderId"));
        assertEquals("unpay", order.get("orderStatus").getAsString());
        assertEquals("129.00", order.get("payableAmount").getAsString());
        assertEquals("下午送货", order.get("memo").getAsString());
        assertEquals("李四", order.get("shipName").getAsString());
        assertEquals("personal", order.getAsJsonObject("orderTax").get("taxType").getAsString());
        assertEquals("明细", order.getAsJsonObject("orderTax").get("taxContent").getAsString());
        // the chosen line left the cart
        assertEquals(1, user.cart.size());
        assertEquals(102, user.cart.get(0).get("cartId").getAsInt());
    }

    @Test
    public void buyNowPickUpStockAndAPointsRedemption() throws Exception {
        // buy now (the spec dialog's extras): 名片 单面 覆哑膜 x2 = 2 x (18 + 3), freight 12; the cart is not used
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("sku", 10001);
        extras.putString("type", "standard");
        extras.putString("quantity", "2");
        extras.putString("craftIdList", "[1031]");
        extras.putBoolean("isGroupBuy", false);
        ConfirmOrderActivity buyNow = open(new Intent().putExtras(extras));
        // 2 x (18 + 3) = 42.00 of goods plus the first-kilo freight of 12 gives 54.00.
        waitText(buyNow, R.id.tv_sum, "应付金额：54.00");
        assertEquals("¥42.00", text(buyNow, R.id.tv_goods_total));
        // express shows the address only; pick-up: its point, no freight; the pick-up name is required
        assertTrue(Host.onScreen(buyNow.findViewById(R.id.rl_address)));
        assertFalse(Host.onScreen(buyNow.findViewById(R.id.rl_address_pick_up)));
        // Pick-up drops the freight, so the payable amount falls to the 42.00 goods total and the
        // pick-up point row appears.
        click(buyNow, R.id.tv_pickup);
        waitText(buyNow, R.id.tv_sum, "应付金额：42.00");
        assertTrue(Host.onScreen(buyNow.findViewById(R.id.rl_address_pick_up)));
        assertEquals("自提    天河路1号一楼", text(buyNow, R.id.tv_address_pick_up));
        // another pick-up point
        click(buyNow, R.id.rl_address_pick_up);
        Intent points = Host.nextStarted();
        assertEquals(SelectOfflineAddressActivity.class.getName(), points.getComponent().getClassName());
        SelectOfflineAddressActivity pickUps = Robolectric.buildActivity(SelectOfflineAddressActivity.class, points)
                .setup().get();
        ((ListView) pickUps.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        click(pickUps, R.id.confirm);
        waitText(buyNow, R.id.tv_address_pick_up, "自提    中山五路8号");
        click(buyNow, R.id.tv_account);
        // With pick-up chosen, submit is refused until a pick-up name is given.
        toast("请填写提货人姓名");
        ShadowToast.reset();
        ((com.quanora.core.widget.common.CommonEditText) buyNow.findViewById(R.id.pickup_name)).getEditText().setText("王五");
        ((com.quanora.core.widget.common.CommonEditText) buyNow.findViewById(R.id.pickup_mobile)).getEditText().setText("13700002222");
        click(buyNow, R.id.tv_account);
        toast("提交订单成功");
        assertEquals(ConfirmUMPayActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        JsonObject order = UserCenter.of(shop).orders(user).get(0);
        assertEquals("王五", order.get("shipName").getAsString());
        assertEquals("自提 中山五路8号", order.get("shipAddr").getAsString());
        assertEquals("42.00", order.get("payableAmount").getAsString());
        assertEquals("纸张：300g铜版纸、印面：单面、覆膜：覆哑膜",
                order.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("addon").getAsString());
        // Buy now took nothing from the cart, which was empty and stays empty.
        assertTrue(user.cart.isEmpty());

        // more in the cart than in store: the settlement is refused with a dialog that closes the screen
        user.cart.add(line(103, 10003, 1, "4", true));
        ConfirmOrderActivity shortOfStock = open(new Intent().putExtra("orderType", "normal"));
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null));
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("购物车中有失效商品,请删除后再结算，返回购物车？"));
        // The refused settlement leaves submit disabled behind the dialog.
        assertFalse(shortOfStock.findViewById(R.id.tv_account).isEnabled());

        // a points redemption (from the point mall) opens without a type, asks for an address, then the points
        ConfirmOrderActivity score = open(new Intent().putExtra("from", "score").putExtra("sku", 10001)
                .putExtra("name", "300g铜版纸名片").putExtra("point", "500"));
        Host.waitFor(() -> "+ ¥0.00".equals(text(score, R.id.tv_ship)));
        click(score, R.id.tv_account);
        toast("请选择收货地址");
        click(score, R.id.rl_address);
        Intent started = Host.nextStarted();
        assertEquals(OrderAddressActivity.class.getName(), started.getComponent().getClassName());
        OrderAddressActivity addresses = Robolectric.buildActivity(OrderAddressActivity.class, started).setup().get();
        ListView list = (ListView) addresses.findViewById(R.id.swipemenulistview);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // Picking the only address sets delivery to area 10101. The 12.00 freight is then the
        // whole payable amount, since the goods are paid in points.
        list.performItemClick(null, 0, 0);
        returnFrom(score, started, addresses);
        waitText(score, R.id.tv_sum, "应付金额：12.00");
        assertEquals("李四", text(score, R.id.tv_name));
        // picked up, the freight goes; delivered again, it comes back: the order stays a score order
        click(score, R.id.tv_pickup);
        waitText(score, R.id.tv_sum, "应付金额：0.00");
        click(score, R.id.tv_express);
        waitText(score, R.id.tv_sum, "应付金额：12.00");
        click(score, R.id.tv_account);
        // The user has no points yet, so the redemption is refused: the order count stays at 1 and
        // no payment screen starts.
        toast("您的紫钻不足");
        assertEquals(1, UserCenter.of(shop).orders(user).size());
        assertNull(Host.nextStarted());
        // points come with a received order (one a yuan); then the redemption goes through, its freight to pay
        OrderFixture.order(shop, user, "2026121600601", "consign", "A4复印纸", "550.00");
        // A consigned order of 550.00 is confirmed as received, with the redemption screen as
        // context, and its dialog is accepted; at one point a yuan, that earns 550 points.
        OrderUtil.confirmShip(score, "2026121600601", "test", false);
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        toast("确认收货成功");
        click(score, R.id.tv_account);
        toast("提交订单成功");
        assertEquals(ConfirmUMPayActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Index 2 is the third order, after the buy-now order and the fixture order.
        JsonObject redeemed = UserCenter.of(shop).orders(user).get(2);
        assertEquals("score", redeemed.get("promotionType").getAsString());
        assertEquals("12.00", redeemed.get("payableAmount").getAsString());
        assertEquals(50, Orders.of(shop).points(user));   // 550 earned, 500 spent
    }

    @Test
    public void quickBuyAtTheUsersOwnPrice() throws Exception {
        // QuickOrderActivity's buy-now: the shop keeps the procurement and answers with its settlement
        JSONObject params = new JSONObject();
        params.put("goodsAddon", new JSONObject().put("纸张", "300g铜版纸").put("印面", "双面"));
        params.put("goodsId", 1);
        params.put("goodsName", "300g铜版纸名片");
        params.put("operateType", "buynow");
        params.put("productId", 10002);
        params.put("quantity", "100");
        params.put("unitPrice", "0.45");
        params.put("totalPrice", "45");
        // The listener is an anonymous class, so it stores the response in a one-element array it
        // can write to.
        String[] settled = new String[1];
        new RequestUtil(RuntimeEnvironment.getApplication()).doCommonRequest(2, "test", "order/order/getProcSpecialSettlement",
                params, new OnResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        settled[0] = response;
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }
                });
        assertTrue(Host.waitFor(() -> settled[0] != null));
        ConfirmOrderActivity quick = open(new Intent().putExtra("response", settled[0])
                .putExtra("operateType", "buynow").putExtra("from", "quickbuy"));
        // open has already waited, so the 45.00 total is read at once.
        assertEquals("应付金额：45.00", text(quick, R.id.tv_sum));
        assertEquals("李四", text(quick, R.id.tv_name));
        click(quick, R.id.tv_account);
        toast("提交订单成功");
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("快捷订单需要审核，请联系客服审核您的订单"));
        JsonObject order = UserCenter.of(shop).orders(user).get(0);
        // A quick order is saved as unauditing rather than unpay, with procurement as its
        // promotion type, and no payment starts; a dialog asks the user to contact service for
        // review.
        assertEquals("unauditing", order.get("orderStatus").getAsString());
        assertEquals("procurement", order.get("promotionType").getAsString());
        assertEquals("45.00", order.get("payableAmount").getAsString());
        assertEquals("李四", order.get("shipName").getAsString());
        assertEquals("纸张：300g铜版纸、印面：双面",
                order.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("addon").getAsString());
        // submitted once only
        click(quick, R.id.tv_account);
        toast("订单已提交，请勿重复提交");
    }
}
