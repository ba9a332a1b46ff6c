/*
 * Copies four views from the layout into the activity's bound fields. bind looks each one up by id
 * with findRequiredView, whose text names the field when the view is absent, and then casts it to
 * the field's type. unbind sets the same four fields back to null.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.maps.MapView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyLocationActivity$$ViewBinder<T extends MyLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = (MapView) finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy, after which the four fields
   * must not be used.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.mMapView = null;
    target.listview = null;
    target.bgaRefreshLayout = null;
  }
}
