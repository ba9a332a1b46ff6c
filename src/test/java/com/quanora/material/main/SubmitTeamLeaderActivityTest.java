/*
 * Takes a signed-in user from the seller-group status screen into the team-leader application and
 * checks each validation toast in order as the fields are filled. It then submits and reads the
 * stored distributor and team back from the merchants fixture that SellerGroupActivityTest shares.
 * A freshly built status screen confirms that the application now shows as under review.
 */
package com.quanora.material.main;

import static com.quanora.material.main.JoinRegistActivityTest.assertToast;
import static com.quanora.material.main.JoinRegistActivityTest.input;
import static com.quanora.material.main.JoinRegistActivityTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.SellerGroupActivity;
import com.quanora.material.usercenter.activity.SubmitTeamLeaderActivity;
import com.quanora.shop.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Apply to be a team leader: the form's checks, the three photos, the application under review. */
@RunWith(RobolectricTestRunner.class)
public class SubmitTeamLeaderActivityTest {

    @Before
    public void shop() throws Exception {
        // Runs the other class's setup directly, so this test uses the same shop, users and
        // merchants records.
        new SellerGroupActivityTest().shop();
    }

    @After
    public void idle() {
        // Drains the main looper after each test so that posted work does not leak into the next
        // one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applicationWithPhotosIsUnderReview() throws Exception {
        Shop.User user = SellerGroupActivityTest.user();
        SellerGroupActivityTest.login(user);
        SellerGroupActivity status = Robolectric.buildActivity(SellerGroupActivity.class).setup().get();
        // Waits for the status screen to load; with no application yet, the under-review view
        // stays hidden and the join button can be pressed.
        assertTrue(Host.waitFor(() -> !status.findViewById(R.id.checking).isShown()));
        status.findViewById(R.id.jion_left).performClick();
        SubmitTeamLeaderActivity apply = Host.launch(Host.nextStarted());
        // the three boxes show a picture and their words, the agreement its line and link
        String shown = Host.texts(apply.getWindow().getDecorView());
        assertTrue(shown, shown.contains("身份证正面\n身份证背面\n营业执照\n我已阅读并同意\n《合作协议》\n"));
        for (int box : new int[]{R.id.iv_front, R.id.iv_back, R.id.iv_licence}) {
            assertNotNull(((ImageView) apply.findViewById(box)).getDrawable());
        }

        View submit = apply.findViewById(R.id.tv_submit);
        // Each assertToast presses submit and expects the message of the first check that still
        // fails, so filling one field moves the next message forward. A seven-digit mobile number
        // fails the format check, while eleven digits pass.
        assertToast(submit, "请输入团队名称");
        input(apply, R.id.group_name, "快印推广队");
        assertToast(submit, "请输入手机号码");
        input(apply, R.id.mobile, "1391234");
        assertToast(submit, "请输入正确的手机号码");
        input(apply, R.id.mobile, "13912340000");
        assertToast(submit, "请上传身份证正面");
        // upload returns the stored address of each picture; these strings are later compared with
        // the team record, the two ID sides joined by a comma.
        String front = upload(apply, R.id.iv_front, R.id.iv_front, new byte[]{1});
        assertToast(submit, "请上传身份证背面");
        String back = upload(apply, R.id.iv_back, R.id.iv_back, new byte[]{2});
        assertToast(submit, "请上传营业执照");
        String licence = upload(apply, R.id.iv_licence, R.id.iv_licence, new byte[]{3});
        // The agreement starts checked. The first tap unchecks it so its toast can be seen, and
        // the second tap checks it again before the real submit.
        apply.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertToast(submit, "请勾选协议选项");
        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared so the success toast read afterwards cannot be an earlier validation message.
        ShadowToast.reset();
        submit.performClick();

        // On success both the form and the status screen that opened it finish.
        assertTrue(Host.waitFor(apply::isFinishing));
        assertTrue(status.isFinishing());
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        // The distributor record is keyed by user id plus /app. Its applyType check and roleId 1
        // are what this application is stored with, and its teamId links to the team holding the
        // name and photo addresses.
        JsonObject mine = SellerGroupActivityTest.merchants.distributors.get(user.userId + "/app");
        assertEquals("check", mine.get("applyType").getAsString());
        assertEquals(1, mine.get("roleId").getAsInt());
        JsonObject team = SellerGroupActivityTest.merchants.teams.get(mine.get("teamId").getAsInt());
        assertEquals("快印推广队", team.get("teamName").getAsString());
        assertEquals(front + "," + back, team.get("idCardUrls").getAsString());
        assertEquals(licence, team.get("businessUrl").getAsString());

        SellerGroupActivity again = Robolectric.buildActivity(SellerGroupActivity.class).setup().get();
        // A new status screen reads the stored application: the join zone hides and the
        // under-review view shows.
        assertTrue(Host.waitFor(() -> !again.findViewById(R.id.jion_zone).isShown()));
        assertTrue(again.findViewById(R.id.checking).isShown());
    }
}
