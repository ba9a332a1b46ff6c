/*
 * Connects MainListPopActivity's layout views to its fields. bind looks up six views by id in the
 * given source and stores each one in the matching target field, and it routes clicks on the top
 * view to the activity's onClick. unbind clears those fields again.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class MainListPopActivity$$ViewBinder<T extends com.quanora.material.main.activity.MainListPopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted field description when the id is not in the
    // layout, so the layout must contain all six views.
    view = finder.findRequiredView(source, R.id.horzional_listview, "field 'horzionalListview'");
    target.horzionalListview = finder.castView(view, R.id.horzional_listview, "field 'horzionalListview'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.top, "field 'top' and method 'onClick'");
    target.top = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After unbind, reading any of these fields gives null.
    target.horzionalListview = null;
    target.lvMain = null;
    target.scrollview = null;
    target.rootLayout = null;
    target.gridview = null;
    target.top = null;
  }
}
