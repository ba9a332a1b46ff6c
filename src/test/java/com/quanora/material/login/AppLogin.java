/*
 * A fresh device token is stored first, then the LoginFragment's fields are filled and submitted.
 * The call returns only after the activity finishes and the matching shop user carries that token.
 */
package com.quanora.material.login;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.login.fragment.LoginFragment;
import com.quanora.shop.Shop;

import org.robolectric.Robolectric;

/** Logs a user in through the app's password login, as a user would before the job a test is about. */
final class AppLogin {

    /**
     * No instances; the class only holds the static helper.
     */
    private AppLogin() {
    }

    static void byPassword(Shop shop, String account, String pwd) throws Exception {
        // nanoTime makes the token differ on each call, so a token left by an earlier login cannot
        // satisfy the final check.
        String device = "push-" + System.nanoTime();
        SPUtil.putString(Constants.SP_DEVICE_TOKEN, device);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View page = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) {
                page = f.getView();
            }
        }
        ((CommonEditText) page.findViewById(R.id.account)).setInputText(account);
        ((CommonEditText) page.findViewById(R.id.password)).setInputText(pwd);
        page.findViewById(R.id.login).performClick();
        assertTrue(Host.waitFor(login::isFinishing));
        // the login's device info has reached the shop
        Shop.User user = shop.users().stream()
                .filter(u -> account.equals(u.mobile) || account.equals(u.username)).findFirst().get();
        assertTrue(Host.waitFor(() -> device.equals(user.deviceToken)));
    }
}
