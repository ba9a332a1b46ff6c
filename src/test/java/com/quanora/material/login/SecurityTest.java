/*
 * Exercises logging out and the account-security screens under Robolectric against the shop from
 * Host.shop(). Each test adds a user to the shop, logs in through AppLogin, and builds each screen
 * with the intent the previous screen started. It then fills CommonEditText fields and clicks, and
 * checks toasts, the preferences in SPUtil and the user record on the shop. SMS codes are read
 * from the console output SmsLog captures, so watch() must run before any code is sent.
 */
package com.quanora.material.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanora.core.Constants;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.BindMobileActivity;
import com.quanora.material.usercenter.activity.BindMobileSecurityActivity;
import com.quanora.material.usercenter.activity.SecurityCenterActivity;
import com.quanora.material.usercenter.activity.SetAdvanceDepositPwdActivity;
import com.quanora.material.usercenter.activity.SettingActivity;
import com.quanora.material.usercenter.activity.UpdatePwdActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Log out (SettingActivity), and account security: the login password (SecurityCenterActivity,
 * UpdatePwdActivity), the prepaid-deposit password (SetAdvanceDepositPwdActivity), the mobile
 * (BindMobileSecurityActivity, BindMobileActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    private Shop shop;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        // Resets SmsLog's buffer per test; awaitCode returns the last code printed for a mobile,
        // so leftovers from earlier tests would otherwise be visible.
        SmsLog.watch();
    }

    @Test
    public void logOutFromSettings() throws Exception {
        Shop.User user = shop.addUser("13800000061", Md5Util.md5("abc123"));
        AppLogin.byPassword(shop, "13800000061", "abc123");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The exit button shows only while logged in; the screen is built again after logout to
        // check it is then hidden.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.exit).getVisibility());
        setting.findViewById(R.id.exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick(); // 确定退出登录？

        assertTrue(Host.waitFor(setting::isFinishing));
        // The default of true makes this pass only if false is actually stored, not merely if the
        // key is absent. The shop's record must also drop its token and ticket.
        assertFalse(SPUtil.getBoolean(Constants.SP_IS_LOGIN, true));
        assertEquals("", SPUtil.getString(Constants.SP_TOKEN));
        assertNull(user.token);
        assertNull(user.ticket);
        SettingActivity loggedOut = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, loggedOut.findViewById(R.id.exit).getVisibility());
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        Shop.User user = shop.addUser("13800000062", Md5Util.md5("abc123"));
        AppLogin.byPassword(shop, "13800000062", "abc123");
        SecurityCenterActivity security = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        security.findViewById(R.id.return_record).performClick(); // 修改登陆密码
        Intent next = shadowOf(security).getNextStartedActivity();
        assertEquals(UpdatePwdActivity.class.getName(), next.getComponent().getClassName());
        // UpdatePwdActivity is built from the captured intent so it gets whatever extras
        // SecurityCenterActivity put on it.
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class, next).setup().get();

        // Rows add one field at a time, so each click reports the first failing check. ABC123 is
        // refused as equal to the old abc123, so that comparison ignores letter case. XYZ789 as
        // confirmation of xyz789 is refused, so the confirmation check does not ignore it.
        String[][] cases = {
                {"", "", "", "请输入原密码"},
                {"abc123", "", "", "请输入新密码"},
                {"abc123", "新的abc123", "", "新密码不能输入中文"},
                {"abc123", "abcdefg", "", "新密码不安全"},
                {"abc123", "ABC123", "", "新密码与原密码一致"},
                {"abc123", "xyz789", "", "请输入确认密码"},
                {"abc123", "xyz789", "xyz788", "两次输入的密码不同"},
                {"abc123", "xyz789", "XYZ789", "两次输入的密码不同"},
        };
        for (String[] c : cases) {
            set(update, R.id.old_pwd, c[0]);
            set(update, R.id.new_pwd, c[1]);
            set(update, R.id.confim_again, c[2]);
            update.findViewById(R.id.update).performClick();
            Host.pause(50);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        set(update, R.id.old_pwd, "abc124");
        set(update, R.id.confim_again, "xyz789");
        // The new password and confirmation both hold xyz789 here, and only the old password is
        // wrong; the shop refuses it and leaves the stored hash as it was.
        update.findViewById(R.id.update).performClick();
        assertTrue(Host.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        Host.pause(50);
        assertEquals(Md5Util.md5("abc123"), user.password); // no confirmation in another letter case was sent

        set(update, R.id.old_pwd, "abc123");
        update.findViewById(R.id.update).performClick();
        // A password change ends the session: both screens close and the login flag is stored as
        // false. The test then logs in again with xyz789 to show the new hash is the one the shop
        // checks.
        assertTrue(Host.waitFor(update::isFinishing));
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(security.isFinishing());
        assertEquals(Md5Util.md5("xyz789"), user.password);
        assertFalse(SPUtil.getBoolean(Constants.SP_IS_LOGIN, true));
        AppLogin.byPassword(shop, "13800000062", "xyz789");
    }

    @Test
    public void setTheDepositPassword() throws Exception {
        Shop.User user = shop.addUser("13800000063", Md5Util.md5("abc123"));
        AppLogin.byPassword(shop, "13800000063", "abc123");
        SecurityCenterActivity security = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        security.findViewById(R.id.service).performClick(); // 设置预存款密码
        Intent next = shadowOf(security).getNextStartedActivity();
        // The security centre passes the saved mobile to the deposit screen; the code below goes
        // to that number without the test ever entering it.
        assertEquals("13800000063", next.getStringExtra("mobile"));
        SetAdvanceDepositPwdActivity deposit = Robolectric.buildActivity(SetAdvanceDepositPwdActivity.class, next).setup().get();

        // An empty form is refused for the code first, before any password check.
        deposit.findViewById(R.id.confirm).performClick();
        Host.pause(50);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((CommonEditText) deposit.findViewById(R.id.code)).getRightTextView().performClick();
        set(deposit, R.id.code, SmsLog.awaitCode("13800000063"));
        set(deposit, R.id.pwd, "pay123");
        set(deposit, R.id.pwd_again, "pay124");
        deposit.findViewById(R.id.confirm).performClick();
        Host.pause(50);
        assertEquals("两次输入的密码不同", ShadowToast.getTextOfLatestToast());
        set(deposit, R.id.pwd_again, "pay123");
        deposit.findViewById(R.id.confirm).performClick();
        assertTrue(Host.waitFor(deposit::isFinishing));
        assertEquals(Md5Util.md5("pay123"), user.advancePassword);

        // without a mobile the security centre sends the user to bind one
        SPUtil.remove(Constants.SP_MOBILE);
        // The same SecurityCenterActivity is clicked again after SP_MOBILE is removed, so it reads
        // the saved mobile at click time, not at creation; with none it toasts and starts nothing.
        security.findViewById(R.id.service).performClick();
        Host.pause(50);
        assertEquals("请前往个人信息绑定您的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(security).getNextStartedActivity());
    }

    @Test
    public void changeTheMobile() throws Exception {
        Shop.User user = shop.addUser("13800000064", Md5Util.md5("abc123"));
        // A second account holds 13800000066 so the bind step can be refused; it never logs in,
        // hence the null password.
        shop.addUser("13800000066", null);
        AppLogin.byPassword(shop, "13800000064", "abc123");
        BindMobileSecurityActivity check = Robolectric.buildActivity(BindMobileSecurityActivity.class,
                new Intent().putExtra("mobile", "13800000064")).setup().get();
        ((CommonEditText) check.findViewById(R.id.code)).getRightTextView().performClick();
        String oldCode = SmsLog.awaitCode("13800000064");
        set(check, R.id.code, "000000");
        // A made-up code is refused by the shop before the real one is tried on the same screen.
        check.findViewById(R.id.confirm).performClick();
        assertTrue(Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        Host.pause(50);
        set(check, R.id.code, oldCode);
        check.findViewById(R.id.confirm).performClick();
        // The next screen opens only once the shop accepts the code, so the test waits for a
        // started activity rather than a toast.
        assertTrue(Host.waitFor(() -> shadowOf(check).peekNextStartedActivity() != null));
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(oldCode, next.getStringExtra("oldVerifyCode"));

        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, next).setup().get();
        // a number another user has is refused
        set(bind, R.id.mobile, "13800000066");
        ((CommonEditText) bind.findViewById(R.id.code)).getRightTextView().performClick();
        set(bind, R.id.code, SmsLog.awaitCode("13800000066"));
        // The code for 13800000066 is a real one, so the refusal comes from the number belonging
        // to the other account.
        bind.findViewById(R.id.confirm).performClick();
        assertTrue(Host.waitFor(() -> "该手机号已被绑定".equals(ShadowToast.getTextOfLatestToast())));
        Host.pause(50);

        set(bind, R.id.mobile, "13800000065");
        ((CommonEditText) bind.findViewById(R.id.code)).getRightTextView().performClick();
        set(bind, R.id.code, SmsLog.awaitCode("13800000065"));
        bind.findViewById(R.id.confirm).performClick();
        // Success finishes both BindMobileActivity and the earlier check screen, and the shop's
        // record now holds the new number.
        assertTrue(Host.waitFor(bind::isFinishing));
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isFinishing());
        assertEquals("13800000065", user.mobile);

        // the app keeps the new number: the deposit password is set with it
        Host.pause(50);
        // A fresh security centre must use the new number, since the deposit code has to arrive
        // for 13800000065. The earlier code for that number is also in the log, and awaitCode
        // takes the last one.
        SecurityCenterActivity security = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        security.findViewById(R.id.service).performClick(); // 设置预存款密码
        SetAdvanceDepositPwdActivity deposit = Robolectric.buildActivity(SetAdvanceDepositPwdActivity.class,
                shadowOf(security).getNextStartedActivity()).setup().get();
        ((CommonEditText) deposit.findViewById(R.id.code)).getRightTextView().performClick();
        set(deposit, R.id.code, SmsLog.awaitCode("13800000065"));
        set(deposit, R.id.pwd, "pay123");
        set(deposit, R.id.pwd_again, "pay123");
        deposit.findViewById(R.id.confirm).performClick();
        assertTrue(Host.waitFor(deposit::isFinishing));
        assertEquals(Md5Util.md5("pay123"), user.advancePassword);
    }

    @Test
    public void bindAFirstMobile() throws Exception {
        // This user has no mobile, so the login goes by the username set on the record.
        Shop.User user = shop.addUser(null, Md5Util.md5("abc123"));
        user.username = "印刷公司甲";
        AppLogin.byPassword(shop, "印刷公司甲", "abc123");
        // Built without an intent, unlike in changeTheMobile, so there is no oldVerifyCode extra:
        // this is a first binding.
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        bind.findViewById(R.id.confirm).performClick();
        Host.pause(50);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        set(bind, R.id.mobile, "13800000067");
        ((CommonEditText) bind.findViewById(R.id.code)).getRightTextView().performClick();
        set(bind, R.id.code, SmsLog.awaitCode("13800000067"));
        bind.findViewById(R.id.confirm).performClick();

        assertTrue(Host.waitFor(bind::isFinishing));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000067", user.mobile);
        assertEquals("13800000067", SPUtil.getString(Constants.SP_MOBILE));
        // After a pause the app must be logged in with the same token the shop holds for the user.
        Host.pause(200);
        assertTrue(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
        assertEquals(user.token, SPUtil.getString(Constants.SP_TOKEN));
    }

    @Test
    public void editAProfileField() throws Exception {
        com.quanora.material.usercenter.activity.UpdateInfoActivity edit = Robolectric.buildActivity(
                com.quanora.material.usercenter.activity.UpdateInfoActivity.class,
                new Intent().putExtra("flag", 4).putExtra("content", "old@example.com")).setup().get();
        assertEquals("old@example.com", ((CommonEditText) edit.findViewById(R.id.common_edit_text)).getInputText());
        // With these extras the screen refuses an empty entry and an address without a domain
        // suffix, each with its own toast.
        String[][] cases = {{"", "请输入要修改的内容"}, {"new@example", "请输入正确的邮箱"}};
        for (String[] c : cases) {
            set(edit, R.id.common_edit_text, c[0]);
            edit.findViewById(R.id.update).performClick();
            Host.pause(50);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        set(edit, R.id.common_edit_text, "new@example.com");
        edit.findViewById(R.id.update).performClick();
        Host.pause(50); // lets ButterKnife take clicks again (its debounce is reset on the main looper)
        // A valid entry finishes the screen with RESULT_OK and returns the text in the updateInfo
        // extra.
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("new@example.com", shadowOf(edit).getResultIntent().getStringExtra("updateInfo"));
    }

    /**
     * Every id passed here must belong to a CommonEditText, or the cast fails.
     */
    private static void set(Activity activity, int id, String text) {
        ((CommonEditText) activity.findViewById(id)).setInputText(text);
    }
}
