/*
 * Connects the store-shop fragment's fields to the views of its layout and routes clicks on three
 * of its rows to the fragment. bind looks up each view by id inside the source, casts it to its
 * field's type and stores it, then attaches a click listener to the address, phone and qq rows,
 * each calling the fragment's onViewClicked. unbind clears every field that bind set. bind must
 * run before the fragment reads any of these fields, and unbind once its view is gone.
 */
package com.quanora.material.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonLine;
import com.quanora.material.R;

/**
 * T is bound to StoreShopFragment so that the fields bind writes and the onViewClicked it calls
 * are reachable directly, without reflection.
 */
public class StoreShopFragment$$ViewBinder<T extends com.quanora.material.main.fragment.StoreShopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the uncast view so that a listener can be
    // attached to it after the cast field is stored.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids stops binding at once rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView converts the found view to the declared field type, here TextView, and reports the
    // same field name if the view has another type.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_business_tip, "field 'tvBusinessTip'");
    target.tvBusinessTip = finder.castView(view, R.id.tv_business_tip, "field 'tvBusinessTip'");
    view = finder.findRequiredView(source, R.id.tv_business, "field 'tvBusiness'");
    target.tvBusiness = finder.castView(view, R.id.tv_business, "field 'tvBusiness'");
    view = finder.findRequiredView(source, R.id.rl_business, "field 'rlBusiness'");
    target.rlBusiness = finder.castView(view, R.id.rl_business, "field 'rlBusiness'");
    view = finder.findRequiredView(source, R.id.business_line, "field 'businessLine'");
    // The divider fields are CommonLine views, so this cast needs the layout to use that widget
    // for business_line.
    target.businessLine = finder.castView(view, R.id.business_line, "field 'businessLine'");
    view = finder.findRequiredView(source, R.id.tv_support_tip, "field 'tvSupportTip'");
    target.tvSupportTip = finder.castView(view, R.id.tv_support_tip, "field 'tvSupportTip'");
    view = finder.findRequiredView(source, R.id.tv_support, "field 'tvSupport'");
    target.tvSupport = finder.castView(view, R.id.tv_support, "field 'tvSupport'");
    view = finder.findRequiredView(source, R.id.rl_support, "field 'rlSupport'");
    target.rlSupport = finder.castView(view, R.id.rl_support, "field 'rlSupport'");
    view = finder.findRequiredView(source, R.id.support_line, "field 'supportLine'");
    target.supportLine = finder.castView(view, R.id.support_line, "field 'supportLine'");
    view = finder.findRequiredView(source, R.id.tv_description_tip, "field 'tvDescriptionTip'");
    target.tvDescriptionTip = finder.castView(view, R.id.tv_description_tip, "field 'tvDescriptionTip'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.rl_description, "field 'rlDescription'");
    target.rlDescription = finder.castView(view, R.id.rl_description, "field 'rlDescription'");
    view = finder.findRequiredView(source, R.id.tv_address_tip, "field 'tvAddressTip'");
    target.tvAddressTip = finder.castView(view, R.id.tv_address_tip, "field 'tvAddressTip'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The description names both the field and the method, so a missing rl_address is reported as
    // breaking the click handler as well as the field.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    // The debouncing listener drops a click that comes before the previous one has finished, so a
    // fast double tap on the address row opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed so that onViewClicked can tell the three rows apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_line, "field 'addressLine'");
    target.addressLine = finder.castView(view, R.id.address_line, "field 'addressLine'");
    view = finder.findRequiredView(source, R.id.tv_mobile_tip, "field 'tvMobileTip'");
    target.tvMobileTip = finder.castView(view, R.id.tv_mobile_tip, "field 'tvMobileTip'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.rl_mobile, "field 'rlMobile'");
    target.rlMobile = finder.castView(view, R.id.rl_mobile, "field 'rlMobile'");
    view = finder.findRequiredView(source, R.id.mobile_line, "field 'mobileLine'");
    target.mobileLine = finder.castView(view, R.id.mobile_line, "field 'mobileLine'");
    view = finder.findRequiredView(source, R.id.tv_phone_tip, "field 'tvPhoneTip'");
    target.tvPhoneTip = finder.castView(view, R.id.tv_phone_tip, "field 'tvPhoneTip'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    // As with the address row, this lookup serves both the rlPhone field and its click handler.
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_line, "field 'phoneLine'");
    target.phoneLine = finder.castView(view, R.id.phone_line, "field 'phoneLine'");
    view = finder.findRequiredView(source, R.id.tv_qq_tip, "field 'tvQqTip'");
    target.tvQqTip = finder.castView(view, R.id.tv_qq_tip, "field 'tvQqTip'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    // The qq row is the last row with a handler; nothing follows it, so it needs no divider field.
    view = finder.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onViewClicked'");
    target.rlQq = finder.castView(view, R.id.rl_qq, "field 'rlQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each of the 27 fields bind assigned back to null, so the fragment stops holding the
   * destroyed view tree; a field read after this is null.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvBusinessTip = null;
    target.tvBusiness = null;
    target.rlBusiness = null;
    target.businessLine = null;
    target.tvSupportTip = null;
    target.tvSupport = null;
    target.rlSupport = null;
    target.supportLine = null;
    target.tvDescriptionTip = null;
    target.tvDescription = null;
    target.rlDescription = null;
    target.tvAddressTip = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.addressLine = null;
    target.tvMobileTip = null;
    target.tvMobile = null;
    target.rlMobile = null;
    target.mobileLine = null;
    target.tvPhoneTip = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.phoneLine = null;
    target.tvQqTip = null;
    target.tvQq = null;
    target.rlQq = null;
  }
}
