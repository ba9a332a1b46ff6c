/*
 * Binds three views of the inflated layout to MyGroupBuyFragment's fields with ButterKnife,
 * looking up each id as a required view and casting it to the field's type (a SwipeMenuListView, a
 * BGARefreshLayout and a CommonTitle); unbind sets all three back to null.
 */
package com.quanora.material.usercenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyGroupBuyFragment$$ViewBinder<T extends com.quanora.material.usercenter.fragment.MyGroupBuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = (SwipeMenuListView) finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    // The quoted field name is used in ButterKnife's error when the common_title id is missing, so
    // the layout must hold all three ids.
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  @Override
  public void unbind(T target) {
    target.swipemenulistview = null;
    target.bgarefreshlayout = null;
    // The fragment's response handler checks bgarefreshlayout for null, which covers responses
    // that arrive after this has run.
    target.commonTitle = null;
  }
}
