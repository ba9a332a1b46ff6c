/*
 * Looks up the five views SelectOfflineAddressActivity needs and stores them in its fields. It
 * also attaches click listeners to close and confirm that forward to the activity's onClick, which
 * tells the two apart by view id. closeZone and line are bound only as fields, with no listener.
 * unbind clears all five fields.
 */
package com.quanora.material.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonButton;
import com.quanora.material.R;

public class SelectOfflineAddressActivity$$ViewBinder<T extends SelectOfflineAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field is a plain View, so no cast is needed.
    target.line = view;
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = (ImageView) finder.castView(view, R.id.close, "field 'close'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted and run
    // after the first one, so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.close_zone, "field 'closeZone'");
    target.closeZone = (RelativeLayout) finder.castView(view, R.id.close_zone, "field 'closeZone'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = (CommonButton) finder.castView(view, R.id.confirm, "field 'confirm'");
    // The same debounce applies to confirm, so a double tap does not post the chosen address
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the activity's onDestroy.
    target.line = null;
    target.close = null;
    target.closeZone = null;
    target.listview = null;
    target.confirm = null;
  }
}
