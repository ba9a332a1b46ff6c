/*
 * Drives the quick-print flow end to end under Robolectric against the test shop from Host. A
 * generated nine-page PDF is opened through a view intent and uploaded by the preview screen. The
 * print order screen then reprices it as options change and submits it for payment. Each test gets
 * the shop and a logged-in user in setup and drains the main looper afterwards, so queued work
 * doesn't spill into the next test. The second test checks what the preview refuses: no upload
 * without login, and none for a file in the app's own storage.
 */
package com.quanora.material.order;

import static com.quanora.material.Host.toast;
import static com.quanora.material.order.MyOrderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;
import com.quanora.material.login.activity.LoginActivity;
import com.quanora.material.main.activity.KuaiYinUploadActivity;
import com.quanora.material.order.activity.FastPrintOrderActivity;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Open a document with the app, preview it, order a quick print of it at a store, priced by the shop, then pay. */
@RunWith(RobolectricTestRunner.class)
public class FastPrintOrderTest {

    /**
     * The shop the screens talk to and the user logged in to it. Both are set anew before each
     * test, and the asserts read uploaded files and orders back from them.
     */
    private Shop shop;
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        user = ConfirmOrderTest.loggedIn(shop);
    }

    @After
    public void idle() {
        // Runs whatever the main looper still holds, so callbacks posted during a test finish
        // before the next one starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a view's current text by id; the view must be a TextView or the cast fails.
     */
    private static String text(FastPrintOrderActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A PDF of nine pages (the page objects office.php counts) on the shared storage. */
    private static Uri document() throws Exception {
        // One Pages object with /Count 9, then nine Page objects numbered 2 to 10 that each name
        // it as parent. The screen's later '份数(9页)' depends on this count.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Pages /Count 9 >> endobj\n");
        for (int i = 0; i < 9; i++) {
            pdf.append(i + 2).append(" 0 obj << /Type /Page /Parent 1 0 R >> endobj\n");
        }
        File file = new File(Environment.getExternalStorageDirectory(), "毕业论文.pdf");
        Files.write(file.toPath(), pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        return Uri.fromFile(file);
    }

    @Test
    public void orderAQuickPrintOfADocument() throws Exception {
        // the document opened with the app: the system finds the preview for it
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(document(), "application/pdf");
        // Asserts that the system resolves a PDF view intent to the upload preview, which is how a
        // document opened from elsewhere reaches the app.
        ResolveInfo preview = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0);
        assertEquals(KuaiYinUploadActivity.class.getName(), preview.activityInfo.name);
        // school printing is on (the splash keeps config 25); uploaded, counted, kept among my files
        SPUtil.putInt(Constants.SP_SCHOOL_PRINT, 1);
        // setup() takes the activity through create, start and resume, so it handles the open
        // intent before the wait below.
        ActivityController<KuaiYinUploadActivity> uploading = Robolectric.buildActivity(KuaiYinUploadActivity.class, open).setup();
        KuaiYinUploadActivity upload = uploading.get();
        TextView next = ((CommonTitle) upload.findViewById(R.id.common_title)).getRightTextView();
        // Waits until the title's right button reads 下一步 and the shop holds exactly one file for
        // the user, so the button is tapped only once the upload is stored.
        assertTrue(Host.waitFor(() -> "下一步".equals(next.getText().toString())
                && UserCenter.of(shop).accessories(user).size() == 1));
        toast("上传成功");
        JsonObject document = UserCenter.of(shop).accessories(user).get(0);
        assertEquals("毕业论文.pdf", document.get("name").getAsString());
        tap(next);
        Intent printing = Host.nextStarted();
        // The print screen is started with the stored file's id as its 'id' extra.
        assertEquals(document.get("id").getAsString(), printing.getStringExtra("id"));
        // back from the next screen, the document is not uploaded again
        uploading.pause().resume();
        // Pausing and resuming mimics coming back from the print screen. The 300 ms pause leaves
        // time for a repeated upload to land before the count is checked.
        Host.pause(300);
        assertEquals(1, UserCenter.of(shop).accessories(user).size());
        FastPrintOrderActivity print = Host.launch(printing);
        assertEquals("份数(9页)", text(print, R.id.size));
        // the buyer's mobile prefilled; the self-run store to print at
        assertTrue(Host.waitFor(() -> user.mobile.equals(text(print, R.id.id_tel))));
        Spinner stores = (Spinner) print.findViewById(R.id.postion);
        // Only one store is offered, so the adapter must be set and hold exactly one entry.
        assertTrue(Host.waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() == 1));

        // 2 copies, black and white single-sided, bound: 2 x (9 x 0.2 + 2)
        ((EditText) print.findViewById(R.id.id_number)).setText("2");
        // 9 x 0.2 is 1.80, plus 2 for binding makes 3.80 a copy, and two copies make 7.60.
        assertTrue(Host.waitFor(() -> "¥7.60元".equals(text(print, R.id.money))));
        // double-sided, two pages a side: 9 pages → 5 sides → 3 sheets at 0.3, not bound
        ((Spinner) print.findViewById(R.id.id_printway)).setSelection(1);
        ((Spinner) print.findViewById(R.id.print_size)).setSelection(1);
        ((Spinner) print.findViewById(R.id.id_cutin)).setSelection(1);
        // The 3 sheets at 0.3 cost 0.90 a copy, and the 2 copies still in the count field double
        // that to 1.80.
        assertTrue(Host.waitFor(() -> "¥1.80元".equals(text(print, R.id.money))));

        // a name is needed
        tap(print.findViewById(R.id.confim));
        // The first submit, with the name field empty, must bring this toast.
        toast("请填写姓名");
        ((EditText) print.findViewById(R.id.id_name)).setText("赵六");
        tap(print.findViewById(R.id.confim));
        toast("提交订单成功");
        Intent pay = Host.nextStarted();
        assertEquals(ConfirmUMPayActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = UserCenter.of(shop).orders(user).get(0);
        assertEquals(order.get("orderId").getAsString(), pay.getStringExtra("orderId"));
        assertEquals("quickprint", order.get("promotionType").getAsString());
        // The stored payable amount matches the 1.80 last shown on screen.
        assertEquals("1.80", order.get("payableAmount").getAsString());
        assertEquals("毕业论文.pdf", order.getAsJsonArray("orderItem").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void thePreviewUploadsOnlyAnOutsideFileForALoggedInUser() throws Exception {
        Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(document(), "application/pdf");
        // With the login flag cleared, the preview sends the user to login and the shop holds no
        // file for them.
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, false);
        Robolectric.buildActivity(KuaiYinUploadActivity.class, open).setup();
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(UserCenter.of(shop).accessories(user).isEmpty());

        // the app's own files are not sent
        SPUtil.putBoolean(Constants.SP_IS_LOGIN, true);
        // A file inside the app's own files directory rather than shared storage. The preview must
        // refuse it, finish, and store nothing.
        File own = new File(RuntimeEnvironment.getApplication().getFilesDir(), "own.pdf");
        Files.write(own.toPath(), new byte[]{'%'});
        KuaiYinUploadActivity upload = Robolectric.buildActivity(KuaiYinUploadActivity.class,
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(own), "application/pdf")).setup().get();
        toast("上传失败");
        assertTrue(upload.isFinishing());
        // Gives any late upload time to arrive before asserting that the list is still empty.
        Host.pause(300);
        assertTrue(UserCenter.of(shop).accessories(user).isEmpty());
    }
}
