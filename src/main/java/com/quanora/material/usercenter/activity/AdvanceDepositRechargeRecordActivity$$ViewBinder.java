/*
 * Binds AdvanceDepositRechargeRecordActivity's title, divider, list and refresh layout by id in
 * bind, and each lookup requires the view to exist. unbind sets the same four fields to null when
 * the activity is destroyed.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class AdvanceDepositRechargeRecordActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.AdvanceDepositRechargeRecordActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * No click listeners are attached here; the activity only reacts to refresh and load-more
   * callbacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
    target.commonLine = finder.castView(view, R.id.common_line, "field 'commonLine'");
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.commonLine = null;
    target.swipemenulistview = null;
    target.bgarefreshlayout = null;
  }
}
