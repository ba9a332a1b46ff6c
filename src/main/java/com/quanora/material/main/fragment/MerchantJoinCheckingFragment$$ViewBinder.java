/*
 * Connects MerchantJoinCheckingFragment's list, refresh layout and title fields to views found by
 * id, and clears them again. bind finds each required view through the ButterKnife finder and
 * casts it to the field's type. unbind sets all three fields to null, after which they are
 * unusable until the next bind.
 */
package com.quanora.material.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MerchantJoinCheckingFragment$$ViewBinder<T extends com.quanora.material.main.fragment.MerchantJoinCheckingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the field in the error raised when this id is missing from the
    // source view.
    view = finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
    target.swipemenulistview = finder.<SwipeMenuListView>castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
    view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    target.bgarefreshlayout = finder.<BGARefreshLayout>castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.<CommonTitle>castView(view, R.id.common_title, "field 'commonTitle'");
  }

  @Override public void unbind(T target) {
    target.swipemenulistview = null;
    target.bgarefreshlayout = null;
    target.commonTitle = null;
  }
}
