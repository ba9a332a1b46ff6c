/*
 * Connects three views of the after-sale screen to the target's fields by id and sends clicks on
 * the service row to onViewClicked; unbind clears the same three fields.
 */
package com.quanora.material.aftersale.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class AfterServiceActivity$$ViewBinder<T extends com.quanora.material.aftersale.activity.AfterServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so every id bound here must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.return_record, "field 'returnRecord'");
    target.returnRecord = finder.castView(view, R.id.return_record, "field 'returnRecord'");
    view = finder.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    // DebouncingOnClickListener drops a click that follows right after one it has just handled, so
    // a rapid double tap on the service row reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.returnRecord = null;
    target.service = null;
  }
}
