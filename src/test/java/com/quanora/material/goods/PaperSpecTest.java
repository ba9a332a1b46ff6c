/*
 * Drives the paper goods page and its spec dialog under Robolectric, checking each shown price
 * against weight-based arithmetic and then the cart line the dialog writes. The setup keeps the
 * logged-in shop user so the test can read its cart directly. Each price change is checked through
 * Host.waitFor, and Host.pause separates consecutive taps in the dialog.
 */
package com.quanora.material.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.goods.activity.PaperSpecDialogActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Paper: slabs priced by the ream (by what 500 sheets of the size weigh), reels by the ton. */
@RunWith(RobolectricTestRunner.class)
public class PaperSpecTest {

    /**
     * Shop-side record of the logged-in user; its cart is read after the dialog adds the reel.
     */
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        user = GoodsDetailTest.loggedIn();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills a numeric field the way a user does: tapping the field opens an input dialog, the text
     * goes into its et_content, and tv_confirm submits it.
     */
    private static void input(Activity activity, int field, String value) {
        activity.findViewById(field).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_content)).setText(value);
        input.findViewById(R.id.tv_confirm).performClick();
    }

    private static boolean shows(Activity activity, String price) {
        return price.equals(text(activity, R.id.tv_price));
    }

    @Test
    public void choosePaperBySlabOrReelPriceItAndAddItToTheCart() throws Exception {
        GoodsDetailActivity page = GoodsDetailTest.openGoods(5);
        // a 正度 ream (787 x 1092 mm, 70 g): 500 sheets weigh 0.03007914 t, at 6000 a ton
        assertEquals("总价(令):¥180.47", text(page, R.id.tv_price));
        assertEquals("吨价:¥6000.00", text(page, R.id.tv_total_price));
        assertEquals("类型：平板、克重：70g、宽度：787、长度：1092", text(page, R.id.tv_choice));

        page.findViewById(R.id.tv_join_cart).performClick();
        // The dialog is built from the intent that the cart tap started, so it opens on the same
        // goods.
        PaperSpecDialogActivity dialog = Robolectric.buildActivity(PaperSpecDialogActivity.class, Host.nextStarted()).setup().get();
        dialog.findViewById(R.id.tv_slab_da_du).performClick();
        assertTrue(Host.waitFor(() -> shows(dialog, "总价(令):¥222.91")));
        input(dialog, R.id.et_paper_num, "10");
        // Ten reams give 2229.10, exactly ten times 222.91, so the per-ream price is rounded
        // before the quantity multiplies it.
        assertTrue(Host.waitFor(() -> shows(dialog, "总价(令):¥2229.10")));
        // 特规: priced once both sides are in
        Host.pause(600);
        dialog.findViewById(R.id.tv_slab_te_gui).performClick();
        Host.toast("请输入宽度，长度并计算价格");
        input(dialog, R.id.et_slab_width, "500");
        input(dialog, R.id.et_slab_length, "1000");
        // 0.5 m × 1.0 m × 70 g × 500 sheets = 17.5 kg = 0.0175 t, × 6000 = 105.00 a ream; 1050.00
        // shows the quantity of 10 carried over.
        assertTrue(Host.waitFor(() -> shows(dialog, "总价(令):¥1050.00")));

        // reels by the ton
        Host.pause(600);
        dialog.findViewById(R.id.tv_reel).performClick();
        // 60000 is 10 × 6000: switching to reels keeps the quantity of 10 and reads it as tons.
        assertTrue(Host.waitFor(() -> shows(dialog, "总价(吨):¥60000.00")));
        assertEquals("吨", text(dialog, R.id.tv_unit));
        input(dialog, R.id.et_paper_num, "2.5");
        assertTrue(Host.waitFor(() -> shows(dialog, "总价(吨):¥15000.00")));
        GoodsDetailTest.tapOption(dialog, "80g");
        // 15500 / 2.5 t = 6200 a ton for the 80 g paper.
        assertTrue(Host.waitFor(() -> shows(dialog, "总价(吨):¥15500.00")));

        Host.pause(600);
        dialog.findViewById(R.id.tv_join_cart).performClick();
        assertTrue(Host.waitFor(dialog::isFinishing));
        // The reel line carries its own id, the ton as its price unit, and the quantity as the
        // typed string.
        JsonObject line = user.cart.get(0);
        assertEquals(50002, line.get("id").getAsInt());
        assertEquals("ton", line.get("priceUnit").getAsString());
        assertEquals("2.5", line.get("quantity").getAsString());
        assertEquals("合计:¥15500.00", text(CartTest.openCart(), R.id.tv_sum));
    }
}
