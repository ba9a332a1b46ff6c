/*
 * Connects BindMobileActivity's five annotated view fields to the inflated layout for ButterKnife.
 * bind() looks up each view by id, casts it into the activity's package-visible field, and gives
 * the confirm button a click listener that calls onViewClicked. unbind() clears the same five
 * fields. The two methods must stay in step with the @Bind fields of the activity.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import com.quanora.material.R;

public class BindMobileActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.BindMobileActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without one of these ids breaks the screen as soon as it is bound.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap on confirm does
    // not send two bind requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulling the fields releases the views when the activity calls ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.tvTip = null;
    target.mobile = null;
    target.code = null;
    target.confirm = null;
  }
}
