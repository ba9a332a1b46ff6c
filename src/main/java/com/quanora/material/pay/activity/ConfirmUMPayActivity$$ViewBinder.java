/*
 * Connects each view field of a ConfirmUMPayActivity to its view in the inflated layout and routes
 * clicks from the confirm area and the nine payment checkboxes to the activity's onClick(View).
 * bind looks up every id through the finder, casts the view to the field's declared type and
 * assigns it, one id after another. unbind sets the same fields back to null. bind must run after
 * the layout exists and before any field is read, and after unbind the activity must not touch
 * these fields.
 */
package com.quanora.material.pay.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

/**
 * The type parameter only needs to be ConfirmUMPayActivity or a subclass, because bind and unbind
 * touch nothing but fields declared on ConfirmUMPayActivity.
 */
public class ConfirmUMPayActivity$$ViewBinder<T extends ConfirmUMPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches for the ids. target is final so the anonymous listeners
   * below can capture it. The local view is reused for every lookup, so each listener must be
   * attached right after its own lookup and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the description string in its message, when the id is absent.
    // A layout missing any of these ids therefore fails binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    // castView casts to the type of the field being assigned, here CommonTitle. A view of another
    // type under this id makes binding fail at this point.
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // The description names both the field and onClick because this view is stored in confim and
    // also receives the click listener attached just below.
    view = finder.findRequiredView(source, R.id.confim, "field 'confim' and method 'onClick'");
    target.confim = finder.castView(view, R.id.confim, "field 'confim'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it. A fast
    // double tap on confirm therefore reaches onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every listener in this method forwards to the same onClick, which tells the sources
        // apart by v.getId().
        target.onClick(p0);
      }
    });
    // These three rows show the order total, the random discount and the amount to pay. initView
    // fills their right-hand text from the order pay info.
    view = finder.findRequiredView(source, R.id.pay_order_money, "field 'payOrderMoney'");
    target.payOrderMoney = finder.castView(view, R.id.pay_order_money, "field 'payOrderMoney'");
    view = finder.findRequiredView(source, R.id.pay_discount_money, "field 'payDiscountMoney'");
    target.payDiscountMoney = finder.castView(view, R.id.pay_discount_money, "field 'payDiscountMoney'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.aliimg, "field 'aliimg'");
    target.aliimg = finder.castView(view, R.id.aliimg, "field 'aliimg'");
    view = finder.findRequiredView(source, R.id.alipay, "field 'alipay'");
    target.alipay = finder.castView(view, R.id.alipay, "field 'alipay'");
    // Each payment checkbox is both stored and wired to onClick. A CheckBox has already toggled
    // its checked state when its click listener runs, and chooseOne relies on this.
    view = finder.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay' and method 'onClick'");
    target.cbAlipay = finder.castView(view, R.id.cb_alipay, "field 'cbAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipayzone, "field 'alipayzone'");
    target.alipayzone = finder.castView(view, R.id.alipayzone, "field 'alipayzone'");
    view = finder.findRequiredView(source, R.id.alipayline, "field 'alipayline'");
    target.alipayline = finder.castView(view, R.id.alipayline, "field 'alipayline'");
    view = finder.findRequiredView(source, R.id.weixinimg, "field 'weixinimg'");
    target.weixinimg = finder.castView(view, R.id.weixinimg, "field 'weixinimg'");
    view = finder.findRequiredView(source, R.id.cb_w, "field 'cbW' and method 'onClick'");
    target.cbW = finder.castView(view, R.id.cb_w, "field 'cbW'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixinpayzone, "field 'weixinpayzone'");
    target.weixinpayzone = finder.castView(view, R.id.weixinpayzone, "field 'weixinpayzone'");
    view = finder.findRequiredView(source, R.id.wechatline, "field 'wechatline'");
    target.wechatline = finder.castView(view, R.id.wechatline, "field 'wechatline'");
    view = finder.findRequiredView(source, R.id.yinlianimg, "field 'yinlianimg'");
    target.yinlianimg = finder.castView(view, R.id.yinlianimg, "field 'yinlianimg'");
    view = finder.findRequiredView(source, R.id.cloudtext, "field 'cloudtext'");
    target.cloudtext = finder.castView(view, R.id.cloudtext, "field 'cloudtext'");
    view = finder.findRequiredView(source, R.id.yinlianappimg1, "field 'yinlianappimg1'");
    target.yinlianappimg1 = finder.castView(view, R.id.yinlianappimg1, "field 'yinlianappimg1'");
    view = finder.findRequiredView(source, R.id.cb_yinlian, "field 'cbYinlian' and method 'onClick'");
    target.cbYinlian = finder.castView(view, R.id.cb_yinlian, "field 'cbYinlian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unionpayzone, "field 'unionpayzone'");
    target.unionpayzone = finder.castView(view, R.id.unionpayzone, "field 'unionpayzone'");
    view = finder.findRequiredView(source, R.id.yinlianappimg, "field 'yinlianappimg'");
    target.yinlianappimg = finder.castView(view, R.id.yinlianappimg, "field 'yinlianappimg'");
    view = finder.findRequiredView(source, R.id.apppay_text, "field 'apppayText'");
    target.apppayText = finder.castView(view, R.id.apppay_text, "field 'apppayText'");
    view = finder.findRequiredView(source, R.id.yinlianappimg2, "field 'yinlianappimg2'");
    target.yinlianappimg2 = finder.castView(view, R.id.yinlianappimg2, "field 'yinlianappimg2'");
    view = finder.findRequiredView(source, R.id.cb_yinlian_app, "field 'cbYinlianApp' and method 'onClick'");
    target.cbYinlianApp = finder.castView(view, R.id.cb_yinlian_app, "field 'cbYinlianApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unionapppayzone, "field 'unionapppayzone'");
    target.unionapppayzone = finder.castView(view, R.id.unionapppayzone, "field 'unionapppayzone'");
    view = finder.findRequiredView(source, R.id.xinyongpay, "field 'xinyongpay'");
    target.xinyongpay = finder.castView(view, R.id.xinyongpay, "field 'xinyongpay'");
    view = finder.findRequiredView(source, R.id.cb_xinyong, "field 'cbXinyong' and method 'onClick'");
    target.cbXinyong = finder.castView(view, R.id.cb_xinyong, "field 'cbXinyong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.credit_pay, "field 'creditPay'");
    target.creditPay = finder.castView(view, R.id.credit_pay, "field 'creditPay'");
    view = finder.findRequiredView(source, R.id.daodianpay1, "field 'daodianpay1'");
    target.daodianpay1 = finder.castView(view, R.id.daodianpay1, "field 'daodianpay1'");
    // The four cb_daodian boxes correspond to payWay 5 to 8 in onClick. The daodianpay image views
    // next to them are bound but get no listener.
    view = finder.findRequiredView(source, R.id.cb_daodian1, "field 'cbDaodian1' and method 'onClick'");
    target.cbDaodian1 = finder.castView(view, R.id.cb_daodian1, "field 'cbDaodian1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daodianpay2, "field 'daodianpay2'");
    target.daodianpay2 = finder.castView(view, R.id.daodianpay2, "field 'daodianpay2'");
    view = finder.findRequiredView(source, R.id.cb_daodian2, "field 'cbDaodian2' and method 'onClick'");
    target.cbDaodian2 = finder.castView(view, R.id.cb_daodian2, "field 'cbDaodian2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daodianpay3, "field 'daodianpay3'");
    target.daodianpay3 = finder.castView(view, R.id.daodianpay3, "field 'daodianpay3'");
    view = finder.findRequiredView(source, R.id.cb_daodian3, "field 'cbDaodian3' and method 'onClick'");
    target.cbDaodian3 = finder.castView(view, R.id.cb_daodian3, "field 'cbDaodian3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.daodianpay4, "field 'daodianpay4'");
    target.daodianpay4 = finder.castView(view, R.id.daodianpay4, "field 'daodianpay4'");
    view = finder.findRequiredView(source, R.id.cb_daodian4, "field 'cbDaodian4' and method 'onClick'");
    target.cbDaodian4 = finder.castView(view, R.id.cb_daodian4, "field 'cbDaodian4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // offline is the container whose visibility initView sets from the order's promotion type. It
    // is bound last, so a failed lookup anywhere above leaves it unassigned.
    view = finder.findRequiredView(source, R.id.offline, "field 'offline'");
    target.offline = finder.castView(view, R.id.offline, "field 'offline'");
  }

  /**
   * Nulls exactly the fields bind assigned, in the same order, so the activity stops referencing
   * its views. Click listeners already set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.confim = null;
    target.payOrderMoney = null;
    target.payDiscountMoney = null;
    target.payMoney = null;
    target.aliimg = null;
    target.alipay = null;
    target.cbAlipay = null;
    target.alipayzone = null;
    target.alipayline = null;
    target.weixinimg = null;
    target.cbW = null;
    target.weixinpayzone = null;
    target.wechatline = null;
    target.yinlianimg = null;
    target.cloudtext = null;
    target.yinlianappimg1 = null;
    target.cbYinlian = null;
    target.unionpayzone = null;
    target.yinlianappimg = null;
    target.apppayText = null;
    target.yinlianappimg2 = null;
    target.cbYinlianApp = null;
    target.unionapppayzone = null;
    target.xinyongpay = null;
    target.cbXinyong = null;
    target.creditPay = null;
    target.daodianpay1 = null;
    target.cbDaodian1 = null;
    target.daodianpay2 = null;
    target.cbDaodian2 = null;
    target.daodianpay3 = null;
    target.cbDaodian3 = null;
    target.daodianpay4 = null;
    target.cbDaodian4 = null;
    target.offline = null;
  }
}
