/*
 * Connects AddressEditActivity's view fields to the views in its layout and sends clicks on the
 * default-address row and the save button to the activity's onViewClicked. bind looks up each view
 * by id, casts it to the field's widget type and stores it on the target. unbind later clears
 * those same fields so the activity stops holding the views.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (CommonEditText) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = (CommonEditText) finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.p_c_a, "field 'pCA'");
    target.pCA = (CommonEditText) finder.castView(view, R.id.p_c_a, "field 'pCA'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = (CommonEditText) finder.castView(view, R.id.addr, "field 'addr'");
    view = finder.findRequiredView(source, R.id.zip, "field 'zip'");
    target.zip = (CommonEditText) finder.castView(view, R.id.zip, "field 'zip'");
    // One lookup serves both the field and the click handler, so the listener is attached to the
    // same view instance that was just stored.
    view = finder.findRequiredView(source, R.id.default_addr, "field 'defaultAddr' and method 'onViewClicked'");
    target.defaultAddr = (CommonRelativeLayout) finder.castView(view, R.id.default_addr, "field 'defaultAddr'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = (CommonButton) finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.name = null;
    target.mobile = null;
    target.pCA = null;
    target.addr = null;
    target.zip = null;
    target.defaultAddr = null;
    target.save = null;
  }
}
