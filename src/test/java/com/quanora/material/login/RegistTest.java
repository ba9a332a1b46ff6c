/*
 * Tests third-party login, where an unbound account either signs up a new user or binds one logged
 * in by SMS, and both sign-up forms: personal by phone and company by name. Codes come from
 * SmsLog, started in the setup, and the shop's user list shows what each flow created.
 * fillAndRegister runs the whole personal form in field order, and set types into one
 * CommonEditText. After a flow logs in, the tests reset SP_IS_LOGIN to false so the next step
 * starts logged out.
 */
package com.quanora.material.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quanora.core.Constants;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.activity.RegistActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Third-party login (LoginActivity's WeChat/QQ/Weibo buttons) with its bind dialog, and sign-up
 * (RegistActivity, RegistFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {

    /**
     * Shop whose users each test adds and inspects.
     */
    private Shop shop;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        SmsLog.watch();
    }

    @Test
    public void weChatUnboundSignsUpANewUserThenLogsInDirectly() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_wechat).performClick();
        // Waits until the latest dialog exists and is showing before its buttons are used.
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick(); // 绑定新用户
        // The sign-up is started for a result, with the third-party type passed along.
        Intent regist = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegistActivity.class.getName(), regist.getComponent().getClassName());
        assertEquals("weixin", regist.getStringExtra("otherType"));

        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class, regist).setup().get();
        fillAndRegister(activity, "13800000031", "abc123", "abc123");
        assertTrue(Host.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Shop.User user = shop.users().stream().filter(u -> "13800000031".equals(u.mobile)).findFirst().get();
        // The shop keeps the password as its MD5.
        assertEquals(Md5Util.md5("abc123"), user.password);
        assertEquals(user.token, SPUtil.getString(Constants.SP_TOKEN));

        // the WeChat account is now bound: the same button logs in at once
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, false);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.tv_wechat).performClick();
        // No dialog is handled here; the screen finishes with RESULT_OK and the new user's token.
        assertTrue(Host.waitFor(again::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertTrue(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
        assertEquals(user.token, SPUtil.getString(Constants.SP_TOKEN));
    }

    @Test
    public void qqUnboundBindsTheAccountLoggedInBySms() throws Exception {
        // The number exists beforehand, so binding needs no new user.
        shop.addUser("13800000032", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_qq).performClick();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Binding an existing account hides the third-party buttons and leaves the SMS page for
        // the login.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick(); // 绑定已有账号
        assertEquals(View.GONE, login.findViewById(R.id.ll_login_by_other).getVisibility());

        View page = LoginBySmsTest.smsPage(login);
        CommonEditText mobile = page.findViewById(R.id.account);
        CommonEditText code = page.findViewById(R.id.password);
        mobile.setInputText("13800000032");
        code.getRightTextView().performClick();
        // The code is awaited in the log before it is typed.
        SmsLog.awaitCode("13800000032");
        code.setInputText(SmsLog.code("13800000032"));
        page.findViewById(R.id.login).performClick();
        assertTrue(Host.waitFor(login::isFinishing));

        SPUtil.putBoolean(Constants.SP_IS_LOGIN, false);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.tv_qq).performClick();
        assertTrue(Host.waitFor(again::isFinishing));
        // The QQ login now lands on the account that was bound by SMS.
        assertEquals("13800000032", SPUtil.getString(Constants.SP_MOBILE));
    }

    @Test
    public void signUpChecksAndRefusals() throws Exception {
        shop.addUser("13800000033", null);
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // Each row holds mobile, password, confirm, code and the expected toast, in the order the
        // form checks them, with each row supplying what the previous one lacked.
        String[][] cases = {
                {"", "", "", "", "请输入手机号"},
                {"1380000003", "", "", "", "请输入正确的手机号"},
                {"13800000034", "", "", "", "请输入登录密码"},
                {"13800000034", "abc中文12", "", "", "登录密码不能输入中文"},
                {"13800000034", "abcdef", "", "", "登录密码不安全"},
                {"13800000034", "abc123", "", "", "请输入确认密码"},
                {"13800000034", "abc123", "abc124", "", "两次输入的密码不同"},
                {"13800000034", "abc123", "abc123", "", "请输入验证码"},
        };
        // All four fields are retyped for every row, so each case is judged on its own values
        // only.
        for (String[] c : cases) {
            set(activity, R.id.mobile, c[0]);
            set(activity, R.id.password, c[1]);
            set(activity, R.id.password2, c[2]);
            set(activity, R.id.verification_code, c[3]);
            activity.findViewById(R.id.regist).performClick();
            Host.pause(50);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        set(activity, R.id.verification_code, "123456");
        // The agreement starts ticked: one tap unticks it so sign-up asks for it, and the next tap
        // ticks it again.
        activity.findViewById(R.id.tv_agree).performClick();
        Host.pause(50); // ButterKnife takes one click at a time
        activity.findViewById(R.id.regist).performClick();
        Host.pause(50);
        assertEquals("请勾选注册协议、隐私政策", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_agree).performClick();
        Host.pause(50);

        // a code never sent; then a number that is taken
        activity.findViewById(R.id.regist).performClick();
        assertTrue(Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A fresh code for the number registered in the setup: the code passes and the number is
        // refused as taken.
        fillAndRegister(activity, "13800000033", "abc123", "abc123");
        assertTrue(Host.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
        // The taken number leaves the screen open and nobody logged in.
        assertFalse(activity.isFinishing());
        assertFalse(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
    }

    @Test
    public void companyAccountSignsUpByName() throws Exception {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        activity.findViewById(R.id.business_login).performClick();
        // After the switch, the same button offers the personal form again.
        assertEquals("个人注册", ((android.widget.TextView) activity.findViewById(R.id.business_login_text)).getText().toString());
        // The company form lives in RegistCompanyFragment; its view is taken from the fragment
        // list, and the last match wins.
        View page = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.quanora.material.login.fragment.RegistCompanyFragment) {
                page = f.getView();
            }
        }
        page.findViewById(R.id.regist).performClick();
        Host.pause(50);
        // A company account needs a name before anything else.
        assertEquals("请输入账号名", ShadowToast.getTextOfLatestToast());
        ((CommonEditText) page.findViewById(R.id.mobile)).setInputText("印刷公司乙");
        ((CommonEditText) page.findViewById(R.id.password)).setInputText("abc123");
        ((CommonEditText) page.findViewById(R.id.password2)).setInputText("abc123");
        page.findViewById(R.id.regist).performClick();
        assertTrue(Host.waitFor(activity::isFinishing));
        // The new account is found by username, which is the name typed into the mobile field.
        Shop.User user = shop.users().stream().filter(u -> "印刷公司乙".equals(u.username)).findFirst().get();
        assertEquals(null, user.mobile);
        assertEquals(user.token, SPUtil.getString(Constants.SP_TOKEN));

        // the name is taken now; it logs in with the password
        RegistActivity again = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // A new screen is switched to the company form again, and page is pointed at this screen's
        // fragment.
        again.findViewById(R.id.business_login).performClick();
        for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.quanora.material.login.fragment.RegistCompanyFragment) {
                page = f.getView();
            }
        }
        ((CommonEditText) page.findViewById(R.id.mobile)).setInputText("印刷公司乙");
        ((CommonEditText) page.findViewById(R.id.password)).setInputText("abc123");
        ((CommonEditText) page.findViewById(R.id.password2)).setInputText("abc123");
        page.findViewById(R.id.regist).performClick();
        assertTrue(Host.waitFor(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast())));
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, false);
        // Signing up the same name failed, so logging in through the password page shows that the
        // first account works.
        AppLogin.byPassword(shop, "印刷公司乙", "abc123");
        assertTrue(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
    }

    /** Types the fields, asks for the code (the human check passes), types the code from the log and signs up. */
    private static void fillAndRegister(Activity activity, String mobile, String pwd, String pwd2) throws Exception {
        set(activity, R.id.mobile, mobile);
        set(activity, R.id.password, pwd);
        set(activity, R.id.password2, pwd2);
        ((CommonEditText) activity.findViewById(R.id.verification_code)).getRightTextView().performClick();
        // The code has to be in the log before SmsLog.code can return it.
        SmsLog.awaitCode(mobile);
        set(activity, R.id.verification_code, SmsLog.code(mobile));
        activity.findViewById(R.id.regist).performClick();
    }

    /**
     * Types text into a CommonEditText by id; both the case table and fillAndRegister use it.
     */
    private static void set(Activity activity, int id, String text) {
        ((CommonEditText) activity.findViewById(id)).setInputText(text);
    }
}
