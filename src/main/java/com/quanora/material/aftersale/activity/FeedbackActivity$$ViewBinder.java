/*
 * Binds the eight views of the feedback form to the target's fields by id and routes the confirm
 * button's clicks to onViewClicked. unbind nulls those same eight fields. Every lookup is
 * required, so binding throws if the layout lacks any of these ids.
 */
package com.quanora.material.aftersale.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class FeedbackActivity$$ViewBinder<T extends com.quanora.material.aftersale.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder and target are final because the anonymous click listener below captures target and
   * calls back into it after bind has returned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
    target.llDesc = finder.castView(view, R.id.ll_desc, "field 'llDesc'");
    view = finder.findRequiredView(source, R.id.tagflowlayout, "field 'tagflowlayout'");
    target.tagflowlayout = finder.castView(view, R.id.tagflowlayout, "field 'tagflowlayout'");
    view = finder.findRequiredView(source, R.id.ll_goods_product_craft, "field 'llGoodsProductCraft'");
    target.llGoodsProductCraft = finder.castView(view, R.id.ll_goods_product_craft, "field 'llGoodsProductCraft'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
    // The description names both the field and the click method, so a lookup failure for this id
    // reports that the view serves both.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    // Debouncing suppresses a second click that arrives in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llDesc = null;
    target.tagflowlayout = null;
    target.llGoodsProductCraft = null;
    target.etFeedback = null;
    target.confirm = null;
  }
}
