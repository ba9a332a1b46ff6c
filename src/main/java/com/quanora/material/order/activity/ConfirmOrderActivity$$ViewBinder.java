/*
 * Wires the order confirmation screen. bind looks up 45 views by id in the inflated layout, casts
 * each one to the type of its activity field and stores it. Eight of those views also get a
 * debounced click listener, and every one of those listeners forwards to the activity's single
 * onClick. unbind nulls the same 45 fields. The views cover the delivery address block, a pick-up
 * address block, a list, invoice, coupon and price rows, a bottom bar and a second list.
 */
package com.quanora.material.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value only matters between a find and the
    // setOnClickListener call that may follow it.
    View view;
    // findRequiredView stops bind at the first id that is missing from the layout, so every id
    // below must exist in it.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
    target.commonLine = finder.castView(view, R.id.common_line, "field 'commonLine'");
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
    target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.iv_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress'");
    target.tvNoAddress = finder.castView(view, R.id.tv_no_address, "field 'tvNoAddress'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.iv_address_right, "field 'ivAddressRight'");
    target.ivAddressRight = finder.castView(view, R.id.iv_address_right, "field 'ivAddressRight'");
    view = finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'");
    target.rlEdit = finder.castView(view, R.id.rl_edit, "field 'rlEdit'");
    // This description also names onClick because the view gets a listener. A missing rl_address
    // fails bind before any listener is attached.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap calls onClick once. All eight listeners share that method, so it has to
    // tell the views apart by the view passed in.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    // The invoice row takes the same onClick path as the address row.
    view = finder.findRequiredView(source, R.id.invoice_info, "field 'invoiceInfo' and method 'onClick'");
    target.invoiceInfo = finder.castView(view, R.id.invoice_info, "field 'invoiceInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tip_image, "field 'tipImage'");
    target.tipImage = finder.castView(view, R.id.tip_image, "field 'tipImage'");
    // closeTip is clickable, while tipImage and tips beside it are only stored.
    view = finder.findRequiredView(source, R.id.close_tip, "field 'closeTip' and method 'onClick'");
    target.closeTip = finder.castView(view, R.id.close_tip, "field 'closeTip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
    // The coupon row is routed to onClick like the others.
    view = finder.findRequiredView(source, R.id.select_coupon, "field 'selectCoupon' and method 'onClick'");
    target.selectCoupon = finder.castView(view, R.id.select_coupon, "field 'selectCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // goodsTotal, coupon, promote and ship are bound separately from the tv-prefixed views that
    // follow, so each price line has two fields; nothing here decides which of the two shows the
    // amount.
    view = finder.findRequiredView(source, R.id.goods_total, "field 'goodsTotal'");
    target.goodsTotal = finder.castView(view, R.id.goods_total, "field 'goodsTotal'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.promote, "field 'promote'");
    target.promote = finder.castView(view, R.id.promote, "field 'promote'");
    view = finder.findRequiredView(source, R.id.ship, "field 'ship'");
    target.ship = finder.castView(view, R.id.ship, "field 'ship'");
    view = finder.findRequiredView(source, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    target.tvGoodsTotal = finder.castView(view, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.tv_promote, "field 'tvPromote'");
    target.tvPromote = finder.castView(view, R.id.tv_promote, "field 'tvPromote'");
    view = finder.findRequiredView(source, R.id.tv_ship, "field 'tvShip'");
    target.tvShip = finder.castView(view, R.id.tv_ship, "field 'tvShip'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    // tvAccount is the only clickable view among the price fields.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    // radomForSale and randomPrice are bound by ids that match their field names exactly, so
    // renaming either the field or the id breaks the lookup.
    view = finder.findRequiredView(source, R.id.radom_for_sale, "field 'radomForSale'");
    target.radomForSale = finder.castView(view, R.id.radom_for_sale, "field 'radomForSale'");
    view = finder.findRequiredView(source, R.id.random_price, "field 'randomPrice'");
    target.randomPrice = finder.castView(view, R.id.random_price, "field 'randomPrice'");
    // The field textview_express is bound to the id tv_express; the two names differ, so searching
    // the code for one will not find the other.
    view = finder.findRequiredView(source, R.id.tv_express, "field 'textview_express' and method 'onClick'");
    target.textview_express = finder.castView(view, R.id.tv_express, "field 'textview_express'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // textview_pickup and tv_pickup differ in the same way. Both this view and the express view
    // send their clicks to onClick.
    view = finder.findRequiredView(source, R.id.tv_pickup, "field 'textview_pickup' and method 'onClick'");
    target.textview_pickup = finder.castView(view, R.id.tv_pickup, "field 'textview_pickup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // pickupName and pickupMobile use different ids from tvNamePickUp and tvMobilePickUp, so the
    // pick-up section has two pairs of name and mobile views.
    view = finder.findRequiredView(source, R.id.pickup_name, "field 'pickupName'");
    target.pickupName = finder.castView(view, R.id.pickup_name, "field 'pickupName'");
    view = finder.findRequiredView(source, R.id.pickup_mobile, "field 'pickupMobile'");
    target.pickupMobile = finder.castView(view, R.id.pickup_mobile, "field 'pickupMobile'");
    view = finder.findRequiredView(source, R.id.iv_choose_pick_up, "field 'ivChoosePickUp'");
    target.ivChoosePickUp = finder.castView(view, R.id.iv_choose_pick_up, "field 'ivChoosePickUp'");
    view = finder.findRequiredView(source, R.id.tv_name_pick_up, "field 'tvNamePickUp'");
    target.tvNamePickUp = finder.castView(view, R.id.tv_name_pick_up, "field 'tvNamePickUp'");
    view = finder.findRequiredView(source, R.id.tv_mobile_pick_up, "field 'tvMobilePickUp'");
    target.tvMobilePickUp = finder.castView(view, R.id.tv_mobile_pick_up, "field 'tvMobilePickUp'");
    view = finder.findRequiredView(source, R.id.tv_address_pick_up, "field 'tvAddressPickUp'");
    target.tvAddressPickUp = finder.castView(view, R.id.tv_address_pick_up, "field 'tvAddressPickUp'");
    // The pick-up address row is the last of the eight clickable views.
    view = finder.findRequiredView(source, R.id.rl_address_pick_up, "field 'rlAddressPickUp' and method 'onClick'");
    target.rlAddressPickUp = finder.castView(view, R.id.rl_address_pick_up, "field 'rlAddressPickUp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    // textStatus, historyListview and groupZone are bound last and get no listeners;
    // historyListview is a second ListView alongside listview.
    view = finder.findRequiredView(source, R.id.text_status, "field 'textStatus'");
    target.textStatus = finder.castView(view, R.id.text_status, "field 'textStatus'");
    view = finder.findRequiredView(source, R.id.history_listview, "field 'historyListview'");
    target.historyListview = finder.castView(view, R.id.history_listview, "field 'historyListview'");
    view = finder.findRequiredView(source, R.id.group_zone, "field 'groupZone'");
    target.groupZone = finder.castView(view, R.id.group_zone, "field 'groupZone'");
  }

  /**
   * Nulls each of the 45 fields set in bind, in the same order, but does not remove the listeners
   * attached there. A field added to bind needs a matching line here, or the activity keeps that
   * view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.commonLine = null;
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
    target.num = null;
    target.invoiceInfo = null;
    target.tipImage = null;
    target.closeTip = null;
    target.tips = null;
    target.etMessage = null;
    target.selectCoupon = null;
    target.goodsTotal = null;
    target.coupon = null;
    target.promote = null;
    target.ship = null;
    target.tvGoodsTotal = null;
    target.tvCoupon = null;
    target.tvPromote = null;
    target.tvShip = null;
    target.tvTip = null;
    target.tvSum = null;
    target.tvAccount = null;
    target.llBottom = null;
    target.radomForSale = null;
    target.randomPrice = null;
    target.textview_express = null;
    target.textview_pickup = null;
    target.pickupName = null;
    target.pickupMobile = null;
    target.ivChoosePickUp = null;
    target.tvNamePickUp = null;
    target.tvMobilePickUp = null;
    target.tvAddressPickUp = null;
    target.rlAddressPickUp = null;
    target.textStatus = null;
    target.historyListview = null;
    target.groupZone = null;
  }
}
