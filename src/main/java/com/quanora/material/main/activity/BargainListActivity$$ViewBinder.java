/*
 * Wires BargainListActivity's title bar, banner image and list view to their layout views through
 * ButterKnife. bind fills the three fields from the given source, and unbind sets them back to
 * null so the activity stops holding the views.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class BargainListActivity$$ViewBinder<T extends BargainListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // without one of these ids stops binding at that view.
    target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.imageBanner = finder.castView((View) finder.findRequiredView(source, R.id.image_banner, "field 'imageBanner'"), R.id.image_banner, "field 'imageBanner'");
    target.listview = finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.imageBanner = null;
    target.listview = null;
  }
}
