/*
 * Looks up the three views OrderSearchActivity needs in the source, casts each to its field type
 * and stores it in the matching field; unbind clears the same three fields.
 */
package com.quanora.material.order.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.core.widget.common.CommonTitleWithSearchBox;
import com.quanora.material.R;

public class OrderSearchActivity$$ViewBinder<T extends OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView report the quoted field description when the id is missing or
    // the view has a different type, so a layout lacking one of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.common_title_with_search_box, "field 'commonTitleWithSearchBox'");
    target.commonTitleWithSearchBox = (CommonTitleWithSearchBox) finder.castView(view, R.id.common_title_with_search_box, "field 'commonTitleWithSearchBox'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    // ButterKnife.unbind in OrderSearchActivity.onDestroy leads here, which is why that activity's
    // response callbacks null-check bgarefreshlayout.
    target.commonTitleWithSearchBox = null;
    target.listview = null;
    target.bgarefreshlayout = null;
  }
}
