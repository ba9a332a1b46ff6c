/*
 * Finds the required gridview in the fragment's root view by id and casts it into the target's
 * field on bind. unbind sets that field back to null, so the fragment must not use gridview
 * afterwards.
 */
package com.quanora.material.usercenter.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.quanora.material.R;

public class PointMallFragment$$ViewBinder<T extends PointMallFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override
  public void unbind(T target) {
    target.gridview = null;
  }
}
