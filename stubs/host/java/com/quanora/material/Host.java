package com.quanora.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.shop.Shop;
import com.quanora.shop.ShopServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app under Robolectric (which stands in for the device): one shop
 * stand-in per sandbox, started before the app's Common reads quanora.host; the bounded wait that
 * lets OkHttp's threads answer into the paused main looper; and what a screen shows, as text and PNG.
 */
public final class Host {

    private static ShopServer shop;

    private Host() {
    }

    /**
     * The shop stand-in, a fresh install (SPUtil keeps the preferences of the sandbox's first
     * Application, so they are emptied; bound clicks are on), and the device's own id (Robolectric's
     * settings start empty).
     */
    public static synchronized ShopServer shop() throws Exception {
        if (shop == null) {
            shop = ShopServer.startForApp();
        }
        java.lang.reflect.Field preferences = SPUtil.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        ((android.content.SharedPreferences) preferences.get(null)).edit().clear().commit();
        clicksOpen();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID,
                "robolectric-device");
        return shop;
    }

    /** The user logged in, as the app keeps a login. */
    public static void login(Shop.User user) {
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, true);
        SPUtil.putString(Constants.SP_TOKEN, user.token);
        SPUtil.putInt(Constants.SP_USER_ID, Integer.parseInt(user.userId));
    }

    /**
     * ButterKnife's click guard and the app's double-click guard open again: ButterKnife's bound clicks
     * wait for a main-looper post after each click, which a test that ended on a click leaves undone;
     * DoubleClickUtil refuses a click within 500 ms of the last one, in any screen.
     */
    public static void clicksOpen() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        java.lang.reflect.Field last = com.quanora.core.util.DoubleClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The app's toasts are posted to the main looper: waits for this one to be the latest. */
    public static void toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Sends one of the app's requests as its screens post them (RequestUtil, with the login's token); the shop's answer. */
    public static JsonObject request(String path, JSONObject params) throws InterruptedException {
        String[] answer = new String[1];
        new RequestUtil(RuntimeEnvironment.getApplication()).doCommonRequest(2, "test", path, params, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                answer[0] = response;
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
        assertTrue(path, waitFor(() -> answer[0] != null));
        return JsonParser.parseString(answer[0]).getAsJsonObject();
    }

    /** The shop stand-in already started, as it is (no fresh install). */
    public static ShopServer running() {
        return shop;
    }

    /** Runs the main looper until the condition holds, giving real time to other threads (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper for a while of real time, its clock moving on as much, so answers and timers come in. */
    public static void pause(long millis) throws InterruptedException {
        for (long i = 0; i < millis; i += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** The activity that the app asks the host to start next, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start another activity, its timers running (30 s of its clock at most). */
    public static Intent nextScreen() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            pause(100);
            next = nextStarted();
        }
        return next;
    }

    /** Starts the activity that an Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A view of the activity's own layout, outside the fragments' container (they may use the same ids). */
    public static View outsideFragments(Activity activity, int id) {
        View container = activity.findViewById(R.id.container);
        ViewGroup parent = (ViewGroup) container.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View found = parent.getChildAt(i) == container ? null : parent.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Some of the view is on the screen, with a size. */
    public static boolean onScreen(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        return view.getGlobalVisibleRect(seen) && !seen.isEmpty();
    }

    /** The texts of the visible text views below a view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The device is at this point and lets the app read it. */
    public static void deviceAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
