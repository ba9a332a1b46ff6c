/*
 * Finds each view of the payment-success screen by resource id, casts it and stores it in the
 * matching field of the activity. It also gives three of those views click listeners that call the
 * activity's onClick. bind must run after the target's layout is set, because findRequiredView
 * searches the given source, and a view missing from the layout makes bind fail with the quoted
 * field description. unbind nulls the same eighteen fields so the activity stops holding views
 * once it is destroyed.
 */
package com.quanora.material.pay.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.NoScrollGridView;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.commonTitle = (CommonTitle) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        // One lookup serves both the field and the listener, which is why the description names
        // both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.tv_order_detail, "field 'tvOrderDetail' and method 'onClick'");
        target.tvOrderDetail = (TextView) finder.castView(view, R.id.tv_order_detail, "field 'tvOrderDetail'");
        // ButterKnife's debouncing listener ignores further clicks on debounced views until the
        // main thread re-enables them, so a quick double tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners forward to the same onClick, which tells the views apart by
                // getId().
                target.onClick(p0);
            }
        });
        // The view variable is reused; each listener keeps its own view only through the click
        // argument p0.
        view = (View) finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
        target.tvHome = (TextView) finder.castView(view, R.id.tv_home, "field 'tvHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.orderNum = (CommonRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'"), R.id.order_num, "field 'orderNum'");
        target.payMoney = (CommonRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'"), R.id.pay_money, "field 'payMoney'");
        target.ivChoose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'"), R.id.iv_choose, "field 'ivChoose'");
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvMobile = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile'"), R.id.tv_mobile, "field 'tvMobile'");
        target.ivDefault = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_default, "field 'ivDefault'"), R.id.iv_default, "field 'ivDefault'");
        target.tvNoAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress'"), R.id.tv_no_address, "field 'tvNoAddress'");
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.ivAddressRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_address_right, "field 'ivAddressRight'"), R.id.iv_address_right, "field 'ivAddressRight'");
        target.rlEdit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'"), R.id.rl_edit, "field 'rlEdit'");
        target.rlAddress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'"), R.id.rl_address, "field 'rlAddress'");
        target.gridview = (NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
        target.llLike = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_like, "field 'llLike'"), R.id.ll_like, "field 'llLike'");
        // The banner is the third view that gets a click listener, and also the last one.
        view = (View) finder.findRequiredView(source, R.id.paysuccess_banner, "field 'paysuccessBanner' and method 'onClick'");
        target.paysuccessBanner = (ImageView) finder.castView(view, R.id.paysuccess_banner, "field 'paysuccessBanner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The pager is bound even when the activity later hides it for having no subsidy pages.
        target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.tvOrderDetail = null;
        target.tvHome = null;
        target.orderNum = null;
        target.payMoney = null;
        target.ivChoose = null;
        target.tvName = null;
        target.tvMobile = null;
        target.ivDefault = null;
        target.tvNoAddress = null;
        target.tvAddress = null;
        target.ivAddressRight = null;
        target.rlEdit = null;
        target.rlAddress = null;
        target.gridview = null;
        target.llLike = null;
        target.paysuccessBanner = null;
        target.viewpager = null;
    }
}
