/*
 * Checks coupon claiming on the coupon screen under Robolectric, with two users signed in one
 * after the other against one shop. The first user sees both coupons, claims the card coupon and
 * gets a success dialog naming it, after which the list drops it. A second user on a freshly built
 * screen sees only the other coupon, so the claimed one is gone for everybody while the other
 * stays on offer. The list is read by joining each laid-out row's name with semicolons, and the
 * test polls until that string matches.
 */
package com.quanora.material.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.CouponActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Claim coupons: each as often as a user may, while some are left. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void shop() throws Exception {
        Host.shop();
    }

    /**
     * Adds a user with this mobile to the shop and signs them in, so screens built after the call
     * load that user's coupons.
     */
    private static void logIn(String mobile) throws Exception {
        Shop.User user = Host.shop().shop.addUser(mobile, "abc123");
        Host.login(user);
    }

    /**
     * Joins the names of the rows currently laid out, each followed by ';', so the expected
     * strings list the coupons in screen order.
     */
    private static String titles(CouponActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.swipemenulistview);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText()).append(';');
        }
        return titles.toString();
    }

    /**
     * Returns the claim view of the row with this exact name; it fails at once with the name
     * rather than returning null.
     */
    private static View claimButton(CouponActivity screen, String title) {
        ListView list = (ListView) screen.findViewById(R.id.swipemenulistview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText())) {
                return list.getChildAt(i).findViewById(R.id.tv_get);
            }
        }
        throw new AssertionError(title + " not shown");
    }

    @Test
    public void claimCouponsOncePerUserWhileSomeAreLeft() throws Exception {
        logIn("13800000021");
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> "满100减10;名片8折券;".equals(titles(screen))));
        claimButton(screen, "名片8折券").performClick();
        // The success dialog shows after the claim comes back, so the test polls for a showing
        // dialog before reading it.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("领取成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("名片8折券", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // claimed: no longer offered to this user
        assertTrue(Host.waitFor(() -> "满100减10;".equals(titles(screen))));

        // the only 名片8折券 is gone for everybody; 满100减10 is still there for another user
        logIn("13800000022");
        // A new screen, built after the second login, loads the list for that user.
        CouponActivity other = Robolectric.buildActivity(CouponActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> "满100减10;".equals(titles(other))));
        assertFalse(titles(other).contains("名片8折券"));
    }
}
