/*
 * Connects two views of the inflated layout to MyGoodsMessageFragment's fields through
 * ButterKnife: bind looks up each id as a required view and casts it to the field's type, and
 * unbind sets both fields back to null.
 */
package com.quanora.material.usercenter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.material.R;

public class MyGoodsMessageFragment$$ViewBinder<T extends com.quanora.material.usercenter.fragment.MyGoodsMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing from
    // the layout, so the layout must hold both ids.
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = (ListView) finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's response handler checks bgaRefreshLayout for null, which covers a request
    // that finishes after this has run.
    target.swipemenulistview = null;
    target.bgaRefreshLayout = null;
  }
}
