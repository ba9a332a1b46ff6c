/*
 * Connects the two view fields of a MyFavouriteMerchantsFragment to their layout views. Each field
 * is looked up by id and cast to its declared type; a missing view fails here with the field's
 * name in the message.
 */
package com.quanora.material.usercenter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.material.R;

public class MyFavouriteMerchantsFragment$$ViewBinder<T extends MyFavouriteMerchantsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
  }

  /**
   * Nulls both fields so the target keeps no references to views that have been torn down.
   */
  @Override public void unbind(T target) {
    target.swipemenulistview = null;
    target.bgaRefreshLayout = null;
  }
}
