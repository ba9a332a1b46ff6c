/*
 * Drives the stores tab of the main screen under Robolectric. Each test starts a fresh app with
 * the device placed at one point, opens the tab with its bottom button, and reads the fragment's
 * private adapter by reflection to check which sellers are listed and in what order. A shadow
 * geocoder answers every reverse lookup with one street chosen by latitude, so the title's street
 * can be checked. The choose helper opens a filter drop-down and picks an entry. The last test
 * feeds a picked location back through the activity to move the search.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.ChooseMyLocationActivity;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.adapter.StoreAdapter;
import com.quanora.material.main.bean.StoreResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The stores tab: the stores around me, nearest first, narrowed by distance, service and category. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoreFragmentTest.DeviceGeocoder.class)
public class StoreFragmentTest {

    /** The device's geocoder: it knows the street of the two points these tests stand on. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Geocoder.isPresent is static, so it needs its own shadow method; returning true makes
         * the platform report a geocoder as available.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address street = new Address(Locale.CHINA);
            // The 31.25 split separates the two points these tests use: the setup position at
            // 31.2304 falls below it and gives 南京东路, while the picked place at 31.2600 lies above
            // it and gives 四川北路. Longitude and maxResults are ignored, and exactly one address is
            // returned.
            street.setThoroughfare(latitude > 31.25 ? "四川北路" : "南京东路");
            return Collections.singletonList(street);
        }
    }

    private MainActivity main;
    /**
     * Set by the setup after the tab is shown; every helper reads its views and fields, so it must
     * exist before any test body runs.
     */
    private Fragment stores;

    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
        // The device is placed before the activity is built, so the first search already starts
        // from 31.2304, 121.4737.
        Host.deviceAt(31.2304, 121.4737);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.store).performClick();
        // The tab switch posts work to the main looper; idling lets the fragment attach before it
        // is looked up by name.
        shadowOf(Looper.getMainLooper()).idle();
        stores = HomeFragmentTest.fragment(main, "StoreFragment");
    }

    /** The stores listed: "name distance" each. */
    private List<String> listed() {
        List<String> names = new ArrayList<>();
        try {
            // storeAdapter is a private field read by reflection, and each row is cast to the
            // seller bean to take its name. Any failure here becomes an unchecked AssertionError,
            // so listed() needs no throws clause and can be called from lambdas.
            StoreAdapter adapter = (StoreAdapter) HomeFragmentTest.field(stores, "storeAdapter");
            for (Object row : adapter.getAdapterList()) {
                names.add(((StoreResp.DataBean.SellerVOListBean) row).getSellerName());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return names;
    }

    private String title() {
        return Host.texts(stores.getView().findViewById(R.id.common_title_with_no_input_search_box));
    }

    /** Opens a filter's drop-down and picks the entry at position. */
    private void choose(int zone, int position) throws Exception {
        stores.getView().findViewById(zone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (stores.getView().findViewById(R.id.selectListZone).getVisibility() != android.view.View.VISIBLE) {
            // the drop-down remembers the last one chosen: tapping its tab again first "closes" it
            stores.getView().findViewById(zone).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The three filter tabs share this one list view, and its entries change with the tab that
        // opened it, so position indexes whichever entries were loaded last.
        ListView choices = stores.getView().findViewById(R.id.chooeslist);
        shadowOf(choices).performItemClick(position);
    }

    @Test
    public void theStoresAroundMeAreListedNearestFirstAndOpen() throws Exception {
        assertTrue(HomeFragmentTest.shown(main, "StoreFragment"));
        // The search answers asynchronously, so the count is polled first; only then is the
        // nearest-first order of the three names checked.
        assertTrue(Host.waitFor(() -> listed().size() == 3));
        assertEquals("[华印商务印刷厂, 彩虹广告制作, 快印图文店]", listed().toString());
        assertTrue(Host.waitFor(() -> title().contains("南京东路")));
        ListView list = (ListView) HomeFragmentTest.field(stores, "listview");
        // Row 1 is built straight from the adapter, without layout, so its distance text can be
        // read.
        String row = Host.texts(list.getAdapter().getView(1, null, list));
        assertTrue(row, row.contains("1.22KM"));
        // on the screen: the list below the map and the filters, the join button with a picture and its word
        assertTrue(Host.onScreen(list) && Host.onScreen(stores.getView().findViewById(R.id.chooesezone)));
        assertNotNull(((ImageView) stores.getView().findViewById(R.id.jion)).getDrawable());
        assertTrue(Host.texts(stores.getView().findViewById(R.id.image_banner)).contains("入驻"));

        // Row 1 is 彩虹广告制作, whose seller id 102 must travel to the details page as the storeId
        // extra.
        shadowOf(list).performItemClick(1);
        Intent next = Host.nextStarted();
        assertEquals(StoreDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("storeId"));
    }

    @Test
    public void theFiltersNarrowTheList() throws Exception {
        assertTrue(Host.waitFor(() -> listed().size() == 3));
        // Entry 1 of the distance filter keeps a single store and puts its 1kM label in the view;
        // entry 0 brings back all three.
        choose(R.id.nearbyzone, 1);
        assertTrue(Host.waitFor(() -> listed().size() == 1));
        assertTrue(title(), Host.texts(stores.getView()).contains("1kM"));
        choose(R.id.nearbyzone, 0);
        assertTrue(Host.waitFor(() -> listed().size() == 3));
        // Service and category filters combine. Service 2 with category 4 leaves only 彩虹广告制作, and
        // switching the service back to 1 under that same category leaves nothing, shown as 暂无数据.
        choose(R.id.servicezone, 1);
        assertTrue(Host.waitFor(() -> "[华印商务印刷厂, 快印图文店]".equals(listed().toString())));
        choose(R.id.servicezone, 2);
        assertTrue(Host.waitFor(() -> "[华印商务印刷厂, 彩虹广告制作]".equals(listed().toString())));
        choose(R.id.sortzone, 4);
        assertTrue(Host.waitFor(() -> "[彩虹广告制作]".equals(listed().toString())));
        choose(R.id.servicezone, 1);
        assertTrue(Host.waitFor(() -> Host.texts(stores.getView()).contains("暂无数据")));
        // 个性定制 (the design service's category)
        choose(R.id.sortzone, 5);
        assertTrue(Host.waitFor(() -> "[华印商务印刷厂]".equals(listed().toString())));
    }

    @Test
    public void aPickedPlaceMovesTheSearchThere() throws Exception {
        assertTrue(Host.waitFor(() -> listed().size() == 3));
        stores.getView().findViewById(R.id.tv_left).performClick();
        // The left title button asks for a location through startActivityForResult; the recorded
        // request is kept so its result can be returned later.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChooseMyLocationActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The 1kM radius is set before the result returns, so the narrowed list is measured from
        // the new centre: around 31.26, 121.50 only 快印图文店 stays within it.
        choose(R.id.nearbyzone, 1);
        // The result comes back with code 300 plus address, lat and lon extras. Both the address
        // extra and the geocoder's answer for latitude 31.26 read 四川北路, and the title is then
        // checked for that street.
        shadowOf(main).receiveResult(asked.intent, 300, new Intent().putExtra("address", "四川北路")
                .putExtra("lat", 31.2600).putExtra("lon", 121.5000));
        assertTrue(Host.waitFor(() -> "[快印图文店]".equals(listed().toString())));
        assertTrue(title().contains("四川北路"));
    }
}
