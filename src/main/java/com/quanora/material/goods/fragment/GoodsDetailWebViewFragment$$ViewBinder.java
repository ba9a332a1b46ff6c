/*
 * Binds GoodsDetailWebViewFragment's progressbar and webview fields from source and nulls them in
 * unbind. A missing id or a view of the wrong class makes bind throw.
 */
package com.quanora.material.goods.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.quanora.core.widget.bridgewebview.BridgeWebView;
import com.quanora.material.R;

public class GoodsDetailWebViewFragment$$ViewBinder<T extends GoodsDetailWebViewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The progress bar is bound first, then the web view; if the progress bar lookup throws, the
     * web view field stays unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = (BridgeWebView) finder.castView(view, R.id.webview, "field 'webview'");
    }

    @Override
    public void unbind(T target) {
        target.progressbar = null;
        target.webview = null;
    }
}
