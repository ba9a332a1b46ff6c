/*
 * Wires the title, the three password inputs and the update button of an UpdatePwdActivity to its
 * fields. It routes taps on update to onViewClicked, and unbind nulls all five fields.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.old_pwd, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    // The id and the field name must both be spelled exactly as written here; the binder fails if
    // the layout or the field uses any other spelling.
    view = finder.findRequiredView(source, R.id.confim_again, "field 'confimAgain'");
    target.confimAgain = finder.castView(view, R.id.confim_again, "field 'confimAgain'");
    view = finder.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = finder.castView(view, R.id.update, "field 'update'");
    // This debouncing listener drops a second tap that comes before the first is handled, so one
    // burst of taps starts at most one password request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Reached from onDestroy via ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.confimAgain = null;
    target.update = null;
  }
}
