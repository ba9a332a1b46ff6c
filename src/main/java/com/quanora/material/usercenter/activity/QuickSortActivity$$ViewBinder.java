/*
 * Connects each view field of a QuickSortActivity to its view in the layout, and later clears
 * those fields. bind and unbind handle the same ten fields, so any field added to one needs adding
 * to the other.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quanora.core.widget.HorizontalListView;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;

/**
 * The type parameter allows any subclass of QuickSortActivity to be bound, because every
 * assignment writes to fields inherited from it.
 */
public class QuickSortActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.QuickSortActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line looks up a view by its id in source and casts it to the field's type. ButterKnife's
   * findRequiredView fails if the id is missing, and castView fails if the view has another class.
   * The quoted field name is used in those error messages. recommendlistveiw is bound to R.id.lv,
   * not to an id matching its name.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.commonTitleWithNoInputSearchBox = (CommonTitleWithNoInputSearchBox) finder.castView((View) finder.findRequiredView(source, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'"), R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
    target.rootLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'"), R.id.root_layout, "field 'rootLayout'");
    target.lvMain = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'"), R.id.lv_main, "field 'lvMain'");
    target.ivBanner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'"), R.id.iv_banner, "field 'ivBanner'");
    target.lvMore = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'"), R.id.lv_more, "field 'lvMore'");
    target.commonTitle = (CommonTitle) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
    target.recommendlistveiw = (NoScrollListView) finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'recommendlistveiw'"), R.id.lv, "field 'recommendlistveiw'");
    target.historyListview = (HorizontalListView) finder.castView((View) finder.findRequiredView(source, R.id.history_listview, "field 'historyListview'"), R.id.history_listview, "field 'historyListview'");
    target.recommendscrollview = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.recommendscrollview, "field 'recommendscrollview'"), R.id.recommendscrollview, "field 'recommendscrollview'");
    target.quickCart = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.quick_cart, "field 'quickCart'"), R.id.quick_cart, "field 'quickCart'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity stops holding references to
   * its views.
   */
  @Override
  public void unbind(T target) {
    target.commonTitleWithNoInputSearchBox = null;
    target.rootLayout = null;
    target.lvMain = null;
    target.ivBanner = null;
    target.lvMore = null;
    target.commonTitle = null;
    target.recommendlistveiw = null;
    target.historyListview = null;
    target.recommendscrollview = null;
    target.quickCart = null;
  }
}
