/*
 * Looks up SecurityCenterActivity's title bar and its two rows by id, stores them on the target,
 * and makes clicks on either row call target.onViewClicked; unbind nulls the three fields.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class SecurityCenterActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.SecurityCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.commonTitle = (CommonTitle) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    // One local is reused for both rows: each row's view is found once, then both cast into its
    // field and given its listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.return_record, "field 'returnRecord' and method 'onViewClicked'");
    target.returnRecord = (CommonRelativeLayout) finder.castView(view, R.id.return_record, "field 'returnRecord'");
    // DebouncingOnClickListener filters out repeated clicks that come in quick succession, so one
    // tap cannot start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.service, "field 'service' and method 'onViewClicked'");
    target.service = (CommonRelativeLayout) finder.castView(view, R.id.service, "field 'service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the row views.
    target.commonTitle = null;
    target.returnRecord = null;
    target.service = null;
  }
}
