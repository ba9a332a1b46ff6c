/*
 * Wires the views of DesignSpecDialogActivity's layout into that activity's fields and sends
 * clicks from five of them to its onViewClicked method. bind looks up each view by resource id in
 * the source, casts it to the field's declared type and stores it on the target. unbind sets the
 * same fields back to null. bind must run before the activity reads any bound field, and after
 * unbind every one of those fields reads as null.
 */
package com.quanora.material.goods.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class DesignSpecDialogActivity$$ViewBinder<T extends com.quanora.material.goods.activity.DesignSpecDialogActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the inflated layout, findRequiredView fails,
   * and the quoted description names the field in the error. A layout edit that drops or renames
   * one of these views therefore breaks binding here, at screen start, rather than later at first
   * use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is attached right after its field
    // is stored, while view still holds that same view, so a listener and its lookup must stay
    // adjacent.
    View view;
    view = finder.findRequiredView(source, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
    target.rlCommonSpecDialogTop = finder.castView(view, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings at once.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // All five clickable views call the same onViewClicked, which tells them apart by view id. The
    // debouncing listener ignores clicks that arrive before it re-enables itself after a click, so
    // a fast double tap does not run a cart or buy action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    view = finder.findRequiredView(source, R.id.spec_line, "field 'specLine'");
    target.specLine = finder.castView(view, R.id.spec_line, "field 'specLine'");
    view = finder.findRequiredView(source, R.id.tv_urgent_title, "field 'tvUrgentTitle'");
    target.tvUrgentTitle = finder.castView(view, R.id.tv_urgent_title, "field 'tvUrgentTitle'");
    view = finder.findRequiredView(source, R.id.tv_no_urgent, "field 'tvNoUrgent' and method 'onViewClicked'");
    target.tvNoUrgent = finder.castView(view, R.id.tv_no_urgent, "field 'tvNoUrgent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yes_urgent, "field 'tvYesUrgent' and method 'onViewClicked'");
    target.tvYesUrgent = finder.castView(view, R.id.tv_yes_urgent, "field 'tvYesUrgent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_urgent, "field 'rlUrgent'");
    target.rlUrgent = finder.castView(view, R.id.rl_urgent, "field 'rlUrgent'");
    view = finder.findRequiredView(source, R.id.common_num, "field 'commonNum'");
    target.commonNum = finder.castView(view, R.id.common_num, "field 'commonNum'");
    view = finder.findRequiredView(source, R.id.rl_num, "field 'rlNum'");
    target.rlNum = finder.castView(view, R.id.rl_num, "field 'rlNum'");
    view = finder.findRequiredView(source, R.id.tv_design_need_title, "field 'tvDesignNeedTitle'");
    target.tvDesignNeedTitle = finder.castView(view, R.id.tv_design_need_title, "field 'tvDesignNeedTitle'");
    view = finder.findRequiredView(source, R.id.et_design_need, "field 'etDesignNeed'");
    target.etDesignNeed = finder.castView(view, R.id.et_design_need, "field 'etDesignNeed'");
    view = finder.findRequiredView(source, R.id.rl_design_need, "field 'rlDesignNeed'");
    target.rlDesignNeed = finder.castView(view, R.id.rl_design_need, "field 'rlDesignNeed'");
    view = finder.findRequiredView(source, R.id.tv_join_cart, "field 'tvJoinCart' and method 'onViewClicked'");
    target.tvJoinCart = finder.castView(view, R.id.tv_join_cart, "field 'tvJoinCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last lookup; the order of lookups has no effect beyond which missing view is reported first.
    view = finder.findRequiredView(source, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
    target.llCommonSpecDialogBottom = finder.castView(view, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds its
   * views; the click listeners stay attached to the views themselves. The activity reaches this
   * from onDestroy through ButterKnife.unbind.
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
    target.specLine = null;
    target.tvUrgentTitle = null;
    target.tvNoUrgent = null;
    target.tvYesUrgent = null;
    target.rlUrgent = null;
    target.commonNum = null;
    target.rlNum = null;
    target.tvDesignNeedTitle = null;
    target.etDesignNeed = null;
    target.rlDesignNeed = null;
    target.tvJoinCart = null;
    target.tvBuy = null;
    target.llCommonSpecDialogBottom = null;
  }
}
