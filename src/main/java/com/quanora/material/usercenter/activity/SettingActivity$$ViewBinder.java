/*
 * Wires each view field of the settings screen to its layout view by id, and routes clicks from
 * seven of those views to the screen's single onClick handler. bind looks up every id in source,
 * casts the view to the field's declared type and stores it on target. The description strings are
 * what the error names when an id is absent. unbind nulls the same sixteen fields so the activity
 * stops holding its views.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class SettingActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each castView and setOnClickListener acts on
    // the view found by the findRequiredView just before it, so a lookup and its uses must stay
    // together.
    View view;
    // findRequiredView raises an error carrying the description if source has no view with this
    // id, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.iv_security_center, "field 'ivSecurityCenter'");
    target.ivSecurityCenter = finder.castView(view, R.id.iv_security_center, "field 'ivSecurityCenter'");
    view = finder.findRequiredView(source, R.id.tv_security_center, "field 'tvSecurityCenter'");
    target.tvSecurityCenter = finder.castView(view, R.id.tv_security_center, "field 'tvSecurityCenter'");
    view = finder.findRequiredView(source, R.id.tv_security_center_arrow, "field 'tvSecurityCenterArrow'");
    target.tvSecurityCenterArrow = finder.castView(view, R.id.tv_security_center_arrow, "field 'tvSecurityCenterArrow'");
    // The description names both the field and onClick because this id also gets a click listener
    // right after the cast.
    view = finder.findRequiredView(source, R.id.rl_security_center, "field 'rlSecurityCenter' and method 'onClick'");
    target.rlSecurityCenter = finder.castView(view, R.id.rl_security_center, "field 'rlSecurityCenter'");
    // The debouncing listener drops rapid repeat taps and passes the clicked view to
    // target.onClick, which branches on its id. The same wiring repeats for each clickable id
    // below.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_invoice_manage, "field 'ivInvoiceManage'");
    target.ivInvoiceManage = finder.castView(view, R.id.iv_invoice_manage, "field 'ivInvoiceManage'");
    view = finder.findRequiredView(source, R.id.tv_invoice_manage, "field 'tvInvoiceManage'");
    target.tvInvoiceManage = finder.castView(view, R.id.tv_invoice_manage, "field 'tvInvoiceManage'");
    view = finder.findRequiredView(source, R.id.tv_invoice_manage_arrow, "field 'tvInvoiceManageArrow'");
    target.tvInvoiceManageArrow = finder.castView(view, R.id.tv_invoice_manage_arrow, "field 'tvInvoiceManageArrow'");
    view = finder.findRequiredView(source, R.id.rl_invoice_manage, "field 'rlInvoiceManage' and method 'onClick'");
    target.rlInvoiceManage = finder.castView(view, R.id.rl_invoice_manage, "field 'rlInvoiceManage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // downloadPic and push get no listener here; their toggles are set up in the activity's
    // initView through setOnRightClick.
    view = finder.findRequiredView(source, R.id.download_pic, "field 'downloadPic'");
    target.downloadPic = finder.castView(view, R.id.download_pic, "field 'downloadPic'");
    view = finder.findRequiredView(source, R.id.push, "field 'push'");
    target.push = finder.castView(view, R.id.push, "field 'push'");
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onClick'");
    target.clearCache = finder.castView(view, R.id.clear_cache, "field 'clearCache'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.check_version, "field 'checkVersion' and method 'onClick'");
    target.checkVersion = finder.castView(view, R.id.check_version, "field 'checkVersion'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onClick'");
    target.aboutUs = finder.castView(view, R.id.about_us, "field 'aboutUs'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
    target.exit = finder.castView(view, R.id.exit, "field 'exit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners attached in bind stay on the views.
    target.commonTitle = null;
    target.ivSecurityCenter = null;
    target.tvSecurityCenter = null;
    target.tvSecurityCenterArrow = null;
    target.rlSecurityCenter = null;
    target.ivInvoiceManage = null;
    target.tvInvoiceManage = null;
    target.tvInvoiceManageArrow = null;
    target.rlInvoiceManage = null;
    target.downloadPic = null;
    target.push = null;
    target.clearCache = null;
    target.checkVersion = null;
    target.share = null;
    target.aboutUs = null;
    target.exit = null;
  }
}
