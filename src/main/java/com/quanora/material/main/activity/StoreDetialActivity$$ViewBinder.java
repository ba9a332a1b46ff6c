/*
 * Finds the four views of StoreDetialActivity by id inside source, casts each one and stores it in
 * the matching field of target; unbind sets the same four fields back to null.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class StoreDetialActivity$$ViewBinder<T extends com.quanora.material.main.activity.StoreDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is missing from source, so a
    // layout that lacks any one of these ids stops the binding.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // After this the target no longer holds any reference to the bound views.
    target.commonTitle = null;
    target.ivBanner = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
