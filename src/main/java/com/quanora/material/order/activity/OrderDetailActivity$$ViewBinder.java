/*
 * Wires the views of the order detail screen into an OrderDetailActivity and clears them again.
 * bind looks up each of 45 view ids in the given source and casts the view into the matching field
 * of the target. unbind sets those same 45 fields back to null. The activity calls
 * ButterKnife.bind(this) right after setContentView and ButterKnife.unbind(this) in onDestroy, and
 * ButterKnife routes those calls to this binder. So bind must run after the layout is inflated,
 * and the fields are null before bind and after unbind.
 */
package com.quanora.material.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanora.core.widget.NoScrollExpandListView;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

/**
 * Typed on T extends OrderDetailActivity so the same binder also serves subclasses. It writes the
 * target's fields directly, which works only because those fields are package-private and this
 * class sits in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first fetches the view with findRequiredView, which fails with an error
   * naming the field in the quoted description when the id is absent from source. castView then
   * converts the view to the field's declared type, failing the same way when the layout holds a
   * view of another class. No view is optional: one missing or mistyped view stops binding, and
   * the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view into the cast that follows.
    View view;
    // Adding a @Bind field to the activity needs a matching pair here and a matching null in
    // unbind. Without the pair, the field stays null after binding.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
    target.commonLine = (CommonLine) finder.castView(view, R.id.common_line, "field 'commonLine'");
    // order, orderTime and the other CommonRelativeLayout rows are row widgets whose left and
    // right texts the activity sets after binding.
    view = finder.findRequiredView(source, R.id.order, "field 'order'");
    target.order = (CommonRelativeLayout) finder.castView(view, R.id.order, "field 'order'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = (CommonRelativeLayout) finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
    target.ivChoose = (ImageView) finder.castView(view, R.id.iv_choose, "field 'ivChoose'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = (TextView) finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = (ImageView) finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress'");
    target.tvNoAddress = (TextView) finder.castView(view, R.id.tv_no_address, "field 'tvNoAddress'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_address_right, "field 'ivAddressRight'");
    target.ivAddressRight = (ImageView) finder.castView(view, R.id.iv_address_right, "field 'ivAddressRight'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
    target.rlEdit = (RelativeLayout) finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    // listview and exlistview are both bound, although the activity shows only one of them at a
    // time, chosen by the order's promotion type. Both ids must therefore exist in the layout.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (NoScrollListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.exlistview, "field 'exlistview'");
    target.exlistview = (NoScrollExpandListView) finder.castView(view, R.id.exlistview, "field 'exlistview'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (CommonRelativeLayout) finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'payTime'");
    target.payTime = (CommonRelativeLayout) finder.castView(view, R.id.pay_time, "field 'payTime'");
    view = finder.findRequiredView(source, R.id.invoice_type, "field 'invoiceType'");
    target.invoiceType = (TextView) finder.castView(view, R.id.invoice_type, "field 'invoiceType'");
    view = finder.findRequiredView(source, R.id.invoice_header, "field 'invoiceHeader'");
    target.invoiceHeader = (TextView) finder.castView(view, R.id.invoice_header, "field 'invoiceHeader'");
    view = finder.findRequiredView(source, R.id.invoice_content, "field 'invoiceContent'");
    target.invoiceContent = (TextView) finder.castView(view, R.id.invoice_content, "field 'invoiceContent'");
    view = finder.findRequiredView(source, R.id.tv_invoice_type, "field 'tvInvoiceType'");
    target.tvInvoiceType = (TextView) finder.castView(view, R.id.tv_invoice_type, "field 'tvInvoiceType'");
    view = finder.findRequiredView(source, R.id.tv_invoice_header, "field 'tvInvoiceHeader'");
    target.tvInvoiceHeader = (TextView) finder.castView(view, R.id.tv_invoice_header, "field 'tvInvoiceHeader'");
    view = finder.findRequiredView(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'");
    target.tvInvoiceContent = (TextView) finder.castView(view, R.id.tv_invoice_content, "field 'tvInvoiceContent'");
    view = finder.findRequiredView(source, R.id.invoice_zone, "field 'invoiceZone'");
    target.invoiceZone = (RelativeLayout) finder.castView(view, R.id.invoice_zone, "field 'invoiceZone'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (CommonRelativeLayout) finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.total_amount, "field 'totalAmount'");
    target.totalAmount = (CommonRelativeLayout) finder.castView(view, R.id.total_amount, "field 'totalAmount'");
    view = finder.findRequiredView(source, R.id.goods_total, "field 'goodsTotal'");
    target.goodsTotal = (TextView) finder.castView(view, R.id.goods_total, "field 'goodsTotal'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = (TextView) finder.castView(view, R.id.coupon, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.promote, "field 'promote'");
    target.promote = (TextView) finder.castView(view, R.id.promote, "field 'promote'");
    view = finder.findRequiredView(source, R.id.ship, "field 'ship'");
    target.ship = (TextView) finder.castView(view, R.id.ship, "field 'ship'");
    view = finder.findRequiredView(source, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    target.tvGoodsTotal = (TextView) finder.castView(view, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = (TextView) finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tv_promote, "field 'tvPromote'");
    target.tvPromote = (TextView) finder.castView(view, R.id.tv_promote, "field 'tvPromote'");
    view = finder.findRequiredView(source, R.id.tv_ship, "field 'tvShip'");
    target.tvShip = (TextView) finder.castView(view, R.id.tv_ship, "field 'tvShip'");
    // tv1 to tv4 are the bottom action buttons, which the activity hides together and then
    // re-labels for each order status.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = (TextView) finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = (TextView) finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = (TextView) finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'payStatus'");
    target.payStatus = (CommonRelativeLayout) finder.castView(view, R.id.pay_status, "field 'payStatus'");
    view = finder.findRequiredView(source, R.id.pay_status_list, "field 'payStatusList'");
    target.payStatusList = (TextView) finder.castView(view, R.id.pay_status_list, "field 'payStatusList'");
    view = finder.findRequiredView(source, R.id.pay_status_zone, "field 'payStatusZone'");
    target.payStatusZone = (RelativeLayout) finder.castView(view, R.id.pay_status_zone, "field 'payStatusZone'");
    view = finder.findRequiredView(source, R.id.order_menchants, "field 'orderMenchants'");
    target.orderMenchants = (CommonRelativeLayout) finder.castView(view, R.id.order_menchants, "field 'orderMenchants'");
    // The last pairs bind the random discount label and its value, which the activity hides
    // together when that discount is an empty string.
    view = finder.findRequiredView(source, R.id.random_for_sale, "field 'randomForSale'");
    target.randomForSale = (TextView) finder.castView(view, R.id.random_for_sale, "field 'randomForSale'");
    view = finder.findRequiredView(source, R.id.tv_random_for_sale, "field 'tvRandomForSale'");
    target.tvRandomForSale = (TextView) finder.castView(view, R.id.tv_random_for_sale, "field 'tvRandomForSale'");
  }

  /**
   * Drops the activity's references to its views by nulling the same 45 fields; the views
   * themselves are not touched. updateUi null-checks most views before using them, so a network
   * reply that arrives after this runs skips those views instead of writing into a destroyed
   * layout.
   */
  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here. A field bound above but left out of this list would
    // keep its view reachable after onDestroy.
    target.commonTitle = null;
    target.commonLine = null;
    target.order = null;
    target.orderTime = null;
    target.ivChoose = null;
    target.tvName = null;
    target.tvMobile = null;
    target.ivDefault = null;
    target.tvNoAddress = null;
    target.tvAddress = null;
    target.ivAddressRight = null;
    target.rlEdit = null;
    target.rlAddress = null;
    target.listview = null;
    target.exlistview = null;
    target.num = null;
    target.payTime = null;
    target.invoiceType = null;
    target.invoiceHeader = null;
    target.invoiceContent = null;
    target.tvInvoiceType = null;
    target.tvInvoiceHeader = null;
    target.tvInvoiceContent = null;
    target.invoiceZone = null;
    target.message = null;
    target.totalAmount = null;
    target.goodsTotal = null;
    target.coupon = null;
    target.promote = null;
    target.ship = null;
    target.tvGoodsTotal = null;
    target.tvCoupon = null;
    target.tvPromote = null;
    target.tvShip = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.rlBottom = null;
    target.payStatus = null;
    target.payStatusList = null;
    target.payStatusZone = null;
    target.orderMenchants = null;
    target.randomForSale = null;
    target.tvRandomForSale = null;
  }
}
