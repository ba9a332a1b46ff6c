/*
 * Robolectric tests of starting the app: the splash screen stores the shop's system configs in the
 * settings and goes to the guide on a first run or to MainActivity after it, a start command
 * builds the main screen with its store list, and the main screen's tabs switch fragments while
 * the cart badge counts the logged-in user's cart. The helpers find fragments by their simple
 * class name and the badge by walking the view tree.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.jauker.widget.BadgeView;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.Start;
import com.quanora.material.main.adapter.StoreAdapter;
import com.quanora.material.main.activity.GuideActivity;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.main.activity.SplashActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: splash, the system configs, the guide on a first run, then the five tabs and the cart badge. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void shop() throws Exception {
        // Host.shop() prepares the shop; its return value is not needed here.
        Host.shop();
    }

    @Test
    public void firstRunGoesThroughConfigsAndGuideToMain() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = Host.nextScreen();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // the system configs of the shop reached the settings
        assertEquals("名片,海报,宣传单,不干胶,铜版纸", SPUtil.getString(Constants.SP_HOT_KEY_WORLD));
        // The default of 1 is not what comes back, so the config value reached the settings.
        assertEquals(1.5f, SPUtil.getFloat(Constants.SP_TIME_STATUS, 1), 0);

        // Launching the guide clears the first-run flag, which sends the next splash straight to
        // MainActivity.
        Host.launch(next);
        assertEquals(false, SPUtil.getBoolean(Constants.SP_IS_FIRST_TO_GUIDE, true));
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Host.nextScreen().getComponent().getClassName());

        // a boot show time of 0 (config 2) goes on at once
        java.lang.reflect.Field seed = Shop.class.getDeclaredField("seed");
        seed.setAccessible(true);
        JsonObject bootTime = ((JsonObject) seed.get(Host.running().shop)).getAsJsonArray("systemConfigs").get(0).getAsJsonObject();
        // The boot time becomes 0, then is set to 3 before asserting, so later splashes in this
        // test class see 3 even if an assertion fails.
        bootTime.addProperty("paramValue", "0");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent afterNone = Host.nextScreen();
        bootTime.addProperty("paramValue", "3");
        assertNotNull(afterNone);
        assertEquals(MainActivity.class.getName(), afterNone.getComponent().getClassName());
    }

    @Test
    public void theStartCommandsStoresTabListsTheStoresNearTheDevice() throws Exception {
        Start start = new Start();
        start.start();
        // Reads the stores fragment's private adapter from the main screen the start command made.
        StoreAdapter stores = (StoreAdapter) HomeFragmentTest.field(HomeFragmentTest.fragment((MainActivity) start.main, "StoreFragment"), "storeAdapter");
        // Three stores are near the device's position.
        assertTrue(Host.waitFor(() -> stores.getAdapterList().size() == 3));
    }

    @Test
    public void tabsSwitchAndTheCartBadgeCountsTheUsersCart() throws Exception {
        Shop.User user = Host.shop().shop.addUser("13800000001", "abc123");
        // Two empty entries are enough, since the badge counts entries.
        user.cart.add(new com.google.gson.JsonObject());
        user.cart.add(new com.google.gson.JsonObject());
        Host.login(user);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cart tab view is looked up outside the fragments, and the badge is found inside it.
        BadgeView badge = findBadge(Host.outsideFragments(main, R.id.cart));
        assertNotNull(badge);
        assertTrue(Host.waitFor(() -> "2".contentEquals(badge.getText())));
        // drawn wide enough for its digit
        assertTrue(badge.getWidth() >= badge.getPaddingLeft() + badge.getPaint().measureText("2") + badge.getPaddingRight());

        // Each tab click posts its fragment switch, so the main looper is run before checking.
        Host.outsideFragments(main, R.id.cart).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragmentShown(main, "CartFragment"));
        Host.outsideFragments(main, R.id.mine).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(fragmentShown(main, "MineFragment"));
        // Switching to the mine tab must hide the cart fragment.
        assertTrue(!fragmentShown(main, "CartFragment"));
    }

    private static boolean fragmentShown(MainActivity main, String name) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the first fragment whose simple name matches is checked; if none matches the
            // result is false.
            if (f.getClass().getSimpleName().equals(name)) {
                // Shown means not hidden, with a view that exists and is visible.
                return !f.isHidden() && f.getView() != null && f.getView().getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    private static BadgeView findBadge(View view) {
        // Depth-first over the tree: the first BadgeView met in child order is returned, or null
        // when there is none.
        if (view instanceof BadgeView) {
            return (BadgeView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BadgeView found = findBadge(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
