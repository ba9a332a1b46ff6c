package com.quanora.material.order;

import static com.quanora.material.order.ConfirmOrderTest.toast;
import static com.quanora.material.order.MyOrderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.order.activity.FastPrintOrderActivity;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Order a quick print of an uploaded document at a store, priced by the shop, then pay. */
@RunWith(RobolectricTestRunner.class)
public class FastPrintOrderTest {

    private Shop shop;
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        user = ConfirmOrderTest.loggedIn(shop);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(FastPrintOrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderAQuickPrintOfADocument() throws Exception {
        // the document KuaiYinUploadActivity uploaded and registered (attachment 77, 9 pages)
        JsonObject document = new JsonObject();
        document.addProperty("id", 77);
        document.addProperty("name", "毕业论文.pdf");
        document.addProperty("url", "upload/files/thesis.pdf");
        UserCenter.of(shop).accessories(user).add(document);
        FastPrintOrderActivity print = Robolectric.buildActivity(FastPrintOrderActivity.class,
                new Intent().putExtra("id", "77").putExtra("pagesize", "9")).setup().get();
        assertEquals("份数(9页)", text(print, R.id.size));
        // the buyer's mobile prefilled; the self-run store to print at
        assertTrue(Host.waitFor(() -> user.mobile.equals(text(print, R.id.id_tel))));
        Spinner stores = (Spinner) print.findViewById(R.id.postion);
        assertTrue(Host.waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 1));

        // 2 copies, black and white single-sided, bound: 2 x (9 x 0.2 + 2)
        ((EditText) print.findViewById(R.id.id_number)).setText("2");
        assertTrue(Host.waitFor(() -> "¥7.60元".equals(text(print, R.id.money))));
        // double-sided, two pages a side: 9 pages → 5 sides → 3 sheets at 0.3, not bound
        ((Spinner) print.findViewById(R.id.id_printway)).setSelection(1);
        ((Spinner) print.findViewById(R.id.print_size)).setSelection(1);
        ((Spinner) print.findViewById(R.id.id_cutin)).setSelection(1);
        assertTrue(Host.waitFor(() -> "¥1.80元".equals(text(print, R.id.money))));

        // a name is needed
        tap(print.findViewById(R.id.confim));
        toast("请填写姓名");
        ((EditText) print.findViewById(R.id.id_name)).setText("赵六");
        tap(print.findViewById(R.id.confim));
        toast("提交订单成功");
        Intent pay = Host.nextStarted();
        assertEquals(ConfirmUMPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = UserCenter.of(shop).orders(user).get(0);
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("orderId"));
        assertEquals("quickprint", order.get("promotionType").getAsString());
        assertEquals("1.80", order.get("payableAmount").getAsString());
        assertEquals("毕业论文.pdf", order.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("name").getAsString());
    }
}
