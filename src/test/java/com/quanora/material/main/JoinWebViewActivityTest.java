/*
 * Tests the franchise flow: the intro web page, whose renderer callbacks are fired by hand, the
 * type choice, the application form and the page that reports an application's status. The shop's
 * merchants.franchisees map keeps each application under the logged-in user's id. A test can
 * therefore seed or change that entry to steer where the apply button leads. applyButton builds a
 * fresh intro page on each call, so every call reads the map as it stands. The field helpers and
 * pickFirstRegion come from JoinRegistActivityTest.
 */
package com.quanora.material.main;

import static com.quanora.material.main.JoinRegistActivityTest.assertToast;
import static com.quanora.material.main.JoinRegistActivityTest.input;
import static com.quanora.material.main.JoinRegistActivityTest.inputText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.core.Common;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.JoinActivity;
import com.quanora.material.main.activity.JoinDetailActivity;
import com.quanora.material.main.activity.JoinSuccessActivity;
import com.quanora.material.main.activity.JoinWebViewActivity;
import com.quanora.shop.Merchants;
import com.quanora.shop.Shop;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Franchise: the intro page, the type, the application form, and the application's status. */
@RunWith(RobolectricTestRunner.class)
public class JoinWebViewActivityTest {

    private Merchants merchants;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        Shop shop = Host.shop().shop;
        merchants = shop.merchants;
        // A fixed number, unlike the sign-up tests, since this user only keys the franchise
        // applications.
        user = shop.addUser("13800003000", "abc123");
        Host.login(user);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void applyAsPrintFactoryThenSeeItPending() throws Exception {
        // With no application stored yet, the apply button opens the type picker and passes no
        // joinData.
        Intent next = applyButton();
        assertEquals(JoinActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getParcelableExtra("joinData"));

        JoinActivity join = Host.launch(next);
        TagFlowLayout types = join.findViewById(R.id.tagflowlayout);
        assertEquals(3, types.getChildCount());
        // The second of the three type tags is stored below as joinType "printFactory".
        types.getChildAt(1).performClick();
        join.findViewById(R.id.confirm).performClick();
        JoinDetailActivity detail = Host.launch(Host.nextStarted());

        TagFlowLayout business = detail.findViewById(R.id.tag_business_type);
        // The business tags are loaded asynchronously, so the form is filled only after all three
        // have arrived.
        assertTrue(Host.waitFor(() -> business.getChildCount() == 3));
        input(detail, R.id.company, "印刷厂有限公司" + user.userId);
        input(detail, R.id.name, "周七");
        input(detail, R.id.mobile, "13812340000");
        JoinRegistActivityTest.pickFirstRegion(detail);
        input(detail, R.id.addr, "东城区1号");
        // The extra print-shop section is hidden until rl_more is tapped, and its fields are set
        // only after it shows.
        detail.findViewById(R.id.rl_more).performClick();
        assertTrue(detail.findViewById(R.id.ll_printshop).isShown());
        business.getChildAt(0).performClick();
        business.getChildAt(2).performClick();
        ((EditText) detail.findViewById(R.id.et_device_num)).setText("4");
        ((TagFlowLayout) detail.findViewById(R.id.tag_craft)).getChildAt(1).performClick();
        // Runs the posted work from the tag clicks so the selections are in place when save reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.save).performClick();

        assertTrue(Host.waitFor(detail::isFinishing));
        Intent success = Host.nextStarted();
        assertEquals(JoinSuccessActivity.class.getName(), success.getComponent().getClassName());
        JoinSuccessActivity done = Host.launch(success);
        assertEquals("您的加盟申请已提交成功，工作人员会尽快联系您。", ((TextView) done.findViewById(R.id.tv)).getText().toString());
        // The application is stored under the user's id with joinStatus 0, which the apply button
        // reads as pending.
        JsonObject application = merchants.franchisees.get(user.userId);
        assertEquals("printFactory", application.get("joinType").getAsString());
        assertEquals(0, application.get("joinStatus").getAsInt());
        assertEquals(10101, application.get("areaId").getAsInt());
        // The picked business tags, first and third, are joined with a comma in tag order. The
        // craft tag's label is stored as is.
        assertEquals("商务印刷,标签印刷", application.get("businessType").getAsString());
        assertEquals("4", application.get("equipmentNum").getAsString());
        assertEquals("烫金", application.get("doCraft").getAsString());

        Intent pending = applyButton();
        assertEquals(JoinSuccessActivity.class.getName(), pending.getComponent().getClassName());
        // A pending application sends the apply button to the status page with flag "0", not to
        // the form.
        assertEquals("0", pending.getStringExtra("flag"));
    }

    @Test
    public void statusDecidesWhereTheApplyButtonLeads() throws Exception {
        JsonObject application = new JsonObject();
        application.addProperty("memberId", user.userId);
        application.addProperty("joinType", "paperSupplier");
        application.addProperty("companyName", "纸品有限公司");
        application.addProperty("contactPeople", "吴八");
        application.addProperty("contactTel", "13812340001");
        application.addProperty("area", "上海上海市徐汇区");
        application.addProperty("areaId", 20102);
        application.addProperty("addr", "徐汇路2号");
        application.addProperty("monthlySales", "10-50万");
        application.addProperty("paperVarieties", "铜版纸,特种纸");
        // Status 2 is the rejected case, with joinRemark as the reason shown to the user.
        application.addProperty("joinStatus", 2);
        application.addProperty("joinRemark", "资料不全");
        merchants.franchisees.put(user.userId, application);

        // rejected: the reason, and applying again starts from the old application
        Intent rejected = applyButton();
        // The status is passed as the flag extra in string form.
        assertEquals("2", rejected.getStringExtra("flag"));
        JoinSuccessActivity result = Host.launch(rejected);
        assertEquals("资料不全", ((TextView) result.findViewById(R.id.tv)).getText().toString());
        result.findViewById(R.id.tv_again).performClick();
        JoinActivity join = Host.launch(Host.nextStarted());
        join.findViewById(R.id.confirm).performClick();
        JoinDetailActivity again = Host.launch(Host.nextStarted());
        TagFlowLayout varieties = again.findViewById(R.id.tag_variety);
        // The form is prefilled from the stored application asynchronously. Both stored paper
        // varieties come back selected.
        assertTrue(Host.waitFor(() -> varieties.getSelectedList().size() == 2));
        assertEquals("纸品有限公司", inputText(again, R.id.company));
        assertEquals("上海上海市徐汇区", inputText(again, R.id.p_c_a));
        again.findViewById(R.id.save).performClick();
        assertTrue(Host.waitFor(again::isFinishing));
        // Saving the old application again resets it to pending and keeps its area and varieties.
        assertEquals(0, merchants.franchisees.get(user.userId).get("joinStatus").getAsInt());
        assertEquals(20102, merchants.franchisees.get(user.userId).get("areaId").getAsInt());
        assertEquals("铜版纸,特种纸", merchants.franchisees.get(user.userId).get("paperVarieties").getAsString());
        // Takes the success page's start, left by the save, out of the queue before the next
        // apply.
        Host.nextStarted();

        // approved: the application, read only
        merchants.franchisees.get(user.userId).addProperty("joinStatus", 1);
        Intent approved = applyButton();
        assertEquals(JoinDetailActivity.class.getName(), approved.getComponent().getClassName());
        JoinDetailActivity shown = Host.launch(approved);
        // An approved application opens the form read only: save is gone and the fields are
        // disabled, once the data has been applied.
        assertTrue(Host.waitFor(() -> shown.findViewById(R.id.save).getVisibility() == View.GONE));
        assertFalse(((com.quanora.core.widget.common.CommonEditText) shown.findViewById(R.id.company)).getEditText().isEnabled());
    }

    @Test
    public void formChecksItsFieldsAndApplyingNeedsLogin() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), JoinDetailActivity.class)
                .putExtra("joinTypeBean", new com.quanora.material.main.bean.JoinTypeBean(2, true, "图文快印店", "quickPrint"));
        JoinDetailActivity detail = Robolectric.buildActivity(JoinDetailActivity.class, intent).setup().get();
        TagFlowLayout devices = detail.findViewById(R.id.tag_has_device);
        // Waits for the two has-device tags, so the form's data has loaded before any field is
        // checked.
        assertTrue(Host.waitFor(() -> devices.getChildCount() == 2));
        View save = detail.findViewById(R.id.save);
        assertToast(save, "请填写公司全称");
        input(detail, R.id.company, "快印店");
        assertToast(save, "请填写您的姓名");
        input(detail, R.id.name, "郑九");
        input(detail, R.id.mobile, "1381234");
        // A seven-digit number gets the eleven-digit toast.
        assertToast(save, "请填写正确的11位手机号");
        input(detail, R.id.mobile, "13812340002");
        assertToast(save, "请选择省、市、区");
        JoinRegistActivityTest.pickFirstRegion(detail);
        assertToast(save, "请输入详细地址");
        // An incomplete form stores no application.
        assertNull(merchants.franchisees.get(user.userId));

        // Clearing the login flag makes the apply button show the membership dialog instead of
        // starting an activity.
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, false);
        JoinWebViewActivity page = Robolectric.buildActivity(JoinWebViewActivity.class).setup().get();
        loaded(page);
        page.findViewById(R.id.confirm).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("申请加盟前请先成为紫云会员!"));
    }

    @Test
    public void aPageThatFailedToLoadComesBackWhenTheRetryLoadsIt() throws Exception {
        JoinWebViewActivity page = Robolectric.buildActivity(JoinWebViewActivity.class).setup().get();
        failsThenLoads(page.findViewById(R.id.webview));
        // The apply button shows once the retry has loaded the page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.confirm).getVisibility());
    }

    /** A load that fails puts the retry view in the page's place; the retry, once it loads, brings the page back. */
    public static void failsThenLoads(WebView web) {
        // Kept before the failure, because the failed load takes the WebView out of its parent.
        android.view.ViewGroup parent = (android.view.ViewGroup) web.getParent();
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "", null);
        // The error is reported between start and finish, so the finish that follows counts as a
        // failed load.
        client.onReceivedError(web, -6, "", "");
        client.onPageFinished(web, "");
        assertNull(web.getParent());
        // textView2 is the retry view that stands in the page's place. Clicking it starts the load
        // again.
        parent.findViewById(R.id.textView2).performClick();
        client.onPageStarted(web, "", null);
        client.onPageFinished(web, "");
        // A start and finish with no error between them put the WebView back in the same parent.
        assertEquals(parent, web.getParent());
    }

    /** The intro page, loaded; its apply button tapped; where the app goes next. */
    private Intent applyButton() throws Exception {
        JoinWebViewActivity page = Robolectric.buildActivity(JoinWebViewActivity.class).setup().get();
        loaded(page);
        page.findViewById(R.id.confirm).performClick();
        // The start may come after an asynchronous step, so this polls the page's own shadow until
        // an activity has been started.
        assertTrue(Host.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null));
        return Host.nextStarted();
    }

    /** The renderer's part: the page at Common.JOIN_PATH has loaded. */
    private static void loaded(JoinWebViewActivity page) {
        WebView web = page.findViewById(R.id.webview);
        assertEquals(Common.JOIN_PATH, shadowOf(web).getLastLoadedUrl());
        // The apply button stays hidden until the page has finished loading.
        assertEquals(View.GONE, page.findViewById(R.id.confirm).getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Robolectric does not render pages, so the client's start and finish callbacks are called
        // by hand to stand in for a successful load.
        client.onPageStarted(web, Common.JOIN_PATH, null);
        client.onPageFinished(web, Common.JOIN_PATH);
        assertEquals(View.VISIBLE, page.findViewById(R.id.confirm).getVisibility());
    }
}
