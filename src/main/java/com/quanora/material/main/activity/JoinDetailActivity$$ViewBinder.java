/*
 * Connects a JoinDetailActivity to its inflated layout. bind finds each required view by resource
 * id in source, casts it to the type of the matching target field and stores it there. The save
 * button and the "more" row also get a debounced click listener, and both listeners forward to the
 * activity's onViewClicked. unbind sets the same fields back to null, so the activity stops
 * holding the views after teardown. bind has to run after the layout is set, because every lookup
 * expects its id to be present in source.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

/**
 * The generic bound lets one binder serve JoinDetailActivity or any subclass, writing into the
 * package-visible fields those classes share.
 */
public class JoinDetailActivity$$ViewBinder<T extends JoinDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; after each findRequiredView it holds the
    // view just found, which the next castView and, for the two clickable views,
    // setOnClickListener act on.
    View view;
    // The last argument only describes the binding for the error raised when the id is missing
    // from source or the cast fails; it does not affect a successful lookup.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
    target.commonLine = finder.castView(view, R.id.common_line, "field 'commonLine'");
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
    view = finder.findRequiredView(source, R.id.company, "field 'company'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.p_c_a, "field 'pCA'");
    target.pCA = finder.castView(view, R.id.p_c_a, "field 'pCA'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = finder.castView(view, R.id.addr, "field 'addr'");
    // The description names both the field and the handler because this single view serves both;
    // its listener must be attached before view is reassigned by the next lookup.
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap on submit sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Both listeners call the same method, and onViewClicked tells them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_month_sale, "field 'tagMonthSale'");
    target.tagMonthSale = finder.castView(view, R.id.tag_month_sale, "field 'tagMonthSale'");
    view = finder.findRequiredView(source, R.id.tag_variety, "field 'tagVariety'");
    target.tagVariety = finder.castView(view, R.id.tag_variety, "field 'tagVariety'");
    view = finder.findRequiredView(source, R.id.ll_paper, "field 'llPaper'");
    target.llPaper = finder.castView(view, R.id.ll_paper, "field 'llPaper'");
    view = finder.findRequiredView(source, R.id.tag_business_type, "field 'tagBusinessType'");
    target.tagBusinessType = finder.castView(view, R.id.tag_business_type, "field 'tagBusinessType'");
    view = finder.findRequiredView(source, R.id.et_device_num, "field 'etDeviceNum'");
    target.etDeviceNum = finder.castView(view, R.id.et_device_num, "field 'etDeviceNum'");
    view = finder.findRequiredView(source, R.id.tag_paper_num, "field 'tagPaperNum'");
    target.tagPaperNum = finder.castView(view, R.id.tag_paper_num, "field 'tagPaperNum'");
    view = finder.findRequiredView(source, R.id.tag_device_brand, "field 'tagDeviceBrand'");
    target.tagDeviceBrand = finder.castView(view, R.id.tag_device_brand, "field 'tagDeviceBrand'");
    view = finder.findRequiredView(source, R.id.tag_color_num, "field 'tagColorNum'");
    target.tagColorNum = finder.castView(view, R.id.tag_color_num, "field 'tagColorNum'");
    view = finder.findRequiredView(source, R.id.tag_size, "field 'tagSize'");
    target.tagSize = finder.castView(view, R.id.tag_size, "field 'tagSize'");
    view = finder.findRequiredView(source, R.id.tag_craft, "field 'tagCraft'");
    target.tagCraft = finder.castView(view, R.id.tag_craft, "field 'tagCraft'");
    view = finder.findRequiredView(source, R.id.ll_printshop, "field 'llPrintshop'");
    target.llPrintshop = finder.castView(view, R.id.ll_printshop, "field 'llPrintshop'");
    view = finder.findRequiredView(source, R.id.tag_has_device, "field 'tagHasDevice'");
    target.tagHasDevice = finder.castView(view, R.id.tag_has_device, "field 'tagHasDevice'");
    view = finder.findRequiredView(source, R.id.et_quick_print_device_num, "field 'etQuickPrintDeviceNum'");
    target.etQuickPrintDeviceNum = finder.castView(view, R.id.et_quick_print_device_num, "field 'etQuickPrintDeviceNum'");
    view = finder.findRequiredView(source, R.id.tag_qucik_print_business_type, "field 'tagQucikPrintBusinessType'");
    target.tagQucikPrintBusinessType = finder.castView(view, R.id.tag_qucik_print_business_type, "field 'tagQucikPrintBusinessType'");
    view = finder.findRequiredView(source, R.id.tag_qucik_print_device_brand, "field 'tagQucikPrintDeviceBrand'");
    target.tagQucikPrintDeviceBrand = finder.castView(view, R.id.tag_qucik_print_device_brand, "field 'tagQucikPrintDeviceBrand'");
    view = finder.findRequiredView(source, R.id.et_store_area, "field 'etStoreArea'");
    target.etStoreArea = finder.castView(view, R.id.et_store_area, "field 'etStoreArea'");
    view = finder.findRequiredView(source, R.id.ll_quick_print, "field 'llQuickPrint'");
    target.llQuickPrint = finder.castView(view, R.id.ll_quick_print, "field 'llQuickPrint'");
    // Same pattern as save: the field is stored and the same view gets a listener that routes to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = finder.castView(view, R.id.rl_more, "field 'rlMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.common_line_more, "field 'commonLineMore'");
    target.commonLineMore = finder.castView(view, R.id.common_line_more, "field 'commonLineMore'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the click listeners set in bind stay attached to the
    // view objects.
    target.commonTitle = null;
    target.commonLine = null;
    target.tip = null;
    target.company = null;
    target.name = null;
    target.mobile = null;
    target.pCA = null;
    target.addr = null;
    target.save = null;
    target.tagMonthSale = null;
    target.tagVariety = null;
    target.llPaper = null;
    target.tagBusinessType = null;
    target.etDeviceNum = null;
    target.tagPaperNum = null;
    target.tagDeviceBrand = null;
    target.tagColorNum = null;
    target.tagSize = null;
    target.tagCraft = null;
    target.llPrintshop = null;
    target.tagHasDevice = null;
    target.etQuickPrintDeviceNum = null;
    target.tagQucikPrintBusinessType = null;
    target.tagQucikPrintDeviceBrand = null;
    target.etStoreArea = null;
    target.llQuickPrint = null;
    target.rlMore = null;
    target.commonLineMore = null;
  }
}
