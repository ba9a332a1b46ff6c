/*
 * Drives the feedback screen through its two input checks and a successful send, then checks the
 * after-sale screen's call flow. The feedback test logs in a fresh user and reads what the send
 * stored back from UserCenter for that user. The call test needs no login and checks the dial
 * Intent that the confirm dialog starts.
 */
package com.quanora.material.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quanora.core.Constants;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.aftersale.activity.AfterServiceActivity;
import com.quanora.material.aftersale.activity.FeedbackActivity;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Feedback with its type and text checks, and the customer service line (both opened by their manifest entries). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void shop() throws Exception {
        // Host.shop() is called here without keeping its result; the feedback test calls it again
        // to reach the shop.
        Host.shop();
    }

    @Test
    public void feedbackNeedsATypeAndATextThenReachesTheShop() throws Exception {
        Shop shop = Host.shop().shop;
        Shop.User user = shop.addUser("13800000091", "abc123");
        Host.login(user);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.et_feedback);

        text.setText("希望支持更多纸张");
        // The type check runs first: the text is already filled and no tag is chosen, so the type
        // toast is the one shown.
        Views.click(feedback, R.id.confirm);
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        ViewGroup tags = feedback.findViewById(R.id.tagflowlayout);
        assertEquals(4, tags.getChildCount());
        tags.getChildAt(2).performClick();   // 新的需求
        // Whitespace alone counts as no text, so with a type now chosen the second toast appears.
        text.setText("   ");
        Views.click(feedback, R.id.confirm);
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());

        text.setText("希望支持更多纸张");
        Views.click(feedback, R.id.confirm);
        assertTrue(Host.waitFor(feedback::isFinishing));
        List<JsonObject> sent = UserCenter.of(shop).feedback(user);
        assertEquals(1, sent.size());
        // The third tag (child index 2) is sent as fbTitle 3, one more than its index.
        assertEquals(3, sent.get(0).get("fbTitle").getAsInt());
        assertEquals("希望支持更多纸张", sent.get(0).get("fbContent").getAsString());
        // The thank-you toast can be read only after the main looper runs its queued work.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceDialsTheServiceLine() throws Exception {
        AfterServiceActivity service = Robolectric.buildActivity(AfterServiceActivity.class).setup().get();
        assertTrue(Host.texts(service.getWindow().getDecorView()).contains("电话客服\n" + Constants.SERVICE_MOBILE));
        Views.click(service, R.id.service);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确认拨打电话吗？"));
        // Confirming in the dialog starts the dial Intent on the activity, and it is read next.
        confirm.findViewById(R.id.tv_confirm).performClick();
        Intent dial = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Constants.SERVICE_MOBILE, dial.getDataString());
    }
}
