/*
 * Looks up the six views of MainActivity by resource id, casts them into its fields, and routes
 * taps on the five tab views to its single onClick method. unbind clears those fields again. bind
 * must run after the layout is set, because each lookup is required and fails with the quoted
 * field description when the id is absent.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.material.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.<FrameLayout>castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.home, "field 'home' and method 'onClick'");
    target.home = finder.<CommonDrawableTopTextview>castView(view, R.id.home, "field 'home'");
    // Each tab gets its own debounced ButterKnife listener, so a click arriving while the previous
    // one is still being handled is dropped. All five forward the clicked view, so onClick tells
    // the tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.store, "field 'store' and method 'onClick'");
    target.store = finder.<CommonDrawableTopTextview>castView(view, R.id.store, "field 'store'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.sort, "field 'sort' and method 'onClick'");
    target.sort = finder.<CommonDrawableTopTextview>castView(view, R.id.sort, "field 'sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cart, "field 'cart' and method 'onClick'");
    target.cart = finder.<CommonDrawableTopTextview>castView(view, R.id.cart, "field 'cart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mine, "field 'mine' and method 'onClick'");
    target.mine = finder.<CommonDrawableTopTextview>castView(view, R.id.mine, "field 'mine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.container = null;
    target.home = null;
    target.store = null;
    target.sort = null;
    target.cart = null;
    target.mine = null;
  }
}
