/*
 * Attaches the pay-failure screen's views to a PayFailActivity's fields. bind finds each required
 * id in the source and casts the view to the field's type. The back-to-order, pay-again and
 * failure-info views also get a debouncing listener that calls target.onClick. The title, grid and
 * recommendation container are bound without listeners, and unbind nulls all six fields.
 */
package com.quanora.material.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class PayFailActivity$$ViewBinder<T extends com.quanora.material.pay.activity.PayFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view instance is both cast into the field and given the listener, so the field and
    // the clickable view are one object.
    view = (View) finder.findRequiredView(source, R.id.tv_back_to_order, "field 'tvBackToOrder' and method 'onClick'");
    target.tvBackToOrder = (android.widget.TextView) finder.castView(view, R.id.tv_back_to_order, "field 'tvBackToOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_pay_again, "field 'tvPayAgain' and method 'onClick'");
    target.tvPayAgain = (android.widget.TextView) finder.castView(view, R.id.tv_pay_again, "field 'tvPayAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The failure-info row is itself clickable, and this listener is the only path to the
    // activity's service-call branch.
    view = (View) finder.findRequiredView(source, R.id.fail_info, "field 'failInfo' and method 'onClick'");
    target.failInfo = (com.quanora.core.widget.common.CommonRelativeLayout) finder.castView(view, R.id.fail_info, "field 'failInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.commonTitle = (com.quanora.core.widget.common.CommonTitle) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.gridview = (com.quanora.core.widget.NoScrollGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
    target.llLike = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_like, "field 'llLike'"), R.id.ll_like, "field 'llLike'");
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvBackToOrder = null;
    target.tvPayAgain = null;
    target.failInfo = null;
    target.commonTitle = null;
    target.gridview = null;
    target.llLike = null;
  }
}
