/*
 * Connects the fragment's list view and refresh layout fields to the views with matching ids, and
 * clears them again on unbind.
 */
package com.quanora.material.usercenter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.material.R;

public class MyCouponMessageFragment$$ViewBinder<T extends MyCouponMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field text if an id is missing, and castView converts
   * the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
  }

  /**
   * The fragment's response callback checks bgaRefreshLayout for null, so nulling it here matters.
   */
  @Override public void unbind(T target) {
    target.swipemenulistview = null;
    target.bgaRefreshLayout = null;
  }
}
