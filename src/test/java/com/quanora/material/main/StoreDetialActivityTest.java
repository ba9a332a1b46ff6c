/*
 * Robolectric tests of a store's page: StoreDetialActivity is opened with a storeId, and its
 * fragments, found by simple class name, are checked as the shop's answers arrive. The goods
 * fragment's two private lists are flattened to "group: goods" strings, the details fragment must
 * show the store's data and start the route and dial screens, and the favourite button must need a
 * login and must change what the shop returns for this user the next time the page opens.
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

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.main.activity.SingleRouteCalculateActivity;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A store's page: its goods by category, its details, favouriting it, calling it, the way there. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetialActivityTest {

    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
        // The coordinates checked later for the route screen are these same values.
        Host.deviceAt(31.2304, 121.4737);
    }

    private static StoreDetialActivity open(String storeId) {
        return Robolectric.buildActivity(StoreDetialActivity.class, new Intent().putExtra("storeId", storeId)).setup().get();
    }

    /**
     * Returns the first fragment whose simple name matches, or null when none does.
     */
    private static Fragment page(StoreDetialActivity store, String name) {
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /** The right-hand list: "group: goods, goods; group: ..." */
    private static String goods(ListView more) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < more.getAdapter().getCount(); i++) {
            View row = more.getAdapter().getView(i, null, more);
            // Each right-hand row holds its own inner list of goods.
            ListView grid = row.findViewById(R.id.listview);
            out.append(i > 0 ? "; " : "").append(((android.widget.TextView) row.findViewById(R.id.tv_name)).getText());
            for (int c = 0; c < grid.getAdapter().getCount(); c++) {
                out.append(c == 0 ? ": " : ", ").append(((android.widget.TextView) grid.getAdapter().getView(c, null, grid)
                        .findViewById(R.id.tv_name)).getText());
            }
        }
        return out.toString();
    }

    @Test
    public void theStoresGoodsByCategoryAndItsDetailsShow() throws Exception {
        StoreDetialActivity store = open("101");
        Fragment goods = page(store, "StoreGoodsFragment");
        ListView left = (ListView) HomeFragmentTest.field(goods, "lvMain");
        ListView more = (ListView) HomeFragmentTest.field(goods, "lvMore");
        // Three categories on the left; the first one's goods fill a single group on the right.
        assertTrue(Host.waitFor(() -> left.getAdapter().getCount() == 3 && more.getAdapter().getCount() == 1));
        assertEquals("普通名片: 300g铜版纸名片", goods(more));

        // The third category is chosen; its goods come from the shop, so the right list is waited
        // for.
        shadowOf(left).performItemClick(2);
        assertTrue(Host.waitFor(() -> goods(more).equals("双胶纸: 双胶纸")));
        ListView grid = more.getAdapter().getView(0, null, more).findViewById(R.id.listview);
        // The item click goes to the inner list that holds the goods.
        shadowOf(grid).performItemClick(0);
        Intent next = Host.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods opened here has goodsId 5.
        assertEquals(5, next.getIntExtra("goodsId", 0));

        // the details tab fills in once the store's details have come
        View info = page(store, "StoreShopFragment").getView();
        assertTrue(Host.waitFor(() -> Host.texts(info).contains("华印商务印刷厂")));
        String shown = Host.texts(info);
        assertTrue(shown, shown.contains("送货上门、在线支付、设计服务") && shown.contains("上海市黄浦区南京东路100号")
                && shown.contains("021-60000101") && shown.contains("800000101"));

        // The address row starts the route screen with the store's coordinates as String extras.
        info.findViewById(R.id.rl_address).performClick();
        next = Host.nextStarted();
        assertEquals(SingleRouteCalculateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31.2304", next.getStringExtra("endLatitude"));
        assertEquals("121.4737", next.getStringExtra("endLongitude"));

        // Posted work from the address click is run before the phone click.
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.rl_phone).performClick();
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认拨打电话吗？"));
        // Only confirming the dialog starts the dial screen, with the store's phone as a tel: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        next = Host.nextStarted();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:021-60000101", next.getDataString());
    }

    @Test
    public void aFavouriteStoreStaysFavouriteUntilRemoved() throws Exception {
        StoreDetialActivity guest = open("102");
        assertTrue(Host.waitFor(() -> guest.store != null));
        // With nobody logged in, the favourite button sends the user to log in.
        guest.findViewById(R.id.tv_right).performClick();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        Shop.User user = Host.shop().shop.addUser("13800000018", "abc123");
        Host.login(user);
        StoreDetialActivity store = open("102");
        assertTrue(Host.waitFor(() -> store.store != null));
        // The new user has not favourited the store yet.
        assertEquals(false, store.store.isIsCollect());
        store.findViewById(R.id.tv_right).performClick();
        // The private isFavorite field is read after the shop answers the click.
        assertTrue(Host.waitFor(() -> isFavorite(store)));

        StoreDetialActivity again = open("102");
        assertTrue(Host.waitFor(() -> again.store != null));
        // Opening the page again shows the favourite as stored by the shop, not only on the last
        // screen.
        assertEquals(true, again.store.isIsCollect());
        // Posted work is run before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.waitFor(() -> !isFavorite(again)));
        StoreDetialActivity third = open("102");
        assertTrue(Host.waitFor(() -> third.store != null));
        // After removal, a fresh page shows the store as not favourite.
        assertEquals(false, third.store.isIsCollect());
    }

    @Test
    public void anUnknownStoreIsReported() throws Exception {
        open("999");
        // An id the shop does not know ends in the unknown-store toast.
        assertTrue(Host.waitFor(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast())));
    }

    private static boolean isFavorite(StoreDetialActivity store) {
        try {
            // Any failure of the reflective read becomes a test failure, so this can be called
            // inside the waitFor conditions without declaring a checked exception.
            return (Boolean) HomeFragmentTest.field(store, "isFavorite");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
