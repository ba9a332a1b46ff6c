/*
 * Looks up CouponActivity's three required views by id in source, casts each to its field's type
 * and assigns it, and unbind sets all three fields back to null. No click listeners are attached
 * here, so CouponActivity sets up its own handlers after bind runs.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  /**
   * CouponActivity's response callback null-checks bgaRefreshLayout because a reply can arrive
   * after this runs.
   */
  @Override public void unbind(T target) {
    target.swipemenulistview = null;
    target.bgaRefreshLayout = null;
    target.commonTitle = null;
  }
}
