/*
 * Binds the views of MyTeamActivity's layout to the activity's fields and connects its click
 * handling. bind finds each id in the source, casts it to the field's type and stores it on the
 * target. The two tappable counters, team_num and team_status, also get a debouncing listener that
 * forwards to onViewClicked. unbind clears the same seven fields, so the activity keeps no view
 * references afterwards.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.BarChart;
import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyTeamActivity$$ViewBinder<T extends MyTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.<CommonTitle>castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.team_name, "field 'teamName'");
    target.teamName = finder.<CommonDrawableTopTextview>castView(view, R.id.team_name, "field 'teamName'");
    view = finder.findRequiredView(source, R.id.team_type, "field 'teamType'");
    target.teamType = finder.<CommonDrawableTopTextview>castView(view, R.id.team_type, "field 'teamType'");
    view = finder.findRequiredView(source, R.id.team_num, "field 'teamNum' and method 'onViewClicked'");
    target.teamNum = finder.<CommonDrawableTopTextview>castView(view, R.id.team_num, "field 'teamNum'");
    // Both listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.team_status, "field 'teamStatus' and method 'onViewClicked'");
    target.teamStatus = finder.<CommonDrawableTopTextview>castView(view, R.id.team_status, "field 'teamStatus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.order, "field 'order'");
    target.order = finder.<BarChart>castView(view, R.id.order, "field 'order'");
    view = finder.findRequiredView(source, R.id.people, "field 'people'");
    target.people = finder.<BarChart>castView(view, R.id.people, "field 'people'");
  }

  /**
   * Must null each field bind assigns; the activity's response callbacks check for these nulls
   * after teardown.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.teamName = null;
    target.teamType = null;
    target.teamNum = null;
    target.teamStatus = null;
    target.order = null;
    target.people = null;
  }
}
