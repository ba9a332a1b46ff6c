/*
 * Copies the three views named in GroupBuyActivity's layout into its bound fields, casting each to
 * the field's type, and unbind sets them back to null. bind must run after the layout is set,
 * because every lookup is required and fails when its ID is missing.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class GroupBuyActivity$$ViewBinder<T extends com.quanora.material.main.activity.GroupBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup before the cast into the typed field.
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to these views after unbind.
    target.commonTitle = null;
    target.gridview = null;
    target.scrollview = null;
  }
}
