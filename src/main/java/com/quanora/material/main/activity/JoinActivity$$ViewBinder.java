/*
 * Connects JoinActivity's seven annotated view fields to its layout and routes taps on the confirm
 * button to onViewClicked. bind looks up each id in source and fails with the quoted description
 * when a view is missing or of the wrong type. unbind nulls the same fields when
 * ButterKnife.unbind runs in onDestroy.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.widget.common.CommonButton;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class JoinActivity$$ViewBinder<T extends JoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.ll_desc, "field 'llDesc'");
    target.llDesc = (LinearLayout) finder.castView(view, R.id.ll_desc, "field 'llDesc'");
    view = finder.findRequiredView(source, R.id.tagflowlayout, "field 'tagflowlayout'");
    target.tagflowlayout = (TagFlowLayout) finder.castView(view, R.id.tagflowlayout, "field 'tagflowlayout'");
    view = finder.findRequiredView(source, R.id.ll_goods_product_craft, "field 'llGoodsProductCraft'");
    target.llGoodsProductCraft = (LinearLayout) finder.castView(view, R.id.ll_goods_product_craft, "field 'llGoodsProductCraft'");
    // The confirm view is looked up once and serves both the field and the click handler, which is
    // why its description names both.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = (CommonButton) finder.castView(view, R.id.confirm, "field 'confirm'");
    // DebouncingOnClickListener drops repeat taps that arrive before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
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
    target.confirm = null;
  }
}
