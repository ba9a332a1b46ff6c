/*
 * Generated ButterKnife binder that finds the title bar, progress bar and web view of a
 * KuaiYinUploadActivity in its source and stores them in the activity's fields; unbind sets those
 * fields back to null.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class KuaiYinUploadActivity$$ViewBinder<T extends com.quanora.material.main.activity.KuaiYinUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // inflated layout, so all three views must be present.
    view = (View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = (View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (BridgeWebView) finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.progressbar = null;
    target.webview = null;
  }
}
