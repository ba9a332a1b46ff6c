/*
 * Finds the logistics screen's three views by id in the inflated layout and stores each in its
 * activity field. It clears those fields again on unbind. If any of the ids is missing from the
 * layout, bind fails.
 */
package com.quanora.material.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class CheckLogisticsActivity$$ViewBinder<T extends CheckLogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Reached from the activity's onDestroy through ButterKnife.unbind, so any callback that runs
   * later sees these fields as null.
   */
  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.tip = null;
    target.listview = null;
  }
}
