/*
 * Tests HomeClassActivity opened with "sortId" and "secondSortId" extras, reading its private
 * "lvMore" list by reflection and its rows through SortFramgmentTest helpers. It checks that a
 * linked second category is chosen, that an unknown second one falls back, and that an unknown
 * category gives a toast.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.quanora.material.Host;
import com.quanora.material.main.activity.HomeClassActivity;
import com.quanora.material.main.activity.SearchListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The category page the H5 links open: the categories below one, a second one chosen first. */
@RunWith(RobolectricTestRunner.class)
public class HomeClassActivityTest {

    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
    }

    @Test
    public void theLinkedCategoryIsChosenAndItsCellsListGoods() throws Exception {
        HomeClassActivity page = Robolectric.buildActivity(HomeClassActivity.class,
                new Intent().putExtra("sortId", "0").putExtra("secondSortId", "1850")).setup().get();
        // The list is a private field, read by reflection through HomeFragmentTest.field.
        ListView more = (ListView) HomeFragmentTest.field(page, "lvMore");
        assertTrue(Host.waitFor(() -> more.getAdapter().getCount() == 1));
        // One row: the chosen second category 1850 and its cells.
        assertEquals("纸箱: 快递纸箱", SortFramgmentTest.rows(more));
        SortFramgmentTest.cell(more, 0, 0).performClick();
        Intent next = Host.nextStarted();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the first cell opens the search list for category "1852".
        assertEquals("1852", next.getStringExtra("sortId"));
    }

    @Test
    public void anUnknownCategoryIsReportedAndAnUnknownSecondFallsBackToTheFirst() throws Exception {
        HomeClassActivity second = Robolectric.buildActivity(HomeClassActivity.class,
                new Intent().putExtra("sortId", "1773").putExtra("secondSortId", "9999")).setup().get();
        ListView more = (ListView) HomeFragmentTest.field(second, "lvMore");
        assertTrue(Host.waitFor(() -> more.getAdapter().getCount() == 2));
        // Second category 9999 is unknown, so the page shows the rows of the first one under 1773.
        assertEquals("普通名片; 特种纸名片", SortFramgmentTest.rows(more));

        // No second id here; category 4242 is unknown, so the page only shows a toast.
        Robolectric.buildActivity(HomeClassActivity.class, new Intent().putExtra("sortId", "4242")).setup();
        assertTrue(Host.waitFor(() -> "分类不存在".equals(ShadowToast.getTextOfLatestToast())));
    }
}
