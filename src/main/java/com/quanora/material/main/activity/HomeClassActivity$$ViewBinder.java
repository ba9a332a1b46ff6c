/*
 * Connects HomeClassActivity's six annotated view fields to the views in its inflated layout, and
 * releases them again. bind looks up each id in source through the Finder, which fails with the
 * quoted field description if the id is missing, then casts the view to the field's type. unbind
 * sets every one of those fields back to null, so the activity no longer references its views
 * after ButterKnife.unbind runs in onDestroy.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;

public class HomeClassActivity$$ViewBinder<T extends HomeClassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the one local view variable. The cast step reports the same description if
   * the view has the wrong type, such as a non-ImageView at iv_banner.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
    target.commonTitleWithNoInputSearchBox = (CommonTitleWithNoInputSearchBox) finder.castView(view, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = (LinearLayout) finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = (ListView) finder.castView(view, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
    target.ivBanner = (ImageView) finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'");
    target.lvMore = (NoScrollListView) finder.castView(view, R.id.lv_more, "field 'lvMore'");
  }

  @Override public void unbind(T target) {
    target.commonTitleWithNoInputSearchBox = null;
    target.rootLayout = null;
    target.scrollview = null;
    target.lvMain = null;
    target.ivBanner = null;
    target.lvMore = null;
  }
}
