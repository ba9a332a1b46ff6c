/*
 * Binds the ten annotated view fields of a JionDialog by id and clears them again. bind resolves
 * each id through the Finder against the given source, then casts the result to the field's
 * declared type. unbind sets the same ten fields back to null. Each id and cast type here must
 * stay in step with the @Bind annotations and field types in JionDialog.
 */
package com.quanora.core.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonVerticalLine;
import com.quanora.material.R;

public class JionDialog$$ViewBinder<T extends JionDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field in the failure message if that view
   * is absent or has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) finder.castView(view, R.id.tv1, "field 'tv1'");
    // The id et_moblie lands in the EditText field tvMobile; the names differ, but the id must
    // match JionDialog's @Bind value.
    view = finder.findRequiredView(source, R.id.et_moblie, "field 'tvMobile'");
    target.tvMobile = (EditText) finder.castView(view, R.id.et_moblie, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.rl_mobile, "field 'rlMobile'");
    target.rlMobile = (RelativeLayout) finder.castView(view, R.id.rl_mobile, "field 'rlMobile'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'rlTip'");
    target.rlTip = (RelativeLayout) finder.castView(view, R.id.rl_tip, "field 'rlTip'");
    view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
    target.commonLine = (CommonLine) finder.castView(view, R.id.common_line, "field 'commonLine'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.common_vertical_line, "field 'commonVerticalLine'");
    target.commonVerticalLine = (CommonVerticalLine) finder.castView(view, R.id.common_vertical_line, "field 'commonVerticalLine'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = (TextView) finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = (TextView) finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
  }

  @Override public void unbind(T target) {
    // Nulling every field releases the view references the dialog held after unbinding.
    target.tv1 = null;
    target.tvMobile = null;
    target.rlMobile = null;
    target.tvTip = null;
    target.rlTip = null;
    target.commonLine = null;
    target.tvCancel = null;
    target.commonVerticalLine = null;
    target.tvConfirm = null;
    target.tvIcon = null;
  }
}
