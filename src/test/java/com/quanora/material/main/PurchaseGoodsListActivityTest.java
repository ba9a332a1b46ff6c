/*
 * Opens the raw-materials screen on a freshly reset app, with a "result" extra of 1. It reads the
 * private lvMain list through HomeFragmentTest.field and expects two categories, the first named
 * 纸张. That first row is expected to show a nested list of its two goods.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.PurchaseGoodsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The raw materials ("原材料"): their categories, the chosen one's goods. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseGoodsListActivityTest {

    @Before
    public void shop() throws Exception {
        // Resets app and shop state so that the category and goods counts below start from known
        // data.
        HomeFragmentTest.freshApp();
    }

    @Test
    public void theRawMaterialsAreListedWithTheirGoods() throws Exception {
        PurchaseGoodsListActivity page = Robolectric.buildActivity(PurchaseGoodsListActivity.class,
                new Intent().putExtra("result", 1)).setup().get();
        ListView left = (ListView) HomeFragmentTest.field(page, "lvMain");
        // Categories load asynchronously. The exact count of two is awaited so that reading index
        // 0 below is valid.
        assertTrue(Host.waitFor(() -> left.getAdapter().getCount() == 2));
        View row = left.getAdapter().getView(0, null, left);
        assertEquals("纸张", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // the chosen row shows its goods
        ListView goods = row.findViewById(R.id.listview);
        // Row 0's nested list is expected visible without any click, so the first category counts
        // as chosen by default.
        assertEquals(View.VISIBLE, goods.getVisibility());
        assertEquals(2, goods.getAdapter().getCount());
        assertTrue(Host.texts(goods.getAdapter().getView(1, null, goods)).contains("A4复印纸"));
    }
}
