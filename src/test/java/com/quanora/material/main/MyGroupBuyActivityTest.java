/*
 * Tests the "my group buys" screen. Two group orders are placed through GroupBuyActivityTest's
 * product-page helpers: one opens a new group, the other joins the seed group G1001 and fills it.
 * The test then checks the list order, the four tabs, inviting friends, opening a finished group's
 * order, the group-detail members screen and an unknown group number. Shares are observed through
 * log lines tagged "share", which lastShared reads and then clears. rows is package-visible and is
 * also used by MyBargainActivityTest.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.GroupBuyDetailActivity;
import com.quanora.material.main.activity.MyGroupBuyActivity;
import com.quanora.material.order.activity.OrderDetailActivity;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Follow my group buys (four tabs), a group's members, invite friends to it. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupBuyActivityTest {

    private Shop shop;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(MyGroupBuyActivity activity, int tab) {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return (ListView) pages.get(tab).getView().findViewById(R.id.swipemenulistview);
    }

    /** The list's own adapter (a list with headers wraps it). */
    static ListAdapter rows(ListView list) {
        // HeaderViewListAdapter counts header and footer views, so a list with one header and two
        // items reports 3. Unwrapping it gives the item count, 2.
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** A group-buy order as the product page sends it to the order screen (tuanNo: the group to join, or none). */
    private JsonObject groupOrder(Shop.User user, String tuanNo) throws Exception {
        // The intent mirrors the product page for a group buy of sku 10002 with quantity "1" as a
        // string. confirm and submit must end in the 提交订单成功 toast.
        GroupBuyActivityTest.submit(GroupBuyActivityTest.confirm(new Intent().putExtra("sku", 10002).putExtra("type", "standard")
                .putExtra("quantity", "1").putExtra("isGroupBuy", true).putExtra("tuanNo", tuanNo)), "提交订单成功");
        List<JsonObject> orders = UserCenter.of(shop).orders(user);
        // Takes the last order in the user's list as the one just placed.
        return orders.get(orders.size() - 1);
    }

    private static String lastShared() {
        String path = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("share")) {
            // Keeps the last message that starts with "/pages/", skipping other share logs;
            // returns null if there is none.
            path = item.msg.startsWith("/pages/") ? item.msg : path;
        }
        // Clearing the log means the next call sees only shares made after this one.
        ShadowLog.clear();
        return path;
    }

    @Test
    public void followMyGroupsAndInviteFriends() throws Exception {
        Shop.User user = GroupBuyActivityTest.login(shop);
        // my group-buy orders (sku 10002 of goods 1) opened a group and joined the seed's open group of
        // another buyer, which fills it
        String mine = groupOrder(user, "").get("groupNo").getAsString();
        String joined = groupOrder(user, "G1001").get("orderId").getAsString();

        MyGroupBuyActivity activity = Robolectric.buildActivity(MyGroupBuyActivity.class).setup().get();
        ListView all = list(activity, 0);
        // The count of 2 excludes header rows, because rows unwraps the adapter.
        assertTrue(Host.waitFor(() -> rows(all).getCount() == 2));
        // newest first
        View active = rows(all).getView(0, null, all);
        View finished = rows(all).getView(1, null, all);
        assertTrue(Host.texts(active).contains("邀请好友"));
        assertTrue(Host.texts(finished).contains("订单详情"));
        assertTrue(Host.texts(active).contains("¥19.90"));
        assertTrue(Host.texts(active).contains("2人拼团"));
        // invite friends: a mini-program card of the goods, me and my group
        active.findViewById(R.id.tv_distance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The shared path's scene joins the goods id, the user's id and the group number with
        // commas.
        assertEquals("/pages/details/main?scene=1," + user.userId + "," + mine, lastShared());
        // a finished group opens its order
        finished.findViewById(R.id.tv_distance).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The finished row must open the order that joined G1001.
        assertEquals(joined, order.getStringExtra("orderId"));

        // the tabs: active, finished, failed
        assertTrue(Host.waitFor(() -> rows(list(activity, 1)).getCount() == 1
                && rows(list(activity, 2)).getCount() == 1));
        assertTrue(Host.waitFor(() -> Host.texts(activity.getSupportFragmentManager().getFragments().get(3).getView())
                .contains("暂无拼团数据")));

        // the members of my open group: me and the free place; share from there too
        active.findViewById(R.id.tv_order).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupBuyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The group-detail screen is built from the intent the row started. It must show one place
        // still missing, at the open group's price.
        GroupBuyDetailActivity members = Robolectric.buildActivity(GroupBuyDetailActivity.class, detail).setup().get();
        assertEquals("还差一人拼购成功", GroupBuyActivityTest.text(members, R.id.status).getText().toString());
        assertEquals("¥19.90", GroupBuyActivityTest.text(members, R.id.tv_money).getText().toString());
        android.widget.Adapter people = ((android.widget.AdapterView<?>) members.findViewById(R.id.history_listview)).getAdapter();
        // Two entries: the user and the free place.
        assertTrue(Host.waitFor(() -> people.getCount() == 2));
        members.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/pages/details/main?scene=1," + user.userId + "," + mine, lastShared());

        // a group number the shop does not know is toasted
        GroupBuyDetailActivity unknown = Robolectric.buildActivity(GroupBuyDetailActivity.class,
                new Intent(detail).putExtra("groupNo", "G9")).setup().get();
        assertTrue(Host.waitFor(() -> "该团不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
    }
}
