/*
 * Connects a ResetPwdActivity instance to its layout. bind looks up each required view by id in
 * the source, casts it to the field's widget type and assigns it. It also attaches a click
 * listener to the confirm button that calls onViewClicked. unbind nulls the same six fields, so
 * the activity stops holding the views.
 */
package com.quanora.material.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class ResetPwdActivity$$ViewBinder<T extends com.quanora.material.login.activity.ResetPwdActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.commonTitle = ((CommonTitle)finder.castView((View)finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'"));
    target.mobile = ((CommonEditText)finder.castView((View)finder.findRequiredView(source, R.id.mobile, "field 'mobile'"), R.id.mobile, "field 'mobile'"));
    target.code = ((CommonEditText)finder.castView((View)finder.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'"));
    target.pwd = ((CommonEditText)finder.castView((View)finder.findRequiredView(source, R.id.pwd, "field 'pwd'"), R.id.pwd, "field 'pwd'"));
    target.pwdAgain = ((CommonEditText)finder.castView((View)finder.findRequiredView(source, R.id.pwd_again, "field 'pwdAgain'"), R.id.pwd_again, "field 'pwdAgain'"));
    // The confirm view is fetched once and kept in a local, because it serves both as the field's
    // value and as the target of the click listener.
    View view = (View)finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = ((CommonButton)finder.castView(view, R.id.confirm, "field 'confirm'"));
    // DebouncingOnClickListener ignores clicks that arrive right after one it has accepted, so a
    // quick double tap on confirm starts only one doClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target)
  {
    // These are exactly the fields assigned in bind; nulling them lets the views be released after
    // the activity is destroyed.
    target.commonTitle = null;
    target.mobile = null;
    target.code = null;
    target.pwd = null;
    target.pwdAgain = null;
    target.confirm = null;
  }
}
