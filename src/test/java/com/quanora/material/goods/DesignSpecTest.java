/*
 * Exercises the design-service product (goods 4) and the design add-on of the business card (goods
 * 1) through their dialogs under Robolectric. Setup signs in the shared user and writes an urgency
 * factor of 1.5 to shared preferences, which the dialogs, page and cart are checked to apply to
 * urgent designs. Each dialog is built from the intent Host.nextStarted returns after a page
 * button, and its result intent is fed back to the page to check what the page shows. The JSON
 * line in user.cart and the cart screen then show what was stored and how it is priced.
 */
package com.quanora.material.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.AddDesignDialogActivity;
import com.quanora.material.goods.activity.CartActivity;
import com.quanora.material.goods.activity.DesignSpecDialogActivity;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.goods.activity.GoodsSpecDialogActivity;
import com.quanora.material.order.activity.ConfirmOrderActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A design service with its options, urgency and brief; the design add-on of a product. */
@RunWith(RobolectricTestRunner.class)
public class DesignSpecTest {

    /**
     * The signed-in user whose cart receives the design lines.
     */
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        user = GoodsDetailTest.loggedIn();
        // the urgency factor, as the start reads it from the system configs (加急系数 1.5)
        SPUtil.putFloat(Constants.SP_TIME_STATUS, 1.5f);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseADesignServiceUrgentWithABriefAndAddItToTheCart() throws Exception {
        GoodsDetailActivity page = GoodsDetailTest.openGoods(4);
        // A single-sided, non-urgent design is the default choice, at 50.00.
        assertEquals("总价:¥50.00", text(page, R.id.tv_price));
        assertEquals("设计内容：单面设计、不加急", text(page, R.id.tv_choice));

        page.findViewById(R.id.tv_join_cart).performClick();
        Intent toDialog = Host.nextStarted();
        DesignSpecDialogActivity dialog = Robolectric.buildActivity(DesignSpecDialogActivity.class, toDialog).setup().get();
        GoodsDetailTest.tapOption(dialog, "双面设计");
        assertTrue(Host.waitFor(() -> "售价:¥80.00".equals(text(dialog, R.id.tv_price))));
        // urgency multiplies the total by the factor; the unit price shows the factor
        dialog.findViewById(R.id.tv_yes_urgent).performClick();
        // The unit price keeps 80.00 and shows the factor, while the total becomes 80 x 1.5 =
        // 120.00.
        assertEquals("售价:¥80.00x1.5", text(dialog, R.id.tv_price));
        assertEquals("总价:¥120.00", text(dialog, R.id.tv_total_price));

        Host.pause(100);
        dialog.findViewById(R.id.tv_join_cart).performClick();
        // An empty brief is refused before anything is added.
        Host.toast("请输入需求描述");
        ((TextView) dialog.findViewById(R.id.et_design_need)).setText(" 公司名片，蓝色调 ");
        Host.pause(100);
        dialog.findViewById(R.id.tv_join_cart).performClick();
        // The dialog finishes once the line is added.
        assertTrue(Host.waitFor(dialog::isFinishing));
        JsonObject line = user.cart.get(0);
        assertEquals(40002, line.get("id").getAsInt());
        // The brief is stored without the spaces typed around it.
        assertEquals("公司名片，蓝色调", line.get("designDesc").getAsString());
        assertTrue(line.get("urgent").getAsBoolean());

        // the page shows the choice; the cart prices the urgent design with the same factor
        shadowOf(page).receiveResult(toDialog, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals("设计内容：双面设计、加急", text(page, R.id.tv_choice));
        assertEquals("总价:¥120.00", text(page, R.id.tv_price));
        // Only this line is in the cart, so the cart total equals its urgent price.
        assertEquals("合计:¥120.00", text(CartTest.openCart(), R.id.tv_sum));
    }

    @Test
    public void anUrgentDesignBoughtNowIsConfirmedAtTheDialogsTotal() throws Exception {
        GoodsDetailActivity page = GoodsDetailTest.openGoods(4);
        // Buy now opens the same design dialog, whose own buy button then goes on to order
        // confirmation.
        page.findViewById(R.id.tv_buy).performClick();
        DesignSpecDialogActivity dialog = Robolectric.buildActivity(DesignSpecDialogActivity.class, Host.nextStarted()).setup().get();
        GoodsDetailTest.tapOption(dialog, "双面设计");
        assertTrue(Host.waitFor(() -> "售价:¥80.00".equals(text(dialog, R.id.tv_price))));
        dialog.findViewById(R.id.iv_add).performClick();
        // Two designs at 80.00 make 160.00.
        assertTrue(Host.waitFor(() -> "总价:¥160.00".equals(text(dialog, R.id.tv_total_price))));
        dialog.findViewById(R.id.tv_yes_urgent).performClick();
        // Urgency applies to the whole total: 160 x 1.5 = 240.00.
        assertEquals("总价:¥240.00", text(dialog, R.id.tv_total_price));
        ((TextView) dialog.findViewById(R.id.et_design_need)).setText("公司名片，蓝色调");
        Host.pause(100);
        dialog.findViewById(R.id.tv_buy).performClick();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, Host.nextStarted()).setup().get();
        // Confirmation shows the dialog's urgent total, not 2 x 80.
        assertTrue(Host.waitFor(() -> "¥240.00".equals(text(confirm, R.id.tv_goods_total))));
        assertTrue(Host.texts(confirm.findViewById(R.id.listview)).contains("设计内容：双面设计"));
    }

    @Test
    public void aProductsDesignAddOnGoesWithItIntoTheCart() throws Exception {
        GoodsDetailActivity page = GoodsDetailTest.openGoods(1);
        // On the card's page this button opens the design add-on dialog.
        page.findViewById(R.id.tv_yes).performClick();
        Intent toDesign = Host.nextStarted();
        AddDesignDialogActivity design = Robolectric.buildActivity(AddDesignDialogActivity.class, toDesign).setup().get();
        GoodsDetailTest.tapOption(design, "双面设计");
        assertTrue(Host.waitFor(() -> "总价:¥80.00".equals(text(design, R.id.tv_total_price))));
        ((TextView) design.findViewById(R.id.et_design_need)).setText("正反面印公司标志");
        design.findViewById(R.id.tv_confirm).performClick();
        shadowOf(page).receiveResult(toDesign, Activity.RESULT_OK, shadowOf(design).getResultIntent());

        // the page is still the business card's: its spec dialog prices and adds the card with the add-on
        Host.pause(600);
        GoodsSpecDialogActivity dialog = GoodsDetailTest.openSpecDialog(page, R.id.tv_join_cart);
        // The card's own unit price is still 25.00; the design is not folded into it.
        assertEquals("售价:¥25.00", text(dialog, R.id.tv_price));
        dialog.findViewById(R.id.tv_join_cart).performClick();
        assertTrue(Host.waitFor(dialog::isFinishing));
        JsonObject line = user.cart.get(0);
        assertEquals(10002, line.get("id").getAsInt());
        // The design rides on the card's line as the first entry of trussDtoList, holding the
        // design sku and the brief.
        JsonObject truss = line.getAsJsonArray("trussDtoList").get(0).getAsJsonObject();
        assertEquals(40002, truss.get("trussSkuId").getAsInt());
        assertEquals("正反面印公司标志", truss.get("designDesc").getAsString());
        // 25 + 80 for the design reaches 满100减10
        CartActivity cart = CartTest.openCart();
        // 25 + 80 = 105 passes 100, so 10 off gives 95.00.
        assertEquals("合计:¥95.00", text(cart, R.id.tv_sum));
        assertEquals("优惠:¥10.00", text(cart, R.id.tv_min));
    }
}
