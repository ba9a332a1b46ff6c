/*
 * Tests that MyLocationActivity lists stores nearest first. It first sorts them around the
 * device's own fix, set in the setup, and later around the point passed in through the lat and lon
 * extras. Tapping the first row must open that store's detail. The adapter and the list are
 * private fields, read through HomeFragmentTest.field.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quanora.material.Host;
import com.quanora.material.main.activity.MyLocationActivity;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.adapter.StoreAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** "我的位置": the stores around a point on the map, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class MyLocationActivityTest {

    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
        // At this device fix 华印商务印刷厂 is the nearest store, while at the tapped point it is 快印图文店.
        Host.deviceAt(31.2304, 121.4737);
    }

    private static String nearest(MyLocationActivity page) {
        try {
            StoreAdapter adapter = (StoreAdapter) HomeFragmentTest.field(page, "storeAdapter");
            // Returns "" for an empty list so the waitFor poll keeps going instead of failing.
            return adapter.getAdapterList().isEmpty() ? ""
                    : adapter.getAdapterList().get(0).getSellerName();
        } catch (Exception e) {
            // Turns the checked reflection error into an AssertionError, so nearest can be called
            // inside a waitFor lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void thePointTappedOnTheMapListsItsNearestStoresFirst() throws Exception {
        MyLocationActivity page = Robolectric.buildActivity(MyLocationActivity.class,
                new Intent().putExtra("lat", 31.2600).putExtra("lon", 121.5000)).setup().get();
        // my own fix first, then (after a second) the tapped point
        assertTrue(Host.waitFor(() -> "华印商务印刷厂".equals(nearest(page))));
        // Waits past the one-second delay before expecting the order for the tapped point.
        Host.pause(1200);
        assertTrue(Host.waitFor(() -> "快印图文店".equals(nearest(page))));

        ListView list = (ListView) HomeFragmentTest.field(page, "listview");
        shadowOf(list).performItemClick(0);
        Intent next = Host.nextStarted();
        assertEquals(StoreDetialActivity.class.getName(), next.getComponent().getClassName());
        // The first row after re-sorting is store 103, which must reach the detail screen as a
        // string extra.
        assertEquals("103", next.getStringExtra("storeId"));
    }
}
