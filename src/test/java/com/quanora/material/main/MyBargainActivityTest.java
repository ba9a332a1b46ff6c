/*
 * Tests the "my bargains" screen: its four tabs, and continuing a bargain through to its goods
 * page. The logged-in user gets an address, one bargain still in progress and one bargain cut by
 * two friends and then ordered, all set up through Promotions before the screen is built. Each
 * tab's list comes from its fragment, taken in fragment-manager order. The in-progress row's
 * button must carry both the user's bargain id and the bargain's id, so that BargainActivity and
 * then BargainGoodsActivity can load.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.BargainActivity;
import com.quanora.material.main.activity.BargainGoodsActivity;
import com.quanora.material.usercenter.activity.MyBargainActivity;
import com.quanora.shop.Promotions;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** My bargains: the four tabs, and a bargain opened from there with both its ids. */
@RunWith(RobolectricTestRunner.class)
public class MyBargainActivityTest {

    private Shop shop;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Assumes the fragments are in tab order and that the tab's view already exists; getView() is
     * dereferenced directly.
     */
    private static ListView list(MyBargainActivity activity, int tab) {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return (ListView) pages.get(tab).getView().findViewById(R.id.swipemenulistview);
    }

    @Test
    public void followMyBargainsAndContinueOne() throws Exception {
        Shop.User user = GroupBuyActivityTest.login(shop);
        JsonObject address = new JsonObject();
        address.addProperty("addrssId", 3);
        UserCenter.of(shop).addresses(user).add(address);
        // one bargain going on, one cut down by two friends and bought
        int going = (Integer) Promotions.of(shop).unseal(user, 10001, 3);
        int bought = (Integer) Promotions.of(shop).unseal(user, 20001, 3);
        Promotions.of(shop).cut(bought, "小李", "");
        Promotions.of(shop).cut(bought, "小赵", "");
        Promotions.of(shop).order(user, bought);

        MyBargainActivity activity = Robolectric.buildActivity(MyBargainActivity.class).setup().get();
        ListView all = list(activity, 0);
        // The all tab lists both bargains: row 0 is the bought one (砍价成功) and row 1 is the one
        // still going.
        assertTrue(Host.waitFor(() -> MyGroupBuyActivityTest.rows(all).getCount() == 2));
        View done = MyGroupBuyActivityTest.rows(all).getView(0, null, all);
        View row = MyGroupBuyActivityTest.rows(all).getView(1, null, all);
        assertTrue(Host.texts(done).contains("砍价成功"));
        assertTrue(Host.texts(row).contains("300g铜版纸名片"));
        assertTrue(Host.texts(row).contains("继续砍价"));
        // Tabs 1 and 2 each hold one of the two bargains, while tab 3 has none and shows its empty
        // text.
        assertTrue(Host.waitFor(() -> MyGroupBuyActivityTest.rows(list(activity, 1)).getCount() == 1
                && MyGroupBuyActivityTest.rows(list(activity, 2)).getCount() == 1));
        assertTrue(Host.waitFor(() -> Host.texts(activity.getSupportFragmentManager().getFragments().get(3).getView())
                .contains("暂无砍价数据")));

        // "继续砍价" opens the bargain with its own id and the bargain's, which its goods page needs
        row.findViewById(R.id.tv_distance).performClick();
        // Runs the work posted by the click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(BargainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(going, open.getIntExtra("UserbargainId", 0));
        // bargainId is the bargain's own id (1), distinct from the user's bargain id above; sku
        // travels as a string.
        assertEquals(1, open.getIntExtra("bargainId", 0));
        assertEquals("10001", open.getStringExtra("sku"));
        BargainActivity page = Robolectric.buildActivity(BargainActivity.class, open).setup().get();
        // The bargain page is built from the very intent the row started, and its progress line
        // must be rendered from the shop's answer.
        assertTrue(Host.waitFor(() -> "已经砍9.00元,还差9.00元".equals(
                GroupBuyActivityTest.text(page, R.id.tv_left_price).getText().toString())));
        page.findViewById(R.id.good_image).performClick();
        BargainGoodsActivity goods = Robolectric.buildActivity(BargainGoodsActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(Host.waitFor(() -> "300g铜版纸名片".equals(GroupBuyActivityTest.text(goods, R.id.tv_brief).getText().toString())));
        // The goods page opened from the bargain's image shows its buy button.
        assertTrue(goods.findViewById(R.id.tv_buy).isShown());
    }
}
