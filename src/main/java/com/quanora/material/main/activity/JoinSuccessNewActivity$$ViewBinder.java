/*
 * Connects the join-success screen's layout to its activity. bind finds each required view by id,
 * casts it into the matching field of the target, and gives the two text buttons a debouncing
 * click listener that forwards to onViewClicked. unbind clears the same three fields.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class JoinSuccessNewActivity$$ViewBinder<T extends com.quanora.material.main.activity.JoinSuccessNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout; the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tv_checkdetail, "field 'tvCheckdetail' and method 'onViewClicked'");
    target.tvCheckdetail = finder.castView(view, R.id.tv_checkdetail, "field 'tvCheckdetail'");
    // Both buttons forward to one handler, which tells them apart by view id; the debouncing
    // wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = finder.castView(view, R.id.tv_back_home, "field 'tvBackHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this the activity no longer holds its views; the fields stay null until bind runs
    // again.
    target.commonTitle = null;
    target.tvCheckdetail = null;
    target.tvBackHome = null;
  }
}
