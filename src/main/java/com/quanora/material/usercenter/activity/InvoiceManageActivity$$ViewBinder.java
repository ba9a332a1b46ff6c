/*
 * Connects the invoice screen's views to its activity. bind looks up each of the four required
 * views by id, casts it to its field type and stores it on the target, then gives the add button a
 * debounced click that calls onViewClicked. unbind clears the same four fields.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class InvoiceManageActivity$$ViewBinder<T extends InvoiceManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.<CommonTitle>castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.<ExpandableListView>castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = finder.<BGARefreshLayout>castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    // The description names both the field and the click method, because a missing add view breaks
    // both of them.
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.<CommonButton>castView(view, R.id.add, "field 'add'");
    // The debouncing listener drops rapid repeated taps, so one burst of taps opens the edit
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields keeps the activity from holding views after unbind, and the null checks
    // in its callbacks rely on this.
    target.commonTitle = null;
    target.listview = null;
    target.bgarefreshlayout = null;
    target.add = null;
  }
}
