/*
 * Connects MyCouponFragment's three annotated view fields to views found by id in the given
 * source, and clears those fields again on unbind.
 */
package com.quanora.material.pay.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyCouponFragment$$ViewBinder<T extends com.quanora.material.pay.fragment.MyCouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups make ButterKnife throw if the layout lacks the id, so a renamed or removed
    // view fails at bind time instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = (SwipeMenuListView) finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references. Any code that runs after
    // unbind must null-check them.
    target.swipemenulistview = null;
    target.bgarefreshlayout = null;
    target.commonTitle = null;
  }
}
