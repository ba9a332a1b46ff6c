/*
 * Connects the views of JoinInfoActivity's layout to its fields, attaches its click handler to
 * three of them, and clears the fields again on unbind. bind looks up each view by resource id in
 * source, casts it to the field's type and assigns it. The store upload, licence upload and next
 * views also get a debounced click listener that forwards to target.onViewClicked. unbind sets
 * every field that bind assigned back to null, so the activity keeps no view references
 * afterwards.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

/**
 * The type bound is JoinInfoActivity or a subclass, so the field assignments and onViewClicked
 * calls resolve against that activity's package-private members.
 */
public class JoinInfoActivity$$ViewBinder<T extends com.quanora.material.main.activity.JoinInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view until it is cast and assigned, and each lookup
    // below overwrites it.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so every id listed here must exist in the bound layout. The description is used only in that
    // message.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    // castView casts to the declared field type, here CommonTitle. If the view at this id has
    // another class, binding fails instead of leaving a wrongly typed field.
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.store_name, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.other_company_name, "field 'otherCompanyName'");
    target.otherCompanyName = finder.castView(view, R.id.other_company_name, "field 'otherCompanyName'");
    view = finder.findRequiredView(source, R.id.other_line, "field 'otherLine'");
    target.otherLine = finder.castView(view, R.id.other_line, "field 'otherLine'");
    view = finder.findRequiredView(source, R.id.p_c_a, "field 'pCA'");
    target.pCA = finder.castView(view, R.id.p_c_a, "field 'pCA'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = finder.castView(view, R.id.addr, "field 'addr'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    view = finder.findRequiredView(source, R.id.type_line, "field 'typeLine'");
    target.typeLine = finder.castView(view, R.id.type_line, "field 'typeLine'");
    view = finder.findRequiredView(source, R.id.tv_fanwei, "field 'tvFanwei'");
    target.tvFanwei = finder.castView(view, R.id.tv_fanwei, "field 'tvFanwei'");
    view = finder.findRequiredView(source, R.id.cb_shangwu, "field 'cbShangwu'");
    target.cbShangwu = finder.castView(view, R.id.cb_shangwu, "field 'cbShangwu'");
    view = finder.findRequiredView(source, R.id.cb_tuwen, "field 'cbTuwen'");
    target.cbTuwen = finder.castView(view, R.id.cb_tuwen, "field 'cbTuwen'");
    view = finder.findRequiredView(source, R.id.ll_fanwei, "field 'llFanwei'");
    target.llFanwei = finder.castView(view, R.id.ll_fanwei, "field 'llFanwei'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.money_line, "field 'moneyLine'");
    target.moneyLine = finder.castView(view, R.id.money_line, "field 'moneyLine'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.iv_store, "field 'ivStore'");
    target.ivStore = finder.castView(view, R.id.iv_store, "field 'ivStore'");
    // This description names both the field and the handler because one view serves both, so a
    // missing id reports both in the error.
    view = finder.findRequiredView(source, R.id.tv_store_upload, "field 'tvStoreUpload' and method 'onViewClicked'");
    target.tvStoreUpload = finder.castView(view, R.id.tv_store_upload, "field 'tvStoreUpload'");
    // DebouncingOnClickListener drops clicks that arrive while a prior click is being handled.
    // doClick passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_store_1, "field 'tvStore1'");
    target.tvStore1 = finder.castView(view, R.id.tv_store_1, "field 'tvStore1'");
    view = finder.findRequiredView(source, R.id.tv_store_2, "field 'tvStore2'");
    target.tvStore2 = finder.castView(view, R.id.tv_store_2, "field 'tvStore2'");
    view = finder.findRequiredView(source, R.id.tv_licence_name, "field 'tvLicenceName'");
    target.tvLicenceName = finder.castView(view, R.id.tv_licence_name, "field 'tvLicenceName'");
    view = finder.findRequiredView(source, R.id.iv_licence, "field 'ivLicence'");
    target.ivLicence = finder.castView(view, R.id.iv_licence, "field 'ivLicence'");
    view = finder.findRequiredView(source, R.id.tv_licence_upload, "field 'tvLicenceUpload' and method 'onViewClicked'");
    target.tvLicenceUpload = finder.castView(view, R.id.tv_licence_upload, "field 'tvLicenceUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_licence_1, "field 'tvLicence1'");
    target.tvLicence1 = finder.castView(view, R.id.tv_licence_1, "field 'tvLicence1'");
    view = finder.findRequiredView(source, R.id.tv_licence_2, "field 'tvLicence2'");
    target.tvLicence2 = finder.castView(view, R.id.tv_licence_2, "field 'tvLicence2'");
    // Next is debounced as well, which makes it less likely that a rapid double tap submits the
    // form twice.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same fields that bind set. It does not remove the click listeners that bind put on
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.storeName = null;
    target.companyName = null;
    target.otherCompanyName = null;
    target.otherLine = null;
    target.pCA = null;
    target.addr = null;
    target.type = null;
    target.typeLine = null;
    target.tvFanwei = null;
    target.cbShangwu = null;
    target.cbTuwen = null;
    target.llFanwei = null;
    target.money = null;
    target.moneyLine = null;
    target.tvStoreName = null;
    target.ivStore = null;
    target.tvStoreUpload = null;
    target.tvStore1 = null;
    target.tvStore2 = null;
    target.tvLicenceName = null;
    target.ivLicence = null;
    target.tvLicenceUpload = null;
    target.tvLicence1 = null;
    target.tvLicence2 = null;
    target.tvNext = null;
  }
}
