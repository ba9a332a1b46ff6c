/*
 * Binds the three views that WebViewActivity uses and releases them again. bind looks up each id
 * in the source, casts the view and stores it in the target's field. unbind sets those fields back
 * to null. The activity must call bind before it uses commonTitle, progressbar or webview.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class WebViewActivity$$ViewBinder<T extends com.quanora.material.main.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time, quoting the field description, when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.progressbar = null;
    target.webview = null;
  }
}
