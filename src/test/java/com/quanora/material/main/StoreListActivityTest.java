/*
 * Opens the suppliers activity on its own, with an empty storeId extra, and checks that it runs
 * the same nearby search as the stores tab. It expects the same three sellers, a category
 * drop-down that narrows them, and a row click that opens the details page. The setup places the
 * device where the stores tab tests place it, so the lists match.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.activity.StoreListActivity;
import com.quanora.material.main.adapter.StoreAdapter;
import com.quanora.material.main.bean.StoreResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The suppliers page the H5 link opens: the same search as the stores tab, with working filters. */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {

    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
        Host.deviceAt(31.2304, 121.4737);
    }

    /**
     * Reads the activity's private storeAdapter by reflection and maps each row to its seller
     * name. Reflection or cast failures become AssertionError, so the helper can be used inside
     * waits.
     */
    private static List<String> listed(StoreListActivity page) {
        List<String> names = new ArrayList<>();
        try {
            for (Object row : ((StoreAdapter) HomeFragmentTest.field(page, "storeAdapter")).getAdapterList()) {
                names.add(((StoreResp.DataBean.SellerVOListBean) row).getSellerName());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return names;
    }

    @Test
    public void theFiltersOpenAndNarrowTheSuppliers() throws Exception {
        StoreListActivity page = Robolectric.buildActivity(StoreListActivity.class,
                new Intent().putExtra("storeId", "")).setup().get();
        assertTrue(Host.waitFor(() -> listed(page).size() == 3));
        assertTrue(Host.onScreen(page.findViewById(R.id.listview)) && Host.onScreen(page.findViewById(R.id.jion)));

        // A tap on the category tab must open the shared drop-down at once; idling runs the posted
        // work before visibility is checked.
        page.findViewById(R.id.sortzone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.selectListZone).getVisibility());
        ListView choices = page.findViewById(R.id.chooeslist);
        // The category drop-down holds seven entries. Entry 2 keeps the two sellers under 广告物料,
        // and the filter bar then carries that label.
        assertEquals(7, choices.getAdapter().getCount());
        shadowOf(choices).performItemClick(2);
        assertTrue(Host.waitFor(() -> "[彩虹广告制作, 快印图文店]".equals(listed(page).toString())));
        assertTrue(Host.texts(page.findViewById(R.id.chooesezone)).contains("广告物料"));

        ListView list = (ListView) HomeFragmentTest.field(page, "listview");
        // After the filter, row 1 is 快印图文店, so the details page must receive storeId 103.
        shadowOf(list).performItemClick(1);
        Intent next = Host.nextStarted();
        assertEquals(StoreDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("storeId"));
    }
}
