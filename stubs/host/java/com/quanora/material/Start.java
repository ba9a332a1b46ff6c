package com.quanora.material;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the shop stand-in, then the manifest's launcher activity under
 * Robolectric, followed screen by screen to MainActivity and through its five tabs; each screen's
 * texts are printed and its picture saved under target/screens/. The device does a phone's part: it
 * lets the app read its location, a fix at People's Square in Shanghai, beside the seed's stores, and
 * its geocoder names the street.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = com.quanora.material.main.StoreFragmentTest.DeviceGeocoder.class)
public class Start {

    /** The main screen that the start reached. */
    public Activity main;

    @Test
    public void start() throws Exception {
        System.out.println("shop stand-in on 127.0.0.1:" + Host.shop().port());
        Host.deviceAt(31.2304, 121.4737);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        while (!(screen instanceof MainActivity)) {
            Intent next = Host.nextScreen();
            if (next == null) {
                throw new AssertionError(screen.getClass().getSimpleName() + " starts no other screen");
            }
            screen = Host.launch(next);
            show(screen);
            if (!(screen instanceof MainActivity)) {   // the guide: the last page leads on
                tapThrough(screen);
            }
        }
        for (String tab : new String[]{"home", "store", "sort", "cart", "mine"}) {
            View button = Host.outsideFragments(screen, screen.getResources().getIdentifier(tab, "id", screen.getPackageName()));
            button.performClick();
            Host.pause(500);
            show(screen, "main-" + tab);
        }
        main = screen;
    }

    private static void tapThrough(Activity guide) throws Exception {
        android.support.v4.view.ViewPager pager = findPager(guide.getWindow().getDecorView());
        if (pager != null) {
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            Host.pause(100);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).hasOnClickListeners()) {
                    pager.getChildAt(i).performClick();
                }
            }
        }
    }

    private static android.support.v4.view.ViewPager findPager(View view) {
        if (view instanceof android.support.v4.view.ViewPager) {
            return (android.support.v4.view.ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.support.v4.view.ViewPager found = findPager(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void show(Activity screen) throws Exception {
        show(screen, screen.getClass().getSimpleName());
    }

    private static void show(Activity screen, String name) throws Exception {
        System.out.println("== " + name + " (" + Host.screenshot(screen, name) + ")");
        System.out.print(Host.texts(screen.getWindow().getDecorView()));
    }
}
