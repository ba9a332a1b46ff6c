/*
 * Fills MyOrderFragment's list, refresh-layout and title fields from the inflated view by resource
 * id, and clears them again on unbind. Each view is looked up as required, so bind fails if the
 * layout lacks any of the three ids. The cast is unchecked until runtime.
 */
package com.quanora.material.order.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  /**
   * Sets all three fields to null, so network replies that arrive after the fragment's view is
   * gone see null views. getData guards bgarefreshlayout with a null check for that reason.
   */
  @Override
  public void unbind(T target) {
    target.swipemenulistview = null;
    target.bgarefreshlayout = null;
    target.commonTitle = null;
  }
}
