/*
 * Attaches six views of an OrderAddressActivity to its fields by id and routes taps on the
 * add-address button and the close icon to the activity's onViewClicked; unbind nulls the same six
 * fields.
 */
package com.quanora.material.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.material.R;

public class OrderAddressActivity$$ViewBinder<T extends com.quanora.material.order.activity.OrderAddressActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.swipemenulistview, "field 'swipemenulistview'");
		target.swipemenulistview = (SwipeMenuListView) finder.castView(view, R.id.swipemenulistview, "field 'swipemenulistview'");
		view = (View) finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
		target.bgarefreshlayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
		// The error text names both the field and the method, since a missing id would break both.
		view = (View) finder.findRequiredView(source, R.id.add_zone, "field 'addZone' and method 'onViewClicked'");
		target.addZone = (CommonButton) finder.castView(view, R.id.add_zone, "field 'addZone'");
		// A debouncing listener ignores a second click posted before the first finishes
		// dispatching, so a quick double tap does not open the edit screen twice.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onViewClicked(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
		// line is kept as a plain View, so no cast is needed.
		target.line = view;
		view = (View) finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
		target.close = (ImageView) finder.castView(view, R.id.close, "field 'close'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onViewClicked(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.close_zone, "field 'closeZone'");
		// closeZone gets no listener; taps are handled only on add_zone and close.
		target.closeZone = (RelativeLayout) finder.castView(view, R.id.close_zone, "field 'closeZone'");
	}

	@Override public void unbind(T target) {
		target.swipemenulistview = null;
		target.bgarefreshlayout = null;
		target.addZone = null;
		target.line = null;
		target.close = null;
		target.closeZone = null;
	}
}
