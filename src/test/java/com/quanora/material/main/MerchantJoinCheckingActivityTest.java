/*
 * Robolectric tests of the merchant sign-up progress screen, run against the in-process shop that
 * Host provides. Before each test a new user is added and logged in. signUp writes that user's
 * review records straight into the shop's merchant or supplier list, and the progress screen then
 * reads them. page waits for the screen's pager and for the requested tab's fragment view, then
 * lays the list out so its row views exist. After each test the main looper is idled.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.JoinInfoActivity;
import com.quanora.material.main.activity.JoinRegistActivity;
import com.quanora.material.main.activity.JoinSuccessNewActivity;
import com.quanora.material.main.activity.MerchantJoinCheckingActivity;
import com.quanora.shop.Merchants;
import com.quanora.shop.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The sign-up's progress: the user's sign-ups by state, and the licence sent afterwards. */
@RunWith(RobolectricTestRunner.class)
public class MerchantJoinCheckingActivityTest {

    private Merchants merchants;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        Shop shop = Host.shop().shop;
        merchants = shop.merchants;
        // Points JoinRegistActivityTest's static field at this test's merchant store, because its
        // helpers below are handed views of screens that work on this shop.
        JoinRegistActivityTest.merchants = merchants;
        user = shop.addUser("13800002000", "abc123");
        Host.login(user);
    }

    @After
    public void idle() {
        // Runs any main-thread work the test left posted, so none of it leaks into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pendingSignUpGetsItsLicenceAfterwards() throws Exception {
        // State "1" in the merchants list is the pending case; the row must show it as 待审核 with
        // the contact taken from the company name.
        JsonObject pending = signUp(merchants.merchants, "merchantId", "1", "王五印务有限公司");
        JoinSuccessNewActivity done = Robolectric.buildActivity(JoinSuccessNewActivity.class).setup().get();
        done.findViewById(R.id.tv_checkdetail).performClick();
        // The details button on the success screen must start the progress screen, which is then
        // built from that very intent.
        MerchantJoinCheckingActivity checking = Host.launch(Host.nextStarted());
        // page has already measured and laid out the list, so getChildAt(0) returns a real row and
        // not null.
        ListView rows = page(checking, 0);
        View row = rows.getChildAt(0);
        String texts = Host.texts(row);
        assertTrue(texts, texts.contains("王五印务有限公司") && texts.contains("待审核") && texts.contains("联系人:王五"));

        // On a pending row, the licence button must open JoinInfoActivity, prefilled with the
        // company and with the store upload hidden.
        JoinRegistActivityTest.clickText(row, "上传营业执照");
        Intent locked = shadowOf(checking).getNextStartedActivity();
        assertEquals(JoinInfoActivity.class.getName(), locked.getComponent().getClassName());
        JoinInfoActivity info = Host.launch(locked);
        assertEquals("王五印务有限公司", JoinRegistActivityTest.inputText(info, R.id.company_name));
        assertEquals(View.INVISIBLE, info.findViewById(R.id.tv_store_upload).getVisibility());
        // Pressing next before a licence is uploaded only toasts and leaves the screen open.
        JoinRegistActivityTest.assertToast(info.findViewById(R.id.tv_next), "请上传营业执照");
        String url = JoinRegistActivityTest.upload(info, R.id.tv_licence_upload, R.id.iv_licence, new byte[]{5, 6});
        // Clears earlier toasts so the check after finishing sees only the toast from submitting.
        ShadowToast.reset();
        info.findViewById(R.id.tv_next).performClick();
        assertTrue(Host.waitFor(info::isFinishing));
        assertEquals("营业执照已提交", ShadowToast.getTextOfLatestToast());
        // The shop writes the uploaded file's URL into the same JsonObject that signUp added, so
        // the record itself proves the submit reached the shop.
        assertEquals(url, pending.get("businessUrl").getAsString());
    }

    @Test
    public void rowsFollowTheReviewState() throws Exception {
        // A merchant in state "2" is rejected; its remarksText must appear on the row, next to a
        // button to apply again.
        signUp(merchants.merchants, "merchantId", "2", "赵六广告有限公司").addProperty("remarksText", "营业执照不清晰");
        signUp(merchants.suppliers, "id", "3", "赵六纸业有限公司");
        // Both supplier records are state "3" (approved); only the second gets a businessUrl, so
        // only the first should still offer the licence upload.
        JsonObject licensed = signUp(merchants.suppliers, "id", "3", "赵六二厂有限公司");
        licensed.addProperty("businessUrl", "upload/files/x.jpg");
        // A record owned by another user must not be listed, which is why the shop tab counts
        // exactly one row.
        signUp(merchants.merchants, "merchantId", "1", "别人的公司").addProperty("userId", "other");

        MerchantJoinCheckingActivity checking = Robolectric.buildActivity(MerchantJoinCheckingActivity.class).setup().get();
        ListView shops = page(checking, 0);
        assertEquals(1, shops.getCount());
        String rejected = Host.texts(shops.getChildAt(0));
        assertTrue(rejected, rejected.contains("未通过") && rejected.contains("营业执照不清晰") && rejected.contains("申请入驻"));
        JoinRegistActivityTest.clickText(shops.getChildAt(0), "申请入驻");
        Intent again = shadowOf(checking).getNextStartedActivity();
        assertEquals(JoinRegistActivity.class.getName(), again.getComponent().getClassName());

        // Tab 1 holds the supplier records, so it shows the two approved ones.
        ListView factories = page(checking, 1);
        assertEquals(2, factories.getCount());
        String approved = Host.texts(factories.getChildAt(0));
        assertTrue(approved, approved.contains("已通过") && approved.contains("上传营业执照")
                && approved.contains("联系人:赵六") && !approved.contains("营业执照不清晰"));
        String done = Host.texts(factories.getChildAt(1));
        assertTrue(done, done.contains("已通过") && !done.contains("上传营业执照"));
    }

    @Test
    public void progressNeedsLogin() throws Exception {
        // With the login flag cleared, the details button must start some other screen instead of
        // the progress screen.
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, false);
        JoinSuccessNewActivity done = Robolectric.buildActivity(JoinSuccessNewActivity.class).setup().get();
        done.findViewById(R.id.tv_checkdetail).performClick();
        Intent next = Host.nextStarted();
        assertNotNull(next);
        assertFalse(MerchantJoinCheckingActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    /** A sign-up of this user as the review left it. */
    private JsonObject signUp(java.util.List<JsonObject> list, String idKey, String state, String company) {
        JsonObject o = new JsonObject();
        // The id is 9000 plus the list's current size, so records added one after another get
        // distinct ids; a list that already holds 2 gives 9002.
        o.addProperty(idKey, 9000 + list.size());
        o.addProperty("userId", user.userId);
        o.addProperty("suppName", company);
        // doorheadName is the first four characters of the company name.
        o.addProperty("doorheadName", company.substring(0, 4));
        boolean merchant = "merchantId".equals(idKey);
        // Merchants and suppliers name their contact fields differently, so the key is picked by
        // the list's id key. The contact is the first two characters, e.g. 王五印务有限公司 gives 王五,
        // which the rows show as 联系人:王五.
        o.addProperty(merchant ? "contacts" : "contactName", company.substring(0, 2));
        o.addProperty(merchant ? "mobile" : "contactTel", "13812345678");
        o.addProperty(merchant ? "area" : "contactArea", "北京北京市东城区");
        o.addProperty(merchant ? "addr" : "contactAddr", "东直门内大街2号");
        o.addProperty("email", "a@example.com");
        o.addProperty("logoUrl", "upload/files/logo.jpg");
        o.addProperty("state", state);
        o.addProperty("createTime", System.currentTimeMillis());
        // Adds the record while holding the merchants object's lock, so the add is serialized with
        // other code that locks the same object.
        synchronized (merchants) {
            list.add(o);
        }
        return o;
    }

    /** The list of a tab, once the shop's answer has built the pages. */
    private static ListView page(MerchantJoinCheckingActivity checking, int tab) throws InterruptedException {
        ViewPager pager = checking.findViewById(R.id.viewpager);
        // The adapter is only set once the shop has answered, so it is waited for before the tab
        // is switched.
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null));
        pager.setCurrentItem(tab);
        // A one-element array, because the lambda cannot assign a local variable.
        Fragment[] found = new Fragment[1];
        assertTrue(Host.waitFor(() -> {
            int i = 0;
            for (Fragment f : checking.getSupportFragmentManager().getFragments()) {
                // Only fragments that already have a view are counted. Because of the
                // short-circuit, i grows only for those, and the tab-th of them is kept.
                if (f.getView() != null && i++ == tab) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }));
        ListView list = found[0].getView().findViewById(R.id.swipemenulistview);
        // A ListView creates no child views until it is measured and laid out, so an exact
        // 480×2000 pass makes getChildAt work in the tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }
}
