/*
 * Binds the views of the spec dialog layout into the activity's fields, and sends the clicks of
 * four of those views to one shared handler. bind looks up each id with findRequiredView and casts
 * the result to the field's declared type. The description string passed with each lookup is what
 * ButterKnife reports if the view is missing. unbind clears the same eighteen fields again, so the
 * activity keeps no view references after it is torn down.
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
 * The type bound lets each cast assign straight into the concrete activity's package-private
 * fields, so this binder must stay in the activity's package.
 */
public class GoodsSpecDialogActivity$$ViewBinder<T extends GoodsSpecDialogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout without one of these ids fails at bind time instead of
   * leaving a null field to be hit later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so a listener must be attached before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
    target.rlCommonSpecDialogTop = finder.castView(view, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    // The description names both the field and the method because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // ButterKnife's debouncing listener suppresses repeated clicks that arrive before the previous
    // one has been dispatched, then hands the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded unchanged, because onViewClicked tells the four sources
        // apart by switching on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_self, "field 'ivSelf'");
    target.ivSelf = finder.castView(view, R.id.iv_self, "field 'ivSelf'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
    target.tvSinglePrice = finder.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
    target.lvGoodsSpec = finder.castView(view, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
    view = finder.findRequiredView(source, R.id.common_num, "field 'commonNum'");
    target.commonNum = finder.castView(view, R.id.common_num, "field 'commonNum'");
    view = finder.findRequiredView(source, R.id.rl_num, "field 'rlNum'");
    target.rlNum = finder.castView(view, R.id.rl_num, "field 'rlNum'");
    view = finder.findRequiredView(source, R.id.tv_join_cart, "field 'tvJoinCart' and method 'onViewClicked'");
    target.tvJoinCart = finder.castView(view, R.id.tv_join_cart, "field 'tvJoinCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
    target.llCommonSpecDialogBottom = finder.castView(view, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.user_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.who, "field 'who'");
    target.who = finder.castView(view, R.id.who, "field 'who'");
    view = finder.findRequiredView(source, R.id.tuan, "field 'tuan' and method 'onViewClicked'");
    target.tuan = finder.castView(view, R.id.tuan, "field 'tuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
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
    target.userImage = null;
    target.who = null;
    target.tuan = null;
  }
}
