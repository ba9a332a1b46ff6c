/*
 * Signs in a fresh user and opens the quick-buy catalogue. It reads the private recommendlistveiw
 * list, whose two groups are flattened into "name price/unit; " strings and compared. Tapping the
 * first best seller should start QuickOrderActivity. Tapping the title reveals the category list,
 * whose cell starts SearchListActivity in quick-buy mode.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.QuickOrderActivity;
import com.quanora.material.main.activity.SearchListActivity;
import com.quanora.material.usercenter.activity.QuickSortActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The quick-buy catalogue: best sellers and the self-run stores' goods, then the categories. */
@RunWith(RobolectricTestRunner.class)
public class QuickSortActivityTest {

    @Before
    public void shop() throws Exception {
        // The user is added to the shop before Host.login, and both happen before each test builds
        // the page.
        Shop.User user = HomeFragmentTest.freshApp().shop.addUser("13800000028", "abc123");
        Host.login(user);
    }

    /** The goods of a recommendation group: "name price/unit" each. */
    private static String group(ListView groups, int index) {
        // Each call inflates a fresh row through the adapter's getView, so the grid reflects
        // adapter data rather than on-screen layout.
        GridView grid = groups.getAdapter().getView(index, null, groups).findViewById(R.id.gridview);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A cell's texts are joined onto one line. For example, texts "A4复印纸" and "21.50/包"
            // become "A4复印纸 21.50/包; ".
            out.append(Host.texts(grid.getAdapter().getView(i, null, grid)).replace('\n', ' ').trim()).append("; ");
        }
        return out.toString();
    }

    @Test
    public void bestSellersAndCategoriesLeadToQuickOrders() throws Exception {
        QuickSortActivity page = Robolectric.buildActivity(QuickSortActivity.class).setup().get();
        ListView groups = (ListView) HomeFragmentTest.field(page, "recommendlistveiw");
        assertTrue(Host.waitFor(() -> groups.getAdapter().getCount() == 2));
        // startsWith lets group 0 hold cells beyond the three checked, while group 1 is compared
        // in full below.
        assertTrue(group(groups, 0), group(groups, 0).startsWith("A4复印纸 21.50/包; 文档打印 A4黑白 0.50/张; 快递纸箱 三层瓦楞 3.20/个; "));
        // the self-run store's goods
        assertEquals("300g铜版纸名片 25.00/盒; 名片设计 50.00/款; 双胶纸 6000.00/吨; ",
                group(groups, 1));
        GridView hot = groups.getAdapter().getView(0, null, groups).findViewById(R.id.gridview);
        // The tapped cell is the A4复印纸 one. Its launch is expected to carry goodsId 3.
        hot.getAdapter().getView(0, null, hot).performClick();
        Intent next = Host.nextStarted();
        assertEquals(QuickOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("goodsId", 0));

        // the title switches to the categories; their cells search in quick-buy mode
        page.findViewById(R.id.common_title).findViewById(R.id.tv_title).performClick();
        // Tapping the title text is expected to make root_layout, which holds the category lists,
        // visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.root_layout).getVisibility());
        ListView more = (ListView) HomeFragmentTest.field(page, "lvMore");
        assertTrue(Host.waitFor(() -> more.getAdapter().getCount() == 2));
        // SortFramgmentTest.cell picks row 0, position 1 of lvMore. The search it starts should
        // carry sortId "1776" and isFromQuickBuy set to true.
        SortFramgmentTest.cell(more, 0, 1).performClick();
        next = Host.nextStarted();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1776", next.getStringExtra("sortId"));
        assertTrue(next.getBooleanExtra("isFromQuickBuy", false));
        // Drains the main looper so that tasks posted by the launch finish within this test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
