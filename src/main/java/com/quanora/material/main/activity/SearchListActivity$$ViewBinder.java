/*
 * Connects SearchListActivity's view fields to the views in its layout and wires three sort-row
 * layouts to its click handler. bind looks up each id through the Finder on the given source,
 * casts the view to the field's type and stores it on the target. unbind later clears the same
 * sixteen fields. bind must run before the activity touches any of these fields, and after unbind
 * they are null, so code that runs later has to check them.
 */
package com.quanora.material.main.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class SearchListActivity$$ViewBinder<T extends com.quanora.material.main.activity.SearchListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in layout order, and each one must succeed. A missing id or a view of the wrong
   * type makes ButterKnife throw at that field, and the description string passed with each call
   * names the field in the error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
    target.commonTitleWithNoInputSearchBox = finder.castView(view, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
    view = finder.findRequiredView(source, R.id.tv_comprehensive, "field 'tvComprehensive'");
    target.tvComprehensive = finder.castView(view, R.id.tv_comprehensive, "field 'tvComprehensive'");
    // The three sort layouts are both stored and given a listener, so their description names the
    // field and the onClick method together.
    view = finder.findRequiredView(source, R.id.ll_comprehensive, "field 'llComprehensive' and method 'onClick'");
    target.llComprehensive = finder.castView(view, R.id.ll_comprehensive, "field 'llComprehensive'");
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three layouts call the same target method, and onClick tells them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
    target.tvSales = finder.castView(view, R.id.tv_sales, "field 'tvSales'");
    view = finder.findRequiredView(source, R.id.iv_sales_up, "field 'ivSalesUp'");
    target.ivSalesUp = finder.castView(view, R.id.iv_sales_up, "field 'ivSalesUp'");
    view = finder.findRequiredView(source, R.id.iv_sales_down, "field 'ivSalesDown'");
    target.ivSalesDown = finder.castView(view, R.id.iv_sales_down, "field 'ivSalesDown'");
    view = finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onClick'");
    target.llSales = finder.castView(view, R.id.ll_sales, "field 'llSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_price_up, "field 'ivPriceUp'");
    target.ivPriceUp = finder.castView(view, R.id.iv_price_up, "field 'ivPriceUp'");
    view = finder.findRequiredView(source, R.id.iv_price_down, "field 'ivPriceDown'");
    target.ivPriceDown = finder.castView(view, R.id.iv_price_down, "field 'ivPriceDown'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sort_layout, "field 'llSortLayout'");
    target.llSortLayout = finder.castView(view, R.id.ll_sort_layout, "field 'llSortLayout'");
    view = finder.findRequiredView(source, R.id.common_line_thick, "field 'commonLineThick'");
    target.commonLineThick = finder.castView(view, R.id.common_line_thick, "field 'commonLineThick'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.text_notfound, "field 'textNotfound'");
    target.textNotfound = finder.castView(view, R.id.text_notfound, "field 'textNotfound'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.commonTitleWithNoInputSearchBox = null;
    target.tvComprehensive = null;
    target.llComprehensive = null;
    target.tvSales = null;
    target.ivSalesUp = null;
    target.ivSalesDown = null;
    target.llSales = null;
    target.tvPrice = null;
    target.ivPriceUp = null;
    target.ivPriceDown = null;
    target.llPrice = null;
    target.llSortLayout = null;
    target.commonLineThick = null;
    target.listview = null;
    target.bgaRefreshLayout = null;
    target.textNotfound = null;
  }
}
