/*
 * Checks a print-quote product: the page's price built from plate, paper, amount and crafts, the
 * quote dialog that changes them and adds the quote to the cart, and how the cart and order
 * confirmation handle quote lines as goods that need a check. Results travel from the dialog back
 * to the page through its result intent. The cart lines, addresses and orders are seeded and read
 * on the shop side through the logged-in user. A second test enters a custom amount and passes it
 * through its range check.
 */
package com.quanora.material.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.CartActivity;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.goods.activity.QuoteSpecDialogActivity;
import com.quanora.material.main.activity.CartSelectCheckOrNormalActivity;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A print quote: the factory's price for size, paper, amount and crafts; into the cart as goods to check. */
@RunWith(RobolectricTestRunner.class)
public class QuoteSpecTest {

    /**
     * Shop-side user whose cart, addresses and orders the tests seed and inspect.
     */
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        user = GoodsDetailTest.loggedIn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void configureAPrintQuoteBringItBackAndCheckItOut() throws Exception {
        GoodsDetailActivity page = GoodsDetailTest.openGoods(6);
        // plate 50 + 1000 A4 sheets of 157g coated paper at 0.12 + cutting 20
        assertEquals("总价:¥190.00", text(page, R.id.tv_price));
        assertEquals("单价:0.1900元/张", text(page, R.id.tv_single_price));
        assertEquals("尺寸：A4、纸张：铜版纸157g、数量：1000张、裁切：成品裁切", text(page, R.id.tv_choice));

        page.findViewById(R.id.rl_choice).performClick();
        // The intent is kept so the page can later receive the dialog's result as the reply to it.
        Intent toDialog = Host.nextStarted();
        QuoteSpecDialogActivity dialog = Robolectric.buildActivity(QuoteSpecDialogActivity.class, toDialog).setup().get();
        // a film on one side: 0.05 a sheet more
        GoodsDetailTest.find(dialog.getWindow().getDecorView(), "覆膜").performClick();
        // 0.05 × 1000 sheets adds 50, taking 190.00 to 240.00.
        assertTrue(Host.waitFor(() -> "总价:¥240.00".equals(text(dialog, R.id.tv_price))));
        dialog.findViewById(R.id.tv_join_cart).performClick();
        assertTrue(Host.waitFor(dialog::isFinishing));
        JsonObject line = user.cart.get(0);
        assertEquals(6, line.get("id").getAsInt());
        // The cart line records the quote goods' id, and its shop id as a string.
        assertEquals("102", line.get("shopId").getAsString());

        // the page takes the quote back, its quantity kept
        shadowOf(page).receiveResult(toDialog, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals("尺寸：A4、纸张：铜版纸157g、数量：1000张、裁切：成品裁切、覆膜：单面覆哑膜", text(page, R.id.tv_choice));
        assertEquals("总价:¥240.00", text(page, R.id.tv_price));
        assertEquals("￥14.0", text(page, R.id.tv_freight));
        // The returned buyCount is the page's own count of 1, separate from the 1000 sheets in the
        // quote.
        assertEquals("1", shadowOf(dialog).getResultIntent().getStringExtra("buyCount"));

        // a cart of goods to check only goes to the check order; with ordinary goods too, the choice comes first
        CartActivity cart = CartTest.openCart();
        assertEquals("合计:¥240.00", text(cart, R.id.tv_sum));
        cart.findViewById(R.id.tv_account).performClick();
        Intent order = Host.nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("check", order.getStringExtra("orderType"));

        // An ordinary goods line is seeded straight into the shop cart, already chosen and without
        // crafts, so the cart holds both kinds.
        JsonObject cards = new JsonObject();
        cards.addProperty("cartId", 900);
        cards.addProperty("id", 10001);
        cards.addProperty("spuId", 1);
        cards.addProperty("quantity", "1");
        cards.addProperty("choice", true);
        cards.add("craftIdList", new JsonArray());
        user.cart.add(cards);
        CartActivity both = CartTest.openCart();
        // The settle button counts both chosen lines.
        assertTrue(Host.waitFor(() -> "去结算(2)".equals(text(both, R.id.tv_account))));
        Host.pause(600);
        both.findViewById(R.id.tv_account).performClick();
        Intent select = Host.nextStarted();
        assertEquals(CartSelectCheckOrNormalActivity.class.getName(), select.getComponent().getClassName());
        CartSelectCheckOrNormalActivity which = Robolectric.buildActivity(CartSelectCheckOrNormalActivity.class, select).setup().get();
        // Each section of the chooser lists one line: the quote and the ordinary goods.
        assertEquals("共1件商品 ", text(which, R.id.num));
        assertEquals("共1件商品 ", text(which, R.id.num1));
        // relativelayout2 leads to the check order, as the orderType of the next intent shows.
        which.findViewById(R.id.relativelayout2).performClick();
        order = Host.nextStarted();
        assertEquals("check", order.getStringExtra("orderType"));

        // it settles as the cart priced it (a quote's line is its goods), and is ordered for the factory to check
        JsonObject address = new JsonObject();
        address.addProperty("addrssId", 1);
        for (String[] field : new String[][]{{"name", "李四"}, {"mobile", "13900001111"}, {"area", "广东广州市天河区"},
                {"addr", "体育西路2号"}, {"areaId", "10101"}}) {
            address.addProperty(field[0], field[1]);
        }
        address.addProperty("defAddr", true);
        UserCenter.of(Host.running().shop).addresses(user).add(address);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup().get();
        // Only the quote line, 240.00, makes up the goods total; the ordinary line is left out.
        assertTrue(Host.waitFor(() -> "¥240.00".equals(text(confirm, R.id.tv_goods_total))));
        // the freight of the quote's weight, as its page showed
        assertEquals("+ ¥14.00", text(confirm, R.id.tv_ship));
        assertEquals(1, ((android.widget.ListView) confirm.findViewById(R.id.listview)).getAdapter().getCount());
        Host.clicksOpen();
        confirm.findViewById(R.id.tv_account).performClick();
        Host.toast("提交订单成功");
        JsonObject checked = UserCenter.of(Host.running().shop).orders(user).get(0);
        // The new order waits for its check with the status unauditing, and its single item is the
        // quote goods.
        assertEquals("unauditing", checked.get("orderStatus").getAsString());
        assertEquals("宣传单印刷", checked.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("name").getAsString());
        // The ordinary line with cartId 900 is now first in the cart, so the ordered quote line
        // was taken out and the other line kept.
        assertEquals(900, user.cart.get(0).get("cartId").getAsInt());
    }

    @Test
    public void aCustomAmountIsCheckedAgainstItsRangeAndQuoted() throws Exception {
        GoodsDetailActivity page = GoodsDetailTest.openGoods(6);
        page.findViewById(R.id.rl_choice).performClick();
        QuoteSpecDialogActivity dialog = Robolectric.buildActivity(QuoteSpecDialogActivity.class, Host.nextStarted()).setup().get();
        // The custom box switches the amount row to its own number field, which opens the shared
        // input dialog when tapped.
        row(dialog, "数量").findViewById(R.id.cb_custom).performClick();
        row(dialog, "数量").findViewById(R.id.et1).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_content)).setText("50");
        input.findViewById(R.id.tv_confirm).performClick();
        // 50 is below the allowed 100 to 100000, so the value is refused and the same input dialog
        // takes the next value.
        Host.toast("请输入100-100000的数值");
        ((TextView) input.findViewById(R.id.et_content)).setText("3000");
        input.findViewById(R.id.tv_confirm).performClick();
        // plate 50 + 3000 sheets at 0.12 + cutting 20; the cart keeps the custom amount
        assertTrue(Host.waitFor(() -> "总价:¥430.00".equals(text(dialog, R.id.tv_price))));
        dialog.findViewById(R.id.tv_join_cart).performClick();
        assertTrue(Host.waitFor(dialog::isFinishing));
        assertEquals("合计:¥430.00", text(CartTest.openCart(), R.id.tv_sum));
    }

    /** The list row of a quote's attribute: its name and custom box, the custom numbers below them. */
    private static View row(Activity dialog, String attribute) {
        // The label found by its text sits two levels below the row, so two getParent calls reach
        // the row itself.
        return (View) GoodsDetailTest.find(dialog.getWindow().getDecorView(), attribute).getParent().getParent();
    }
}
