/*
 * Exercises the quick-buy page, where the user sets the unit price, quantity and total, then the
 * procurement list built from it and the two ways to reach order confirmation. The three fields
 * are linked: entering one recomputes another, and the total is held once it has been typed. Input
 * goes through the shared input dialog, and started activities are picked up from
 * Host.nextStarted.
 */
package com.quanora.material.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.QuickOrderActivity;
import com.quanora.material.main.activity.QuickBuyCartActivity;
import com.quanora.material.order.activity.ConfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Quick buy: a product with the user's own unit price, quantity and total, the procurement list, ordering it. */
@RunWith(RobolectricTestRunner.class)
public class QuickOrderTest {

    @Before
    public void shop() throws Exception {
        // Only the login matters here; the returned user is not needed.
        GoodsDetailTest.loggedIn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void input(Activity activity, int field, String value) {
        activity.findViewById(field).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_content)).setText(value);
        input.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void ownPricesOnTheProcurementListAndOrderIt() throws Exception {
        QuickOrderActivity quick = Robolectric.buildActivity(QuickOrderActivity.class,
                new Intent().putExtra("goodsId", 1)).setup().get();
        // The fields fill after the goods load, so the first value is waited for before the others
        // are read directly.
        assertTrue(Host.waitFor(() -> "25.0".equals(text(quick, R.id.et_define_single_price))));
        assertEquals("1", text(quick, R.id.et_define_num));

        // the total first, then a quantity gives the unit price, then a unit price gives the quantity
        input(quick, R.id.et_define_total_price, "100");
        assertEquals("100.0", text(quick, R.id.et_define_total_price));
        // With the total fixed at 100, a quantity of 8 yields a unit price of 100 / 8 = 12.5.
        input(quick, R.id.et_define_num, "8");
        assertEquals("12.5", text(quick, R.id.et_define_single_price));
        assertEquals("8.0", text(quick, R.id.et_define_num));
        input(quick, R.id.et_define_single_price, "20");
        // A new unit price of 20 recomputes the quantity as 100 / 20 = 5.0 instead of changing the
        // total.
        assertEquals("5.0", text(quick, R.id.et_define_num));
        assertEquals("单价:¥20.00", text(quick, R.id.tv_single_price));
        input(quick, R.id.et_define_num, "0");
        Host.toast("请输入非0的数值");
        input(quick, R.id.et_define_num, "");
        Host.toast("请输入数值");
        // 0.001 is refused like 0, and the quantity stays 5.0, so a refused value leaves the other
        // fields as they were.
        input(quick, R.id.et_define_single_price, "0.001");
        Host.toast("请输入非0的数值");
        assertEquals("5.0", text(quick, R.id.et_define_num));
        input(quick, R.id.et_define_num, ".");
        Host.toast("请输入数值");

        quick.findViewById(R.id.tv_join_cart).performClick();
        Host.toast("已加入产品列表");

        // the list holds it, chosen; ordering the chosen rows brings their settlement along
        QuickBuyCartActivity list = Robolectric.buildActivity(QuickBuyCartActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> "已选1件".equals(text(list, R.id.text_choose))));
        // The list splits the 100.00 total into its integer part with the point and its two
        // decimals.
        assertEquals("100.", text(list, R.id.number_head));
        assertEquals("00", text(list, R.id.number_last));
        list.findViewById(R.id.bottom_button).performClick();
        Intent order = null;
        // Starting the order page does not happen at once, so the next started intent is polled
        // every 50 ms, for up to 100 tries.
        for (int i = 0; i < 100 && order == null; i++) {
            Host.pause(50);
            order = Host.nextStarted();
        }
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        ConfirmOrderActivity confirm = Host.launch(order);
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("100.00"));

        // unchosen, nothing to order
        list.findViewById(R.id.cb_all).performClick();
        assertTrue(Host.waitFor(() -> "已选0件".equals(text(list, R.id.text_choose))));
        Host.pause(600);
        list.findViewById(R.id.bottom_button).performClick();
        Host.toast("您没有选中的商品");
        // the row's own box, and its delete after a confirm
        android.view.View row = ((android.widget.ListView) list.findViewById(R.id.lv_data)).getChildAt(0);
        row.findViewById(R.id.cb).performClick();
        assertTrue(Host.waitFor(() -> "已选1件".equals(text(list, R.id.text_choose))));
        ((android.widget.ListView) list.findViewById(R.id.lv_data)).getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Idling the main looper lets the delete's confirm dialog appear before ShadowDialog is
        // asked for it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == android.view.View.VISIBLE));
        assertEquals("已选0件", text(list, R.id.text_choose));

        // buy at once: the settlement of this product alone
        Host.pause(600);
        // Buying at once skips the list: the product is settled alone, with its total of 100.00
        // carried in the response extra.
        quick.findViewById(R.id.tv_buy).performClick();
        Intent now = null;
        for (int i = 0; i < 100 && now == null; i++) {
            Host.pause(50);
            now = Host.nextStarted();
        }
        assertEquals("buynow", now.getStringExtra("operateType"));
        assertTrue(now.getStringExtra("response").contains("\"totalPrice\":\"100.00\""));

        // a consumable gets the same fields, its minimum order as the quantity
        QuickOrderActivity toner = Robolectric.buildActivity(QuickOrderActivity.class,
                new Intent().putExtra("goodsId", 2)).setup().get();
        assertTrue(Host.waitFor(() -> "89.0".equals(text(toner, R.id.et_define_single_price))));
        // The second goods opens with its minimum order of 2 as the quantity, so the total is 2 ×
        // 89.0 = 178.0.
        assertEquals("2", text(toner, R.id.et_define_num));
        assertEquals("178.0", text(toner, R.id.et_define_total_price));
    }
}
