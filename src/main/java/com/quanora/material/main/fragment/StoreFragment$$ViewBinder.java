/*
 * Binds StoreFragment's fields to the views in its inflated layout, and attaches click listeners
 * that all forward to the fragment's single onClick. bind looks each view up by id through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. unbind sets every
 * one of those fields back to null. bind must run before the fragment touches any bound field, and
 * unbind only after the fragment's last use of them.
 */
package com.quanora.material.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class StoreFragment$$ViewBinder<T extends com.quanora.material.main.fragment.StoreFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in layout order. The first required id that is missing stops binding with
   * an error that quotes the description string. A renamed or removed id therefore fails here
   * rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
    target.commonTitleWithNoInputSearchBox = finder.castView(view, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    // Five views get a click listener: jion, nearbyzone, servicezone, sortzone and blank. All of
    // them call the same target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not run
    // onClick twice.
    view = finder.findRequiredView(source, R.id.jion, "field 'jion' and method 'onClick'");
    target.jion = finder.castView(view, R.id.jion, "field 'jion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_banner, "field 'imageBanner'");
    target.imageBanner = finder.castView(view, R.id.image_banner, "field 'imageBanner'");
    view = finder.findRequiredView(source, R.id.nearby, "field 'nearby'");
    target.nearby = finder.castView(view, R.id.nearby, "field 'nearby'");
    view = finder.findRequiredView(source, R.id.nearbyzone, "field 'nearbyzone' and method 'onClick'");
    target.nearbyzone = finder.castView(view, R.id.nearbyzone, "field 'nearbyzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.servicezone, "field 'servicezone' and method 'onClick'");
    target.servicezone = finder.castView(view, R.id.servicezone, "field 'servicezone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sort, "field 'sort'");
    target.sort = finder.castView(view, R.id.sort, "field 'sort'");
    view = finder.findRequiredView(source, R.id.sortzone, "field 'sortzone' and method 'onClick'");
    target.sortzone = finder.castView(view, R.id.sortzone, "field 'sortzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chooesezone, "field 'chooesezone'");
    target.chooesezone = finder.castView(view, R.id.chooesezone, "field 'chooesezone'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // line and blank are declared as plain View, so no cast is needed and the found view is
    // assigned directly.
    target.line = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.chooeslist, "field 'chooeslist'");
    target.chooeslist = finder.castView(view, R.id.chooeslist, "field 'chooeslist'");
    view = finder.findRequiredView(source, R.id.blank, "field 'blank' and method 'onClick'");
    target.blank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectListZone, "field 'selectListZone'");
    target.selectListZone = finder.castView(view, R.id.selectListZone, "field 'selectListZone'");
  }

  /**
   * Clears all seventeen bound fields so the fragment stops holding the destroyed view hierarchy.
   * The fragment's async callbacks check commonTitleWithNoInputSearchBox or bgaRefreshLayout for
   * null and rely on these nulls to skip work once the view is gone.
   */
  @Override public void unbind(T target) {
    target.commonTitleWithNoInputSearchBox = null;
    target.mMapView = null;
    target.jion = null;
    target.imageBanner = null;
    target.nearby = null;
    target.nearbyzone = null;
    target.service = null;
    target.servicezone = null;
    target.sort = null;
    target.sortzone = null;
    target.chooesezone = null;
    target.line = null;
    target.listview = null;
    target.bgaRefreshLayout = null;
    target.chooeslist = null;
    target.blank = null;
    target.selectListZone = null;
  }
}
