/*
 * Binds the credit screen's six views to fields on the activity. bind finds each id in source,
 * requires it to exist, and casts it into the field; unbind sets the same six fields back to null.
 */
package com.quanora.material.pay.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyLineOfCreditActivity$$ViewBinder<T extends MyLineOfCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    // available and total are both cast to CommonDrawableTopTextview, so the views under those ids
    // must be of that type for the cast to succeed.
    view = finder.findRequiredView(source, R.id.available, "field 'available'");
    target.available = finder.castView(view, R.id.available, "field 'available'");
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = finder.castView(view, R.id.total, "field 'total'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    // unbind runs through ButterKnife.unbind in the activity's onDestroy. After that, the
    // activity's null checks on available, total and bgaRefreshLayout skip updates to those views.
    target.commonTitle = null;
    target.available = null;
    target.total = null;
    target.tvTip = null;
    target.bgaRefreshLayout = null;
    target.listview = null;
  }
}
