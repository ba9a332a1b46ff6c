/*
 * Wires ChooseMyLocationActivity to its layout. bind looks up each required view id in source,
 * casts the view to the type of the matching field and assigns it. It also attaches debouncing
 * click listeners that forward taps on the reload and current-address views to the activity's
 * onViewClicked. bind has to run before the activity reads any of these fields, and unbind later
 * drops all seven references.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class ChooseMyLocationActivity$$ViewBinder<T extends ChooseMyLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.keyWord, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.keyWord, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.searchButton, "field 'searchButton'");
    // The description names both the field and the click method because this one view also gets a
    // listener below.
    view = finder.findRequiredView(source, R.id.reload, "field 'reload' and method 'onViewClicked'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.text_tips, "field 'textTips'");
    target.textTips = finder.castView(view, R.id.text_tips, "field 'textTips'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    // Shares onViewClicked with reload; the activity tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.current_address, "field 'currentAddress' and method 'onViewClicked'");
    target.currentAddress = finder.castView(view, R.id.current_address, "field 'currentAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.searchText = null;
    target.searchButton = null;
    target.reload = null;
    target.textTips = null;
    target.listview = null;
    target.currentAddress = null;
  }
}
