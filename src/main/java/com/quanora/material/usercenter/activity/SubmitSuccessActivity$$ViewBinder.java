/*
 * Binds the seven view fields of the submission result screen by id, and hooks a click on the
 * retry text to onViewClicked, which takes no view argument. unbind nulls the same seven fields.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class SubmitSuccessActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.SubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView raises an error naming the field when the id is missing from source,
    // so the layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
    // Only tvAgain is clickable. Its enclosing row rlAgain is bound just as a field so the
    // activity can make it visible.
    view = finder.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = finder.castView(view, R.id.tv_again, "field 'tvAgain'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_again, "field 'rlAgain'");
    target.rlAgain = finder.castView(view, R.id.rl_again, "field 'rlAgain'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the field references; the listener on tvAgain stays attached to the view.
    target.commonTitle = null;
    target.gridview = null;
    target.llLike = null;
    target.tvAgain = null;
    target.rlAgain = null;
    target.iv = null;
    target.tv = null;
  }
}
