/*
 * Checks the category goods list and its category picker against a fresh app set up by
 * HomeFragmentTest. The goods helper reads the list's private adapter by reflection. The picker is
 * started for a result; the test builds it from that same intent and feeds its result back to the
 * list, which then reloads for the chosen category. The second test puts a category with no
 * children at the head of the shop's seeded tree for its run and removes it afterwards.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.main.activity.MainListActivity;
import com.quanora.material.main.activity.MainListPopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The "代加工" goods of a category, and the category picker that changes it. */
@RunWith(RobolectricTestRunner.class)
public class MainListActivityTest {

    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
    }

    /**
     * Renders each adapter row and keeps the first line of its text, usually the goods name,
     * ending each with ';'. Two rows give "A;B;".
     */
    private static String goods(MainListActivity page) {
        try {
            ListView list = (ListView) HomeFragmentTest.field(page, "listview");
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                out.append(Host.texts(list.getAdapter().getView(i, null, list)).split("\n")[0]).append(';');
            }
            return out.toString();
        } catch (Exception e) {
            // Reflection failures become assertion errors, so a renamed field fails the test
            // plainly.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCategorysGoodsAreListedAndThePickerChangesTheCategory() throws Exception {
        MainListActivity page = Robolectric.buildActivity(MainListActivity.class,
                new Intent().putExtra("result", "1844").putExtra("from", 0)).setup().get();
        assertTrue(Host.waitFor(() -> goods(page).equals("文档打印 A4黑白;")));
        ListView list = (ListView) HomeFragmentTest.field(page, "listview");
        list.getAdapter().getView(0, null, list).performClick();
        // Clicking the only row opens that goods item's detail page, with goodsId 7.
        assertEquals(7, Host.nextStarted().getIntExtra("goodsId", 0));

        // the drawer icon opens the picker with the category tree (once it has come)
        page.findViewById(R.id.tv_left2).performClick();
        // The picker is started for a result, so its intent is taken from the for-result queue.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MainListPopActivity.class.getName(), asked.intent.getComponent().getClassName());
        MainListPopActivity picker = Robolectric.buildActivity(MainListPopActivity.class, asked.intent).setup().get();
        // a second-level row of the first tab, then another tab: its first row's cells count
        shadowOf((ListView) picker.findViewById(R.id.lv_main)).performItemClick(1);
        ((AdapterView<?>) picker.findViewById(R.id.horzional_listview)).performItemClick(null, 5, 0);
        ((AdapterView<?>) picker.findViewById(R.id.gridview)).performItemClick(null, 1, 0);
        assertTrue(picker.isFinishing());
        // The picker answers with result code 200 and the chosen categoryId. The list expects that
        // same code when the result comes back.
        assertEquals(200, shadowOf(picker).getResultCode());
        assertEquals(1924, shadowOf(picker).getResultIntent().getIntExtra("categoryId", 0));

        shadowOf(page).receiveResult(asked.intent, 200, shadowOf(picker).getResultIntent());
        assertTrue(Host.waitFor(() -> goods(page).equals("A4复印纸;")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFirstLevelWithNoSecondLevelStillLeavesTheGoodsListed() throws Exception {
        // The shop's seed tree is changed in place, so the app's next category request returns the
        // changed tree.
        JsonArray tree = ((JsonObject) HomeFragmentTest.field(Host.shop().shop, "seed")).getAsJsonArray("categories");
        JsonArray all = tree.deepCopy();
        JsonObject none = new JsonObject();
        none.addProperty("categoryId", 1999);
        none.addProperty("categoryName", "新品");
        none.add("categoryList", new JsonArray());
        // The array is emptied and refilled with the new entry first and then a deep copy of the
        // old entries, so the empty category becomes the first tab.
        while (tree.size() > 0) {
            tree.remove(0);
        }
        tree.add(none);
        tree.addAll(all);
        try {
            MainListActivity page = Robolectric.buildActivity(MainListActivity.class,
                    new Intent().putExtra("result", "1844").putExtra("from", 0)).setup().get();
            assertTrue(Host.waitFor(() -> goods(page).equals("文档打印 A4黑白;")));
            assertTrue(Host.waitFor(() -> {
                try {
                    // respon is set once the category tree has arrived. Waiting for it ensures the
                    // empty first level has been handled.
                    return HomeFragmentTest.field(page, "respon") != null;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Removes the added entry so the tree holds the original categories again for later
            // tests.
            tree.remove(0);
        }
    }
}
