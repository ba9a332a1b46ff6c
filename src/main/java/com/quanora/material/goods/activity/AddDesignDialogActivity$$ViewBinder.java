/*
 * Binds the views of AddDesignDialogActivity's layout to its fields and wires its click handlers.
 * For each id, bind finds the required view in the source, casts it to the field's type and stores
 * it on the target. The close, no-urgent, yes-urgent and confirm views also get a debouncing click
 * listener that forwards to the target's onViewClicked. unbind nulls every field again. The
 * activity calls ButterKnife.bind in onCreate after setContentView and unbind in onDestroy, so the
 * fields are only usable between those two calls.
 */
package com.quanora.material.goods.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.material.R;

/**
 * Typed on T so the same binder works for AddDesignDialogActivity and its subclasses, whose
 * package-visible fields it writes directly.
 */
public class AddDesignDialogActivity$$ViewBinder<T extends AddDesignDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for every lookup; the text passed with each id only names
    // the field or method in the error raised when a required view is missing from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    // The description names both the field and onViewClicked because this view also receives a
    // click listener below.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing listener collapses rapid repeated taps into one doClick, so a double tap on
    // close does not run saveDataAndFinish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the clicked view is passed on
        // so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice'");
    target.rlPrice = finder.castView(view, R.id.rl_price, "field 'rlPrice'");
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    view = finder.findRequiredView(source, R.id.info_line, "field 'infoLine'");
    target.infoLine = finder.castView(view, R.id.info_line, "field 'infoLine'");
    view = finder.findRequiredView(source, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
    target.lvGoodsSpec = finder.castView(view, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
    view = finder.findRequiredView(source, R.id.spec_line, "field 'specLine'");
    target.specLine = finder.castView(view, R.id.spec_line, "field 'specLine'");
    view = finder.findRequiredView(source, R.id.tv_urgent_title, "field 'tvUrgentTitle'");
    target.tvUrgentTitle = finder.castView(view, R.id.tv_urgent_title, "field 'tvUrgentTitle'");
    view = finder.findRequiredView(source, R.id.tv_no_urgent, "field 'tvNoUrgent' and method 'onViewClicked'");
    target.tvNoUrgent = finder.castView(view, R.id.tv_no_urgent, "field 'tvNoUrgent'");
    // The no-urgent option forwards to the same onViewClicked, which tells the cases apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yes_urgent, "field 'tvYesUrgent' and method 'onViewClicked'");
    target.tvYesUrgent = finder.castView(view, R.id.tv_yes_urgent, "field 'tvYesUrgent'");
    // The yes-urgent option shares the same handler; onViewClicked sets the urgent flag from the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_urgent, "field 'rlUrgent'");
    target.rlUrgent = finder.castView(view, R.id.rl_urgent, "field 'rlUrgent'");
    view = finder.findRequiredView(source, R.id.tv_page_title, "field 'tvPageTitle'");
    target.tvPageTitle = finder.castView(view, R.id.tv_page_title, "field 'tvPageTitle'");
    view = finder.findRequiredView(source, R.id.tv_page_num, "field 'tvPageNum'");
    target.tvPageNum = finder.castView(view, R.id.tv_page_num, "field 'tvPageNum'");
    view = finder.findRequiredView(source, R.id.rl_page, "field 'rlPage'");
    target.rlPage = finder.castView(view, R.id.rl_page, "field 'rlPage'");
    view = finder.findRequiredView(source, R.id.tv_design_need_title, "field 'tvDesignNeedTitle'");
    target.tvDesignNeedTitle = finder.castView(view, R.id.tv_design_need_title, "field 'tvDesignNeedTitle'");
    view = finder.findRequiredView(source, R.id.et_design_need, "field 'etDesignNeed'");
    target.etDesignNeed = finder.castView(view, R.id.et_design_need, "field 'etDesignNeed'");
    view = finder.findRequiredView(source, R.id.rl_design_need, "field 'rlDesignNeed'");
    target.rlDesignNeed = finder.castView(view, R.id.rl_design_need, "field 'rlDesignNeed'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // The confirm button is the last bound view and also routes through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all twenty-two bound fields in the same order bind set them; the click listeners stay
   * on the views, which are dropped with the activity.
   */
  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvGoodsName = null;
    target.ivClose = null;
    target.rlName = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;
    target.rlPrice = null;
    target.llInfo = null;
    target.infoLine = null;
    target.lvGoodsSpec = null;
    target.specLine = null;
    target.tvUrgentTitle = null;
    target.tvNoUrgent = null;
    target.tvYesUrgent = null;
    target.rlUrgent = null;
    target.tvPageTitle = null;
    target.tvPageNum = null;
    target.rlPage = null;
    target.tvDesignNeedTitle = null;
    target.etDesignNeed = null;
    target.rlDesignNeed = null;
    target.tvConfirm = null;
  }
}
