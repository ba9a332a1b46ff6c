/*
 * Assigns the title bar, the swipe-menu list and the refresh layout of the comment list screen to
 * the target's fields. No click handlers are attached, and unbind nulls the three fields so the
 * activity drops its view references.
 */
package com.quanora.material.aftersale.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class CommentListActivity$$ViewBinder<T extends com.quanora.material.aftersale.activity.CommentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // Each lookup throws if its id is missing from the layout the activity inflated.
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.swipemenulistview = null;
    target.bgarefreshlayout = null;
  }
}
