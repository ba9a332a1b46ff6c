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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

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
        String[][] orders = {{"A1001", "unpay", "35.00"}, {"A1002", "undeliver", "120.00"}};
        for (String[] o : orders) {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", o[0]);
            order.addProperty("orderStatus", o[1]);
            order.addProperty("payableAmount", o[2]);
            UserCenter.of(shop).orders(user).add(order);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("MineFragment")).findFirst().get();
        ((CommonTitle) mine.getView().findViewById(R.id.common_title)).getRightTextView().performClick();
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), open.getComponent().getClassName());

        MyMessageActivity messages = Robolectric.buildActivity(MyMessageActivity.class, open).setup().get();
        Fragment notices = fragment(messages, MyOrderMessageFragment.class);
        assertTrue(Host.waitFor(() -> listed(notices) == 2));
        ListView list = notices.getView().findViewById(R.id.swipemenulistview);
        assertTrue(Host.texts(list.getAdapter().getView(0, null, list)).contains("A1002待发货 金额:120.00"));
        assertTrue(Host.texts(list.getAdapter().getView(1, null, list)).contains("A1001待付款 金额:35.00"));

        Fragment promoted = fragment(messages, MyGoodsMessageFragment.class);
        assertTrue(Host.waitFor(() -> listed(promoted) == 3));
        ListView goods = promoted.getView().findViewById(R.id.swipemenulistview);
        assertTrue(Host.texts(goods.getAdapter().getView(0, null, goods)).contains("铜版纸名片"));
        goods.performItemClick(null, 0, 0);
        Intent detail = Shadows.shadowOf(messages).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    private static Fragment fragment(MyMessageActivity activity, Class<?> type) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int listed(Fragment page) {
        ListView list = page.getView() == null ? null : page.getView().findViewById(R.id.swipemenulistview);
        return list == null ? -1 : list.getAdapter().getCount();
    }
}
