/*
 * Binds RegistActivity's eight view fields to the inflated layout. bind finds each view by
 * resource id in source, casts it to the field's type and stores it in target; unbind sets the
 * same eight fields to null. This binder attaches no click listeners. RegistActivity fetches the
 * business toggle views itself with findViewById, since they are not bound here.
 */
package com.quanora.material.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanora.core.widget.NoScrollViewPager;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If the layout lacks any of these ids, or holds a view of another type, this throws, and the
   * quoted description names the affected field in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat'");
    target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.tv_sina, "field 'tvSina'");
    target.tvSina = finder.castView(view, R.id.tv_sina, "field 'tvSina'");
    view = finder.findRequiredView(source, R.id.ll_login_by_other, "field 'llLoginByOther'");
    target.llLoginByOther = finder.castView(view, R.id.ll_login_by_other, "field 'llLoginByOther'");
    view = finder.findRequiredView(source, R.id.common_line_left, "field 'commonLineLeft'");
    target.commonLineLeft = finder.castView(view, R.id.common_line_left, "field 'commonLineLeft'");
    view = finder.findRequiredView(source, R.id.common_line_right, "field 'commonLineRight'");
    target.commonLineRight = finder.castView(view, R.id.common_line_right, "field 'commonLineRight'");
  }

  /**
   * Must mirror bind by clearing every field bind assigned.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.viewpager = null;
    target.tvWechat = null;
    target.tvQq = null;
    target.tvSina = null;
    target.llLoginByOther = null;
    target.commonLineLeft = null;
    target.commonLineRight = null;
  }
}
