/*
 * Puts the two views that MyFavouriteGoodsFragment needs into its fields from the inflated layout,
 * and clears them again. bind looks each view up as required, so a missing id fails at bind time,
 * not at first use.
 */
package com.quanora.material.usercenter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.material.R;

public class MyFavouriteGoodsFragment$$ViewBinder<T extends MyFavouriteGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = (ListView) finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
  }

  /**
   * Nulling both fields lets later code notice a destroyed view with a plain null check.
   */
  @Override public void unbind(T target) {
    target.swipemenulistview = null;
    target.bgaRefreshLayout = null;
  }
}
