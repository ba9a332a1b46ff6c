/*
 * Robolectric tests of the search-results screen: each test opens SearchListActivity with intent
 * extras (a keyword with "result" and "searchType", or a category with "sortId" and
 * "isFromQuickBuy"), waits for the shop's answer to fill the list, then checks rows, sort order,
 * notices and the screen each row starts. The static helpers read the screen's private "listview"
 * field and its adapter, so the other helpers and the tests see what the adapter holds rather than
 * what is drawn.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.goods.activity.QuickOrderActivity;
import com.quanora.material.main.activity.SearchListActivity;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.adapter.SearchGoodsAdapter;
import com.quanora.material.main.adapter.SearchMerchantAdapter;
import com.quanora.material.main.bean.SearchGoodsResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The results of a search, of goods (by keyword or category) or merchants, sorted and paged. */
@RunWith(RobolectricTestRunner.class)
public class SearchListActivityTest {

    @Before
    public void shop() throws Exception {
        // Every test starts from the app state HomeFragmentTest.freshApp sets up, so rows and
        // counts do not carry over between tests.
        HomeFragmentTest.freshApp();
    }

    static SearchListActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so the search request has
        // been sent when this returns.
        return Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
    }

    /** The list (the loading view stands in its place while a page loads). */
    static ListView listView(SearchListActivity list) {
        // Reads the private field reflectively and turns any failure into a test failure, so this
        // helper declares no checked exception and can be called inside the waitFor conditions
        // below.
        try {
            return (ListView) HomeFragmentTest.field(list, "listview");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static List<String> goodsNames(SearchListActivity list) {
        List<String> names = new ArrayList<>();
        ListView lv = listView(list);
        // Casts to SearchGoodsAdapter, so this only works for goods searches; merchant searches
        // use SearchMerchantAdapter, as the last test shows.
        for (SearchGoodsResp.DataBean.ProductSearchVoBean row : ((SearchGoodsAdapter) lv.getAdapter()).getAdapterList()) {
            names.add(row.getGoodsName());
        }
        return names;
    }

    /** Waits until the list's first row is the given goods. */
    static boolean firstIs(SearchListActivity list, String name) throws InterruptedException {
        // The emptiness check comes first so get(0) is never called on an empty list while a page
        // is still loading.
        return Host.waitFor(() -> !goodsNames(list).isEmpty() && goodsNames(list).get(0).equals(name));
    }

    @Test
    public void aKeywordListsItsGoodsSortedByPriceAndSales() throws Exception {
        // searchType 0 is the goods search; the keyword also shows in the title bar as "[纸]".
        SearchListActivity list = open(new Intent().putExtra("result", "纸").putExtra("searchType", 0));
        // Six rows is the whole result for this keyword, which is also why loading more below
        // finds no next page.
        assertTrue(Host.waitFor(() -> goodsNames(list).size() == 6));
        assertTrue(Host.texts(list.findViewById(R.id.common_title_with_no_input_search_box)).contains("[纸]"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_sort_layout).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.text_notfound).getVisibility());

        // Each header toggles its order: the second tap on price and on sales changes the first
        // row, which is how the test tells ascending from descending.
        list.findViewById(R.id.ll_price).performClick();
        assertTrue(firstIs(list, "双胶纸"));
        list.findViewById(R.id.ll_price).performClick();
        assertTrue(firstIs(list, "快递纸箱 三层瓦楞"));
        list.findViewById(R.id.ll_sales).performClick();
        assertTrue(firstIs(list, "A4复印纸"));
        list.findViewById(R.id.ll_sales).performClick();
        assertTrue(firstIs(list, "双胶纸"));

        ListView lv = listView(list);
        // getView builds a fresh row for position 0; clicking it runs the same handler a tap on
        // the shown row would.
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent next = Host.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row after the last sort must carry goodsId 5 and productId 50001 to the detail
        // page.
        assertEquals(5, next.getIntExtra("goodsId", 0));
        assertEquals(50001, next.getIntExtra("productId", 0));

        // one page only
        assertFalse(list.onBGARefreshLayoutBeginLoadingMore(null));
        // The end-of-list toast is posted, so it can only be read after the main looper has run
        // its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachGoodsListedOpensItsOwnPageWithItsNameStoreAndPrice() throws Exception {
        SearchListActivity list = open(new Intent().putExtra("result", "纸"));
        assertTrue(Host.waitFor(() -> goodsNames(list).size() == 6));
        ListView lv = listView(list);
        // Walks all six rows; each click starts a detail page, which is launched and compared
        // against the row it came from.
        for (int i = 0; i < 6; i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            row.performClick();
            GoodsDetailActivity page = Host.launch(Host.nextStarted());
            assertTrue(Host.waitFor(() -> page.findViewById(R.id.tv_goods_name) != null
                    && text(page.getWindow().getDecorView(), R.id.tv_goods_name).length() > 0));
            assertEquals(text(row, R.id.tv_name), text(page.getWindow().getDecorView(), R.id.tv_goods_name));
            // The row's tv_self text must appear inside the detail page's service line.
            assertTrue(text(page.getWindow().getDecorView(), R.id.tv_service).contains(text(row, R.id.tv_self)));
            // the row's unit price (￥25.00) is the page's price at the least one can buy
            assertTrue(Host.texts(page.getWindow().getDecorView()).contains("¥" + text(row, R.id.tv_price).substring(1)));
        }
    }

    /**
     * Assumes the view with this id is a TextView and exists; a missing id fails with a
     * NullPointerException.
     */
    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void partialMatchesCategoriesQuickBuyAndNothingFound() throws Exception {
        // no goods has the whole keyword: those that have a part of it, with the notice
        SearchListActivity partial = open(new Intent().putExtra("result", "珠光名片"));
        // No goods match the whole keyword, yet two rows come back, and the notice above the list
        // is shown.
        assertTrue(Host.waitFor(() -> goodsNames(partial).size() == 2));
        assertEquals(View.VISIBLE, partial.findViewById(R.id.text_notfound).getVisibility());
        assertEquals("没有找到完全匹配的商品，为您推荐以下相近的商品", text(partial.getWindow().getDecorView(), R.id.text_notfound));

        // a category lists the goods of all its sub-categories, without the notice
        SearchListActivity category = open(new Intent().putExtra("sortId", "1773").putExtra("isFromQuickBuy", true));
        // Category 1773 with isFromQuickBuy true lists two goods and hides the notice, since a
        // category search is not a keyword match.
        assertTrue(Host.waitFor(() -> goodsNames(category).size() == 2));
        assertEquals(View.GONE, category.findViewById(R.id.text_notfound).getVisibility());
        ListView lv = listView(category);
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent next = Host.nextStarted();
        // Coming from quick buy, a row opens QuickOrderActivity instead of the goods detail page.
        assertEquals(QuickOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("goodsId", 0));

        SearchListActivity none = open(new Intent().putExtra("result", "电脑"));
        // With no goods at all the list shows the empty text and the sort bar is hidden.
        assertTrue(Host.waitFor(() -> Host.texts(none.getWindow().getDecorView()).contains("暂无数据")));
        assertEquals(View.GONE, none.findViewById(R.id.ll_sort_layout).getVisibility());
    }

    @Test
    public void aMerchantSearchListsTheStoresThatSellIt() throws Exception {
        SearchListActivity list = open(new Intent().putExtra("result", "名片").putExtra("searchType", 1));
        ListView lv = listView(list);
        // The adapter is fetched inside the condition each time, since searchType 1 fills the list
        // with merchants and only one store sells this keyword.
        assertTrue(Host.waitFor(() -> ((SearchMerchantAdapter) lv.getAdapter()).getAdapterList().size() == 1));
        View row = lv.getAdapter().getView(0, null, lv);
        assertTrue(Host.texts(row).contains("华印商务印刷厂"));
        // Only the row's top part opens the store, passing its id as a String extra.
        row.findViewById(R.id.rl_top).performClick();
        Intent next = Host.nextStarted();
        assertEquals(StoreDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("storeId"));
    }
}
