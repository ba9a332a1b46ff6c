/*
 * Tests the SMS code page of the login screen: requesting a code, logging in or creating an
 * account with it, and the checks that refuse bad input. SmsLog.watch is started in the setup so
 * the codes the shop sends can be read back by number. smsPage finds the page's view and is also
 * used by the registration tests.
 */
package com.quanora.material.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.fragment.LoginBySmsFragment;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in, or sign up, with an SMS code (LoginActivity's first page, LoginBySmsFragment). */
@RunWith(RobolectricTestRunner.class)
public class LoginBySmsTest {

    /**
     * Shop in which the test's users and codes live.
     */
    private Shop shop;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        // Runs before any code is requested, since every later read of a code goes through SmsLog.
        SmsLog.watch();
    }

    @Test
    public void smsCodeSignsUpANewNumber() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = smsPage(activity);
        CommonEditText mobile = page.findViewById(R.id.account);
        CommonEditText code = page.findViewById(R.id.password);

        mobile.setInputText("13800000021");
        code.getRightTextView().performClick();
        // The toast shows the number masked down to its first three and last four digits.
        assertTrue(Host.waitFor(() -> "验证码已发送到138****0021的手机上，请注意查收".equals(ShadowToast.getTextOfLatestToast())));
        // Right after sending, the code button becomes a countdown starting at 60s.
        assertEquals("60s", code.getRightTextView().getText().toString());
        assertNotNull(SmsLog.code("13800000021"));

        code.setInputText(SmsLog.code("13800000021"));
        page.findViewById(R.id.login).performClick();
        assertTrue(Host.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // No user existed for this number, so finding one shows that the code login created it.
        Shop.User user = shop.users().stream().filter(u -> "13800000021".equals(u.mobile)).findFirst().get();
        assertTrue(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
        assertEquals(user.token, SPUtil.getString(Constants.SP_TOKEN));
        assertEquals("13800000021", SPUtil.getString(Constants.SP_MOBILE));
    }

    @Test
    public void checksAndAWrongCodeAreRefused() throws Exception {
        // The number is registered beforehand, so the later successful login must reuse it rather
        // than add a user.
        shop.addUser("13800000022", null);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = smsPage(activity);
        CommonEditText mobile = page.findViewById(R.id.account);
        CommonEditText code = page.findViewById(R.id.password);

        // The checks run in order: a code request with no number, then a number with the wrong
        // prefix, then a login with no code.
        code.getRightTextView().performClick();
        Host.pause(50);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        mobile.setInputText("12800000022");
        page.findViewById(R.id.login).performClick();
        Host.pause(50);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        mobile.setInputText("13800000022");
        page.findViewById(R.id.login).performClick();
        Host.pause(50);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // a code that was never sent, then the sent one used twice
        code.setInputText("000000");
        page.findViewById(R.id.login).performClick();
        assertTrue(Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
        code.getRightTextView().performClick();
        SmsLog.awaitCode("13800000022");
        code.setInputText(SmsLog.code("13800000022"));
        page.findViewById(R.id.login).performClick();
        assertTrue(Host.waitFor(activity::isFinishing));
        assertTrue(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
        // Exactly one user with this number shows that the login reused the existing account.
        assertEquals(1, shop.users().stream().filter(u -> "13800000022".equals(u.mobile)).count());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page2 = smsPage(again);
        ((CommonEditText) page2.findViewById(R.id.account)).setInputText("13800000022");
        ((CommonEditText) page2.findViewById(R.id.password)).setInputText(SmsLog.code("13800000022"));
        // Clearing the toasts keeps the earlier wrong-code toast from satisfying the wait below.
        ShadowToast.reset();
        page2.findViewById(R.id.login).performClick();
        // The same code, already used once, is refused on a fresh screen, so a code works only
        // once.
        assertTrue(Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
    }

    /**
     * Returns the view of the first LoginBySmsFragment among the activity's fragments, and fails
     * the test if there is none.
     */
    static View smsPage(LoginActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginBySmsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no LoginBySmsFragment");
    }
}
