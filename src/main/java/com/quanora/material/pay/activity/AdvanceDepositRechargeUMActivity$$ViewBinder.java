/*
 * Puts the recharge screen's views into the target activity's fields and later clears them. bind
 * finds each view by resource id in the source, casts it to the field's type and stores it. Four
 * of those views, the three payment check boxes and the confirm button, also get a click listener
 * that forwards to the target's single onClick. unbind nulls the same eighteen fields, so it
 * belongs after bind, and the fields must not be used after it.
 */
package com.quanora.material.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

/**
 * The binder assigns the target's fields directly, so those fields must be visible from this
 * package and cannot be private.
 */
public class AdvanceDepositRechargeUMActivity$$ViewBinder<T extends com.quanora.material.pay.activity.AdvanceDepositRechargeUMActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the quoted description in its message, when the id is absent
   * from the source. castView throws when the view is not of the field's declared type, so binding
   * stops at the first such view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
    target.commonLine = finder.castView(view, R.id.common_line, "field 'commonLine'");
    view = finder.findRequiredView(source, R.id.advance_money, "field 'advanceMoney'");
    target.advanceMoney = finder.castView(view, R.id.advance_money, "field 'advanceMoney'");
    view = finder.findRequiredView(source, R.id.et_recharge, "field 'etRecharge'");
    target.etRecharge = finder.castView(view, R.id.et_recharge, "field 'etRecharge'");
    view = finder.findRequiredView(source, R.id.aliimg, "field 'aliimg'");
    target.aliimg = finder.castView(view, R.id.aliimg, "field 'aliimg'");
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    // The description names both the field and the method because this one view feeds both; the
    // listener below is attached to the view object just stored.
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay' and method 'onClick'");
    target.cbAlipay = finder.castView(view, R.id.cb_alipay, "field 'cbAlipay'");
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.weixinimg, "field 'weixinimg'");
    target.weixinimg = finder.castView(view, R.id.weixinimg, "field 'weixinimg'");
    view = finder.findRequiredView(source, R.id.cb_w, "field 'cbW' and method 'onClick'");
    target.cbW = finder.castView(view, R.id.cb_w, "field 'cbW'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yinlianimg, "field 'yinlianimg'");
    target.yinlianimg = finder.castView(view, R.id.yinlianimg, "field 'yinlianimg'");
    view = finder.findRequiredView(source, R.id.cb_yinlian, "field 'cbYinlian' and method 'onClick'");
    target.cbYinlian = finder.castView(view, R.id.cb_yinlian, "field 'cbYinlian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    // The confirm button goes to the same onClick as the check boxes; the target tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.alipayzone, "field 'alipayzone'");
    target.alipayzone = finder.castView(view, R.id.alipayzone, "field 'alipayzone'");
    view = finder.findRequiredView(source, R.id.weixinpayzone, "field 'weixinpayzone'");
    target.weixinpayzone = finder.castView(view, R.id.weixinpayzone, "field 'weixinpayzone'");
    view = finder.findRequiredView(source, R.id.unionpayzone, "field 'unionpayzone'");
    target.unionpayzone = finder.castView(view, R.id.unionpayzone, "field 'unionpayzone'");
    view = finder.findRequiredView(source, R.id.alipayline, "field 'alipayline'");
    target.alipayline = finder.castView(view, R.id.alipayline, "field 'alipayline'");
    view = finder.findRequiredView(source, R.id.wechatline, "field 'wechatline'");
    target.wechatline = finder.castView(view, R.id.wechatline, "field 'wechatline'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay on their views and still capture
   * the target.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.commonLine = null;
    target.advanceMoney = null;
    target.etRecharge = null;
    target.aliimg = null;
    target.alipay = null;
    target.cbAlipay = null;
    target.weixinimg = null;
    target.cbW = null;
    target.yinlianimg = null;
    target.cbYinlian = null;
    target.llTop = null;
    target.btn = null;
    target.alipayzone = null;
    target.weixinpayzone = null;
    target.unionpayzone = null;
    target.alipayline = null;
    target.wechatline = null;
  }
}
