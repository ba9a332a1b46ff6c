/*
 * Connects each view in the quote screen layout to the matching field of a QuoteActivity, and
 * clears those fields again. bind looks up every view id in source through the Finder, casts the
 * view to the field's type and assigns it. The delivery-date row and the submit button also get
 * click listeners that forward to the activity's onViewClicked, which tells them apart by view id.
 * unbind sets each of those fields back to null, so it belongs after bind, once the views are no
 * longer used.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonEditText;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

/**
 * Typed to any QuoteActivity subclass, so the same binder fills fields a subclass inherits. The
 * fields it writes have no access modifier, which is why this class sits in the same package.
 */
public class QuoteActivity$$ViewBinder<T extends QuoteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches; with ButterKnife.bind(this) in the activity, that is
   * the activity itself. Each description string names the field, so a failure message points at
   * the right one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout.
    // castView fails with the same description if the view is of another type, so a layout change
    // surfaces at bind time rather than as a null field later.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.need, "field 'need'");
    target.need = (CommonRelativeLayout) finder.castView(view, R.id.need, "field 'need'");
    view = finder.findRequiredView(source, R.id.tag_need, "field 'tagNeed'");
    target.tagNeed = (TagFlowLayout) finder.castView(view, R.id.tag_need, "field 'tagNeed'");
    view = finder.findRequiredView(source, R.id.brand, "field 'brand'");
    target.brand = (CommonRelativeLayout) finder.castView(view, R.id.brand, "field 'brand'");
    view = finder.findRequiredView(source, R.id.tag_brand, "field 'tagBrand'");
    target.tagBrand = (TagFlowLayout) finder.castView(view, R.id.tag_brand, "field 'tagBrand'");
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = (CommonRelativeLayout) finder.castView(view, R.id.weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.tag_weight, "field 'tagWeight'");
    target.tagWeight = (TagFlowLayout) finder.castView(view, R.id.tag_weight, "field 'tagWeight'");
    view = finder.findRequiredView(source, R.id.spec, "field 'spec'");
    target.spec = (CommonRelativeLayout) finder.castView(view, R.id.spec, "field 'spec'");
    view = finder.findRequiredView(source, R.id.tag_pad, "field 'tagPad'");
    target.tagPad = (TagFlowLayout) finder.castView(view, R.id.tag_pad, "field 'tagPad'");
    view = finder.findRequiredView(source, R.id.et_spec_width, "field 'etSpecWidth'");
    target.etSpecWidth = (EditText) finder.castView(view, R.id.et_spec_width, "field 'etSpecWidth'");
    view = finder.findRequiredView(source, R.id.et_spec_length, "field 'etSpecLength'");
    target.etSpecLength = (EditText) finder.castView(view, R.id.et_spec_length, "field 'etSpecLength'");
    view = finder.findRequiredView(source, R.id.et_spec_num, "field 'etSpecNum'");
    target.etSpecNum = (EditText) finder.castView(view, R.id.et_spec_num, "field 'etSpecNum'");
    view = finder.findRequiredView(source, R.id.et_roll_width, "field 'etRollWidth'");
    target.etRollWidth = (EditText) finder.castView(view, R.id.et_roll_width, "field 'etRollWidth'");
    view = finder.findRequiredView(source, R.id.et_roll_length, "field 'etRollLength'");
    target.etRollLength = (EditText) finder.castView(view, R.id.et_roll_length, "field 'etRollLength'");
    view = finder.findRequiredView(source, R.id.et_roll_num, "field 'etRollNum'");
    target.etRollNum = (EditText) finder.castView(view, R.id.et_roll_num, "field 'etRollNum'");
    view = finder.findRequiredView(source, R.id.ll_spec, "field 'llSpec'");
    target.llSpec = (LinearLayout) finder.castView(view, R.id.ll_spec, "field 'llSpec'");
    // This row is both stored in a field and clickable. Its description names the method too, so a
    // missing view reports both bindings.
    view = finder.findRequiredView(source, R.id.delivery_date, "field 'deliveryDate' and method 'onViewClicked'");
    target.deliveryDate = (CommonRelativeLayout) finder.castView(view, R.id.delivery_date, "field 'deliveryDate'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a burst of taps makes one onViewClicked call instead of opening several date
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_other_info, "field 'etOtherInfo'");
    target.etOtherInfo = (EditText) finder.castView(view, R.id.et_other_info, "field 'etOtherInfo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (CommonEditText) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = (CommonEditText) finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.p_c_a, "field 'pCA'");
    target.pCA = (CommonEditText) finder.castView(view, R.id.p_c_a, "field 'pCA'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = (CommonEditText) finder.castView(view, R.id.addr, "field 'addr'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = (CommonButton) finder.castView(view, R.id.submit, "field 'submit'");
    // Same debounced forwarding for submit, which keeps a quick double tap from starting two
    // enquiry requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. It only drops the field
   * references and leaves the click listeners set on the views.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.need = null;
    target.tagNeed = null;
    target.brand = null;
    target.tagBrand = null;
    target.weight = null;
    target.tagWeight = null;
    target.spec = null;
    target.tagPad = null;
    target.etSpecWidth = null;
    target.etSpecLength = null;
    target.etSpecNum = null;
    target.etRollWidth = null;
    target.etRollLength = null;
    target.etRollNum = null;
    target.llSpec = null;
    target.deliveryDate = null;
    target.etOtherInfo = null;
    target.name = null;
    target.mobile = null;
    target.pCA = null;
    target.addr = null;
    target.submit = null;
  }
}
