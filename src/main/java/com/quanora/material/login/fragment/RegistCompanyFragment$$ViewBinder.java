/*
 * Wires the registration fragment's layout views into its fields, and routes taps on four of them
 * to the fragment's single click handler. bind looks up each required view by id inside source and
 * casts it to the field's type. For the four clickable views it also installs a listener that
 * forwards to onViewClicked, which tells them apart by view id. unbind nulls the same ten fields.
 * RegistCompanyFragment calls ButterKnife.bind in initViews and ButterKnife.unbind in
 * onDestroyView, so the fields are usable only between those two calls.
 */
package com.quanora.material.login.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.material.R;

public class RegistCompanyFragment$$ViewBinder<T extends RegistCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from source, so
    // every field assigned in bind is non-null once it returns. The quoted text names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = (CommonEditText) finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (CommonEditText) finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.password2, "field 'password2'");
    target.password2 = (CommonEditText) finder.castView(view, R.id.password2, "field 'password2'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'verificationCode'");
    target.verificationCode = (CommonEditText) finder.castView(view, R.id.verification_code, "field 'verificationCode'");
    // The field is called line, although its id is verification_code_line; the quoted name follows
    // the field.
    view = finder.findRequiredView(source, R.id.verification_code_line, "field 'line'");
    target.line = (CommonLine) finder.castView(view, R.id.verification_code_line, "field 'line'");
    view = finder.findRequiredView(source, R.id.referral_code, "field 'referralCode'");
    target.referralCode = (CommonEditText) finder.castView(view, R.id.referral_code, "field 'referralCode'");
    // The message mentions both the field and the method because this one view fills a field and
    // also receives a click listener.
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = (TextView) finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    // DebouncingOnClickListener collapses rapid repeat taps into a single doClick, so a quick
    // double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners pass the tapped view to the same method, so adding a clickable view
        // also needs a matching case in onViewClicked's switch.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_registration_protocol, "field 'tvRegistrationProtocol' and method 'onViewClicked'");
    target.tvRegistrationProtocol = (TextView) finder.castView(view, R.id.tv_registration_protocol, "field 'tvRegistrationProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = (TextView) finder.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.regist, "field 'regist' and method 'onViewClicked'");
    target.regist = (CommonButton) finder.castView(view, R.id.regist, "field 'regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views themselves.
    target.mobile = null;
    target.password = null;
    target.password2 = null;
    target.verificationCode = null;
    target.line = null;
    target.referralCode = null;
    target.tvAgree = null;
    target.tvRegistrationProtocol = null;
    target.tvPrivacyPolicy = null;
    target.regist = null;
  }
}
