/*
 * Looks up the activity's tab title bar and view pager by id in the given source and stores them
 * in its fields. Unbinding sets both fields back to null.
 */
package com.quanora.material.usercenter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quanora.core.widget.common.CommonTitleWithTabLayout;
import com.quanora.material.R;

public class MyFavouriteActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.MyFavouriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so a
    // layout without either view fails during binding.
    view = finder.findRequiredView(source, R.id.common_title_with_tab_layout, "field 'commonTitleWithTabLayout'");
    target.commonTitleWithTabLayout = finder.castView(view, R.id.common_title_with_tab_layout, "field 'commonTitleWithTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Clearing the fields drops the activity's references to views it no longer shows.
   */
  @Override public void unbind(T target) {
    target.commonTitleWithTabLayout = null;
    target.viewpager = null;
  }
}
