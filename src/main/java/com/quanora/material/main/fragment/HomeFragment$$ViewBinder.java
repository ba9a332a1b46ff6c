/*
 * Connects HomeFragment's three view fields to views found by id in an inflated layout, and clears
 * them again. bind looks up each required view through the ButterKnife finder and casts it to the
 * field's declared type. unbind sets the same three fields back to null, so the fragment cannot
 * use them after that call.
 */
package com.quanora.material.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;

public class HomeFragment$$ViewBinder<T extends com.quanora.material.main.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is not found in the source
    // view.
    view = finder.findRequiredView(source, R.id.bridge_webview, "field 'bridgeWebview'");
    target.bridgeWebview = finder.<BridgeWebView>castView(view, R.id.bridge_webview, "field 'bridgeWebview'");
    view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.<BGARefreshLayout>castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_title_with_no_input_search_box, "field 'commonTitle'");
    target.commonTitle = finder.<CommonTitleWithNoInputSearchBox>castView(view, R.id.common_title_with_no_input_search_box, "field 'commonTitle'");
  }

  @Override public void unbind(T target) {
    target.bridgeWebview = null;
    target.bgaRefreshLayout = null;
    target.commonTitle = null;
  }
}
