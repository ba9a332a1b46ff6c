/*
 * Copies PointMallActivity's title bar, tab layout and view pager out of a view tree into its
 * fields, failing with the quoted field name if an id is missing, and unbind nulls the same three
 * fields so the activity drops them.
 */
package com.quanora.material.usercenter.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class PointMallActivity$$ViewBinder<T extends PointMallActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        // tabLayout and viewpager are cast to the design and support widget types the activity
        // declares for them.
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
