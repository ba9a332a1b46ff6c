/*
 * Exercises delivery addresses through the manage and edit screens, and the AreaDao region queries
 * on the shipped regions.db. The edit form is driven through CommonEditText fields and a dialog of
 * NumberPicker wheels, which are found by walking the dialog's views. pickRegion turns the wheels
 * and fires their change listeners by hand, so later wheels reload for the earlier choice. Saved
 * addresses are read from UserCenter's list for the user; the tests hold that list and watch it
 * change as the screens save and delete.
 */
package com.quanora.material.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quanora.core.util.AssetsDatabaseManager;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.usercenter.activity.AddressEditActivity;
import com.quanora.material.usercenter.activity.AddressManageActivity;
import com.quanora.material.usercenter.bean.AddressResp;
import com.quanora.material.usercenter.dao.AreaDao;
import com.quanora.shop.Shop;
import com.quanora.shop.UserCenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Delivery addresses: list, add and edit with the region picker, delete; the form's checks; the region queries. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /**
     * The Host's shop and the user whose addresses are listed, set before each test.
     */
    private Shop shop;
    private Shop.User user;

    @Before
    public void login() throws Exception {
        shop = Host.shop().shop;
        user = shop.addUser("13800000031", "abc123");
        Host.login(user);
    }

    @Test
    public void addEditAndDeleteAnAddress() throws Exception {
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        // A new user has no addresses, so the manage screen first shows its empty text.
        assertTrue(Host.waitFor(() -> Host.texts(manage.getWindow().getDecorView()).contains("暂无地址")));

        // add: the region picker from regions.db, then the form
        Intent add = Views.click(manage, R.id.add_addr);
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class, add).setup().get();
        type(edit, R.id.name, "张三");
        type(edit, R.id.mobile, "13912345678");
        // Positions 2, 1, 1 pick the third province, second city and second district; that region
        // is saved as areaId 30202.
        pickRegion(edit, 2, 1, 1);
        assertEquals("广东深圳市南山区", input(edit, R.id.p_c_a));
        type(edit, R.id.addr, "科技园1号");
        type(edit, R.id.zip, "518000");
        Views.click(edit, R.id.default_addr);
        Views.click(edit, R.id.save);
        assertTrue(Host.waitFor(edit::isFinishing));
        // The edit screen finishes with RESULT_OK after a successful save.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(edit).getResultCode());
        List<JsonObject> saved = UserCenter.of(shop).addresses(user);
        assertEquals(1, saved.size());
        assertEquals(30202, saved.get(0).get("areaId").getAsInt());
        assertTrue(saved.get(0).get("defAddr").getAsBoolean());

        // The edit screen was built on its own, so the test delivers its RESULT_OK to the manage
        // screen by hand; that is what makes the list reload.
        Shadows.shadowOf(manage).receiveResult(add, Activity.RESULT_OK, null);
        assertTrue(Host.waitFor(() -> listed(manage) == 1));
        ListView list = manage.findViewById(R.id.swipemenulistview);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(Host.texts(row).contains("广东深圳市南山区 科技园1号"));

        // edit: the row's edit area opens the form with the address, the picker on its region
        row.findViewById(R.id.rl_edit).performClick();
        // Idles so the row's click is handled and its start is recorded before it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent change = Shadows.shadowOf(manage).getNextStartedActivity();
        AddressEditActivity edit2 = Robolectric.buildActivity(AddressEditActivity.class, change).setup().get();
        assertEquals("张三", input(edit2, R.id.name));
        // The form opens the picker on the saved region; each wheel's label is read at its current
        // index.
        assertEquals("[广东, 深圳市, 南山区]", String.valueOf(openPicker(edit2)));
        // Closed without confirming, so the saved region is kept.
        ShadowDialog.getLatestDialog().dismiss();
        type(edit2, R.id.addr, "科技园2号");
        Views.click(edit2, R.id.save);
        assertTrue(Host.waitFor(edit2::isFinishing));
        // Saving the edit changes the stored row in place: the count stays 1, addr changes and
        // area keeps the picked region.
        assertEquals(1, saved.size());
        assertEquals("科技园2号", saved.get(0).get("addr").getAsString());
        assertEquals("广东深圳市南山区", saved.get(0).get("area").getAsString());

        // delete: swipe menu "删除", confirm, the list reloads empty
        TextView delete = Views.findText(list.getChildAt(0), "删除");
        assertNotNull(delete);
        delete.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(confirm.getWindow().getDecorView()).contains("确定删除地址？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        // Waits until both the stored list is empty and the screen shows the empty text again.
        assertTrue(Host.waitFor(() -> saved.isEmpty()
                && Host.texts(manage.getWindow().getDecorView()).contains("暂无地址")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormChecksItsFieldsInOrderAndOneDefaultIsListedFirst() throws Exception {
        AddressEditActivity edit = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // Each step makes one change and then saves, and the toast must name the next missing or
        // wrong field. The rows therefore follow the form's check order: a 7-digit mobile fails
        // the 11-digit check, and a 5-digit zip fails the zip check.
        String[][] steps = {
                {"", "请输入姓名"},
                {"name=李四", "请输入手机号"},
                {"mobile=1391234", "请填写正确的11位手机号"},
                {"mobile=13912345678", "请点击选择省、市、区"},
                {"pick", "请输入详细地址"},
                {"addr=人民路8号", "请输入邮政编码"},
                {"zip=10001", "请输入正确的邮政编码"},
        };
        for (String[] step : steps) {
            if (step[0].equals("pick")) {
                pickRegion(edit, 0, 0, 2);
            } else if (!step[0].isEmpty()) {
                // A step such as "name=李四" splits into a view id name and a value; the id is
                // looked up by its resource name in the app's package.
                String[] kv = step[0].split("=");
                type(edit, edit.getResources().getIdentifier(kv[0], "id", edit.getPackageName()), kv[1]);
            }
            Views.click(edit, R.id.save);
            assertEquals(step[0], step[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused saves stored an address.
        assertTrue(UserCenter.of(shop).addresses(user).isEmpty());
        // A six-digit zip passes, so the save goes through, and the region picked at 0, 0, 2 is
        // stored as areaId 10103.
        type(edit, R.id.zip, "100020");
        Views.click(edit, R.id.save);
        assertTrue(Host.waitFor(edit::isFinishing));
        assertEquals(10103, UserCenter.of(shop).addresses(user).get(0).get("areaId").getAsInt());

        // a second address saved as the default takes the mark from the first and is listed first
        AddressEditActivity second = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        type(second, R.id.name, "王五");
        type(second, R.id.mobile, "13700000000");
        pickRegion(second, 1, 0, 0);
        type(second, R.id.addr, "外滩1号");
        type(second, R.id.zip, "200000");
        Views.click(second, R.id.default_addr);
        Views.click(second, R.id.save);
        assertTrue(Host.waitFor(second::isFinishing));
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> listed(manage) == 2));
        ListView list = manage.findViewById(R.id.swipemenulistview);
        assertTrue(Host.texts(list.getAdapter().getView(0, null, list)).contains("王五"));
        // Only the default row shows the mark; the others hide it as INVISIBLE, so their layout
        // keeps its space.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_default).getVisibility());
    }

    @Test
    public void regionQueriesWalkTheShippedDatabase() {
        // initManager must run before getManager can hand out the database.
        AssetsDatabaseManager.initManager(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = AssetsDatabaseManager.getManager().getDatabase("regions.db");
        assertEquals("[北京, 上海, 广东, 天津, 河北, 山西, 内蒙古, 辽宁, 吉林, 黑龙江, 江苏, 浙江, 安徽, 福建, 山东, 河南]",
                String.valueOf(AreaDao.queryPro(1, db)));
        // queryCity lists the child regions of region id 3.
        assertEquals("[广州市, 深圳市]", String.valueOf(AreaDao.queryCity(3, db)));
        // no children: one empty placeholder with id 0
        List<AddressResp> none = AreaDao.queryCity(30202, db);
        assertEquals(1, none.size());
        assertEquals(0, none.get(0).getRegionId());
        // Region 30202 has grade 3, and its parent chain runs 30202 to 302 to 3.
        assertEquals(3, AreaDao.queryCurrentInfo(30202, db).getRegionGrade());
        assertEquals("南山区", AreaDao.queryCurrentInfo(30202, db).getLocalName());
        assertEquals(302, AreaDao.queryPRegionId(30202, db));
        assertEquals(3, AreaDao.queryPRegionId(302, db));
        // An unknown id gives parent 0 and an empty local name instead of throwing.
        assertEquals(0, AreaDao.queryPRegionId(99999, db));
        assertEquals("", AreaDao.queryCurrentInfo(99999, db).getLocalName());
    }

    /** The rows the address list shows, or -1 while a loading, empty or error view stands in for it. */
    private static int listed(AddressManageActivity manage) {
        ListView list = manage.findViewById(R.id.swipemenulistview);
        // Unlike WalletTest's count, this expects an adapter to be set whenever the list view
        // exists.
        return list == null ? -1 : list.getAdapter().getCount();
    }

    /**
     * Writes into the EditText inside the CommonEditText wrapper.
     */
    private static void type(Activity activity, int id, String text) {
        ((CommonEditText) activity.findViewById(id)).getEditText().setText(text);
    }

    private static String input(Activity activity, int id) {
        // Reads the field's text through the wrapper's getInputText.
        return ((CommonEditText) activity.findViewById(id)).getInputText();
    }

    /** Opens the region picker once the regions are loaded; the names its three wheels show. */
    private static List<String> openPicker(AddressEditActivity edit) throws Exception {
        View field = ((CommonEditText) edit.findViewById(R.id.p_c_a)).getEditText();
        // Waits for the region-loading text to disappear before tapping, so the picker opens on
        // loaded regions.
        assertTrue(Host.waitFor(() -> !Host.texts(edit.getWindow().getDecorView()).contains("准备数据中")));
        field.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (NumberPicker wheel : wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())) {
            // Indexing the displayed values by getValue() gives the selected label when the
            // wheel's minimum is 0.
            shown.add(wheel.getDisplayedValues()[wheel.getValue()]);
        }
        return shown;
    }

    /** Turns the picker's wheels as a user would, one after the other, and confirms. */
    private static void pickRegion(AddressEditActivity edit, int... positions) throws Exception {
        openPicker(edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = wheels(dialog.getWindow().getDecorView(), new ArrayList<>());
        for (int i = 0; i < positions.length; i++) {
            NumberPicker wheel = wheels.get(i);
            // NumberPicker.setValue does not call the change listener, so the listener is called
            // by hand with the old and new values. This lets the following wheels reload for the
            // new choice before they are turned in turn.
            int old = wheel.getValue();
            wheel.setValue(positions[i]);
            NumberPicker.OnValueChangeListener listener = Shadows.shadowOf(wheel).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(wheel, old, positions[i]);
            }
        }
        // Confirms through the dialog's button found by its text, then idles so the chosen region
        // reaches the form.
        Views.findText(dialog.getWindow().getDecorView(), "确定").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that appends NumberPickers in view order, the wheel order pickRegion relies
     * on; it does not look inside a NumberPicker.
     */
    private static List<NumberPicker> wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
