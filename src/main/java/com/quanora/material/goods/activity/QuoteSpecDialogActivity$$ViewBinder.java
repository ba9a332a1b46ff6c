/*
 * Wires the quote-spec dialog's layout views into QuoteSpecDialogActivity's fields and routes
 * clicks on its close, add-to-cart and buy views to the activity's single click handler.
 * ButterKnife.bind calls bind once after the layout is set, and ButterKnife.unbind calls unbind
 * when the activity is destroyed. Between those two calls, the activity's view fields are
 * non-null. Each lookup uses the same finder and the same source, so every view comes from the one
 * layout that was passed to bind.
 */
package com.quanora.material.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonNum;
import com.quanora.material.R;

/**
 * Parameterised on T so the same binder also serves subclasses of QuoteSpecDialogActivity, writing
 * straight into their package-visible fields.
 */
public class QuoteSpecDialogActivity$$ViewBinder<T extends QuoteSpecDialogActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws an exception naming the quoted field if the id is absent from
		// the layout, so a removed or renamed view fails here at bind time rather than later as a
		// null.
		view = (View) finder.findRequiredView(source, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
		// castView checks the found view against the field's type, so a layout change of widget
		// class fails loudly here instead of as a ClassCastException later.
		target.rlCommonSpecDialogTop = (RelativeLayout) finder.castView(view, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
		view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
		target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
		view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
		target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
		// The debouncing listener ignores a second click that arrives before ButterKnife
		// re-enables clicks on the next main-thread post, so a double tap cannot run two close,
		// cart or buy actions.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.iv_self, "field 'ivSelf'");
		target.ivSelf = (ImageView) finder.castView(view, R.id.iv_self, "field 'ivSelf'");
		view = (View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
		target.tvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
		view = (View) finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
		target.tvBrief = (TextView) finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
		view = (View) finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
		target.tvSinglePrice = (TextView) finder.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
		view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
		view = (View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
		target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
		view = (View) finder.findRequiredView(source, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
		target.lvGoodsSpec = (NoScrollListView) finder.castView(view, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
		view = (View) finder.findRequiredView(source, R.id.common_num, "field 'commonNum'");
		target.commonNum = (CommonNum) finder.castView(view, R.id.common_num, "field 'commonNum'");
		view = (View) finder.findRequiredView(source, R.id.rl_num, "field 'rlNum'");
		target.rlNum = (RelativeLayout) finder.castView(view, R.id.rl_num, "field 'rlNum'");
		// The description mentions both the field and the method because this view gets a field
		// and a click listener; either binding fails if the view is missing.
		view = (View) finder.findRequiredView(source, R.id.tv_join_cart, "field 'tvJoinCart' and method 'onViewClicked'");
		target.tvJoinCart = (TextView) finder.castView(view, R.id.tv_join_cart, "field 'tvJoinCart'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
		target.tvBuy = (TextView) finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
		target.llCommonSpecDialogBottom = (LinearLayout) finder.castView(view, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
	}

	@Override
	public void unbind(T target) {
		// Clearing every field lets the destroyed activity drop its references to the views. The
		// click listeners stay attached to the views themselves.
		target.rlCommonSpecDialogTop = null;
		target.iv = null;
		target.ivClose = null;
		target.ivSelf = null;
		target.tvGoodsName = null;
		target.tvBrief = null;
		target.tvSinglePrice = null;
		target.tvPrice = null;
		target.tvTotalPrice = null;
		target.lvGoodsSpec = null;
		target.commonNum = null;
		target.rlNum = null;
		target.tvJoinCart = null;
		target.tvBuy = null;
		target.llCommonSpecDialogBottom = null;
	}
}
