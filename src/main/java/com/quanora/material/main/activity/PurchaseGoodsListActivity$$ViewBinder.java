/*
 * Connects the four view fields of a PurchaseGoodsListActivity to views in its layout: bind looks
 * each one up by resource id in the given source, casts it to the field's type and assigns it, and
 * unbind sets the same fields back to null.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanora.core.widget.HorizontalListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class PurchaseGoodsListActivity$$ViewBinder<T extends com.quanora.material.main.activity.PurchaseGoodsListActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife puts the quoted field name in the error it raises when the id is missing or the
    // view has another type, so bind stops at the first such view.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.horzional_listview, "field 'horzionalListview'");
    target.horzionalListview = (HorizontalListView) finder.castView(view, R.id.horzional_listview, "field 'horzionalListview'");
    view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
    target.lvMain = (ListView) finder.castView(view, R.id.lv_main, "field 'lvMain'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
    target.rootLayout = (LinearLayout) finder.castView(view, R.id.root_layout, "field 'rootLayout'");
  }

  @Override
  public void unbind(T target) {
    target.commonTitle = null;
    target.horzionalListview = null;
    target.lvMain = null;
    target.rootLayout = null;
  }
}
