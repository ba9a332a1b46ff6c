/*
 * Connects the wallet screen's layout views to the fields of a MyWalletActivity and routes their
 * clicks back to it. bind looks up each id in the source, casts the view to the field's declared
 * type and stores it on the target. Five of the views also get a debouncing click listener that
 * forwards to target.onViewClicked. unbind clears the same eight fields so the activity stops
 * holding its views after teardown.
 */
package com.quanora.material.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class MyWalletActivity$$ViewBinder<T extends com.quanora.material.pay.activity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view stops binding rather than leaving a null field.
    target.commonTitle = (com.quanora.core.widget.common.CommonTitle) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    // One local is reused for each clickable view, so the instance stored in the field is the same
    // one that receives the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.credit_limit, "field 'creditLimit' and method 'onViewClicked'");
    target.creditLimit = (com.quanora.core.widget.common.CommonDrawableTopTextview) finder.castView(view, R.id.credit_limit, "field 'creditLimit'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.coupon, "field 'coupon' and method 'onViewClicked'");
    target.coupon = (com.quanora.core.widget.common.CommonDrawableTopTextview) finder.castView(view, R.id.coupon, "field 'coupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.point, "field 'point' and method 'onViewClicked'");
    target.point = (com.quanora.core.widget.common.CommonDrawableTopTextview) finder.castView(view, R.id.point, "field 'point'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_advance_deposit, "field 'llAdvanceDeposit' and method 'onViewClicked'");
    target.llAdvanceDeposit = (android.widget.LinearLayout) finder.castView(view, R.id.ll_advance_deposit, "field 'llAdvanceDeposit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    // Bound for display only, with no listener, because the activity writes the formatted deposit
    // amount into this text.
    target.tvAdvanceDeposit = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_advance_deposit, "field 'tvAdvanceDeposit'"), R.id.tv_advance_deposit, "field 'tvAdvanceDeposit'");
    view = (View) finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = (android.widget.TextView) finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.line = (com.quanora.core.widget.common.CommonVerticalLine) finder.castView((View) finder.findRequiredView(source, R.id.line, "field 'line'"), R.id.line, "field 'line'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.creditLimit = null;
    target.coupon = null;
    target.point = null;
    target.llAdvanceDeposit = null;
    target.tvAdvanceDeposit = null;
    target.tvRecharge = null;
    target.line = null;
  }
}
