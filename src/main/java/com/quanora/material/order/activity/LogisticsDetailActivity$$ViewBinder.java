/*
 * Connects the four views of the logistics detail screen to fields on the activity, and clears
 * them on unbind. Each view is looked up by id, cast to its field type and assigned; no click
 * listeners are attached.
 */
package com.quanora.material.order.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class LogisticsDetailActivity$$ViewBinder<T extends LogisticsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // These lookups are required, so the detail layout must contain every one of these ids
        // with a matching view class.
        target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.tvToDetail = finder.castView((View) finder.findRequiredView(source, R.id.tv_to_detail, "field 'tvToDetail'"), R.id.tv_to_detail, "field 'tvToDetail'");
        target.tvFromDetail = finder.castView((View) finder.findRequiredView(source, R.id.tv_from_detail, "field 'tvFromDetail'"), R.id.tv_from_detail, "field 'tvFromDetail'");
        target.lvGoods = finder.castView((View) finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'"), R.id.lv_goods, "field 'lvGoods'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.tvToDetail = null;
        target.tvFromDetail = null;
        target.lvGoods = null;
    }
}
