/*
 * Connects InvoiceInfoActivity's view fields to its layout and routes clicks to it. bind looks up
 * each required view in source by resource id and casts it into the matching target field. For the
 * four clickable views (confirm, personal_text, textAdd, closeTip), bind also attaches a listener
 * that forwards to target.onViewClicked. unbind nulls the same fields so the activity no longer
 * holds the views.
 */
package com.quanora.material.order.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class InvoiceInfoActivity$$ViewBinder<T extends com.quanora.material.order.activity.InvoiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // ButterKnife's findRequiredView throws if an id is absent from source, and castView throws if
    // the view has the wrong type, so every id below must exist in the inflated layout with a
    // compatible class. The quoted description only names the field in that error message.
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tagflowlayout, "field 'tagflowlayout'");
    target.tagflowlayout = finder.castView(view, R.id.tagflowlayout, "field 'tagflowlayout'");
    // The id and the field name differ here: the invoice_tagflowlayout view is stored in
    // invoice_contentflowlayout, the tag list for invoice content.
    view = finder.findRequiredView(source, R.id.invoice_tagflowlayout, "field 'invoice_contentflowlayout'");
    target.invoice_contentflowlayout = finder.castView(view, R.id.invoice_tagflowlayout, "field 'invoice_contentflowlayout'");
    view = finder.findRequiredView(source, R.id.ll_personal, "field 'llPersonal'");
    target.llPersonal = finder.castView(view, R.id.ll_personal, "field 'llPersonal'");
    view = finder.findRequiredView(source, R.id.ll_company, "field 'llCompany'");
    target.llCompany = finder.castView(view, R.id.ll_company, "field 'llCompany'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    // personal_text gets this click forwarder on top of the touch listener the activity installs
    // in initView; both fire on the same tap.
    view = finder.findRequiredView(source, R.id.personal_text, "field 'personal_text' and method 'onViewClicked'");
    target.personal_text = finder.castView(view, R.id.personal_text, "field 'personal_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.companyname_text, "field 'companyname_text'");
    target.companyname_text = finder.castView(view, R.id.companyname_text, "field 'companyname_text'");
    view = finder.findRequiredView(source, R.id.companynumber_text, "field 'companynumber_text'");
    target.companynumber_text = finder.castView(view, R.id.companynumber_text, "field 'companynumber_text'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.text_add, "field 'textAdd' and method 'onViewClicked'");
    target.textAdd = finder.castView(view, R.id.text_add, "field 'textAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.close_tip, "field 'closeTip' and method 'onViewClicked'");
    target.closeTip = finder.castView(view, R.id.close_tip, "field 'closeTip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so any activity callback that runs after unbind
    // sees null views.
    target.commonTitle = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tagflowlayout = null;
    target.invoice_contentflowlayout = null;
    target.llPersonal = null;
    target.llCompany = null;
    target.confirm = null;
    target.personal_text = null;
    target.companyname_text = null;
    target.companynumber_text = null;
    target.listview = null;
    target.textAdd = null;
    target.closeTip = null;
    target.tips = null;
  }
}
