package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanora.core.util.Md5Util;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.Start;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.shop.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A phone of 360 by 740 dp, walked by touch from the start: the tabs, the sign-in, the mine tab's
 * orders and settings, the cart, and a category's goods up to its spec dialog. On every screen each
 * control has a size, lies on the screen (or in something that scrolls) and is the view a touch at
 * its middle reaches; every step is a real touch at the middle of what it names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = StoreFragmentTest.DeviceGeocoder.class)
public class PhoneWalkTest {

    @Test
    public void everyControlWithinReachOfTheStartHasASizeLiesOnTheScreenAndTakesATouch() throws Exception {
        Shop.User user = Host.shop().shop.addUser("13800000021", Md5Util.md5("abc123"));
        user.cart.add(com.quanora.material.order.ConfirmOrderTest.line(101, 10002, 1, "5", true));
        Start start = new Start();
        start.start();
        Activity main = start.main;
        for (int tab : new int[]{R.id.home, R.id.store, R.id.sort, R.id.cart, R.id.mine}) {
            tap(Host.outsideFragments(main, tab));
            check(main);
        }
        Activity login = next(tap(main, "登录|注册"));
        tap(login.findViewById(R.id.business_login));
        View page = ((android.support.v4.app.FragmentActivity) login).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.quanora.material.login.fragment.LoginFragment).findFirst().get().getView();
        ((CommonEditText) page.findViewById(R.id.account)).setInputText("13800000021");
        ((CommonEditText) page.findViewById(R.id.password)).setInputText("abc123");
        check(login);
        tap(page.findViewById(R.id.login));
        assertTrue(Host.waitFor(login::isFinishing));

        // the app started again, signed in (the screens under the sign-in are not paused and resumed here)
        Activity signedIn = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(Host.outsideFragments(signedIn, R.id.mine));
        check(signedIn);
        next(tap(signedIn, "我的订单"));
        next(tap(signedIn, "设置"));
        tap(Host.outsideFragments(signedIn, R.id.cart));
        assertTrue(Host.waitFor(() -> view(signedIn, "300g铜版纸名片") != null));
        check(signedIn);
        tap(Host.outsideFragments(signedIn, R.id.sort));
        Activity goods = next(tap(next(tap(signedIn, "普通名片")), "300g铜版纸名片"));
        next(tap(goods, "加入购物车"));
    }

    /** Touches the middle of the view that shows this text; the screen that the touch starts. */
    private static Intent tap(Activity screen, String text) throws Exception {
        assertTrue(text, Host.waitFor(() -> view(screen, text) != null));
        tap(view(screen, text));
        return Host.nextStarted();
    }

    /** A finger down and up at the middle of the view's part on the screen. */
    private static void tap(View view) throws Exception {
        Rect seen = new Rect();
        assertTrue(name(view) + " is not on the screen", view.getGlobalVisibleRect(seen) && !seen.isEmpty());
        Host.clicksOpen();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, seen.exactCenterX(), seen.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // the frames that follow it, drawn as a device draws them (a pager's scroll moves on as it is drawn)
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(view.getRootView().getWidth(),
                view.getRootView().getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            Host.pause(20);
            view.getRootView().draw(frame);
        }
    }

    /** The screen that a touch started, launched and checked. */
    private static Activity next(Intent intent) throws Exception {
        assertNotNull("the touch started no screen", intent);
        Activity screen = Host.launch(intent);
        Host.pause(300);
        check(screen);
        return screen;
    }

    private static void check(Activity screen) {
        StringBuilder faults = new StringBuilder();
        View root = screen.getWindow().getDecorView();
        check(root, root, faults);
        assertEquals(screen.getClass().getSimpleName(), "", faults.toString());
    }

    private static void check(View root, View view, StringBuilder faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() || view instanceof EditText) {
            Rect seen = new Rect();
            boolean shown = view.getGlobalVisibleRect(seen) && !seen.isEmpty();
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.append(name(view)).append(" is 0 px\n");
            } else if (!scrolls(view) && (!shown || seen.width() < view.getWidth() || seen.height() < view.getHeight())) {
                faults.append(name(view)).append(" is off the screen or cut\n");
            } else if (shown && !within(view, hit(root, seen.centerX(), seen.centerY()))) {
                faults.append(name(view)).append(" is covered by ").append(name(hit(root, seen.centerX(), seen.centerY()))).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(root, ((ViewGroup) view).getChildAt(i), faults);
            }
        }
    }

    /** The view that a touch at this point goes to: the topmost, deepest one that takes touches. */
    private static View hit(View view, int x, int y) {
        Rect seen = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(seen) || !seen.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = hit(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View found) {
        for (View v = found; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    /** Inside something that scrolls or pages, where a control may lie beyond the screen. */
    private static boolean scrolls(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).canScrollVertically(1) || ((View) p).canScrollVertically(-1) || p instanceof android.widget.AdapterView
                    || p instanceof android.support.v4.view.ViewPager || p instanceof android.widget.HorizontalScrollView) {
                return true;
            }
        }
        return false;
    }

    /** The shown text view with this text, or null. */
    private static View view(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(View view) {
        String id = view == null || view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view == null ? "nothing" : view.getClass().getSimpleName() + "#" + id + " '" + Host.texts(view).trim().replace('\n', '|') + "'";
    }
}
