/*
 * Wires the registration screen's views into the target activity's fields and connects its
 * clickable text views to the activity's click handler. bind resolves each layout id against the
 * source, casts the view to the field's declared type and stores it, so it must run before the
 * activity touches any of these fields. Five of the views also get a click listener that passes
 * the tapped view to onViewClicked(View), and the activity tells them apart by id. unbind clears
 * the same fields.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class JoinRegistActivity$$ViewBinder<T extends com.quanora.material.main.activity.JoinRegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up and assigned one after another, so a missing or mistyped id stops binding
   * at that point and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, quoting the description string, if the id is absent
    // from the inflated layout; castView does the same if the view cannot be cast to the field's
    // type.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.rb_shanngjia, "field 'rbShanngjia'");
    target.rbShanngjia = finder.castView(view, R.id.rb_shanngjia, "field 'rbShanngjia'");
    view = finder.findRequiredView(source, R.id.rb_gongchang, "field 'rbGongchang'");
    target.rbGongchang = finder.castView(view, R.id.rb_gongchang, "field 'rbGongchang'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.saleman, "field 'saleman'");
    target.saleman = finder.castView(view, R.id.saleman, "field 'saleman'");
    view = finder.findRequiredView(source, R.id.saleman_mobile, "field 'salemanMobile'");
    target.salemanMobile = finder.castView(view, R.id.saleman_mobile, "field 'salemanMobile'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    // The description names both the field and the method, so a failed lookup reports that the
    // click binding is affected too.
    view = finder.findRequiredView(source, R.id.tv_huiyuan, "field 'tvHuiyuan' and method 'onViewClicked'");
    target.tvHuiyuan = finder.castView(view, R.id.tv_huiyuan, "field 'tvHuiyuan'");
    // DebouncingOnClickListener drops a rapid second tap, so one tap causes one call. The clicked
    // view is passed through so the activity's single handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "field 'tvYinsi' and method 'onViewClicked'");
    target.tvYinsi = finder.castView(view, R.id.tv_yinsi, "field 'tvYinsi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'ivAgree'");
    target.ivAgree = finder.castView(view, R.id.iv_agree, "field 'ivAgree'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'tvXieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets all 18 bound fields back to null. After this call, any later use of those fields on the
   * target would hit a null reference.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.rbShanngjia = null;
    target.rbGongchang = null;
    target.rg = null;
    target.iv = null;
    target.name = null;
    target.mobile = null;
    target.qq = null;
    target.email = null;
    target.saleman = null;
    target.salemanMobile = null;
    target.cb = null;
    target.tvHuiyuan = null;
    target.tvYinsi = null;
    target.ivAgree = null;
    target.tvAgree = null;
    target.tvXieyi = null;
    target.tvNext = null;
  }
}
