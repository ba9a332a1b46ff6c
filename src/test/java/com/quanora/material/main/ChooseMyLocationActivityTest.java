/*
 * Tests ChooseMyLocationActivity under Robolectric against a shadowed Geocoder that knows three
 * places, with the device placed beside the first of them. Each test builds the activity and waits
 * until its list holds all three places. It then types a keyword, presses search or taps the
 * current address. It checks either what the list shows or the result the activity finishes with:
 * code 300 with "address", "lat" and "lon" extras.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.ChooseMyLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Picking the place the store search starts from: places nearby, or typed, handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChooseMyLocationActivityTest.DeviceGeocoder.class)
public class ChooseMyLocationActivityTest {

    /** The device's geocoder, knowing a few places of one city (name, address, coordinates). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Each row is feature name, address line, latitude, longitude; address() casts by
         * position, so that order and the Double types must hold. Row 0 is also where the
         * nearest-place search starts.
         */
        static final Object[][] PLACES = {
                {"南京东路步行街", "上海市黄浦区南京东路1号", 31.2305, 121.4740},
                {"四川北路公园", "上海市虹口区四川北路2号", 31.2601, 121.5001},
                {"外滩观景台", "上海市黄浦区中山东一路3号", 31.2400, 121.4900},
        };

        /**
         * Builds the Address the shadow hands out, with a fixed locality and Locale.CHINA; a row
         * with other types fails here with a ClassCastException.
         */
        private static Address address(Object[] place) {
            Address a = new Address(Locale.CHINA);
            a.setFeatureName((String) place[0]);
            a.setAddressLine(0, (String) place[1]);
            a.setLocality("上海市");
            a.setLatitude((Double) place[2]);
            a.setLongitude((Double) place[3]);
            return a;
        }

        /**
         * Reports a geocoder as present, so code that checks Geocoder.isPresent() takes its
         * geocoding path.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Returns the single place closest by plain distance in degrees, whatever maxResults asks
         * for. With the strict "<", ties keep the earlier row. From 31.2304,121.4737 the first row
         * is about 0.0003 away and the third about 0.019, so the first row wins.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Object[] nearest = PLACES[0];
            for (Object[] p : PLACES) {
                if (Math.hypot((Double) p[2] - latitude, (Double) p[3] - longitude)
                        < Math.hypot((Double) nearest[2] - latitude, (Double) nearest[3] - longitude)) {
                    nearest = p;
                }
            }
            List<Address> list = new ArrayList<>();
            list.add(address(nearest));
            return list;
        }

        /** Every place for a type of place (生活服务), the places whose name has the words otherwise. */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Keeps the text after the last space, or all of it when there is no space, since
            // lastIndexOf gives -1. For example, "上海市 生活服务" gives "生活服务". A trailing space leaves
            // an empty word, and contains("") matches every place.
            String word = name.substring(name.lastIndexOf(' ') + 1);
            List<Address> list = new ArrayList<>();
            for (Object[] p : PLACES) {
                // Matches keep the order of PLACES and stop being added once maxResults are in the
                // list.
                if (("生活服务".equals(word) || ((String) p[0]).contains(word)) && list.size() < maxResults) {
                    list.add(address(p));
                }
            }
            return list;
        }

        /**
         * Filters the unbounded results by an inclusive box. maxResults is applied before the box,
         * so fewer places can come back than the box holds.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults, double lowerLeftLatitude,
                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
            List<Address> list = new ArrayList<>();
            for (Address a : getFromLocationName(name, maxResults)) {
                if (a.getLatitude() >= lowerLeftLatitude && a.getLatitude() <= upperRightLatitude
                        && a.getLongitude() >= lowerLeftLongitude && a.getLongitude() <= upperRightLongitude) {
                    list.add(a);
                }
            }
            return list;
        }
    }

    /**
     * A fresh app each time, and the device placed before any activity is built, so the page
     * starts from that position.
     */
    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
        Host.deviceAt(31.2304, 121.4737);
    }

    /**
     * Counts 0 while the list has no adapter yet, so waitFor can poll this from the first moment.
     */
    private static int rows(ChooseMyLocationActivity page) {
        ListView list = page.findViewById(R.id.listview);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void aNearbyOrTypedPlaceIsHandedBack() throws Exception {
        ChooseMyLocationActivity page = Robolectric.buildActivity(ChooseMyLocationActivity.class).setup().get();
        // Three rows means every known place is listed.
        assertTrue(Host.waitFor(() -> rows(page) == 3));
        // The current address shows the name of the place nearest the device.
        assertEquals("南京东路步行街", ((TextView) page.findViewById(R.id.current_address)).getText().toString());
        ListView list = page.findViewById(R.id.listview);
        // Rows of the nearby list show address lines, not names.
        assertEquals("上海市黄浦区南京东路1号", list.getAdapter().getItem(0));

        ((EditText) page.findViewById(R.id.keyWord)).setText("四川");
        // Only "四川北路公园" contains "四川", so the typed search leaves one row.
        assertTrue(Host.waitFor(() -> rows(page) == 1));
        shadowOf(list).performItemClick(0);
        assertTrue(page.isFinishing());
        assertEquals(300, shadowOf(page).getResultCode());
        assertEquals("四川北路公园", shadowOf(page).getResultIntent().getStringExtra("address"));
        // The handed-back coordinates are the chosen place's own, taken from PLACES.
        assertEquals(31.2601, shadowOf(page).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
        assertEquals(121.5001, shadowOf(page).getResultIntent().getDoubleExtra("lon", 0), 1e-9);
    }

    @Test
    public void theSearchButtonSearchesTheTypedPlace() throws Exception {
        ChooseMyLocationActivity page = Robolectric.buildActivity(ChooseMyLocationActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> rows(page) == 3));
        ((EditText) page.findViewById(R.id.keyWord)).setText("外滩");
        ListView list = page.findViewById(R.id.listview);
        // While typing, the first row shows the matching place's name.
        assertTrue(Host.waitFor(() -> "外滩观景台".equals(list.getAdapter().getItem(0))));
        page.findViewById(R.id.searchButton).performClick(); // 搜索
        // After the search button, the row shows that place's address line instead.
        assertTrue(Host.waitFor(() -> "上海市黄浦区中山东一路3号".equals(list.getAdapter().getItem(0))));
        assertEquals(1, rows(page));
    }

    @Test
    public void myCurrentPlaceIsHandedBackAsTheCallerReadsIt() throws Exception {
        ChooseMyLocationActivity page = Robolectric.buildActivity(ChooseMyLocationActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> rows(page) == 3));
        page.findViewById(R.id.current_address).performClick();
        assertEquals(300, shadowOf(page).getResultCode());
        assertEquals("南京东路步行街", shadowOf(page).getResultIntent().getStringExtra("address"));
        // For the current place, the latitude is the device's 31.2304, not the place's 31.2305:
        // the name comes from the geocoder, the position from the device.
        assertEquals(31.2304, shadowOf(page).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
        assertTrue(page.isFinishing());
    }
}
