/*
 * Wires LoginBySmsFragment's four view fields to views in a layout and hooks the login view's
 * clicks to the fragment's no-argument onViewClicked. unbind nulls the same fields, so the
 * fragment keeps no views afterwards.
 */
package com.quanora.material.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class LoginBySmsFragment$$ViewBinder<T extends LoginBySmsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.account = finder.castView((View) finder.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'");
    target.password = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error. This one view is used both for the cast and for the click
    // listener.
    view = (View) finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.regist = finder.castView((View) finder.findRequiredView(source, R.id.regist, "field 'regist'"), R.id.regist, "field 'regist'");
  }

  @Override
  public void unbind(T target) {
    target.account = null;
    target.password = null;
    target.login = null;
    target.regist = null;
  }
}
