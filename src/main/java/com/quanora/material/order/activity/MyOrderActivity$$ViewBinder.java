/*
 * Looks up the title bar, tab strip and pager of a MyOrderActivity by id, casts each to its field
 * type and stores it on the activity; unbind clears the same three fields.
 */
package com.quanora.material.order.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyOrderActivity$$ViewBinder<T extends com.quanora.material.order.activity.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent, with the quoted text naming the field, so
		// the layout must hold all three ids.
		view = (View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
		target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
		view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
		target.tabLayout = (TabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
		view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
		target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
	}

	@Override public void unbind(T target) {
		target.commonTitle = null;
		target.tabLayout = null;
		target.viewpager = null;
	}
}
