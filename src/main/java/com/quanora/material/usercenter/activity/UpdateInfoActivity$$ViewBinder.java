/*
 * Wires the three views of an UpdateInfoActivity to its fields and sends taps on the update button
 * to onViewClicked. unbind drops those field references again.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_edit_text, "field 'commonEditText'");
    target.commonEditText = finder.castView(view, R.id.common_edit_text, "field 'commonEditText'");
    view = finder.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = finder.castView(view, R.id.update, "field 'update'");
    // ButterKnife's DebouncingOnClickListener ignores a second tap that arrives before the first
    // has been handled, so onViewClicked cannot return its result twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy, so the activity keeps no view
   * references after teardown.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.commonEditText = null;
    target.update = null;
  }
}
