/*
 * Binds MyOrderMessageFragment's list and refresh-layout fields from a root view by resource id,
 * and sets both back to null on unbind. bind must run before the fragment uses either field.
 */
package com.quanora.material.usercenter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.material.R;

public class MyOrderMessageFragment$$ViewBinder<T extends MyOrderMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is missing from the layout. The quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = (ListView) finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.swipemenulistview = null;
    target.bgaRefreshLayout = null;
  }
}
