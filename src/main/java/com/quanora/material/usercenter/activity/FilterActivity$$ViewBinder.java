/*
 * Wires FilterActivity's view fields to the inflated layout and sends three kinds of click back to
 * it. bind looks up each required view by its id through the Finder, casts it to the field's type
 * and stores it on the target. The two date fields and the save button also get click listeners,
 * and all three call the target's single onClick, which tells them apart by view id. unbind clears
 * every field that bind set, so it only makes sense after a bind, and afterwards the activity
 * holds no views.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for each lookup. Each id is found and cast before the next one, so
    // a missing id fails with that field's description string in the message.
    View view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.star_time, "field 'starTime'");
    target.starTime = finder.castView(view, R.id.star_time, "field 'starTime'");
    view = finder.findRequiredView(source, R.id.edit_starttime, "field 'editStarttime' and method 'onClick'");
    target.editStarttime = finder.castView(view, R.id.edit_starttime, "field 'editStarttime'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.edit_endttime, "field 'editEndttime' and method 'onClick'");
    target.editEndttime = finder.castView(view, R.id.edit_endttime, "field 'editEndttime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phonenumber, "field 'editPhonenumber'");
    target.editPhonenumber = finder.castView(view, R.id.edit_phonenumber, "field 'editPhonenumber'");
    view = finder.findRequiredView(source, R.id.edit_start_number, "field 'editStartNumber'");
    target.editStartNumber = finder.castView(view, R.id.edit_start_number, "field 'editStartNumber'");
    view = finder.findRequiredView(source, R.id.edit_end_number, "field 'editEndNumber'");
    target.editEndNumber = finder.castView(view, R.id.edit_end_number, "field 'editEndNumber'");
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them, which keeps the two lists easy to
    // compare when a field is added or removed.
    target.commonTitle = null;
    target.time = null;
    target.starTime = null;
    target.editStarttime = null;
    target.endTime = null;
    target.editEndttime = null;
    target.editPhonenumber = null;
    target.editStartNumber = null;
    target.editEndNumber = null;
    target.save = null;
  }
}
