/*
 * Connects the registration fragment's layout to its fields. bind finds each required view by id
 * in source and casts it into the matching field of target. For the agree checkbox, both document
 * links and the register button, it also adds a click listener that forwards to onViewClicked.
 * unbind clears the same ten fields.
 */
package com.quanora.material.login.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class RegistFragment$$ViewBinder<T extends RegistFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from source, so a layout missing any of these ten
   * ids fails here instead of leaving a null field; the description string only names the field in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.password2, "field 'password2'");
    target.password2 = finder.castView(view, R.id.password2, "field 'password2'");
    view = finder.findRequiredView(source, R.id.verification_code, "field 'verificationCode'");
    target.verificationCode = finder.castView(view, R.id.verification_code, "field 'verificationCode'");
    view = finder.findRequiredView(source, R.id.verification_code_line, "field 'line'");
    target.line = finder.castView(view, R.id.verification_code_line, "field 'line'");
    view = finder.findRequiredView(source, R.id.referral_code, "field 'referralCode'");
    target.referralCode = finder.castView(view, R.id.referral_code, "field 'referralCode'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap on regist starts one registration request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_registration_protocol, "field 'tvRegistrationProtocol' and method 'onViewClicked'");
    target.tvRegistrationProtocol = finder.castView(view, R.id.tv_registration_protocol, "field 'tvRegistrationProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = finder.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regist, "field 'regist' and method 'onViewClicked'");
    target.regist = finder.castView(view, R.id.regist, "field 'regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind; the click listeners stay attached to the views and
   * are not removed here.
   */
  @Override public void unbind(T target) {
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
