/*
 * Attaches the cart screen's views to the activity's fields and detaches them again. bind looks up
 * each view by id in the supplied source, casts it to the field's type and stores it on the
 * target. It also wires the bottom button to the activity's click handler. unbind nulls every
 * field so the activity no longer holds its views. bind must run after the layout is inflated,
 * because a required view that is absent makes the lookup fail.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quanora.core.widget.NoScrollSwipeMenuListView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class QuickBuyCartActivity$$ViewBinder<T extends QuickBuyCartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field if the id is missing from
   * source, and castView fails if the view is not of the field's declared type, so the layout and
   * the field types must stay in step.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
    target.commonLine = finder.castView(view, R.id.common_line, "field 'commonLine'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.common_relative_layout, "field 'commonRelativeLayout'");
    target.commonRelativeLayout = finder.castView(view, R.id.common_relative_layout, "field 'commonRelativeLayout'");
    view = finder.findRequiredView(source, R.id.lv_data_unavailable, "field 'lvDataUnavailable'");
    target.lvDataUnavailable = finder.castView(view, R.id.lv_data_unavailable, "field 'lvDataUnavailable'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // The description names the click method as well, so a missing bottom button reports both the
    // field and the click binding that depend on it.
    view = finder.findRequiredView(source, R.id.bottom_button, "field 'bottomButton' and method 'onViewClicked'");
    target.bottomButton = finder.castView(view, R.id.bottom_button, "field 'bottomButton'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // processed. This keeps a fast double tap from running onViewClicked, and so the checkout
    // request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.number_last, "field 'numberLast'");
    target.numberLast = finder.castView(view, R.id.number_last, "field 'numberLast'");
    view = finder.findRequiredView(source, R.id.number_head, "field 'numberHead'");
    target.numberHead = finder.castView(view, R.id.number_head, "field 'numberHead'");
    view = finder.findRequiredView(source, R.id.text_choose, "field 'textChoose'");
    target.textChoose = finder.castView(view, R.id.text_choose, "field 'textChoose'");
  }

  /**
   * Clears exactly the fields bind filled; the click listener set in bind stays on the bottom
   * button view itself.
   */
  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.commonLine = null;
    target.llEmpty = null;
    target.lvData = null;
    target.commonRelativeLayout = null;
    target.lvDataUnavailable = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.cbAll = null;
    target.progressBar = null;
    target.bottomButton = null;
    target.numberLast = null;
    target.numberHead = null;
    target.textChoose = null;
  }
}
