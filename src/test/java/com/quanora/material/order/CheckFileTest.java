/*
 * Opens the design-file screen of one order item the way the order list's file button does, with
 * an empty pics list. It uploads an image picked from the album and then deletes it, checking both
 * the grid and the item's fileList in the shop after each step. Setup signs in a new user and
 * grants camera and storage permissions, so permission checks pass on the album path.
 */
package com.quanora.material.order;

import static com.quanora.material.Host.clicksOpen;
import static com.quanora.material.Host.toast;
import static com.quanora.material.order.MyOrderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.order.activity.CheckFileActivity;
import com.quanora.shop.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

/** The design files of an order item: upload from the album, list, select and delete. */
@RunWith(RobolectricTestRunner.class)
public class CheckFileTest {

    private Shop shop;
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        user = ConfirmOrderTest.loggedIn(shop);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns -1 while no adapter is set, so a wait for 0 files cannot pass before the first load
     * has filled the grid.
     */
    private static int count(GridView grid) {
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getCount();
    }

    @Test
    public void uploadListAndDeleteTheDesignFilesOfAnItem() throws Exception {
        // The fixture writes one order with one item into the shop. The item object returned here
        // is read again after each step and shows the activity's changes, so fileList checks need
        // no refetch.
        JsonObject order = OrderFixture.order(shop, user, "2026121600501", "undeliver", "300g铜版纸名片", "50.00");
        JsonObject item = order.getAsJsonArray("orderItem").get(0).getAsJsonObject();
        int orderItemId = item.get("orderItemId").getAsInt();
        // as the order list's file button opens it
        CheckFileActivity files = Robolectric.buildActivity(CheckFileActivity.class, new Intent()
                .putParcelableArrayListExtra("pics", new ArrayList<>())
                .putExtra("orderItemId", orderItemId).putExtra("orderId", "2026121600501")).setup().get();
        GridView grid = (GridView) files.findViewById(R.id.gv);
        assertTrue(Host.waitFor(() -> count(grid) == 0));

        // from the album: the picked image is uploaded, registered as an attachment and joined to the item
        tap(files.findViewById(R.id.add_zone));
        // The add zone opens a choice dialog, and the click guard is reopened before the dialog's
        // first entry is clicked; that entry must start the photo picker.
        clicksOpen();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = Host.nextStarted();
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        // The temp file only needs a PNG signature and a .png name; the uploaded fileUrl is later
        // checked to keep that ending.
        File picked = File.createTempFile("design", ".png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picked.getPath());
        // The picker's own newIntent builds the result, so the chosen path is packed the way the
        // picker itself returns selections.
        shadowOf(files).receiveResult(picker, android.app.Activity.RESULT_OK,
                BGAPhotoPickerActivity.newIntent(files, null, 10, chosen, false));
        toast("上传成功");
        assertTrue(Host.waitFor(() -> count(grid) == 1));
        JsonArray fileList = item.getAsJsonArray("fileList");
        assertEquals(1, fileList.size());
        assertTrue(fileList.get(0).getAsJsonObject().get("fileUrl").getAsString().endsWith(".png"));

        // a long press selects it; delete takes it off the item
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals(View.VISIBLE, files.findViewById(R.id.delete_zone).getVisibility());
        tap(files.findViewById(R.id.right_button));
        toast("删除成功");
        assertTrue(Host.waitFor(() -> count(grid) == 0));
        assertEquals(0, item.getAsJsonArray("fileList").size());
    }
}
