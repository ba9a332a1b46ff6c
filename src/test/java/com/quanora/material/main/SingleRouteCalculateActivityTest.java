/*
 * Robolectric test of the route screen: with the device placed in Shanghai, opening
 * SingleRouteCalculateActivity with a store's coordinates as String extras shows the straight-line
 * distance between the two points.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.SingleRouteCalculateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The way to a store: how far it is from where I stand. */
@RunWith(RobolectricTestRunner.class)
public class SingleRouteCalculateActivityTest {

    @Before
    public void shop() throws Exception {
        HomeFragmentTest.freshApp();
        // The device stands at 31.2304 N, 121.4737 E for the screen's location request.
        Host.deviceAt(31.2304, 121.4737);
    }

    @Test
    public void theDistanceToTheStoreIsShown() throws Exception {
        SingleRouteCalculateActivity route = Robolectric.buildActivity(SingleRouteCalculateActivity.class,
                new Intent().putExtra("endLatitude", "31.2400").putExtra("endLongitude", "121.4800")).setup().get();
        // The end point is about 1.07 km further north and about 0.60 km further east, about 1.22
        // km in a straight line; startsWith allows text after the figure.
        assertTrue(Host.waitFor(() -> Host.texts(route.findViewById(R.id.tv_distance)).startsWith("直线距离：1.22KM")));
    }
}
