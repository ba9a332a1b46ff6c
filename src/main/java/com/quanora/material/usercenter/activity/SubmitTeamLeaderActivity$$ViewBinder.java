/*
 * Wires the activity's layout views into its fields and click handlers. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. For the
 * six clickable views it also attaches a listener that forwards to target.onViewClicked. unbind
 * clears the same twelve fields, so it belongs after bind; once it has run, the target holds no
 * view references.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

/**
 * The type parameter lets the same binder fill any subclass of SubmitTeamLeaderActivity, since it
 * only touches fields and the onViewClicked method declared there.
 */
public class SubmitTeamLeaderActivity$$ViewBinder<T extends SubmitTeamLeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step reassigns it before casting and before
    // attaching a listener, so every listener lands on the view just found.
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field in that error; castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.<CommonTitle>castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.<CommonEditText>castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.<CommonEditText>castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.id_code, "field 'idCode'");
    target.idCode = finder.<CommonEditText>castView(view, R.id.id_code, "field 'idCode'");
    view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
    target.ivFront = finder.<ImageView>castView(view, R.id.iv_front, "field 'ivFront'");
    // DebouncingOnClickListener drops taps that arrive before the previous one has finished
    // dispatching, so a fast double tap on an image slot or on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which tells the views apart by id, so the
        // clicked view itself must be passed through.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_front, "field 'tvFront'");
    target.tvFront = finder.<TextView>castView(view, R.id.tv_front, "field 'tvFront'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.<TextView>castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.iv_licence, "field 'ivLicence' and method 'onViewClicked'");
    target.ivLicence = finder.<ImageView>castView(view, R.id.iv_licence, "field 'ivLicence'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = finder.<TextView>castView(view, R.id.tv_agree, "field 'tvAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_registration_protocol, "field 'tvRegistrationProtocol' and method 'onViewClicked'");
    target.tvRegistrationProtocol = finder.<TextView>castView(view, R.id.tv_registration_protocol, "field 'tvRegistrationProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.<TextView>castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the twelve fields set in bind; the click listeners attached in bind stay on
    // the views.
    target.commonTitle = null;
    target.groupName = null;
    target.mobile = null;
    target.idCode = null;
    target.ivFront = null;
    target.tvFront = null;
    target.ivBack = null;
    target.tvBack = null;
    target.ivLicence = null;
    target.tvAgree = null;
    target.tvRegistrationProtocol = null;
    target.tvSubmit = null;
  }
}
