/*
 * Connects the post-comment screen's fields to views in its inflated layout, and routes taps on
 * the submit button to the screen's click handler. bind must run after the layout is set, because
 * each lookup is required and fails if the id is absent. unbind then clears every field so the
 * screen no longer holds its views.
 */
package com.quanora.material.aftersale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hedgehog.ratingbar.RatingBar;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class PostCommentActicity$$ViewBinder<T extends com.quanora.material.aftersale.activity.PostCommentActicity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.rb_composite, "field 'rbComposite'");
    target.rbComposite = finder.castView(view, R.id.rb_composite, "field 'rbComposite'");
    view = finder.findRequiredView(source, R.id.rb_appearance, "field 'rbAppearance'");
    target.rbAppearance = finder.castView(view, R.id.rb_appearance, "field 'rbAppearance'");
    view = finder.findRequiredView(source, R.id.rb_size, "field 'rbSize'");
    target.rbSize = finder.castView(view, R.id.rb_size, "field 'rbSize'");
    // The button's view is looked up once and used both for the field and for the listener. The
    // debouncing listener drops taps that arrive in quick succession, so a fast double tap reaches
    // onViewClicked once.
    view = finder.findRequiredView(source, R.id.btn_post_comment, "field 'btnPostComment' and method 'onViewClicked'");
    target.btnPostComment = finder.castView(view, R.id.btn_post_comment, "field 'btnPostComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  @Override
  public void unbind(T target) {
    target.iv = null;
    target.etComment = null;
    target.rbComposite = null;
    target.rbAppearance = null;
    target.rbSize = null;
    target.btnPostComment = null;
    target.commonTitle = null;
  }
}
