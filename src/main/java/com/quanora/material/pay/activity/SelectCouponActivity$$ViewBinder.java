/*
 * Finds and casts the three views of the coupon list screen into SelectCouponActivity's fields by
 * resource id; bind fails if any of them is missing from the layout. unbind nulls the same three
 * fields. bind must run after setContentView, because it searches the target's own views.
 */
package com.quanora.material.pay.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class SelectCouponActivity$$ViewBinder<T extends SelectCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.commonTitle = (CommonTitle) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.swipemenulistview = (SwipeMenuListView) finder.castView((View) finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'"), R.id.swipemenulistview, "field 'swipemenulistview'");
        target.bgarefreshlayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'"), R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.swipemenulistview = null;
        target.bgarefreshlayout = null;
    }
}
