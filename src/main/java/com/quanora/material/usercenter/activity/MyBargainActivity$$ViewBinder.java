/*
 * Connects the bargain screen's views to its activity. bind looks up the title, tab bar and pager
 * by id, casts each to its field type and stores it on the target, and unbind sets all three
 * fields back to null. A missing id makes the required lookup fail when the screen is bound.
 */
package com.quanora.material.usercenter.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyBargainActivity$$ViewBinder<T extends MyBargainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.<CommonTitle>castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.<TabLayout>castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the activity from holding views after unbind.
    target.commonTitle = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
