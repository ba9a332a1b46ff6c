/*
 * Connects the three views of MyBargainFragment from its inflated layout to its fields, and clears
 * them again. bind looks up each id as a required view, failing with the quoted field name if it
 * is absent, then casts it to the field's type. unbind nulls the same three fields.
 */
package com.quanora.material.usercenter.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyBargainFragment$$ViewBinder<T extends MyBargainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = (SwipeMenuListView) finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  /**
   * Reached through ButterKnife.unbind, which the fragment calls from onDestroyView and onDestroy.
   */
  @Override public void unbind(T target) {
    target.swipemenulistview = null;
    target.bgarefreshlayout = null;
    target.commonTitle = null;
  }
}
