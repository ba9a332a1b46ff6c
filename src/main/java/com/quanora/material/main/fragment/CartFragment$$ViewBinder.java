/*
 * Connects CartFragment's annotated fields to the views in an inflated layout and routes clicks on
 * four of those views to CartFragment.onViewClicked. bind looks up each id in source, casts it to
 * the field's type and stores it on the target. unbind clears the same seventeen fields. bind has
 * to run before the fragment touches any of these fields, and unbind has to run once the layout is
 * gone.
 */
package com.quanora.material.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class CartFragment$$ViewBinder<T extends com.quanora.material.main.fragment.CartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each view is found with findRequiredView and then cast
    // to the field's declared type. The description string names the field, and the click method
    // where there is one, for the error ButterKnife raises when the id is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'onViewClicked'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    // ll_empty, tv_account, ll_login and ll_coupon each get a debouncing listener that passes the
    // clicked view to onViewClicked, where the view id picks the action. Debouncing drops rapid
    // repeat taps, so one tap cannot fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.ll_like, "field 'llLike'");
    target.llLike = finder.castView(view, R.id.ll_like, "field 'llLike'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.coupon_img, "field 'couponImg'");
    target.couponImg = finder.castView(view, R.id.coupon_img, "field 'couponImg'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = finder.castView(view, R.id.ll_coupon, "field 'llCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_line_thick, "field 'commonLineThick'");
    target.commonLineThick = finder.castView(view, R.id.common_line_thick, "field 'commonLineThick'");
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = finder.castView(view, R.id.tv_min, "field 'tvMin'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound reference so the fragment keeps no views after its layout is destroyed.
    // Because of this, CartFragment's response callbacks check views for null before using them.
    target.commonTitle = null;
    target.llEmpty = null;
    target.lvData = null;
    target.gridview = null;
    target.llLike = null;
    target.refreshLayout = null;
    target.cbAll = null;
    target.tvSum = null;
    target.tvAccount = null;
    target.llBottom = null;
    target.llLogin = null;
    target.couponImg = null;
    target.llCoupon = null;
    target.commonLineThick = null;
    target.tvMin = null;
    target.progressBar = null;
    target.scrollView = null;
  }
}
