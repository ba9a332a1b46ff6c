/*
 * Connects CheckFileActivity's view fields to its layout. bind looks up each required view by id
 * in the source, casts it to the field's type and stores it on the target. For the left button,
 * right button and add zone it also attaches a click listener that forwards to the target's
 * onViewClicked. unbind clears the same seven fields.
 */
package com.quanora.material.order.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class CheckFileActivity$$ViewBinder<T extends CheckFileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the description string, when the id is not present in the
    // source, so every id listed here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onViewClicked'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    // The listener goes on the found view, which is the same object just stored in the field.
    // DebouncingOnClickListener ignores clicks that arrive too soon after a previous one, so a
    // fast double tap reaches onViewClicked once. All three buttons share the same handler, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.right_button, "field 'rightButton' and method 'onViewClicked'");
    target.rightButton = finder.castView(view, R.id.right_button, "field 'rightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.delete_zone, "field 'deleteZone'");
    target.deleteZone = finder.castView(view, R.id.delete_zone, "field 'deleteZone'");
    view = finder.findRequiredView(source, R.id.add_zone, "field 'addZone' and method 'onViewClicked'");
    target.addZone = finder.castView(view, R.id.add_zone, "field 'addZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the activity's onDestroy; dropping these references
    // lets the views be released with the activity.
    target.commonTitle = null;
    target.gv = null;
    target.bgaRefreshLayout = null;
    target.leftButton = null;
    target.rightButton = null;
    target.deleteZone = null;
    target.addZone = null;
  }
}
