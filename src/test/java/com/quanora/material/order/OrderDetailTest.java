/*
 * Opens the order detail screen for seeded orders and checks which bottom buttons each status
 * shows and what each button does. The actions covered are following a shipment to a single
 * parcel, confirming receipt, reviewing items, paying, cancelling and deleting. detail() starts
 * the screen for an order id and waits until that id shows, and buttons() joins the visible button
 * texts so a status's whole set is checked in one assert. Results are checked on the shop's side
 * through OrderFixture.find and Orders. The last test also shows the shop refusing an action the
 * order's current status forbids, and a refresh event reloading the screen.
 */
package com.quanora.material.order;

import static com.quanora.material.Host.clicksOpen;
import static com.quanora.material.Host.toast;
import static com.quanora.material.order.MyOrderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanora.core.Constants;
import com.quanora.core.widget.common.CommonLayout;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.aftersale.activity.CommentListActivity;
import com.quanora.material.aftersale.activity.PostCommentActicity;
import com.quanora.material.order.activity.CheckLogisticsActivity;
import com.quanora.material.order.activity.LogisticsDetailActivity;
import com.quanora.material.order.activity.OrderDetailActivity;
import com.quanora.material.pay.activity.ConfirmUMPayActivity;
import com.quanora.shop.Orders;
import com.quanora.shop.Shop;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An order's detail and what its status allows: cancel, pay, follow the parcel, confirm receipt, review, delete. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private Shop shop;
    private Shop.User user;

    @Before
    public void shop() throws Exception {
        shop = Host.shop().shop;
        user = ConfirmOrderTest.loggedIn(shop);
    }

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Read texts of CommonLayout rows. The order row holds the id in its second left text and the
     * status in its right text.
     */
    private static String left2(Activity activity, int id) {
        return ((CommonLayout) activity.findViewById(id)).getLeft2TextView().getText().toString();
    }

    private static String right(Activity activity, int id) {
        return ((CommonLayout) activity.findViewById(id)).getRightTextView().getText().toString();
    }

    private static String shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A hidden or gone view counts as empty text.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    /** The bottom buttons that show, in order. */
    private static String buttons(Activity activity) {
        // Joins tv1 to tv4 with single spaces and trims the ends. The visible buttons must
        // therefore run without gaps from tv1 for the expected strings to match, since a hidden
        // button between two shown ones would leave a double space.
        return (shown(activity, R.id.tv1) + " " + shown(activity, R.id.tv2) + " " + shown(activity, R.id.tv3)
                + " " + shown(activity, R.id.tv4)).trim();
    }

    private static OrderDetailActivity detail(String orderId) throws InterruptedException {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        // The screen loads the order asynchronously. Seeing the id in the order row means the data
        // is bound before any button or amount is read.
        assertTrue(Host.waitFor(() -> orderId.equals(left2(detail, R.id.order))));
        return detail;
    }

    private static void rate(View ratingBar) {
        // An ACTION_UP at x = 10000, far past the bar's width, sets the rating to its far end. The
        // review test reads such a rating back as 5.
        ratingBar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 10000, 5, 0));
    }

    @Test
    public void followAParcelConfirmReceiptReviewAndDelete() throws Exception {
        OrderFixture.order(shop, user, "2026121600301", "undeliver", "300g铜版纸名片", "64.00");
        // Shipping the undelivered order through the shop gives it a carrier and a tracking
        // number, so the detail shows it as shipped.
        assertTrue(Orders.ship(shop, user, "2026121600301", "顺丰速运", "SF1234567890"));
        OrderDetailActivity detail = detail("2026121600301");
        assertEquals("已发货", right(detail, R.id.order));
        assertEquals("李四", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("收货地址:广东广州市天河区体育西路2号", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("64.00", right(detail, R.id.total_amount));
        // Shipped but still unpaid, because payment status is kept apart from order status.
        assertEquals("未支付", right(detail, R.id.pay_status));
        assertEquals("联系客服 查看物流 确认收货", buttons(detail));

        // the parcel, and its sender and receiver
        tap(detail.findViewById(R.id.tv2));
        // For a shipped order, tv2 is 查看物流 and opens the parcel list.
        Intent started = Host.nextStarted();
        assertEquals(CheckLogisticsActivity.class.getName(), started.getComponent().getClassName());
        CheckLogisticsActivity parcels = Robolectric.buildActivity(CheckLogisticsActivity.class, started).setup().get();
        assertTrue(Host.waitFor(() -> ((CommonLayout) parcels.findViewById(R.id.tip)).getLeftTextView().getText()
                .toString().equals("共1个包裹")));
        ListView list = (ListView) parcels.findViewById(R.id.listview);
        View parcel = list.getAdapter().getView(0, null, list);
        assertEquals("顺丰速运:SF1234567890", ((CommonLayout) parcel.findViewById(R.id.logistics)).getLeftTextView()
                .getText().toString());
        tap(parcel.findViewById(R.id.logistics));
        // Tapping the parcel row opens its detail. The sender and receiver lines each join an
        // address, a name and a phone number.
        LogisticsDetailActivity one = (LogisticsDetailActivity) Host.launch(Host.nextStarted());
        assertEquals("广东广州市天河区天河路1号一楼 华印商务印刷厂 13900000101",
                ((TextView) one.findViewById(R.id.tv_from_detail)).getText().toString());
        assertEquals("广东广州市天河区体育西路2号 李四 13900001111",
                ((TextView) one.findViewById(R.id.tv_to_detail)).getText().toString());
        assertEquals(1, ((ListView) one.findViewById(R.id.lv_goods)).getAdapter().getCount());

        // confirm receipt: the order completes, the detail closes
        tap(detail.findViewById(R.id.tv3));
        // tv3 was 确认收货. After its confirm, the shop marks the order complete and the detail
        // finishes.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        toast("确认收货成功");
        assertTrue(detail.isFinishing());
        assertEquals("complete", OrderFixture.find(shop, user, "2026121600301").get("orderStatus").getAsString());
        // one point a yuan of a received order
        assertEquals(64, Orders.of(shop).points(user));

        // review its item: text and all three ratings are needed
        OrderDetailActivity complete = detail("2026121600301");
        assertEquals("已完成", right(complete, R.id.order));
        assertEquals("评价 删除订单", buttons(complete));
        tap(complete.findViewById(R.id.tv1));
        started = Host.nextStarted();
        assertEquals(PostCommentActicity.class.getName(), started.getComponent().getClassName());
        PostCommentActicity review = Robolectric.buildActivity(PostCommentActicity.class, started).setup().get();
        // Submitting with no text is refused first. With text but only two of the three ratings it
        // is refused again, and the third rating lets it through.
        tap(review.findViewById(R.id.btn_post_comment));
        toast("请输入评论内容");
        ((EditText) review.findViewById(R.id.et_comment)).setText("印刷清晰，颜色正");
        rate(review.findViewById(R.id.rb_composite));
        rate(review.findViewById(R.id.rb_appearance));
        tap(review.findViewById(R.id.btn_post_comment));
        toast("请对商品进行评分");
        rate(review.findViewById(R.id.rb_size));
        tap(review.findViewById(R.id.btn_post_comment));
        toast("评价成功");
        assertTrue(review.isFinishing());
        JsonObject item = OrderFixture.find(shop, user, "2026121600301").getAsJsonArray("orderItem").get(0).getAsJsonObject();
        assertEquals("印刷清晰，颜色正", item.get("commentText").getAsString());
        // Index 2 of goodsPointList is the third rating point, and its value 5 comes from the
        // far-end touch in rate().
        assertEquals(5, item.getAsJsonArray("goodsPointList").get(2).getAsJsonObject().get("goodsPoint").getAsInt());

        // reviewed; then deleted
        OrderDetailActivity reviewed = detail("2026121600301");
        // Once reviewed, tv1 reads 已评价 and tv2 is the delete button.
        assertEquals("已评价 删除订单", buttons(reviewed));
        tap(reviewed.findViewById(R.id.tv2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        toast("删除订单成功");
        assertTrue(reviewed.isFinishing());
        assertNull(OrderFixture.find(shop, user, "2026121600301"));
    }

    @Test
    public void reviewAnOrderOfTwoItemsFromItsList() throws Exception {
        // The asserts at the end read second and order directly, so this test relies on these
        // edits reaching the order the shop serves.
        JsonObject order = OrderFixture.order(shop, user, "2026121600501", "complete", "300g铜版纸名片", "90.00");
        // deepCopy keeps the second item's fields apart from the first, and the copy then gets its
        // own orderItemId and name.
        JsonObject second = order.getAsJsonArray("orderItem").get(0).getAsJsonObject().deepCopy();
        second.addProperty("orderItemId", 9501);
        second.addProperty("name", "A4复印纸");
        order.getAsJsonArray("orderItem").add(second);
        order.addProperty("comment", true);
        for (JsonElement item : order.getAsJsonArray("orderItem")) {
            item.getAsJsonObject().addProperty("comment", true);
        }
        // With two items, 评价 opens a list of the items instead of the review form.
        tap(detail("2026121600501").findViewById(R.id.tv1)); // 评价
        Intent started = Host.nextStarted();
        assertEquals(CommentListActivity.class.getName(), started.getComponent().getClassName());
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, started).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.swipemenulistview);
        assertEquals(2, rows.getAdapter().getCount());
        // Row 1 is the added A4复印纸 item, following the order in which the items are stored.
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("A4复印纸", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        tap(row.findViewById(R.id.tv_look));
        PostCommentActicity review = Robolectric.buildActivity(PostCommentActicity.class, Host.nextStarted()).setup().get();
        ((EditText) review.findViewById(R.id.et_comment)).setText("纸张洁白");
        rate(review.findViewById(R.id.rb_composite));
        rate(review.findViewById(R.id.rb_appearance));
        rate(review.findViewById(R.id.rb_size));
        tap(review.findViewById(R.id.btn_post_comment));
        toast("评价成功");
        assertEquals("纸张洁白", second.get("commentText").getAsString());
        assertTrue(order.get("comment").getAsBoolean());
    }

    @Test
    public void whatEachStatusAllows() throws Exception {
        // unauditing and unpay both allow cancel, undeliver allows contact only, and canceled
        // allows delete only.
        OrderFixture.order(shop, user, "2026121600401", "unauditing", "300g铜版纸名片", "50.00");
        OrderFixture.order(shop, user, "2026121600402", "undeliver", "300g铜版纸名片", "50.00");
        OrderFixture.order(shop, user, "2026121600403", "canceled", "300g铜版纸名片", "50.00");
        OrderFixture.order(shop, user, "2026121600404", "unpay", "300g铜版纸名片", "50.00");
        assertEquals("联系客服 取消订单", buttons(detail("2026121600401")));
        assertEquals("联系客服", buttons(detail("2026121600402")));
        assertEquals("删除订单", buttons(detail("2026121600403")));
        OrderDetailActivity unpay = detail("2026121600404");
        assertEquals("联系客服 取消订单 去付款", buttons(unpay));
        tap(unpay.findViewById(R.id.tv3));
        Intent pay = Host.nextStarted();
        assertEquals(ConfirmUMPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2026121600404", pay.getStringExtra("orderId"));
        // tv2 opens the cancel reasons. Position 1 picks the second reason, and the successful
        // cancel closes the detail.
        tap(unpay.findViewById(R.id.tv2));
        clicksOpen();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 1, 1);
        toast("取消订单成功");
        assertTrue(unpay.isFinishing());
        assertEquals("canceled", OrderFixture.find(shop, user, "2026121600404").get("orderStatus").getAsString());

        // the shop refuses what a status doesn't allow (a detail opened before the order changed)
        OrderDetailActivity stale = detail("2026121600401");
        // The shop's copy now says undeliver while the screen still shows the unauditing buttons,
        // so tv2 still offers cancel.
        OrderFixture.find(shop, user, "2026121600401").addProperty("orderStatus", "undeliver");
        tap(stale.findViewById(R.id.tv2));
        clicksOpen();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // The refusal leaves the screen open.
        toast("该订单不能取消");
        assertFalse(stale.isFinishing());
        // refreshed, it shows only what the new status allows
        EventBus.getDefault().post(Constants.SP_REFRESH_ORDER_DETAIL_ACTIVITY);
        // Posting the refresh constant on the default EventBus reloads the detail, which then
        // shows the new status and only the contact button.
        assertTrue(Host.waitFor(() -> "待发货".equals(right(stale, R.id.order))));
        assertEquals("联系客服", buttons(stale));
        // an order not sent off yet has no parcel
        Robolectric.buildActivity(CheckLogisticsActivity.class, new Intent().putExtra("orderId", "2026121600402")).setup();
        toast("暂无物流信息");
    }
}
