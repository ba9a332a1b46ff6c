/*
 * Drives the password-reset screen end to end under Robolectric against the shop that Host.shop()
 * returns. One test sends a real SMS code, reads it back from the console output SmsLog captures,
 * and checks that the stored password hash changes. The other walks the screen's input checks in
 * order, then two refusals that come from the shop.
 */
package com.quanora.material.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quanora.core.util.Md5Util;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.login.activity.ResetPwdActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password by SMS code (ResetPwdActivity, joined by its manifest entry). */
@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {

    private Shop shop;

    /**
     * Runs before each test; SmsLog.watch() clears the captured output so a code printed for a
     * mobile by an earlier test cannot match here.
     */
    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        SmsLog.watch();
    }

    @Test
    public void smsCodeSetsANewPassword() throws Exception {
        // The shop keeps an MD5 hash, so the last assertion compares against Md5Util.md5 of the
        // new password, not the plain text.
        Shop.User user = shop.addUser("13800000041", Md5Util.md5("abc123"));
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        set(activity, R.id.mobile, "13800000041");
        ((CommonEditText) activity.findViewById(R.id.code)).getRightTextView().performClick();
        // Blocks until the log holds a code for this mobile and the latest toast says a code was
        // sent; code() then returns the last code printed for it.
        SmsLog.awaitCode("13800000041");
        set(activity, R.id.code, SmsLog.code("13800000041"));
        set(activity, R.id.pwd, "xyz789");
        set(activity, R.id.pwd_again, "xyz789");
        activity.findViewById(R.id.confirm).performClick();

        assertTrue(Host.waitFor(activity::isFinishing));
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Util.md5("xyz789"), user.password);
    }

    @Test
    public void checksAndRefusals() throws Exception {
        shop.addUser("13800000042", Md5Util.md5("abc123"));
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        // Each row fills one more field than the row before, so a click reports the first check
        // that fails: empty mobile, a nine-digit mobile, empty code, empty password, Chinese
        // characters in it, a weak 123456, empty confirmation, then a mismatch.
        String[][] cases = {
                {"", "", "", "", "请输入手机号"},
                {"138000000", "", "", "", "请输入正确的手机号"},
                {"13800000042", "", "", "", "请输入验证码"},
                {"13800000042", "111111", "", "", "请输入新密码"},
                {"13800000042", "111111", "新密码1a", "", "新密码不能输入中文"},
                {"13800000042", "111111", "123456", "", "新密码不安全"},
                {"13800000042", "111111", "xyz789", "", "请输入确认密码"},
                {"13800000042", "111111", "xyz789", "xyz788", "两次输入的密码不同"},
        };
        for (String[] c : cases) {
            set(activity, R.id.mobile, c[0]);
            set(activity, R.id.code, c[1]);
            set(activity, R.id.pwd, c[2]);
            set(activity, R.id.pwd_again, c[3]);
            activity.findViewById(R.id.confirm).performClick();
            Host.pause(50);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // a wrong code, then a number nobody signed up with
        set(activity, R.id.pwd_again, "xyz789");
        // The fields still hold the last row, so matching the confirmation lets every local check
        // pass and the shop itself judges code 111111, which no SMS in this test carried.
        activity.findViewById(R.id.confirm).performClick();
        assertTrue(Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        Host.pause(50);
        set(activity, R.id.mobile, "13800000043");
        // Only the mobile changes, so the refusal now comes from the number having no account, and
        // the screen stays open.
        activity.findViewById(R.id.confirm).performClick();
        assertTrue(Host.waitFor(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }

    private static void set(Activity activity, int id, String text) {
        ((CommonEditText) activity.findViewById(id)).setInputText(text);
    }
}
