/*
 * Wires the join-status screen's title, suggestion grid, status image and text, and retry controls
 * into the target activity's fields. Only tv_again gets a click listener, which calls the
 * activity's no-argument onViewClicked. unbind clears every field that bind set.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class JoinSuccessActivity$$ViewBinder<T extends com.quanora.material.main.activity.JoinSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws, quoting its description, if the id is missing or the view cannot be cast
   * to the field's type. Because the views are bound in sequence, a failure leaves the fields
   * after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = finder.castView(view, R.id.tv_again, "field 'tvAgain'");
    // The handler takes no view argument, since tv_again is its only source. The debouncing
    // listener ignores a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_again, "field 'rlAgain'");
    target.rlAgain = finder.castView(view, R.id.rl_again, "field 'rlAgain'");
  }

  /**
   * Nulls all seven bound fields.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.gridview = null;
    target.llLike = null;
    target.iv = null;
    target.tv = null;
    target.tvAgain = null;
    target.rlAgain = null;
  }
}
