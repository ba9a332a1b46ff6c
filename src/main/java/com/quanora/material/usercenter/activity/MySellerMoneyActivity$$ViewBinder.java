/*
 * Copies the views with ids common_title, lv_team_status and bgarefreshlayout from source into the
 * matching fields of a MySellerMoneyActivity, failing in findRequiredView when one is missing.
 * unbind sets the three fields back to null so the activity drops them once its views are gone.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class MySellerMoneyActivity$$ViewBinder<T extends MySellerMoneyActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.lv_team_status, "field 'lvTeamStatus'");
    target.lvTeamStatus = finder.castView(view, R.id.lv_team_status, "field 'lvTeamStatus'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.lvTeamStatus = null;
    target.bgarefreshlayout = null;
  }
}
