/*
 * Robolectric tests of the distribution screens against the in-process shop: a member applies to a
 * team with an invitation code, the leader approves the request on MyTeamStatusActivity, and the
 * member's screen then changes to show the member's entries. The helpers write teams and
 * distributor records straight into the shop's Merchants maps, keyed by teamId and by userId +
 * "/app", and the screens are checked against those records. The tests switch the logged-in user
 * between screens, so the order of login and activity creation matters: each screen asks the shop
 * as whoever is logged in when it is set up.
 */
package com.quanora.material.main;

import static com.quanora.material.main.JoinRegistActivityTest.assertToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.MyTeamStatusActivity;
import com.quanora.material.usercenter.activity.SellerGroupActivity;
import com.quanora.shop.Merchants;
import com.quanora.shop.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Distribution: my status, joining a team by its leader's invitation code, the leader's approval. */
@RunWith(RobolectricTestRunner.class)
public class SellerGroupActivityTest {

    /**
     * Set before each test and read by the static helpers, which SellerGroupCodeActivityTest also
     * calls.
     */
    static Shop shop;
    static Merchants merchants;
    /**
     * Static and never reset, so every user made during one test run gets a new mobile number,
     * across tests and test classes.
     */
    private static int users;

    @Before
    public void shop() throws Exception {
        // JoinRegistActivityTest's static merchants is pointed at the same object so its helpers,
        // such as assertToast, see this shop.
        shop = Host.shop().shop;
        merchants = shop.merchants;
        JoinRegistActivityTest.merchants = merchants;
    }

    @After
    public void idle() {
        // Runs work still posted to the main looper after each test, so it does not run during the
        // next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void joinTeamByCodeAndLeaderApproves() throws Exception {
        Shop.User leader = leader("印刷推广一队");
        Shop.User member = user();
        // The member applies while logged in; the leader only sees the request after logging in
        // later.
        login(member);
        SellerGroupActivity status = Robolectric.buildActivity(SellerGroupActivity.class).setup().get();
        // the layout shows every part until the shop's answer picks the user's
        assertTrue(Host.waitFor(() -> !status.findViewById(R.id.seller_zone).isShown()));
        assertTrue(status.findViewById(R.id.jion_zone).isShown());
        assertTrue(Host.texts(status.findViewById(R.id.jion_zone)).contains("申请团长\n加入团队"));
        assertNotNull(((ImageView) status.findViewById(R.id.jion_right)).getDrawable());
        // The join arrow opens a dialog in which the invitation code is typed; the leader's userId
        // serves as the code.
        status.findViewById(R.id.jion_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_moblie)).setText(leader.userId);
        // Cleared so the toast read below can only come from this confirm.
        ShadowToast.reset();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.waitFor(() -> !status.findViewById(R.id.jion_zone).isShown()));
        // After applying, the join zone gives way to the under-review part.
        assertTrue(status.findViewById(R.id.checking).isShown());
        assertEquals("申请已提交，请等待团长审核", ShadowToast.getTextOfLatestToast());

        login(leader);
        MyTeamStatusActivity check = Robolectric.buildActivity(MyTeamStatusActivity.class).setup().get();
        // The leader's list must hold exactly one row: this member's pending request.
        ListView rows = rows(check, 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(Host.texts(row).contains(member.mobile));
        row.findViewById(R.id.tv_check).performClick();
        // The confirm dialog is only there after the main looper has run the click's posted work.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确认将该“会员”添加到您的团队中？"));
        ShadowToast.reset();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.waitFor(() -> "审核通过".equals(ShadowToast.getTextOfLatestToast())));
        // Approval sets the member's distributor record to "added" in the shop itself, not only on
        // screen.
        assertEquals("added", merchants.distributors.get(member.userId + "/app").get("applyType").getAsString());

        login(member);
        // Set to true first so the wait below only passes once the screen has stored false for
        // this member.
        SPUtil.putBoolean(Constants.SP_SELLER_INFO, true);
        SellerGroupActivity joined = Robolectric.buildActivity(SellerGroupActivity.class).setup().get();
        // a member: not the leader's link, and no "my members"
        assertTrue(Host.waitFor(() -> !SPUtil.getBoolean(Constants.SP_SELLER_INFO, true)));
        assertTrue(joined.findViewById(R.id.seller_zone).isShown());
        assertTrue(joined.findViewById(R.id.image_myteam).isShown());
        // Members get the team and money entries but not the leader's seller-data entry.
        assertFalse(joined.findViewById(R.id.img_mysellerdata).isShown());
        assertTrue(joined.findViewById(R.id.img_mymoneydata).isShown());
        assertFalse(joined.findViewById(R.id.checking).isShown());
        // each entry shows its word
        String entries = Host.texts(joined.getWindow().getDecorView());
        assertTrue(entries, entries.contains("我的会员订单\n我的团队\n我要邀请\n推广流程\n推广规则\n"));
        assertNotNull(((ImageView) joined.findViewById(R.id.image_myteam)).getDrawable());
    }

    @Test
    public void codeMustNameATeamLeader() throws Exception {
        Shop.User pending = user();
        Shop.User member = user();
        login(pending);
        SellerGroupActivity status = Robolectric.buildActivity(SellerGroupActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> !status.findViewById(R.id.seller_zone).isShown()));
        // a leader whose team is still under review has no code yet
        team(pending, "未审核团队");
        merchants.distributors.get(pending.userId + "/app").addProperty("applyType", "check");
        login(member);
        // Four codes that must all be refused: empty, not a number, a leader whose team is still
        // under review, and an id with no user.
        for (String code : new String[]{"", "abc", pending.userId, "99999"}) {
            status.findViewById(R.id.jion_right).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_moblie)).setText(code);
            // An empty code gets its own message; every other refused code gets the same one.
            assertToast(dialog.findViewById(R.id.tv_confirm), code.isEmpty() ? "请输入团队邀请码" : "团队邀请码不存在");
        }
        // No refused code may leave a distributor record for the member.
        assertEquals(null, merchants.distributors.get(member.userId + "/app"));
    }

    /** The screen's list once the shop's answer has put it back in place of the loading view, with count rows. */
    static ListView rows(android.app.Activity screen, int count) throws InterruptedException {
        // The list is looked up again on each poll, since it can be null while the loading view
        // stands in its place.
        assertTrue(Host.waitFor(() -> {
            ListView list = screen.findViewById(R.id.lv_team_status);
            return list != null && list.getAdapter().getCount() == count;
        }));
        return screen.findViewById(R.id.lv_team_status);
    }

    static Shop.User user() {
        // Numbers are 1390000 followed by the counter padded to four digits, so the first user is
        // 13900000001; all share one password.
        return shop.addUser(String.format("1390000%04d", ++users), "abc123");
    }

    static void login(Shop.User user) {
        Host.login(user);
    }

    /** A team leader whose team the platform has approved (the staff's part). */
    static Shop.User leader(String teamName) {
        Shop.User leader = user();
        team(leader, teamName);
        return leader;
    }

    static JsonObject team(Shop.User leader, String teamName) {
        // Locks merchants so the new team's id, the team and the leader's record are written as
        // one step with respect to other code locking the same object.
        synchronized (merchants) {
            // Ids start at 5000 and follow the number of teams already stored: the first team is
            // 5000, the second 5001.
            int teamId = 5000 + merchants.teams.size();
            JsonObject team = new JsonObject();
            team.addProperty("teamId", teamId);
            team.addProperty("teamName", teamName);
            team.addProperty("leaderId", leader.userId);
            team.addProperty("sourceType", "app");
            merchants.teams.put(teamId, team);
            // The leader gets role 1 and an "added" record, so the team is usable at once;
            // codeMustNameATeamLeader overwrites applyType to put it back under review.
            merchants.distributors.put(leader.userId + "/app", distributor(leader, 1, teamId));
            return team;
        }
    }

    /** A member the leader has taken into the team. */
    static Shop.User member(Shop.User leader) {
        Shop.User member = user();
        synchronized (merchants) {
            // Requires the leader to have a record already, as leader() or team() makes; otherwise
            // get returns null and this throws.
            int teamId = merchants.distributors.get(leader.userId + "/app").get("teamId").getAsInt();
            merchants.distributors.put(member.userId + "/app", distributor(member, 2, teamId));
        }
        return member;
    }

    private static JsonObject distributor(Shop.User user, int roleId, int teamId) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", user.userId);
        d.addProperty("roleId", roleId);
        // Every record made here starts as already accepted.
        d.addProperty("applyType", "added");
        d.addProperty("teamId", teamId);
        // Join time is the wall clock at creation.
        d.addProperty("joinTime", System.currentTimeMillis());
        return d;
    }
}
