/*
 * Wires LoginFragment's four view fields and sends clicks on both the login and regist views to
 * the fragment's single onViewClicked(View), which tells them apart by view id. unbind nulls the
 * fields again.
 */
package com.quanora.material.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.account = finder.castView((View) finder.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'");
    target.password = finder.castView((View) finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released, so rapid repeated taps do not each run the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same local is reused here. regist gets its own listener that passes its own view, so the
    // target's switch on getId() decides what happens.
    view = (View) finder.findRequiredView(source, R.id.regist, "field 'regist' and method 'onViewClicked'");
    target.regist = finder.castView(view, R.id.regist, "field 'regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.account = null;
    target.password = null;
    target.login = null;
    target.regist = null;
  }
}
