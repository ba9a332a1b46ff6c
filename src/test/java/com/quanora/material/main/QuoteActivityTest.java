/*
 * Opens the paper-quote form against the shared shop and picks tags in each group. It then fills
 * the size, quantity and contact fields. Submission is expected to be blocked with a toast for
 * each missing or bad field, in order: name, 11-digit mobile, region. A valid submit finishes the
 * screen and appends one enquiry to merchants.enquiries. That record is read back and compared
 * field by field with what was picked.
 */
package com.quanora.material.main;

import static com.quanora.material.main.JoinRegistActivityTest.assertToast;
import static com.quanora.material.main.JoinRegistActivityTest.input;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.QuoteActivity;
import com.quanora.shop.Merchants;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Ask for a paper quote: the shop's paper options, the form's checks, the enquiry sent. */
@RunWith(RobolectricTestRunner.class)
public class QuoteActivityTest {

    /**
     * The shop's merchant store, where submitted enquiries are appended. It is counted before
     * submit and read after.
     */
    private Merchants merchants;

    @Before
    public void shop() throws Exception {
        merchants = Host.shop().shop.merchants;
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void enquiryWithChosenPapersReachesTheShop() throws Exception {
        QuoteActivity quote = Robolectric.buildActivity(QuoteActivity.class).setup().get();
        TagFlowLayout need = quote.findViewById(R.id.tag_need);
        // The paper tags load asynchronously. Three are awaited before any of them is clicked.
        assertTrue(Host.waitFor(() -> need.getChildCount() == 3));
        // Picking tags 0 and 2 is expected to give paperName "铜版纸,白卡纸". The picked names are
        // joined with a comma and the skipped middle tag is left out.
        need.getChildAt(0).performClick();
        need.getChildAt(2).performClick();
        ((TagFlowLayout) quote.findViewById(R.id.tag_brand)).getChildAt(1).performClick();
        ((TagFlowLayout) quote.findViewById(R.id.tag_weight)).getChildAt(2).performClick();
        TagFlowLayout pad = quote.findViewById(R.id.tag_pad);
        // The size tags are read without waiting. Picking the second is expected to give
        // productSize "大度889x1194".
        assertEquals(2, pad.getChildCount());
        pad.getChildAt(1).performClick();
        ((EditText) quote.findViewById(R.id.et_spec_width)).setText("787");
        ((EditText) quote.findViewById(R.id.et_spec_length)).setText("1092");
        ((EditText) quote.findViewById(R.id.et_spec_num)).setText("2.5");
        ((EditText) quote.findViewById(R.id.et_other_info)).setText("尽快");

        View submit = quote.findViewById(R.id.submit);
        // assertToast taps submit and expects the toast. Fields are filled one at a time so that
        // each check is reached in turn.
        assertToast(submit, "请填写姓名");
        input(quote, R.id.name, "钱十");
        // A six-digit number fails the 11-digit mobile check, while the valid number set next gets
        // past it.
        input(quote, R.id.mobile, "138123");
        assertToast(submit, "请填写正确的11位手机号");
        input(quote, R.id.mobile, "13812340003");
        assertToast(submit, "请选择省、市、区");
        // Picks the first province, city and district. Below, this is expected to give area
        // "北京北京市东城区" and areaId 10101.
        JoinRegistActivityTest.pickFirstRegion(quote);
        input(quote, R.id.addr, "西城区3号");
        // The count is taken before submit so that the new enquiry is found by index, whatever
        // earlier tests added.
        int before = merchants.enquiries.size();
        ShadowToast.reset();
        submit.performClick();

        assertTrue(Host.waitFor(quote::isFinishing));
        assertEquals("您的咨询已提交成功，工作人员会尽快联系您。", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, merchants.enquiries.size());
        JsonObject enquiry = merchants.enquiries.get(before);
        assertEquals("铜版纸,白卡纸", enquiry.get("paperName").getAsString());
        assertEquals("太阳", enquiry.get("typeName").getAsString());
        assertEquals("250g", enquiry.get("specValue").getAsString());
        assertEquals("大度889x1194", enquiry.get("productSize").getAsString());
        // The typed width 787 and length 1092 are expected joined with "x".
        assertEquals("787x1092", enquiry.get("productSizeFlat").getAsString());
        // The quantity is kept as the typed string, so "2.5" keeps its decimal.
        assertEquals("2.5", enquiry.get("productNumber").getAsString());
        assertEquals("钱十", enquiry.get("enquiryName").getAsString());
        assertEquals("13812340003", enquiry.get("enquiryMoblie").getAsString());
        assertEquals("北京北京市东城区", enquiry.get("area").getAsString());
        assertEquals(10101, enquiry.get("areaId").getAsInt());
        // Calendar.MONTH counts from zero, hence the +1. The expected date has no zero padding on
        // month or day.
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月"
                + today.get(Calendar.DAY_OF_MONTH) + "日", enquiry.get("updateTime").getAsString());
    }
}
