/*
 * Binds CartActivity's fl_content container to its flContent field, failing if the layout lacks
 * it, and clears the field on unbind.
 */
package com.quanora.material.goods.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class CartActivity$$ViewBinder<T extends CartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
  }
}
