/*
 * Drives the merchant and supplier sign-up screens in Robolectric against an in-process shop, as a
 * user created and logged in before each test. Each test goes from the contact form to
 * JoinInfoActivity by clicking views. At each incomplete step it checks the toast that appears,
 * and at the end it reads the sign-up record the shop stored. The static helpers do the shared UI
 * work: typing into CommonEditText fields, confirming the agreement countdown, the company-name
 * dialog, the region picker and the photo upload. JoinWebViewActivityTest imports and reuses them
 * as well.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.dialog.InputDialog;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.JoinInfoActivity;
import com.quanora.material.main.activity.JoinRegistActivity;
import com.quanora.material.main.activity.JoinSuccessNewActivity;
import com.quanora.shop.Merchants;
import com.quanora.shop.UserCenter;
import com.quanora.shop.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/** Sign up as a merchant or supplier: the contact form, the company form with its upload, the review queue. */
@RunWith(RobolectricTestRunner.class)
public class JoinRegistActivityTest {

    static Merchants merchants;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        Shop shop = Host.shop().shop;
        merchants = shop.merchants;
        // The mobile number is built from the shop's hash code so it varies between shops. For a
        // hash of 123456 the suffix is 1000 + 456 = 1456, giving 13800001456.
        user = shop.addUser("1380000" + (1000 + shop.hashCode() % 1000), "abc123");
        Host.login(user);
    }

    /** ButterKnife's clicks are taken again only once the main looper has run after the last one. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signUpAsMerchantWithStorePhotoGoesToReview() throws Exception {
        JoinRegistActivity regist = Robolectric.buildActivity(JoinRegistActivity.class).setup().get();
        fillContact(regist, "张三", "13812345678", "12345", "zs@example.com");
        ((CheckBox) regist.findViewById(R.id.cb)).setChecked(true);
        // The agreement must be confirmed in its dialog as well as ticked in cb. The second test
        // shows that a ticked box alone still gets a toast.
        agree(regist);
        regist.findViewById(R.id.tv_next).performClick();
        Intent next = Host.nextStarted();
        assertEquals(JoinInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("merchant", next.getStringExtra("joinType"));

        JoinInfoActivity info = Host.launch(next);
        input(info, R.id.store_name, "三哥图文");
        // Appending the user id keeps the company name unregistered, so the shop treats it as new
        // and the branch field stays hidden.
        String company = "三哥图文有限公司" + user.userId;
        checkCompanyName(info, company);
        assertFalse(info.findViewById(R.id.other_company_name).isShown());
        pickFirstRegion(info);
        input(info, R.id.addr, "东直门内大街2号");
        // These bytes are compared byte for byte with what the shop stores under the returned URL,
        // inside upload.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, '\r', '\n', 4};
        String url = upload(info, R.id.tv_store_upload, R.id.iv_store, photo);

        info.findViewById(R.id.tv_next).performClick();
        // Submitting is asynchronous: the form only finishes once the shop has answered, so the
        // test polls for isFinishing before reading the record.
        assertTrue(Host.waitFor(() -> info.isFinishing()));
        assertEquals(JoinSuccessNewActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        JsonObject signUp = last(merchants.merchants);
        assertEquals(user.userId, signUp.get("userId").getAsString());
        assertEquals(company, signUp.get("suppName").getAsString());
        assertEquals("张三", signUp.get("contacts").getAsString());
        // These are the labels and id of the first province, city and district that
        // pickFirstRegion selects.
        assertEquals("北京北京市东城区", signUp.get("area").getAsString());
        assertEquals("10101", signUp.get("areaId").getAsString());
        assertEquals(url, signUp.get("logoUrl").getAsString());
        // A new merchant sign-up is stored with state "1". With no business licence uploaded, no
        // businessUrl key is written at all.
        assertEquals("1", signUp.get("state").getAsString());
        assertFalse(signUp.has("businessUrl"));
    }

    @Test
    public void contactFormChecksEachFieldInTurn() throws Exception {
        JoinRegistActivity regist = Robolectric.buildActivity(JoinRegistActivity.class).setup().get();
        View next = regist.findViewById(R.id.tv_next);
        // Each click reports only the first missing or invalid field, so the fields are filled one
        // at a time in the order the form checks them.
        assertToast(next, "请输入姓名");
        input(regist, R.id.name, "张三");
        assertToast(next, "请输入手机号");
        // Ten digits is rejected as a wrong mobile number; the eleven-digit number two lines down
        // passes.
        input(regist, R.id.mobile, "1381234567");
        assertToast(next, "请输入正确的手机号");
        input(regist, R.id.mobile, "13812345678");
        assertToast(next, "请输入qq号码");
        input(regist, R.id.qq, "12345");
        assertToast(next, "请输入邮箱");
        // An address with no dot after the @ is rejected as a wrong e-mail.
        input(regist, R.id.email, "zs@example");
        assertToast(next, "请输入正确的邮箱");
        input(regist, R.id.email, "zs@example.com");
        assertToast(next, "请同意会员注册协议和隐私保护政策");
        ((CheckBox) regist.findViewById(R.id.cb)).setChecked(true);
        assertToast(next, "请同意示例网用户注册协议");
        // None of the failed clicks started the next screen.
        assertEquals(null, Host.nextStarted());
        // the factory choice goes on as a supplier sign-up
        ((RadioButton) regist.findViewById(R.id.rb_gongchang)).setChecked(true);
        agree(regist);
        next.performClick();
        assertEquals("supplier", Host.nextStarted().getStringExtra("joinType"));
    }

    @Test
    public void companyFormChecksBranchScopeAndPhoto() throws Exception {
        // The company form is opened directly with the contact fields that JoinRegistActivity
        // would pass as extras, here for a supplier with empty salesman fields.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinInfoActivity.class)
                .putExtra("joinType", "supplier").putExtra("name", "李四").putExtra("mobile", "13812345679")
                .putExtra("qq", "54321").putExtra("email", "ls@example.com").putExtra("saleman", "")
                .putExtra("salemanMobile", "");
        JoinInfoActivity info = Robolectric.buildActivity(JoinInfoActivity.class, intent).setup().get();
        View next = info.findViewById(R.id.tv_next);
        assertToast(next, "请输入门头名称");
        input(info, R.id.store_name, "金叶二厂");
        assertToast(next, "请输入公司名称");
        // a company already on the platform: the sign-up is for a branch of it
        checkCompanyName(info, "金叶纸业有限公司");
        // The matching name both opens this dialog and shows the branch field. Cancelling the
        // dialog keeps the branch form.
        Dialog same = ShadowDialog.getLatestDialog();
        assertTrue(same.isShowing());
        assertTrue(info.findViewById(R.id.other_company_name).isShown());
        same.findViewById(R.id.tv_cancel).performClick();
        assertToast(next, "请输入分公司名称");
        input(info, R.id.other_company_name, "金叶纸业有限公司嘉定分公司");
        assertToast(next, "请点击选择省、市、区");
        pickFirstRegion(info);
        assertToast(next, "请输入详细地址");
        input(info, R.id.addr, "嘉定路9号");
        assertToast(next, "请选择经营范围");
        ((CheckBox) info.findViewById(R.id.cb_shangwu)).setChecked(true);
        ((CheckBox) info.findViewById(R.id.cb_tuwen)).setChecked(true);
        assertToast(next, "请上传店面门头照");
        // The size before submitting lets the test check that exactly one supplier record is
        // added.
        int before = merchants.suppliers.size();
        String url = upload(info, R.id.tv_store_upload, R.id.iv_store, new byte[]{7, 8, 9});

        next.performClick();
        assertTrue(Host.waitFor(() -> info.isFinishing()));
        assertEquals(before + 1, merchants.suppliers.size());
        JsonObject signUp = last(merchants.suppliers);
        assertEquals("金叶纸业有限公司嘉定分公司", signUp.get("suppName").getAsString());
        // The branch record points at the existing company by its store id and name.
        assertEquals("2", signUp.get("mainStoreId").getAsString());
        assertEquals("金叶纸业有限公司", signUp.get("mainSuppName").getAsString());
        // The checked scope boxes are joined with a comma, in the order shown, matching the two
        // boxes ticked above.
        assertEquals("商务印刷,图文快印", signUp.get("factoryType").getAsString());
        assertEquals("李四", signUp.get("contactName").getAsString());
        assertEquals(url, signUp.get("logoUrl").getAsString());
    }

    static void fillContact(Activity a, String name, String mobile, String qq, String email) {
        input(a, R.id.name, name);
        input(a, R.id.mobile, mobile);
        input(a, R.id.qq, qq);
        input(a, R.id.email, email);
    }

    /** Opens the agreement and confirms it once its 30 s countdown has run. */
    static void agree(JoinRegistActivity regist) {
        regist.findViewById(R.id.tv_agree).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs the dialog's start-up so the countdown has begun. The confirm button is then still
        // disabled.
        shadowOf(Looper.getMainLooper()).idle();
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        assertFalse(confirm.isEnabled());
        // One second more than the 30 s countdown, so the tick that enables confirm has surely
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(confirm.isEnabled());
        confirm.performClick();
    }

    static void input(Activity a, int id, String text) {
        ((CommonEditText) a.findViewById(id)).getEditText().setText(text);
    }

    static String inputText(Activity a, int id) {
        return ((CommonEditText) a.findViewById(id)).getInputText();
    }

    static void assertToast(View button, String text) throws InterruptedException {
        // Clearing the toasts first keeps a toast from an earlier click from matching.
        ShadowToast.reset();
        button.performClick();
        // The expected text is also the failure message, so a failing step names the toast it
        // waited for.
        assertTrue(text, Host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Types the company name into its dialog; the shop says whether it is already registered. */
    static void checkCompanyName(JoinInfoActivity info, String name) throws InterruptedException {
        CommonEditText company = info.findViewById(R.id.company_name);
        // Clicking the field's inner edit text, not the CommonEditText itself, is what opens the
        // InputDialog.
        company.getEditText().performClick();
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.getEditText().setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The field is filled only after the shop's name check answers, so this waits for the text
        // to appear.
        assertTrue(Host.waitFor(() -> name.equals(company.getInputText())));
    }

    /** Opens the region picker once the regions are loaded and takes its first entries. */
    static void pickFirstRegion(Activity a) throws InterruptedException {
        CommonEditText area = a.findViewById(R.id.p_c_a);
        // Remembering the current dialog lets the loop below tell when a new one has opened.
        Dialog before = ShadowDialog.getLatestDialog();
        // While the regions are still loading, a click opens no picker, so the click is repeated
        // inside the poll until a new dialog appears.
        assertTrue(Host.waitFor(() -> {
            area.getEditText().performClick();
            return ShadowDialog.getLatestDialog() != before;
        }));
        // The picker opens on its first entries, so confirming at once takes the first province,
        // city and district.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Picks a photo "from the album" and waits for it to be uploaded and registered; gives its URL. */
    static String upload(Activity a, int button, int image, byte[] bytes) throws Exception {
        // Granting camera and storage first lets the photo picker open without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.findViewById(button).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        ListView items = list.findViewById(R.id.listview);
        // Taps the first row of the source list; the method's comment calls it the album.
        items.performItemClick(null, 0, 0);
        Intent picker = Host.nextStarted();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), bytes);
        // Builds the picker's result intent the same way the picker does, holding the temp file's
        // path as the single selection.
        Intent picked = BGAPhotoPickerActivity.newIntent(a, null, 1,
                new ArrayList<>(Collections.singletonList(file.getAbsolutePath())), false);
        ImageView shown = a.findViewById(image);
        // Clearing the image makes the wait below react only to the newly uploaded photo.
        shown.setImageDrawable(null);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, picked);
        assertTrue(Host.waitFor(() -> shown.getDrawable() != null));
        JsonObject newest = null;   // the attachment just registered
        // The registered attachment is the one with the highest id across all users' accessories.
        // Ids are compared as ints, so 10 beats 9.
        for (Shop.User user : Host.running().shop.users()) {
            for (JsonObject accessory : UserCenter.of(Host.running().shop).accessories(user)) {
                if (newest == null || accessory.get("id").getAsInt() > newest.get("id").getAsInt()) {
                    newest = accessory;
                }
            }
        }
        String url = newest.get("url").getAsString();
        // The URL must map in the user centre's file store to exactly the bytes written to the
        // temp file.
        assertArrayEquals(bytes, UserCenter.of(Host.running().shop).files.get(url));
        return url;
    }

    static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        view.performClick();
    }

    static View findText(View view, String text) {
        // contentEquals compares the view's CharSequence as text, so styled text still matches a
        // plain String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first, parent before children, and returns the first match, so the
        // earliest "确定" in the tree wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JsonObject last(java.util.List<JsonObject> list) {
        // The newest record is the list's last one. An empty list throws IndexOutOfBoundsException
        // here.
        return list.get(list.size() - 1);
    }
}
