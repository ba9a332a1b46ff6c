/*
 * Connects LoginActivity's view fields and social-login click handlers to the inflated layout.
 * bind looks up each required view in source by resource id, casts it to the field's declared type
 * and stores it in target. The three social-login TextViews also get a click listener that
 * forwards to target.onViewClicked. unbind sets the same eleven fields back to null, so the two
 * calls bracket the period in which the activity may use its views.
 */
package com.quanora.material.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.NoScrollViewPager;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

/**
 * The binder is typed on T, so it serves LoginActivity and any subclass, writing through the
 * target's package-visible fields.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted description goes into the exception message when findRequiredView finds no view
   * with that id, or when castView finds a view of another type. A layout missing any of these ids
   * therefore fails here, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = finder.castView(view, R.id.tv_wechat, "field 'tvWechat'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap starts the
    // platform request once. All three listeners call the same onViewClicked, which tells the
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sina, "field 'tvSina' and method 'onViewClicked'");
    target.tvSina = finder.castView(view, R.id.tv_sina, "field 'tvSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_login_by_other, "field 'llLoginByOther'");
    target.llLoginByOther = finder.castView(view, R.id.ll_login_by_other, "field 'llLoginByOther'");
    view = finder.findRequiredView(source, R.id.common_line_left, "field 'commonLineLeft'");
    target.commonLineLeft = finder.castView(view, R.id.common_line_left, "field 'commonLineLeft'");
    view = finder.findRequiredView(source, R.id.common_line_right, "field 'commonLineRight'");
    target.commonLineRight = finder.castView(view, R.id.common_line_right, "field 'commonLineRight'");
    view = finder.findRequiredView(source, R.id.rl_logo, "field 'rlLogo'");
    target.rlLogo = finder.castView(view, R.id.rl_logo, "field 'rlLogo'");
    view = finder.findRequiredView(source, R.id.business_login_text, "field 'businessLoginText'");
    target.businessLoginText = finder.castView(view, R.id.business_login_text, "field 'businessLoginText'");
    view = finder.findRequiredView(source, R.id.business_login, "field 'businessLogin'");
    target.businessLogin = finder.castView(view, R.id.business_login, "field 'businessLogin'");
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners remain attached to the views
   * themselves.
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
    target.rlLogo = null;
    target.businessLoginText = null;
    target.businessLogin = null;
  }
}
