/*
 * Copies each view in MainListActivity's layout into the activity's field of the same role,
 * finding it by resource id and casting it to the field's type, and later clears those fields
 * again. bind looks up seventeen views through the Finder in one fixed order. It hooks the three
 * sort-header containers to the activity's onClick through debouncing listeners. unbind sets every
 * field that bind filled back to null. The Finder and the source object decide where the views are
 * searched.
 */
package com.quanora.material.main.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.core.widget.common.CommonLineThick;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;

/**
 * T is MainListActivity or a subclass, and this binder sits in the same package, so it can assign
 * the package-visible fields directly; those fields must stay non-private for this to compile.
 */
public class MainListActivity$$ViewBinder<T extends MainListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
        target.commonTitleWithNoInputSearchBox = (CommonTitleWithNoInputSearchBox) finder.castView(view, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
        view = finder.findRequiredView(source, R.id.text_notfound, "field 'textNotfound'");
        target.textNotfound = (TextView) finder.castView(view, R.id.text_notfound, "field 'textNotfound'");
        view = finder.findRequiredView(source, R.id.tv_comprehensive, "field 'tvComprehensive'");
        target.tvComprehensive = (TextView) finder.castView(view, R.id.tv_comprehensive, "field 'tvComprehensive'");
        // The description names both the field and the method because this one view feeds both;
        // the listener goes on the uncast view.
        view = finder.findRequiredView(source, R.id.ll_comprehensive, "field 'llComprehensive' and method 'onClick'");
        target.llComprehensive = (LinearLayout) finder.castView(view, R.id.ll_comprehensive, "field 'llComprehensive'");
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap on a sort header reaches onClick once; the clicked view is passed on so
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sales, "field 'tvSales'");
        target.tvSales = (TextView) finder.castView(view, R.id.tv_sales, "field 'tvSales'");
        view = finder.findRequiredView(source, R.id.iv_sales_up, "field 'ivSalesUp'");
        target.ivSalesUp = (ImageView) finder.castView(view, R.id.iv_sales_up, "field 'ivSalesUp'");
        view = finder.findRequiredView(source, R.id.iv_sales_down, "field 'ivSalesDown'");
        target.ivSalesDown = (ImageView) finder.castView(view, R.id.iv_sales_down, "field 'ivSalesDown'");
        view = finder.findRequiredView(source, R.id.ll_sales, "field 'llSales' and method 'onClick'");
        target.llSales = (LinearLayout) finder.castView(view, R.id.ll_sales, "field 'llSales'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.iv_price_up, "field 'ivPriceUp'");
        target.ivPriceUp = (ImageView) finder.castView(view, R.id.iv_price_up, "field 'ivPriceUp'");
        view = finder.findRequiredView(source, R.id.iv_price_down, "field 'ivPriceDown'");
        target.ivPriceDown = (ImageView) finder.castView(view, R.id.iv_price_down, "field 'ivPriceDown'");
        view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
        target.llPrice = (LinearLayout) finder.castView(view, R.id.ll_price, "field 'llPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_sort_layout, "field 'llSortLayout'");
        target.llSortLayout = (LinearLayout) finder.castView(view, R.id.ll_sort_layout, "field 'llSortLayout'");
        view = finder.findRequiredView(source, R.id.common_line_thick, "field 'commonLineThick'");
        target.commonLineThick = (CommonLineThick) finder.castView(view, R.id.common_line_thick, "field 'commonLineThick'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitleWithNoInputSearchBox = null;
        target.textNotfound = null;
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
        target.mDrawerLayout = null;
    }
}
