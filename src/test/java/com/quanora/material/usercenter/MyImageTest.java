/*
 * Tests the attachments screen as a picker for callers. Uploads arrive through the photo picker's
 * result, land in UserCenter's accessory list, and are fetched back by URL so their bytes can be
 * compared. A row tap returns the chosen attachment as the activity result, and the swipe delete
 * and the title's clear action empty the list. A second test seeds twelve entries and drives
 * load-more and refresh directly through the refresh-layout callbacks. open builds the screen in
 * pick mode, and listed returns -1 until the list exists.
 */
package com.quanora.material.usercenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quanora.core.Constants;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.MyImageActivity;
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

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** My attachments: upload images, list them page by page, pick one for a caller, delete one or all. */
@RunWith(RobolectricTestRunner.class)
public class MyImageTest {

    private Shop shop;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        user = shop.addUser("13800000051", "abc123");
        Host.login(user);
    }

    @Test
    public void uploadPickDeleteAndClear() throws Exception {
        MyImageActivity images = open();
        assertTrue(Host.waitFor(() -> Host.texts(images.getWindow().getDecorView()).contains("暂无数据")));
        // The title's clear action stays hidden while there are no attachments.
        assertFalse(Host.texts(images.getWindow().getDecorView()).contains("清空"));

        // "上传图片": the photo picker hands back two files, which are uploaded and registered
        Intent picker = Views.click(images, R.id.btn);
        assertTrue(picker.getComponent().getClassName().endsWith("BGAPhotoPickerActivity"));
        // The same bytes go into both files and are later compared with what the stored url
        // serves.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0};
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"card.png", "poster.png"}) {
            File file = new File(images.getCacheDir(), name);
            Files.write(file.toPath(), png);
            paths.add(file.getAbsolutePath());
        }
        // The picker's result key carries the two absolute paths; the screen uploads each file and
        // registers it.
        Shadows.shadowOf(images).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", paths));
        assertTrue(Host.waitFor(() -> listed(images) == 2));
        List<JsonObject> saved = UserCenter.of(shop).accessories(user);
        assertEquals(2, saved.size());
        // Reading saved.get(0)'s url back shows the upload stored the file's bytes unchanged.
        try (InputStream in = new URL(saved.get(0).get("url").getAsString()).openStream()) {
            assertArrayEquals(png, readAll(in));
        }
        assertTrue(Host.texts(images.getWindow().getDecorView()).contains("清空"));

        // a row tap hands the attachment to the caller
        ListView list = images.findViewById(R.id.swipemenulistview);
        // Position 1 is the second row, matched below against the second stored entry.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // In pick mode, the tap ends the screen with a result instead of opening anything.
        assertTrue(images.isFinishing());
        Intent picked = Shadows.shadowOf(images).getResultIntent();
        assertEquals(saved.get(1).get("id").getAsInt(), picked.getIntExtra("id", -1));
        assertEquals(saved.get(1).get("url").getAsString(), picked.getStringExtra("url"));

        // swipe "删除附件" removes one, "清空" the rest
        MyImageActivity again = open();
        // A fresh screen is needed because the first one finished on the pick.
        assertTrue(Host.waitFor(() -> listed(again) == 2));
        ListView rows = again.findViewById(R.id.swipemenulistview);
        Views.findText(rows.getChildAt(0), "删除附件").performClick();
        // The swipe delete removes the stored entry as well as the row.
        assertTrue(Host.waitFor(() -> saved.size() == 1 && listed(again) == 1));
        ((CommonTitle) again.findViewById(R.id.common_title)).getRightTextView().performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确定清空附件？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Host.waitFor(() -> saved.isEmpty() && Host.texts(again.getWindow().getDecorView()).contains("暂无数据")));
        // With the list empty, the clear action is hidden again.
        assertEquals(View.GONE, ((CommonTitle) again.findViewById(R.id.common_title)).getRightTextView().getVisibility());
    }

    @Test
    public void theListLoadsPageByPageUntilTheLast() throws Exception {
        // Twelve entries are more than the first page shows, so a load-more is needed to list them
        // all.
        for (int i = 0; i < 12; i++) {
            JsonObject accessory = new JsonObject();
            accessory.addProperty("id", 1000 + i);
            accessory.addProperty("url", "http://127.0.0.1/none.png");
            accessory.addProperty("name", "a" + i + ".png");
            UserCenter.of(shop).accessories(user).add(accessory);
        }
        MyImageActivity images = open();
        assertTrue(Host.waitFor(() -> listed(images) == Constants.SP_PAGE_SIZE));
        // Returns true while a further page is fetched; that one extra page must bring the list to
        // all twelve.
        assertTrue(images.onBGARefreshLayoutBeginLoadingMore(null));
        assertTrue(Host.waitFor(() -> listed(images) == 12));
        // Returns false once every entry is listed; the end toast is shown only after the looper
        // runs.
        assertEquals(false, images.onBGARefreshLayoutBeginLoadingMore(null));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
        // a pull to refresh starts again from page 1
        images.onBGARefreshLayoutBeginRefreshing(null);
        // A refresh drops the list back to the first page's count.
        assertTrue(Host.waitFor(() -> listed(images) == Constants.SP_PAGE_SIZE));
    }

    /** As its callers open it: for a pick ("flag" other). */
    private static MyImageActivity open() {
        // "flag" other puts the screen in pick mode, so a row tap returns a result.
        return Robolectric.buildActivity(MyImageActivity.class,
                new Intent().putExtra("flag", "other")).setup().get();
    }

    private static int listed(MyImageActivity images) {
        ListView list = images.findViewById(R.id.swipemenulistview);
        return list == null ? -1 : list.getAdapter().getCount();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        // read returns -1 at the end of the stream and, with a 1024-byte buffer, never 0 before
        // that, so the loop stops only at the end.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
