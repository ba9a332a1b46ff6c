/*
 * Connects MerchantJoinCheckingActivity's title bar, tab layout and view pager to its fields by
 * id. unbind sets the three fields back to null.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class MerchantJoinCheckingActivity$$ViewBinder<T extends com.quanora.material.main.activity.MerchantJoinCheckingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the required lookup fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Once unbind has run, the activity no longer holds these views.
    target.commonTitle = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
