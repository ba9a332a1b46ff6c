/*
 * Tests password login: reaching the login screen from the logged-out mine tab, a good login that
 * saves the session and sends the main screen home, and the checks that refuse empty, short and
 * wrong input. Users are added to the shop with an MD5 of the password, and the typed plain
 * password must match it. Two helpers find fragments by class: one reports which tab is showing,
 * the other finds the password page.
 */
package com.quanora.material.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quanora.core.Constants;
import com.quanora.core.util.Md5Util;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.fragment.LoginFragment;
import com.quanora.material.main.activity.MainActivity;
import com.quanora.shop.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with account and password (LoginActivity's second page, LoginFragment). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Shop shop;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
    }

    @Test
    public void accountAndPasswordLogIn() throws Exception {
        // The shop keeps the MD5 of the password, while the field gets the plain text.
        Shop.User user = shop.addUser("13800000011", Md5Util.md5("abc123"));
        // from the "mine" tab, logged out: the name row leads to the login screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        Host.pause(50);
        assertTrue(shown(main, "MineFragment"));
        main.findViewById(R.id.tv_name).performClick();
        // Tapping the name while logged out starts LoginActivity, which is then built from that
        // same intent.
        Intent next = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        View page = passwordPage(activity);
        // business_login moves the screen to its password page, whose view was already taken
        // above.
        activity.findViewById(R.id.business_login).performClick();

        ((CommonEditText) page.findViewById(R.id.account)).setInputText("13800000011");
        ((CommonEditText) page.findViewById(R.id.password)).setInputText("abc123");
        page.findViewById(R.id.login).performClick();

        assertTrue(Host.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful login saves the shop user's token, ticket, numeric user id and mobile in
        // SPUtil.
        assertTrue(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
        assertEquals(user.token, SPUtil.getString(Constants.SP_TOKEN));
        assertEquals(user.ticket, SPUtil.getString(Constants.SP_TICKET));
        assertEquals(Integer.parseInt(user.userId), SPUtil.getInt(Constants.SP_USER_ID, 0));
        assertEquals("13800000011", SPUtil.getString(Constants.SP_MOBILE));
        // the main screen listens: it goes back to the home tab
        Host.pause(50);
        assertTrue(shown(main, "HomeFragment"));
        assertFalse(shown(main, "MineFragment"));
    }

    /**
     * Looks up a fragment by its simple class name and reports whether it is not hidden; the first
     * match decides, and a missing fragment counts as not shown.
     */
    private static boolean shown(MainActivity main, String name) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(name)) {
                return !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void emptyShortAndWrongFieldsAreRefused() throws Exception {
        shop.addUser("13800000012", Md5Util.md5("abc123"));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = passwordPage(activity);
        CommonEditText account = page.findViewById(R.id.account);
        CommonEditText password = page.findViewById(R.id.password);

        // With nothing typed, the account is checked first.
        page.findViewById(R.id.login).performClick();
        Host.pause(50);
        assertEquals("请输入用户名/手机号", ShadowToast.getTextOfLatestToast());

        account.setInputText("13800000012");
        // Five characters fall below the six required.
        password.setInputText("abc12");
        page.findViewById(R.id.login).performClick();
        Host.pause(50);
        assertEquals("请输入6-20位密码", ShadowToast.getTextOfLatestToast());

        password.setInputText("abc124");
        page.findViewById(R.id.login).performClick();
        // The wrong password has to go to the shop, so its refusal is waited for rather than read
        // at once.
        assertTrue(Host.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertFalse(SPUtil.getBoolean(Constants.SP_IS_LOGIN, false));
    }

    /**
     * Returns the view of the first LoginFragment, and fails the test if the activity has none.
     */
    private static View passwordPage(LoginActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no LoginFragment");
    }
}
