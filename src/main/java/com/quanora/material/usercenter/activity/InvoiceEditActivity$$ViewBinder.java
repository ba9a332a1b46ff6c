/*
 * Connects InvoiceEditActivity's fields to its layout. bind finds and casts each of the nine
 * required views by id onto the target, and gives the save button a debounced listener. That
 * listener calls onViewClicked with no argument, so the handler never needs the clicked view.
 * unbind clears the same nine fields.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class InvoiceEditActivity$$ViewBinder<T extends InvoiceEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If an id is missing from the inflated layout, findRequiredView throws and names the field in
    // its message. The layout and these fields therefore have to change together.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
    target.commonLine = finder.castView(view, R.id.common_line, "field 'commonLine'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tax_num, "field 'taxNum'");
    target.taxNum = finder.castView(view, R.id.tax_num, "field 'taxNum'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.bank, "field 'bank'");
    target.bank = finder.castView(view, R.id.bank, "field 'bank'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // Only save reacts to clicks here. The title bar's left and right actions are wired by the
    // activity itself in initView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.commonLine = null;
    target.name = null;
    target.taxNum = null;
    target.address = null;
    target.mobile = null;
    target.bank = null;
    target.account = null;
    target.save = null;
  }
}
