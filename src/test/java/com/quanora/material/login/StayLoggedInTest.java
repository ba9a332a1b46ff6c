/*
 * Tests how RequestUtil reacts to the shop's answer codes by sending GETs through it from a bare
 * Activity and parsing the JSON its listener receives. The setup adds a route that echoes whatever
 * code and message it is asked for, so a test can make the server answer 1000, 1010, 1102 and so
 * on. The cart path is used where the shop's own session check must decide. Login state is read
 * back from SPUtil and from the user record on the shop.
 */
package com.quanora.material.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.quanora.core.Constants;
import com.quanora.core.network.util.OnResponseListener;
import com.quanora.core.network.util.RequestUtil;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.SPUtil;
import com.quanora.material.Host;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.main.bean.HandlerReturnCodeResp;
import com.quanora.shop.Shop;
import com.quanora.shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Staying logged in: RequestUtil's handling of the answer codes (1001 renews the token by the
 * ticket, 1000/1010 log out, other codes from 1100 are toasted), and the device info saved with a login.
 */
@RunWith(RobolectricTestRunner.class)
public class StayLoggedInTest {

    private ShopServer server;
    private Activity activity;

    @Before
    public void shop() throws Exception {
        server = Host.shop();
        // a path that answers with the code it is asked for
        server.route("test/answer", r -> new ShopServer.Reply(r.integer("code", 1), r.str("message"), null));
        // Every request is made with this activity, so the logout case can read the MainActivity
        // intent it started.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aTimedOutTokenIsRenewedByTheTicket() throws Exception {
        Shop.User user = server.shop.addUser("13800000051", Md5Util.md5("abc123"));
        AppLogin.byPassword(server.shop, "13800000051", "abc123");
        String ticket = SPUtil.getString(Constants.SP_TICKET);
        SPUtil.putString(Constants.SP_DEVICE_TOKEN, "push-device-1");
        user.token = null; // the session ran out on the server

        // The listener gets the 1001 answer itself; the renewal by the saved ticket is awaited
        // afterwards. It ends with the same new token on the shop and in preferences, the ticket
        // unchanged, and the saved device token sent up.
        HandlerReturnCodeResp answer = request("popApi/mall/cart/getCartNum");
        assertEquals(1001, answer.getCode());
        assertTrue(Host.waitFor(() -> user.token != null && user.token.equals(SPUtil.getString(Constants.SP_TOKEN))));
        assertTrue(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
        assertEquals(ticket, SPUtil.getString(Constants.SP_TICKET));
        assertTrue(Host.waitFor(() -> "push-device-1".equals(user.deviceToken)));
        // A second request now answers 1, so the renewed token is accepted.
        assertEquals(1, request("popApi/mall/cart/getCartNum").getCode());
    }

    @Test
    public void noTicketAnUnknownTicketOr1000And1010LogOut() throws Exception {
        Shop.User user = server.shop.addUser("13800000052", Md5Util.md5("abc123"));
        // Two cases stop the renewal (ticket missing in the app, ticket unknown to the shop); the
        // other two are answers that log out directly.
        String[] cases = {"no ticket", "unknown ticket", "1000", "1010"};
        for (String c : cases) {
            // Each round logs in again and clears the toasts, since the previous round ended
            // logged out.
            AppLogin.byPassword(server.shop, "13800000052", "abc123");
            ShadowToast.reset();
            if (c.equals("no ticket")) {
                SPUtil.remove(Constants.SP_TICKET);
            } else if (c.equals("unknown ticket")) {
                user.ticket = null;
            }
            // Only the four-character cases, 1000 and 1010, keep the token. The ticket cases null
            // it so the cart request gets 1001 and must try the ticket.
            user.token = c.length() == 4 ? user.token : null;
            request(c.length() == 4 ? "test/answer?code=" + c : "popApi/mall/cart/getCartNum");
            assertTrue(c, Host.waitFor(() -> !SPUtil.getBoolean(Constants.SP_IS_LOGIN, true)));
            assertEquals(c, "请重新登录", ShadowToast.getTextOfLatestToast());
            assertEquals(c, "", SPUtil.getString(Constants.SP_TOKEN));
            // Every logout case also starts MainActivity from the activity handed to RequestUtil.
            Intent home = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(c, MainActivity.class.getName(), home.getComponent().getClassName());
        }
    }

    @Test
    public void otherCodesReachTheCaller() throws Exception {
        ShadowToast.reset();
        // Code 1102 reaches the caller and its message is toasted; the message is URL-encoded
        // because it is Chinese text in a query string.
        assertEquals(1102, request("test/answer?code=1102&message=" + java.net.URLEncoder.encode("验证码错误", "UTF-8")).getCode());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // 1401 and 1099 reach the caller without a toast, as the zero count after the pause shows.
        assertEquals(1401, request("test/answer?code=1401&message=x").getCode());
        assertEquals(1099, request("test/answer?code=1099&message=x").getCode());
        Host.pause(50);
        assertEquals(0, ShadowToast.shownToastCount());
        // Code 998 comes back as -1 with a busy message, and the h5/home.html path comes back as
        // 1005 with a system-error message.
        HandlerReturnCodeResp busy = request("test/answer?code=998&message=x");
        assertEquals(-1, busy.getCode());
        assertEquals("服务器繁忙", busy.getMessage());
        HandlerReturnCodeResp broken = request("h5/home.html");
        assertEquals(1005, broken.getCode());
        assertEquals("系统错误", broken.getMessage());
        assertFalse(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
    }

    /** A GET through RequestUtil, as the screens send it; the answer its listener gets. */
    private HandlerReturnCodeResp request(String url) throws Exception {
        // The listener may be called after doCommonRequest returns, so the response is kept here
        // and polled by waitFor.
        AtomicReference<String> json = new AtomicReference<>();
        new RequestUtil(activity).doCommonRequest(1, "test", url, null, new OnResponseListener() {
            @Override
            public void onResponse(String response) {
                json.set(response);
            }

            @Override
            public void onProgress(float progress, long total) {
            }
        });
        assertTrue(Host.waitFor(() -> json.get() != null));
        return new Gson().fromJson(json.get(), HandlerReturnCodeResp.class);
    }
}
