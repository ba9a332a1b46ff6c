/*
 * Wires AddressManageActivity's view fields to its layout and back. bind looks up seven required
 * views by id and casts each one into its target field. It also attaches a debouncing click
 * listener to the add-address row that calls onViewClicked. unbind clears the same seven fields so
 * the activity no longer holds the views.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class AddressManageActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.AddressManageActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the layout,
    // so every field set here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.select_offline_addr, "field 'selectOfflineAddr'");
    target.selectOfflineAddr = finder.castView(view, R.id.select_offline_addr, "field 'selectOfflineAddr'");
    view = finder.findRequiredView(source, R.id.common_line_thick, "field 'commonLineThick'");
    target.commonLineThick = finder.castView(view, R.id.common_line_thick, "field 'commonLineThick'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.add_addr, "field 'addAddr' and method 'onViewClicked'");
    target.addAddr = finder.castView(view, R.id.add_addr, "field 'addAddr'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
  }

  /**
   * Runs through ButterKnife.unbind in onDestroy. After that these fields are null, which is why
   * the activity's network callbacks check bgarefreshlayout for null.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.selectOfflineAddr = null;
    target.commonLineThick = null;
    target.llTop = null;
    target.addAddr = null;
    target.swipemenulistview = null;
    target.bgarefreshlayout = null;
  }
}
