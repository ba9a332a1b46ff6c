/*
 * Robolectric test of the categories tab in MainActivity: it opens the tab, reads the private left
 * and right lists of the SortFramgment fragment, and flattens their rows to strings so the whole
 * category tree can be compared at once. Tapping a top category must refill the right list, and
 * tapping a sub-category cell must start SearchListActivity for that category.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.main.activity.SearchListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The categories tab: top categories on the left, the chosen one's sub-categories on the right. */
@RunWith(RobolectricTestRunner.class)
public class SortFramgmentTest {

    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
    }

    /** The names of a category list's rows: "name" on the left, "name: cell, cell" on the right. */
    static String rows(ListView list) {
        // Left rows name themselves with tv_main_item and right rows with tv_name, so the id is
        // picked per row; rows are joined with "; ".
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(i > 0 ? "; " : "").append(((TextView) row.findViewById(
                    row.findViewById(R.id.tv_name) != null ? R.id.tv_name : R.id.tv_main_item)).getText());
            GridView grid = row.findViewById(R.id.gridview);
            // Left rows have no grid, so the null check skips the cells; each right row's cells
            // follow its name after ": ", joined with ", ".
            for (int c = 0; grid != null && c < grid.getAdapter().getCount(); c++) {
                out.append(c == 0 ? ": " : ", ").append(Host.texts(grid.getAdapter().getView(c, null, grid)).trim());
            }
        }
        return out.toString();
    }

    /** The cell of a right-hand row's grid, as the user taps it. */
    static View cell(ListView more, int row, int cell) {
        // Builds fresh views for both the row and the cell, so the click goes through the
        // adapter's own listener.
        GridView grid = more.getAdapter().getView(row, null, more).findViewById(R.id.gridview);
        return grid.getAdapter().getView(cell, null, grid);
    }

    @Test
    public void aCategoryShowsItsSubCategoriesAndListsTheirGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the tab itself (the stores tab has a view of the same id)
        ((View) HomeFragmentTest.field(main, "sort")).performClick();
        // The tab's fragment transaction is posted, so the main looper must run before the
        // fragment counts as shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HomeFragmentTest.shown(main, "SortFramgment"));
        Fragment sort = HomeFragmentTest.fragment(main, "SortFramgment");
        ListView left = (ListView) HomeFragmentTest.field(sort, "lvMain");
        ListView more = (ListView) HomeFragmentTest.field(sort, "lvMore");
        // Six top categories, with the first one chosen, whose two groups fill the right list.
        assertTrue(Host.waitFor(() -> left.getAdapter().getCount() == 6 && more.getAdapter().getCount() == 2));
        assertEquals("商务印刷; 广告物料; 数码印刷; 电商包装; 个性定制; 办公用品", rows(left));
        assertEquals("名片: 普通名片, 特种纸名片; 宣传单页: 单页, 折页", rows(more));

        shadowOf(left).performItemClick(1);
        // Checked without waiting, so choosing the second top category refills the right list at
        // once.
        assertEquals("海报: 室内海报; 不干胶: 不干胶贴纸", rows(more));
        // Row 1, cell 0 is the first sub-category of the second group.
        cell(more, 1, 0).performClick();
        Intent next = Host.nextStarted();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1831", next.getStringExtra("sortId"));
        // The default is true, so this only passes if the extra is present and false.
        assertEquals(false, next.getBooleanExtra("isFromQuickBuy", true));
    }
}
