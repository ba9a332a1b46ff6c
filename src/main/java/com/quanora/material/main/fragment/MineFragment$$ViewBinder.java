/*
 * Wires MineFragment's layout views into the fragment's package-private fields and routes their
 * clicks to its single onClick handler, following ButterKnife's ViewBinder contract. bind walks a
 * fixed list of twenty view ids in the source tree. It finds each one with the Finder, casts it to
 * the field's declared type and stores it on the target, and twelve of them also get a debouncing
 * click listener. unbind sets the same twenty fields back to null, so callbacks that run after it
 * see null views, which the fragment's null checks handle.
 */
package com.quanora.material.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

/**
 * T is bounded by MineFragment so bind and unbind can assign its fields directly. Those fields
 * carry no access modifier, so this class has to stay in the same package as MineFragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener below is attached right after its own
    // lookup, before the local is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // Every listener forwards to the same target.onClick, which tells the views apart by
    // v.getId(). The debouncing base class ignores a click that arrives before it has re-enabled
    // clicks on the next main-thread pass, so a quick double tap starts only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlLogin, like every view below that gets no listener, is only stored; clicks on it are not
    // routed to onClick by this binder.
    view = finder.findRequiredView(source, R.id.rl_login, "field 'rlLogin'");
    target.rlLogin = finder.castView(view, R.id.rl_login, "field 'rlLogin'");
    view = finder.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onClick'");
    target.myOrder = finder.castView(view, R.id.my_order, "field 'myOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.order_all, "field 'orderAll' and method 'onClick'");
    target.orderAll = finder.castView(view, R.id.order_all, "field 'orderAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.verified, "field 'verified' and method 'onClick'");
    target.verified = finder.castView(view, R.id.verified, "field 'verified'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_waited, "field 'payWaited' and method 'onClick'");
    target.payWaited = finder.castView(view, R.id.pay_waited, "field 'payWaited'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sent_out_waited, "field 'sentOutWaited' and method 'onClick'");
    target.sentOutWaited = finder.castView(view, R.id.sent_out_waited, "field 'sentOutWaited'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
    target.llOrder = finder.castView(view, R.id.ll_order, "field 'llOrder'");
    view = finder.findRequiredView(source, R.id.quick_order, "field 'quickOrder' and method 'onClick'");
    target.quickOrder = finder.castView(view, R.id.quick_order, "field 'quickOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.together, "field 'together' and method 'onClick'");
    target.together = finder.castView(view, R.id.together, "field 'together'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_friends, "field 'wechatFriends' and method 'onClick'");
    target.wechatFriends = finder.castView(view, R.id.wechat_friends, "field 'wechatFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_image, "field 'myImage' and method 'onClick'");
    target.myImage = finder.castView(view, R.id.my_image, "field 'myImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.after_service, "field 'afterService' and method 'onClick'");
    target.afterService = finder.castView(view, R.id.after_service, "field 'afterService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feed_back, "field 'feedBack' and method 'onClick'");
    target.feedBack = finder.castView(view, R.id.feed_back, "field 'feedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // group is given no listener anywhere in this fragment, while kanjia gets its listener later
    // in initView.
    view = finder.findRequiredView(source, R.id.kanjia, "field 'kanjia'");
    target.kanjia = finder.castView(view, R.id.kanjia, "field 'kanjia'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    // These three are the containers the fragment configures in initView. The scroll view drives
    // the title colour, the refresh layout calls back into the fragment as its delegate, and the
    // title holds two icon buttons.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    target.bgaRefreshLayout = finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivHeader = null;
    target.tvName = null;
    target.rlLogin = null;
    target.myOrder = null;
    target.orderAll = null;
    target.verified = null;
    target.payWaited = null;
    target.sentOutWaited = null;
    target.llOrder = null;
    target.quickOrder = null;
    target.together = null;
    target.wechatFriends = null;
    target.myImage = null;
    target.afterService = null;
    target.feedBack = null;
    target.kanjia = null;
    target.group = null;
    target.scrollview = null;
    target.bgaRefreshLayout = null;
    target.commonTitle = null;
  }
}
