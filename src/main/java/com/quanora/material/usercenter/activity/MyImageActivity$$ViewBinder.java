/*
 * Binds a MyImageActivity's widgets to its fields by resource id and sends clicks on the upload
 * button to the activity's onClick. ButterKnife.bind in the activity reaches bind, and
 * ButterKnife.unbind reaches unbind, which releases the same seven fields.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyImageActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.MyImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so every id here must exist there; castView likewise reports a widget of the wrong type.
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = (SwipeMenuListView) finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
    target.commonLine = (CommonLine) finder.castView(view, R.id.common_line, "field 'commonLine'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = (CommonRelativeLayout) finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.tip_line, "field 'tipLine'");
    target.tipLine = (CommonLine) finder.castView(view, R.id.tip_line, "field 'tipLine'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    // The description names both the field and the method because this one view feeds the btn
    // field and the click handler.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = (CommonButton) finder.castView(view, R.id.btn, "field 'btn'");
    // The listener goes on the found view and calls back through target, so the activity's onClick
    // receives the clicked view; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.swipemenulistview = null;
    target.commonTitle = null;
    target.commonLine = null;
    target.tip = null;
    target.tipLine = null;
    target.bgarefreshlayout = null;
    target.btn = null;
  }
}
