/*
 * Looks up the nine views the detail screen declares by ID in the given source, casts each to its
 * field type and stores it on the target activity; unbind sets the same nine fields back to null.
 * Every lookup is required, so a layout lacking any of these IDs makes bind fail, and fields after
 * that one stay unassigned. The description strings only name the field in that error.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class GroupBuyDetailActivity$$ViewBinder<T extends com.quanora.material.main.activity.GroupBuyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup before the cast into the typed field.
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_spec, "field 'tvSpec'");
    target.tvSpec = finder.castView(view, R.id.tv_spec, "field 'tvSpec'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.history_listview, "field 'historyListview'");
    target.historyListview = finder.castView(view, R.id.history_listview, "field 'historyListview'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.content_zone, "field 'contentZone'");
    target.contentZone = finder.castView(view, R.id.content_zone, "field 'contentZone'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, in the same order, so no view stays referenced
    // after unbind.
    target.commonTitle = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvMoney = null;
    target.historyListview = null;
    target.status = null;
    target.share = null;
    target.contentZone = null;
  }
}
