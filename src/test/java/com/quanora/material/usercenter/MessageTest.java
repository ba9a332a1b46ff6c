/*
 * Checks the messages screen reached from the Mine tab's title bell. Two orders are made through
 * the same requests the app's buy-now sends, and one of them is cancelled. The order notices are
 * then compared row by row with the stored orders. The promoted-goods page is checked for its row
 * count and for the goods screen a row opens. Helpers find a fragment by class after running the
 * main looper, and count a page's rows, returning -1 while its view is not ready.
 */
package com.quanora.material.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.usercenter.activity.MyMessageActivity;
import com.quanora.material.usercenter.fragment.MyGoodsMessageFragment;
import com.quanora.material.usercenter.fragment.MyOrderMessageFragment;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

/** My messages from the Mine tab's bell: a notice per order with its status, the promoted goods. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private Shop shop;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        user = shop.addUser("13800000071", "abc123");
        Host.login(user);
    }

    @Test
    public void orderNoticesAndPromotedGoods() throws Exception {
        // two orders the app's buy-now makes (goods 1, sku 10001), picked up; the second cancelled
        JsonObject unpaid = buyNow(1);
        JsonObject cancelled = buyNow(2);
        // Cancels the second order by its id, so its notice shows the cancelled status.
        Host.request("popApi/mall/order/updateOrderCancel", new JSONObject().put("orderId", id(cancelled)).put("reasonType", 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // MineFragment is matched by its simple class name, because this test does not reference
        // that class.
        Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("MineFragment")).findFirst().get();
        ((CommonTitle) mine.getView().findViewById(R.id.common_title)).getRightTextView().performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), open.getComponent().getClassName());

        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, open).setup().get();
        Fragment notices = fragment(messages, MyOrderMessageFragment.class);
        // Two notices, one for each order made above.
        assertTrue(Host.waitFor(() -> listed(notices) == 2));
        ListView list = notices.getView().findViewById(R.id.swipemenulistview);
        // newest first, each at the time the order was made
        String[] shown = {Host.texts(list.getAdapter().getView(0, null, list)), Host.texts(list.getAdapter().getView(1, null, list))};
        // Row text is createtime, a newline, then the order id followed by its status and " 金额:"
        // with payableAmount, then a trailing newline. The cancelled order comes first because it
        // was made second.
        assertEquals(cancelled.get("createtime").getAsString() + "\n" + id(cancelled) + "已取消 金额:"
                + cancelled.get("payableAmount").getAsString() + "\n", shown[0]);
        assertEquals(unpaid.get("createtime").getAsString() + "\n" + id(unpaid) + "待付款 金额:"
                + unpaid.get("payableAmount").getAsString() + "\n", shown[1]);

        Fragment promoted = fragment(messages, MyGoodsMessageFragment.class);
        // The shop lists three promoted goods, and the first row names the goods checked below.
        assertTrue(Host.waitFor(() -> listed(promoted) == 3));
        ListView goods = promoted.getView().findViewById(R.id.swipemenulistview);
        assertTrue(Host.texts(goods.getAdapter().getView(0, null, goods)).contains("铜版纸名片"));
        goods.performItemClick(null, 0, 0);
        Intent detail = Shadows.shadowOf(messages).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** The order that the app's buy-now makes of quantity x sku 10001, picked up at the seed's first point. */
    private JsonObject buyNow(int quantity) throws Exception {
        // The settlement request answers with the cartIds that saveOrder needs, so the two calls
        // must run in this order.
        String cartIds = Host.request("popApi/mall/order/getSpecialSettlement", new JSONObject().put("operateType", "buynow")
                .put("id", 10001).put("quantity", String.valueOf(quantity)).put("craftIdList", new JSONArray()))
                .getAsJsonObject("data").get("cartIds").getAsString();
        Host.request("popApi/mall/order/saveOrder", new JSONObject().put("operateType", "buynow").put("cartIds", cartIds)
                .put("cartType", "normal").put("addressId", 9001).put("shipName", "王五").put("shipMobile", user.mobile));
        List<JsonObject> orders = UserCenter.of(shop).orders(user);
        // The new order is taken to be the last one in the user's list.
        return orders.get(orders.size() - 1);
    }

    private static String id(JsonObject order) {
        return order.get("orderId").getAsString();
    }

    private static Fragment fragment(MyMessageActivity activity, Class<?> type) {
        // Running the main looper first lets pending fragment transactions finish, so the pages
        // exist.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        // Fails the test when no fragment of that class is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int listed(Fragment page) {
        ListView list = page.getView() == null ? null : page.getView().findViewById(R.id.swipemenulistview);
        // -1 stands for a page whose view or list is not there yet.
        return list == null ? -1 : list.getAdapter().getCount();
    }
}
