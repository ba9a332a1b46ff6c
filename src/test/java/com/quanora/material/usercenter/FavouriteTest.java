/*
 * Tests the two favourites tabs, shops and goods, and the browsing-history screen. Data is seeded
 * either straight into UserCenter's lists for the user or, for shops, by tapping the heart on
 * store pages. The tests hold those lists and wait for them and the screens to change together.
 * fragment finds a tab's page among the activity's fragments, listed counts its rows, and title
 * reaches the tab title bar whose right text clears the current tab.
 */
package com.quanora.material.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.common.CommonTitleWithTabLayout;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.main.HomeFragmentTest;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.usercenter.activity.MyFavouriteActivity;
import com.quanora.material.usercenter.activity.ScanHistoryActivity;
import com.quanora.material.usercenter.fragment.MyFavouriteGoodsFragment;
import com.quanora.material.usercenter.fragment.MyFavouriteMerchantsFragment;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Favourites: shops and goods, open one, remove a shop, clear each tab; the browsing history. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    /**
     * The Host's shop and the user whose favourites are shown, set before each test.
     */
    private Shop shop;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        user = shop.addUser("13800000061", "abc123");
        Host.login(user);
    }

    @Test
    public void shopsAreOpenedRemovedAndCleared() throws Exception {
        // the heart on two stores' pages, the newest first in My Favourites
        List<JsonObject> sellers = UserCenter.of(shop).favouriteSellers(user);
        // Store 101 is favoured first and 102 second; with the newest first, 101 is row 1.
        String name = favourite("101");
        favourite("102");
        MyFavouriteActivity favourites = Robolectric.buildActivity(MyFavouriteActivity.class).setup().get();
        Fragment page = fragment(favourites, MyFavouriteMerchantsFragment.class);
        assertTrue(Host.waitFor(() -> listed(page) == 2));
        ListView list = page.getView().findViewById(R.id.swipemenulistview);
        assertTrue(Host.texts(list.getAdapter().getView(1, null, list)).contains(name));
        // The clear button is visible only while the tab has entries.
        assertEquals(View.VISIBLE, title(favourites).getRightTextView().getVisibility());

        // An item click on position 1 opens the store of that row, carrying its id as storeId.
        list.performItemClick(null, 1, 1);
        Intent store = Shadows.shadowOf(favourites).getNextStartedActivity();
        assertEquals(StoreDetialActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("101", store.getStringExtra("storeId"));

        // the heart of a row removes that shop
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_favorite).performClick();
        assertTrue(Host.waitFor(() -> sellers.size() == 1 && listed(page) == 1));
        assertEquals(101, sellers.get(0).get("sellerId").getAsInt());

        title(favourites).getRightTextView().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确定清空收藏的店铺？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // After clearing, listed gives -1 because the list view is replaced, and the clear button
        // is hidden.
        assertTrue(Host.waitFor(() -> sellers.isEmpty() && listed(page) == -1));
        assertTrue(Host.texts(page.getView()).contains("暂无收藏"));
        assertEquals(View.GONE, title(favourites).getRightTextView().getVisibility());
    }

    @Test
    public void goodsAreOpenedAndClearedAndNoneShowsTheEmptyView() throws Exception {
        List<JsonObject> goods = UserCenter.of(shop).favouriteGoods(user);
        // One goods card with the fields its row shows; the price appears with a currency sign in
        // front.
        JsonObject card = new JsonObject();
        card.addProperty("goodsId", 21);
        card.addProperty("goodsName", "铜版纸名片");
        card.addProperty("defaultImage", "http://127.0.0.1/none.png");
        card.addProperty("popSinglePriceShow", "35.00");
        card.addProperty("sellerName", "青木印务");
        goods.add(card);
        // The pos extra of 1 opens the goods tab, which the ViewPager's current item confirms
        // further down.
        MyFavouriteActivity favourites = Robolectric.buildActivity(MyFavouriteActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        Fragment page = fragment(favourites, MyFavouriteGoodsFragment.class);
        assertTrue(Host.waitFor(() -> listed(page) == 1));
        ListView list = page.getView().findViewById(R.id.swipemenulistview);
        assertTrue(Host.texts(list.getAdapter().getView(0, null, list)).contains("￥35.00"));
        list.performItemClick(null, 0, 0);
        Intent detail = Shadows.shadowOf(favourites).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());

        assertEquals(1, ((android.support.v4.view.ViewPager) favourites.findViewById(R.id.viewpager)).getCurrentItem());
        title(favourites).getRightTextView().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确定清空收藏的商品？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Waits for both the stored list and the page to empty after the confirm.
        assertTrue(Host.waitFor(() -> goods.isEmpty() && listed(page) == -1));

        // opened again with none: the shop's "no data" answer shows the empty view
        MyFavouriteActivity again = Robolectric.buildActivity(MyFavouriteActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        Fragment none = fragment(again, MyFavouriteGoodsFragment.class);
        // With no goods stored, the goods page shows the empty text.
        assertTrue(Host.waitFor(() -> Host.texts(none.getView()).contains("暂无收藏")));
    }

    @Test
    public void goodsPastTheFirstPageComeWhenMoreIsAsked() throws Exception {
        // Eleven favourites against a first page of ten, so one goods card is left for loading
        // more.
        for (int goodsId = 1; goodsId <= 11; goodsId++) {
            JsonObject card = new JsonObject();
            card.addProperty("goodsId", goodsId);
            card.addProperty("goodsName", "名片" + goodsId);
            card.addProperty("popSinglePriceShow", "35.00");
            card.addProperty("sellerName", "青木印务");
            UserCenter.of(shop).favouriteGoods(user).add(card);
        }
        MyFavouriteActivity favourites = Robolectric.buildActivity(MyFavouriteActivity.class,
                new Intent().putExtra("pos", 1)).setup().get();
        MyFavouriteGoodsFragment page = (MyFavouriteGoodsFragment) fragment(favourites, MyFavouriteGoodsFragment.class);
        assertTrue(Host.waitFor(() -> listed(page) == 10));
        // Returns true while more remains to be fetched; the load then brings the count to 11, and
        // a second call returns false once all are listed.
        assertTrue(page.onBGARefreshLayoutBeginLoadingMore(null));
        assertTrue(Host.waitFor(() -> listed(page) == 11));
        assertFalse(page.onBGARefreshLayoutBeginLoadingMore(null));
    }

    @Test
    public void theGoodsSeenAreTheBrowsingHistoryUntilItIsCleared() throws Exception {
        for (int goodsId : new int[]{7, 1}) {
            GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class,
                    new Intent().putExtra("goodsId", goodsId)).setup().get();
            // Each page must show its goods name before the next one is opened, so both visits are
            // recorded in the history.
            assertTrue(Host.waitFor(() -> page.findViewById(R.id.tv_goods_name) != null
                    && ((TextView) page.findViewById(R.id.tv_goods_name)).length() > 0));
        }
        ScanHistoryActivity history = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.swipemenulistview);
        // The two goods pages opened above become the history's two rows.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertTrue(Host.texts(list.getAdapter().getView(0, null, list)).contains("300g铜版纸名片"));
        assertTrue(Host.texts(list.getAdapter().getView(1, null, list)).contains("文档打印 A4黑白"));

        ((CommonTitle) history.findViewById(R.id.common_title)).getRightTextView().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确定清空浏览记录？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Confirming the clear leaves the history screen showing its empty text.
        assertTrue(Host.waitFor(() -> Host.texts(history.getWindow().getDecorView()).contains("暂无浏览记录")));
    }

    /** Taps the heart on a store's page, once the page knows the store; returns the store's name. */
    private String favourite(String storeId) throws Exception {
        Host.clicksOpen();
        Host.deviceAt(31.2304, 121.4737);
        StoreDetialActivity store = Robolectric.buildActivity(StoreDetialActivity.class,
                new Intent().putExtra("storeId", storeId)).setup().get();
        // store.store is set once the page has loaded the store; the heart is tapped only after
        // that.
        assertTrue(Host.waitFor(() -> store.store != null));
        // Takes the count before the tap and waits for exactly one more, which shows that this tap
        // added the store.
        int before = UserCenter.of(shop).favouriteSellers(user).size();
        store.findViewById(R.id.tv_right).performClick();
        assertTrue(Host.waitFor(() -> UserCenter.of(shop).favouriteSellers(user).size() == before + 1));
        return store.store.getSellerName();
    }

    private static Fragment fragment(MyFavouriteActivity activity, Class<?> type) {
        // Idles first so the activity's fragments are attached; if none matches the type, it
        // throws an AssertionError that names the type.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static CommonTitleWithTabLayout title(MyFavouriteActivity activity) {
        return activity.findViewById(R.id.common_title_with_tab_layout);
    }

    /** The rows a page lists, or -1 while a loading, empty or error view stands in for its list. */
    private static int listed(Fragment page) {
        // getView() is null until the fragment's view exists, and the list view is absent while an
        // empty view stands in; both cases give -1.
        ListView list = page.getView() == null ? null : page.getView().findViewById(R.id.swipemenulistview);
        return list == null ? -1 : list.getAdapter().getCount();
    }
}
