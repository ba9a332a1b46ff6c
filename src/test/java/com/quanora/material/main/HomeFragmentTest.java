/*
 * Tests the home screen's web page inside MainActivity and the link router JumpUtil.homeOck.
 * pageSends plays the page's side of the bridge: it makes the app fetch the message queue, then
 * answers that fetch with one "homePage" message. The app routes that message like any link, and
 * the tests read the screen it opens from Host.nextStarted. freshApp, field and fragment are
 * package-level and reused by the other test classes here.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanora.core.Common;
import com.quanora.core.util.JumpUtil;
import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.goods.activity.GoodsDetailActivity;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.main.activity.BargainListActivity;
import com.quanora.material.main.activity.CouponActivity;
import com.quanora.material.main.activity.GroupBuyActivity;
import com.quanora.material.main.activity.HomeClassActivity;
import com.quanora.material.main.activity.JoinRegistActivity;
import com.quanora.material.main.activity.JoinWebViewActivity;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.material.main.activity.MainListActivity;
import com.quanora.material.main.activity.MerchantJoinCheckingActivity;
import com.quanora.material.main.activity.PurchaseGoodsListActivity;
import com.quanora.material.main.activity.QuoteActivity;
import com.quanora.material.main.activity.StoreDetialActivity;
import com.quanora.material.main.activity.StoreListActivity;
import com.quanora.material.main.activity.WebViewActivity;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.material.usercenter.activity.MySellerActivity;
import com.quanora.material.usercenter.activity.QuickSortActivity;
import com.quanora.shop.Shop;
import com.quanora.shop.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The H5 home page: loaded at my location with my token, its links routed by JumpUtil.homeOck. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private Shop.User user;

    @Before
    public void shop() throws Exception {
        // The user exists in the new shop but is only logged in where a test calls login().
        user = freshApp().shop.addUser("13800000008", "abc123");
    }

    /**
     * Host.shop(), and taps taken again: ButterKnife's click listeners ignore taps until a posted
     * runnable re-enables them, and a test that ends in between leaves them off for the next one.
     */
    static ShopServer freshApp() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        return Host.shop();
    }

    private void login() {
        Host.login(user);
    }

    /** What the page's script does for a link: queue {type, val} for "homePage", then the app fetches the queue. */
    static void pageSends(BridgeWebView web, String type, String val) {
        JsonObject link = new JsonObject();
        link.addProperty("type", type);
        link.addProperty("val", val);
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", "homePage");
        message.addProperty("data", link.toString());
        JsonArray queue = new JsonArray();
        queue.add(message);
        // Loading the queue URL makes the app evaluate script to fetch the queue. That is why the
        // callback read next is there to answer. Note that the link travels as a JSON string
        // inside "data", not as an object.
        web.getWebViewClient().shouldOverrideUrlLoading(web, "yy://__QUEUE_MESSAGE__/");
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(queue.toString());
        // The handler runs from the main looper, so it is idled before the caller looks for a
        // started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homePageLoadsAtMyLocationAndItsLinksOpenScreens() throws Exception {
        login();
        Host.deviceAt(31.2304, 121.4737);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the web view sits behind the loading view until the page reports its title
        BridgeWebView web = (BridgeWebView) field(fragment(main, "HomeFragment"), "bridgeWebview");
        assertTrue(Host.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null));
        // The URL carries longitude before latitude, the fixed apptype, and the logged-in user's
        // token.
        assertEquals(Common.HOME_PATH + "?longitude=121.4737&latitude=31.2304&apptype=tuwen_bao_android&token="
                + user.token, shadowOf(web).getLastLoadedUrl());

        pageSends(web, "goods", "3");
        Intent next = Host.nextStarted();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("goodsId", 0));

        // the page's links, as the shop serves it: 商家入驻 opens the merchant sign-up, 加盟紫云 the franchise page
        String page = new java.util.Scanner(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        assertEquals(JoinRegistActivity.class.getName(), tap(web, page, "商家入驻").getComponent().getClassName());
        assertEquals(JoinWebViewActivity.class.getName(), tap(web, page, "加盟紫云").getComponent().getClassName());

        // "附近工厂" switches the shell to the stores tab
        pageSends(web, "stores", "999");
        assertTrue(shown(main, "StoreFragment"));
        assertFalse(shown(main, "HomeFragment"));
    }

    @Test
    public void theTitleSharesTheAppOnTheChosenPlatform() throws Exception {
        // Logged out, at 0,0: sharing needs neither.
        Host.deviceAt(0, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View title = fragment(main, "HomeFragment").getView().findViewById(R.id.common_title_with_no_input_search_box);
        title.findViewById(R.id.tv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Four share targets; item 2 is the third one, which reports success with a toast.
        assertEquals("[微信, 微信朋友圈, QQ, 新浪微博]", Arrays.toString(shadowOf(board).getItems()));
        shadowOf(board).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
        // WeChat reports back in its own app: no toast here
        ShadowToast.reset();
        // Item 0 is then picked, and no toast follows.
        title.findViewById(R.id.tv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void theRoutersKeysOpenTheirScreensWithTheirValues() throws Exception {
        // A bare Activity is the context the router starts screens from, so only JumpUtil decides
        // what opens.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // logged out: the pages that need an account send the user to log in
        for (String key : new String[]{"loginurl", "pintuan", "kanjia", "quickbuy"}) {
            assertEquals(key, LoginActivity.class.getName(), opened(page, key, "x").getComponent().getClassName());
        }
        login();
        Intent i = opened(page, "loginUrl", "http://h/a");
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        // Logged in, "loginUrl" opens the web view with flag 0 and the value as URL; "url" below
        // uses flag 2 and the title "详情".
        assertEquals(0, i.getIntExtra("flag", -1));
        assertEquals("http://h/a", i.getStringExtra("url"));
        i = opened(page, "url", "http://h/b");
        assertEquals(2, i.getIntExtra("flag", -1));
        assertEquals("详情", i.getStringExtra("title"));
        assertEquals(JoinRegistActivity.class.getName(), opened(page, "merchant", "1").getComponent().getClassName());
        // The merchant value picks the screen: 1 opens sign-up, 2 the review-status page.
        assertEquals(MerchantJoinCheckingActivity.class.getName(), opened(page, "merchant", "2").getComponent().getClassName());
        i = opened(page, "orderid", "20190001");
        assertEquals(ConfirmUMPayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("20190001", i.getStringExtra("orderId"));
        assertEquals("3", opened(page, "listtypethree", "3").getStringExtra("orderId"));
        assertEquals("名片", opened(page, "listtypethreestr", "名片").getStringExtra("result"));
        i = opened(page, "listtype", "1773");
        assertEquals(HomeClassActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1773", i.getStringExtra("sortId"));
        // The value is split at the comma into sortId and secondSortId; without a comma, as below,
        // nothing opens.
        i = opened(page, "secondlist", "1773,1780");
        assertEquals("1773", i.getStringExtra("sortId"));
        assertEquals("1780", i.getStringExtra("secondSortId"));
        assertNull(opened(page, "secondlist", "1773"));
        i = opened(page, "yuancailiao", "2");
        assertEquals(PurchaseGoodsListActivity.class.getName(), i.getComponent().getClassName());
        // "yuancailiao" passes its value as an int extra, while "daijiagong" keeps it as a string.
        assertEquals(2, i.getIntExtra("result", 0));
        i = opened(page, "daijiagong", "1844");
        assertEquals(MainListActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1844", i.getStringExtra("result"));
        // A goods link with an empty id opens nothing.
        assertNull(opened(page, "goods", ""));
        assertEquals(CouponActivity.class.getName(), opened(page, "coupons", "").getComponent().getClassName());
        assertEquals(JoinWebViewActivity.class.getName(), opened(page, "join", "").getComponent().getClassName());
        assertEquals(QuoteActivity.class.getName(), opened(page, "enquirypaper", "").getComponent().getClassName());
        // Now logged in, the keys that sent the user to log in open their own lists.
        assertEquals(GroupBuyActivity.class.getName(), opened(page, "pintuan", "").getComponent().getClassName());
        assertEquals(BargainListActivity.class.getName(), opened(page, "kanjia", "").getComponent().getClassName());
        assertEquals(QuickSortActivity.class.getName(), opened(page, "quickbuy", "").getComponent().getClassName());
        i = opened(page, "stores", "101");
        assertEquals(StoreDetialActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("101", i.getStringExtra("storeId"));
        assertEquals(StoreListActivity.class.getName(), opened(page, "storelist", "").getComponent().getClassName());
        assertEquals(MySellerActivity.class.getName(), opened(page, "wechat", "teamlist").getComponent().getClassName());
        // "wechat" opens only for "teamlist", and an unknown key opens nothing.
        assertNull(opened(page, "wechat", "other"));
        assertNull(opened(page, "nosuchkey", "1"));
        JumpUtil.homeOck("finish", "", page);
        assertTrue(page.isFinishing());
    }

    /** What the link with this label sends from the page (its {type, val}), and the screen that opens. */
    private static Intent tap(BridgeWebView web, String page, String label) {
        // Captures the object literal passed to JSON.stringify in the anchor whose text is the
        // label. [^)]* keeps the capture from running past the call's closing parenthesis. The
        // label is placed in the pattern as is.
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("JSON\\.stringify\\((\\{[^)]*\\})\\)\\); return false;'>"
                + label + "</a>").matcher(page);
        assertTrue(label, link.find());
        JsonObject message = com.google.gson.JsonParser.parseString(link.group(1)).getAsJsonObject();
        pageSends(web, message.get("type").getAsString(), message.get("val").getAsString());
        return Host.nextStarted();
    }

    private static Intent opened(Activity page, String key, String val) {
        // Drains the screens started earlier, so the result is only what this key opened, or null
        // if nothing did.
        while (Host.nextStarted() != null) {
            // drop what earlier links opened
        }
        JumpUtil.homeOck(key, val, page);
        return Host.nextStarted();
    }

    /**
     * Returns the first fragment whose simple class name matches, or null.
     */
    static Fragment fragment(MainActivity main, String name) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Looks only at fields declared by the object's own class, not inherited ones; any other name
     * throws NoSuchFieldException.
     */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * A fragment that is absent counts as not shown.
     */
    static boolean shown(MainActivity main, String name) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return !f.isHidden();
            }
        }
        return false;
    }
}
