/*
 * Connects CartSelectCheckOrNormalActivity's six text views and two option rows to the layout
 * through ButterKnife. Both rows get a click listener that forwards to the activity's onClick,
 * which tells them apart by view id. unbind clears the eight fields but leaves the listeners on
 * the views.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class CartSelectCheckOrNormalActivity$$ViewBinder<T extends CartSelectCheckOrNormalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.check = finder.castView((View) finder.findRequiredView(source, R.id.check, "field 'check'"), R.id.check, "field 'check'");
    target.num = finder.castView((View) finder.findRequiredView(source, R.id.num, "field 'num'"), R.id.num, "field 'num'");
    target.price = finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.check1 = finder.castView((View) finder.findRequiredView(source, R.id.check1, "field 'check1'"), R.id.check1, "field 'check1'");
    target.num1 = finder.castView((View) finder.findRequiredView(source, R.id.num1, "field 'num1'"), R.id.num1, "field 'num1'");
    target.price1 = finder.castView((View) finder.findRequiredView(source, R.id.price1, "field 'price1'"), R.id.price1, "field 'price1'");
    View view;
    // One findRequiredView result serves both the field and the listener, so its description names
    // both. A missing id fails binding with that message.
    view = finder.findRequiredView(source, R.id.relativelayout1, "field 'relativelayout1' and method 'onClick'");
    target.relativelayout1 = finder.castView(view, R.id.relativelayout1, "field 'relativelayout1'");
    // DebouncingOnClickListener drops further clicks until its posted reset runs, which keeps a
    // quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.relativelayout2, "field 'relativelayout2' and method 'onClick'");
    target.relativelayout2 = finder.castView(view, R.id.relativelayout2, "field 'relativelayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.check = null;
    target.num = null;
    target.price = null;
    target.check1 = null;
    target.num1 = null;
    target.price1 = null;
    target.relativelayout1 = null;
    target.relativelayout2 = null;
  }
}
