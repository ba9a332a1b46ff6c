/*
 * Fills the join web page activity's four view fields from its layout. It routes taps on the apply
 * button, through a debouncing listener, to the no-argument onViewClicked. unbind nulls the same
 * four fields.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class JoinWebViewActivity$$ViewBinder<T extends com.quanora.material.main.activity.JoinWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    // Of the four views, only confirm gets a click listener; its handler takes no view because it
    // serves this one button.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these are null, any later web callback sees null views, so the activity checks
    // progressbar and confirm before using them.
    target.commonTitle = null;
    target.progressbar = null;
    target.webview = null;
    target.confirm = null;
  }
}
