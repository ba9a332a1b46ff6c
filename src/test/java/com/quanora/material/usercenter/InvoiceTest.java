/*
 * Covers the invoice-title editor and the tax qualification flow for a shop user who is created
 * and logged in before each test. Screens are built one at a time: a click yields the Intent
 * another screen would start, and that Intent is passed to Robolectric to build the next one.
 * Stored data is read through UserCenter, and for the qualification it is also changed there, so
 * the shop's review states can be set without UI. The helpers fill the six form fields in a fixed
 * order, count list groups, and open the status screen from the manager's title.
 */
package com.quanora.material.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.InvoiceEditActivity;
import com.quanora.material.usercenter.activity.InvoiceManageActivity;
import com.quanora.material.usercenter.activity.QualificationAuthenticationActivity;
import com.quanora.material.usercenter.activity.SettingActivity;
import com.quanora.material.usercenter.activity.SubmitSuccessActivity;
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

/** Company invoice titles (list, add, edit, delete) and the general-taxpayer qualification. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /**
     * The shop and the user made in login, shared by every test to read back what the screens
     * stored.
     */
    private Shop shop;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        user = shop.addUser("13800000041", "abc123");
        Host.login(user);
    }

    @Test
    public void addEditAndDeleteAnInvoiceTitle() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent open = Views.click(setting, R.id.rl_invoice_manage);
        InvoiceManageActivity manage = Robolectric.buildActivity(InvoiceManageActivity.class, open).setup().get();
        // A new user has no titles, so the manager shows its empty text.
        assertTrue(Host.waitFor(() -> Host.texts(manage.getWindow().getDecorView()).contains("暂无数据")));

        InvoiceEditActivity add = Robolectric.buildActivity(InvoiceEditActivity.class,
                Views.click(manage, R.id.add)).setup().get();
        // Values go in the order of fill's id table: name, tax number, address, phone, bank,
        // account.
        fill(add, "青木印务有限公司", "91110000123456789X", "北京市东城区1号", "01088886666", "工商银行东城支行", "6222000011112222");
        Views.click(add, R.id.save);
        assertTrue(Host.waitFor(add::isFinishing));
        // The test reads this same list again after the edit and the delete, so its later asserts
        // depend on the list reflecting those changes.
        List<JsonObject> invoices = UserCenter.of(shop).invoices(user);
        assertEquals(1, invoices.size());
        // the editor's refresh event reloads the list
        assertTrue(Host.waitFor(() -> groups(manage) == 1));
        ExpandableListView list = manage.findViewById(R.id.listview);
        // Builds the first child row of group 0 straight from the adapter, so its texts can be
        // checked and its buttons clicked without laying out the list.
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertTrue(Host.texts(child).contains("税号:91110000123456789X"));

        child.findViewById(R.id.tv_update).performClick();
        // Running the main looper lets the click's queued work start the editor before the started
        // Intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        InvoiceEditActivity edit = Robolectric.buildActivity(InvoiceEditActivity.class,
                Shadows.shadowOf(manage).getNextStartedActivity()).setup().get();
        assertTrue(Host.texts(edit.getWindow().getDecorView()).contains("修改发票"));
        assertEquals("工商银行东城支行", ((CommonEditText) edit.findViewById(R.id.bank)).getInputText());
        ((CommonEditText) edit.findViewById(R.id.bank)).getEditText().setText("建设银行");
        Views.click(edit, R.id.save);
        assertTrue(Host.waitFor(edit::isFinishing));
        // Still one entry: saving an existing title changes it rather than adding a second one.
        assertEquals(1, invoices.size());
        assertEquals("建设银行", invoices.get(0).get("taxAccountName").getAsString());
        // The reload is awaited until the rebuilt row shows the new bank, because the group count
        // alone is 1 both before and after the edit.
        assertTrue(Host.waitFor(() -> groups(manage) == 1 && Host.texts(manage.<ExpandableListView>findViewById(R.id.listview)
                .getExpandableListAdapter().getChildView(0, 0, true, null, list)).contains("开户行:建设银行")));

        // The row is rebuilt because the one fetched earlier came from the list as it was before
        // the reload.
        child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        child.findViewById(R.id.tv_delete).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确定删除发票？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Confirming removes the stored title, and the manager falls back to its empty text.
        assertTrue(Host.waitFor(() -> invoices.isEmpty() && Host.texts(manage.getWindow().getDecorView()).contains("暂无数据")));
    }

    @Test
    public void theInvoiceFormChecksItsFields() throws Exception {
        InvoiceEditActivity add = Robolectric.buildActivity(InvoiceEditActivity.class).setup().get();
        // Each row holds six field values plus the toast it expects. Fields are checked in form
        // order, so each row fills one more field than the last. A 16-digit tax number is refused,
        // and a 15-digit one passes on to the address check.
        String[][] steps = {
                {"", "", "", "", "", "", "请填写公司名称"},
                {"公司", "1234567890123456", "", "", "", "", "请填写正确的纳税人识别号(15位或18位)"},
                {"公司", "123456789012345", "", "", "", "", "请填写公司注册地址"},
                {"公司", "123456789012345", "地址", "", "", "", "请填写公司联系电话"},
                {"公司", "123456789012345", "地址", "010", "", "", "请填写公司开户银行名称"},
                {"公司", "123456789012345", "地址", "010", "银行", "", "请填写开户银行账号"},
        };
        // fill rewrites all six fields at each step, so no value carries over from the previous
        // row.
        for (String[] step : steps) {
            fill(add, step[0], step[1], step[2], step[3], step[4], step[5]);
            Views.click(add, R.id.save);
            assertEquals(step[6], ShadowToast.getTextOfLatestToast());
        }
        // A step that fails its check stores nothing.
        assertTrue(UserCenter.of(shop).invoices(user).isEmpty());
    }

    @Test
    public void theQualificationIsAppliedForThenFollowsTheShopsReview() throws Exception {
        // The status screen depends on the stored taxStatus; with no application yet, the form
        // opens empty.
        InvoiceManageActivity manage = Robolectric.buildActivity(InvoiceManageActivity.class).setup().get();
        // none sent yet: an empty form
        Intent form = statusScreen(manage);
        assertEquals(QualificationAuthenticationActivity.class.getName(), form.getComponent().getClassName());
        QualificationAuthenticationActivity apply = Robolectric.buildActivity(QualificationAuthenticationActivity.class, form).setup().get();
        fill(apply, "青木印务有限公司", "91110000123456789X", "北京市东城区1号", "01088886666", "工商银行", "6222000011112222");
        Views.click(apply, R.id.submit);
        // Every text field is valid, so the missing registration image is the only reason the
        // submit is refused.
        assertEquals("请上传纳税人登记表", ShadowToast.getTextOfLatestToast());
        // the registration form picked from my attachments: its tile shows a picture and its word
        assertNotNull(((ImageView) apply.findViewById(R.id.iv_image)).getDrawable());
        assertTrue(Host.texts(apply.findViewById(R.id.ll_image)).contains("上传纳税人登记表"));
        Views.click(apply, R.id.iv_image);
        Dialog choose = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(choose.getWindow().getDecorView()).contains("上传纳税人登记表"));
        android.widget.ListView items = choose.findViewById(R.id.listview);
        // Position 1 of the chooser list is the item that starts a picker with flag "other", the
        // same pick mode MyImageTest's open() uses.
        items.performItemClick(null, 1, 1);
        Intent pick = Shadows.shadowOf(apply).getNextStartedActivity();
        assertEquals("other", pick.getStringExtra("flag"));
        // The result carries an attachment id and url as a pick returns them; the url is then
        // stored as taxImg.
        Shadows.shadowOf(apply).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("id", 7).putExtra("url", "http://127.0.0.1/img/tax.png"));
        apply.findViewById(R.id.submit).performClick();
        // Submitting finishes the form and starts the result screen with flag "1".
        Intent done = Views.next(apply);
        assertTrue(apply.isFinishing());
        assertEquals(SubmitSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("1", done.getStringExtra("flag"));
        JsonObject sent = UserCenter.of(shop).qualification(user);
        // A fresh application is stored with taxStatus 0; the shop's review is simulated below by
        // setting it to 2 or 1.
        assertEquals(0, sent.get("taxStatus").getAsInt());
        assertEquals("http://127.0.0.1/img/tax.png", sent.get("taxImg").getAsString());

        // waiting for the review
        assertEquals("0", statusScreen(manage).getStringExtra("flag"));
        // refused: the reason, and "重新提交" opens the form again with the stored image counted
        sent.addProperty("taxStatus", 2);
        sent.addProperty("text", "登记表不清晰");
        // With taxStatus 2, the status screen gets flag "2" and the reason taken from the stored
        // "text".
        Intent refused = statusScreen(manage);
        assertEquals("2", refused.getStringExtra("flag"));
        assertEquals("登记表不清晰", refused.getStringExtra("text"));
        SubmitSuccessActivity result = Robolectric.buildActivity(SubmitSuccessActivity.class, refused).setup().get();
        Intent again = Views.click(result, R.id.tv_again);
        QualificationAuthenticationActivity retry = Robolectric.buildActivity(QualificationAuthenticationActivity.class, again).setup().get();
        assertEquals("青木印务有限公司", ((CommonEditText) retry.findViewById(R.id.name)).getInputText());
        // No image is picked on retry; the submit still succeeds, and taxStatus goes back to 0.
        retry.findViewById(R.id.submit).performClick();
        assertEquals("1", Views.next(retry).getStringExtra("flag"));
        assertEquals(0, UserCenter.of(shop).qualification(user).get("taxStatus").getAsInt());

        // passed: the form opens locked
        UserCenter.of(shop).qualification(user).addProperty("taxStatus", 1);
        Intent passed = statusScreen(manage);
        assertEquals(QualificationAuthenticationActivity.class.getName(), passed.getComponent().getClassName());
        QualificationAuthenticationActivity locked = Robolectric.buildActivity(QualificationAuthenticationActivity.class, passed).setup().get();
        // With taxStatus 1, the form hides its submit button and disables its fields.
        assertEquals(View.GONE, locked.findViewById(R.id.submit).getVisibility());
        assertFalse(((CommonEditText) locked.findViewById(R.id.name)).getEditText().isEnabled());
    }

    /** Taps the title's "资格认证" and returns the screen the status leads to. */
    private static Intent statusScreen(InvoiceManageActivity manage) throws Exception {
        ((CommonTitle) manage.findViewById(R.id.common_title)).getRightTextView().performClick();
        return Views.next(manage);
    }

    private static int groups(InvoiceManageActivity manage) {
        ExpandableListView list = manage.findViewById(R.id.listview);
        // -1 stands for a list or adapter that is not there yet, so waitFor conditions can be
        // checked before the screen has loaded.
        return list == null || list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount();
    }

    private static void fill(Activity form, String... values) {
        // The invoice editor and the qualification form share these ids, so fill serves both.
        // values needs at least six entries, or the indexing throws.
        int[] ids = {R.id.name, R.id.tax_num, R.id.address, R.id.mobile, R.id.bank, R.id.account};
        for (int i = 0; i < ids.length; i++) {
            ((CommonEditText) form.findViewById(ids[i])).getEditText().setText(values[i]);
        }
    }
}
