/*
 * Runs the cart screen under Robolectric against a cart filled directly with three JSON lines,
 * then checks totals, promotions, stock and checkout as the user changes it. Each test starts from
 * the same three lines set in shop(), so indexes 0, 1 and 2 of user.cart name the same lines in
 * every test. Actions go through list rows found by their spec text. Results are read both from
 * the screen's text views and from the JSON lines in user.cart, which the screen updates. openCart
 * is also used by the design and product tests to read a cart total after they add lines.
 */
package com.quanora.material.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.CartActivity;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Manage the cart: quantities, selection, promotions, stock, delete, checkout. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The signed-in user from GoodsDetailTest.loggedIn; its cart list is what the screen reads and
     * changes, so tests assert on its JSON lines directly.
     */
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        user = GoodsDetailTest.loggedIn();
        // as the product dialogs' addItem leaves them: 名片 双面 x2, 硒鼓 12A x2 (another shop), 名片 珠光纸 x1 unchosen
        user.cart.add(line(101, 10002, 1, "2", true));
        user.cart.add(line(102, 20001, 2, "2", true));
        user.cart.add(line(103, 10003, 1, "1", false));
    }

    /**
     * Builds one cart line as JSON; quantity is a string, since the tests read it back with
     * getAsString, and an empty craftIdList means no crafts.
     */
    private static JsonObject line(int cartId, int sku, int spu, String quantity, boolean choice) {
        JsonObject line = new JsonObject();
        line.addProperty("cartId", cartId);
        line.addProperty("id", sku);
        line.addProperty("spuId", spu);
        line.addProperty("quantity", quantity);
        line.addProperty("choice", choice);
        line.add("craftIdList", new JsonArray());
        return line;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list row that shows this goods name and spec. */
    private static View row(Activity activity, String spec) {
        ListView list = (ListView) activity.findViewById(R.id.lv_data);
        // Only rows the ListView has laid out are its children, so a row that is not laid out is
        // not found and null comes back.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (spec.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_spec)).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns once the checkout button reads 去结算..., which the tests take as the cart's data being
     * shown; the test fails if that never happens.
     */
    static CartActivity openCart() throws InterruptedException {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> text(cart, R.id.tv_account).startsWith("去结算")));
        return cart;
    }

    /**
     * Waits for the exact text, then asserts it, so a timeout fails with the text actually shown.
     */
    private static void waitText(Activity activity, int id, String text) throws InterruptedException {
        Host.waitFor(() -> text.equals(text(activity, id)));
        assertEquals(text, text(activity, id));
    }

    private static void typeQuantity(View row, String quantity) {
        row.findViewById(R.id.et_num).performClick();
        // the row asks the screen through a Handler
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The quantity input is taken as the latest dialog, so it is read right after the idle
        // that opened it.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_content)).setText(quantity);
        input.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void seeTheCartChangeAQuantityAndCheckOut() throws Exception {
        CartActivity cart = openCart();
        View card = row(cart, "纸张：300g铜版纸、印面：双面");
        assertNotNull(card);
        assertEquals("华印商务印刷厂  >", ((TextView) card.findViewById(R.id.tv_shopname_content)).getText().toString());
        assertEquals("¥25.00", ((TextView) card.findViewById(R.id.tv_dis_price)).getText().toString());
        // 228.00 is the total of the two chosen lines; the 名片 part is 2 x 25.00 = 50.00, under the
        // 100 of 满100减10, so there is no discount yet.
        assertEquals("合计:¥228.00", text(cart, R.id.tv_sum));
        assertEquals("去结算(2)", text(cart, R.id.tv_account));

        card.findViewById(R.id.iv_add).performClick();
        // One more box adds one unit price: 228 + 25 = 253, and the 名片 part is 3 x 25 = 75, still
        // under the promotion.
        waitText(cart, R.id.tv_sum, "合计:¥253.00");
        assertEquals("3", user.cart.get(0).get("quantity").getAsString());
        // a typed quantity: 0 is refused, 10 reaches the 名片's tier (x0.9: 22.50 a box)
        typeQuantity(row(cart, "纸张：300g铜版纸、印面：双面"), "0");
        Host.toast("不能再少啦");
        typeQuantity(row(cart, "纸张：300g铜版纸、印面：双面"), "10");
        // 10 x 22.50 = 225 replaces 75 of 名片, so 253 - 75 + 225 = 403; 225 passes 100, so 10 off
        // gives 393.
        waitText(cart, R.id.tv_sum, "合计:¥393.00");
        assertEquals("优惠:¥10.00", text(cart, R.id.tv_min));

        cart.findViewById(R.id.tv_account).performClick();
        // Checkout starts order confirmation; the intent it started is read back and must carry
        // orderType normal.
        Intent next = Host.nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("normal", next.getStringExtra("orderType"));
    }

    @Test
    public void quantityLimitsSelectionPromotionStockAndDelete() throws Exception {
        CartActivity cart = openCart();
        // minus stops at 1
        row(cart, "纸张：250g珠光纸、印面：双面").findViewById(R.id.iv_min).performClick();
        Host.toast("商品不能再少了哦");
        // The refused tap leaves the line's quantity in user.cart at 1.
        assertEquals("1", user.cart.get(2).get("quantity").getAsString());

        // choosing the third line brings the 名片 lines to 86 (no promotion), three more boxes past 100 (满100减10)
        ((CheckBox) row(cart, "纸张：250g珠光纸、印面：双面").findViewById(R.id.cb)).performClick();
        waitText(cart, R.id.tv_account, "去结算(3)");
        // The third line at one box of 36.00 adds to the earlier total: 228 + 36 = 264.
        assertEquals("合计:¥264.00", text(cart, R.id.tv_sum));
        assertEquals("优惠:¥0.00", text(cart, R.id.tv_min));
        // The row is looked up again on every pass rather than kept, and each pass waits until
        // both the cart line and the row's count field show the new quantity.
        for (int quantity = 2; quantity <= 4; quantity++) {
            row(cart, "纸张：250g珠光纸、印面：双面").findViewById(R.id.iv_add).performClick();
            String expected = String.valueOf(quantity);
            assertTrue(Host.waitFor(() -> expected.equals(user.cart.get(2).get("quantity").getAsString())
                    && ((TextView) row(cart, "纸张：250g珠光纸、印面：双面").findViewById(R.id.et_num)).getText().toString().equals(expected)));
        }
        assertEquals("优惠:¥10.00", text(cart, R.id.tv_min));
        // At four boxes the 名片 part is 50 + 4 x 36 = 194, so 228 - 50 + 194 - 10 = 362.
        assertEquals("合计:¥362.00", text(cart, R.id.tv_sum));
        // 4 boxes of a sku with 3 in store: shown short, and checkout refused
        assertEquals(View.VISIBLE, row(cart, "纸张：250g珠光纸、印面：双面").findViewById(R.id.lack_of_stock).getVisibility());
        cart.findViewById(R.id.tv_account).performClick();
        Host.toast("有商品库存不足，请减小库存后再去结算");
        // No activity was started, so checkout stayed on the cart.
        assertEquals(null, Host.nextStarted());

        // unselect all, then nothing to check out
        cart.findViewById(R.id.cb_all).performClick();
        waitText(cart, R.id.tv_account, "去结算(0)");
        assertFalse(user.cart.get(0).get("choice").getAsBoolean());
        assertEquals("合计:¥0.00", text(cart, R.id.tv_sum));
        cart.findViewById(R.id.tv_account).performClick();
        Host.toast("您没有选中的商品");

        // a shop's box selects that shop's lines only
        ((CheckBox) row(cart, "型号：12A").findViewById(R.id.cb_shop)).performClick();
        waitText(cart, R.id.tv_account, "去结算(1)");
        // Only the line at index 1 is chosen again; the 名片 lines stay unchosen, hence the count of
        // 1.
        assertTrue(user.cart.get(1).get("choice").getAsBoolean());

        // edit mode deletes the selected lines after a confirm; deleting the rest empties the cart
        GoodsDetailTest.find(cart.getWindow().getDecorView(), "编辑").performClick();
        // In edit mode the same button counts the selected lines for deletion.
        assertEquals("删除(1)", text(cart, R.id.tv_account));
        cart.findViewById(R.id.tv_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Deleting the one selected line leaves the two 名片 lines.
        assertTrue(Host.waitFor(() -> user.cart.size() == 2));
        cart.findViewById(R.id.cb_all).performClick();
        waitText(cart, R.id.tv_account, "删除(2)");
        cart.findViewById(R.id.tv_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.waitFor(() -> user.cart.isEmpty()
                && cart.findViewById(R.id.lv_data).getVisibility() != View.VISIBLE));
        // An empty cart hides the list and shows the empty view instead.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
    }
}
