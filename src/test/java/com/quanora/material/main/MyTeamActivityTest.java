/*
 * Robolectric tests of the team screen. Users, members and distributor records are set up through
 * SellerGroupActivityTest's static helpers, and orders through MySellerActivityTest. Each test
 * signs a user in, builds MyTeamActivity, then uses Host.waitFor until the loaded data appears.
 * The leader test checks the header texts, the two bar charts and the launch of the member list.
 * The member test walks the leave dialog from its empty-reason toast to a distributor record
 * changed to "leave".
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.JsonObject;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.MySellerActivity;
import com.quanora.material.usercenter.activity.MyTeamActivity;
import com.quanora.shop.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** My team: the leader's figures and charts, a member leaving the team. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @Before
    public void shop() throws Exception {
        // Each test starts from SellerGroupActivityTest's setup, so its static merchants store and
        // its leader, member and login helpers work from that state.
        new SellerGroupActivityTest().shop();
    }

    @After
    public void idle() {
        // Runs tasks still queued on the main looper so that callbacks posted during a test finish
        // before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leaderSeesMembersPendingAndTodaysOrders() throws Exception {
        Shop.User leader = SellerGroupActivityTest.leader("图文推广队");
        Shop.User first = SellerGroupActivityTest.member(leader);
        Shop.User second = SellerGroupActivityTest.member(leader);
        SellerGroupActivityTest.member(leader);
        Shop.User outsider = SellerGroupActivityTest.user();
        // This fourth member's "/app" record is marked "check", and the header below is expected
        // to show it as the single pending one (待审核1).
        JsonObject applying = SellerGroupActivityTest.merchants.distributors.get(
                SellerGroupActivityTest.member(leader).userId + "/app");
        applying.addProperty("applyType", "check");
        // A fifth member is marked "leave". With it and the pending member set apart, the header
        // is expected to show 3 people.
        SellerGroupActivityTest.merchants.distributors.get(
                SellerGroupActivityTest.member(leader).userId + "/app").addProperty("applyType", "leave");
        // the members' orders today, and one of a user outside the team
        MySellerActivityTest.order(first, 1, "pay");
        // Three of these four orders belong to team members, which matches the 3 expected on
        // today's bar. The outsider's order is expected not to count.
        MySellerActivityTest.order(first, 2, "");
        MySellerActivityTest.order(second, 1, "complete");
        MySellerActivityTest.order(outsider, 1, "pay");

        // Sign-in comes before the activity is built, because setup() runs the activity's creation
        // and first loading under that user.
        SellerGroupActivityTest.login(leader);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        BarChart people = team.findViewById(R.id.people);
        BarChart orders = team.findViewById(R.id.order);
        // Both charts get their data after setup returns. Without this wait, the reads below would
        // see null data.
        assertTrue(Host.waitFor(() -> people.getData() != null && orders.getData() != null));
        String shown = Host.texts(team.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("图文推广队") && shown.contains("团长") && shown.contains("3(人)")
                && shown.contains("待审核1"));
        // The title's right button, which the member test uses to leave, is expected to be hidden
        // for the leader.
        assertFalse(((CommonTitle) team.findViewById(R.id.common_title)).getRightTextView().isShown());
        // The people chart covers seven days. Its last entry is treated as today and expected to
        // equal the 3 counted members.
        assertEquals(7, people.getData().getXVals().size());
        assertEquals(3, (int) last(people.getData().getDataSet().getEntries()).getVal());
        List<BarEntry> byDay = orders.getData().getDataSet().getEntries();
        assertEquals(3, (int) last(byDay).getVal());
        // Yesterday's bar is expected to be 0, so only today's orders add to the last bar.
        assertEquals(0, (int) byDay.get(byDay.size() - 2).getVal());

        // The team count opens MySellerActivity with sourceType "app", the same suffix used in the
        // distributor keys.
        team.findViewById(R.id.team_num).performClick();
        Intent members = Host.nextStarted();
        assertEquals(MySellerActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("app", members.getStringExtra("sourceType"));
    }

    @Test
    public void memberLeavesWithAReason() throws Exception {
        Shop.User leader = SellerGroupActivityTest.leader("纸张推广队");
        Shop.User member = SellerGroupActivityTest.member(leader);
        SellerGroupActivityTest.login(member);
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        TextView leave = ((CommonTitle) team.findViewById(R.id.common_title)).getRightTextView();
        // Both the leave button and the team name depend on data loaded after setup, so the test
        // waits for both together.
        assertTrue(Host.waitFor(() -> leave.isShown() && Host.texts(team.findViewById(R.id.team_name)).contains("纸张推广队")));
        assertTrue(Host.texts(team.findViewById(R.id.team_type)).contains("成员"));

        leave.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String prefilled = Host.texts(dialog.getWindow().getDecorView());
        assertTrue(prefilled, prefilled.contains(member.mobile) && prefilled.contains("纸张推广队"));
        // assertToast taps confirm with the reason empty and expects the prompt. Leave is then
        // tapped again, and the newest dialog receives the reason.
        JoinRegistActivityTest.assertToast(dialog.findViewById(R.id.tv_confirm), "请输入退团理由");
        leave.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_reason)).setText("换工作了");
        // Clears earlier toasts so that the success text read below can only come from this
        // confirm.
        ShadowToast.reset();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A successful leave finishes the activity. The member's record is then expected to hold
        // applyType "leave" and the typed reason as remark.
        assertTrue(Host.waitFor(team::isFinishing));
        assertEquals("退团成功", ShadowToast.getTextOfLatestToast());
        JsonObject mine = SellerGroupActivityTest.merchants.distributors.get(member.userId + "/app");
        assertEquals("leave", mine.get("applyType").getAsString());
        assertEquals("换工作了", mine.get("remark").getAsString());
    }

    /**
     * Returns the final element. An empty list makes get(-1) throw.
     */
    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }
}
