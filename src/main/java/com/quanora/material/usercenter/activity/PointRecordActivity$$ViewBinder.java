/*
 * Fills PointRecordActivity's six view fields from the inflated layout and clears them again. bind
 * looks each view up by resource id and casts it to the field's type, and unbind sets every field
 * back to null. The activity runs bind through ButterKnife.bind in onCreate and runs unbind
 * through ButterKnife.unbind in onDestroy.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.core.widget.common.CommonDrawableTopTextview;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class PointRecordActivity$$ViewBinder<T extends PointRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted field name
        // identifies the field in that error; castView reports a view of the wrong type in the
        // same way.
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.available, "field 'available'");
        target.available = (CommonDrawableTopTextview) finder.castView(view, R.id.available, "field 'available'");
        view = finder.findRequiredView(source, R.id.total, "field 'total'");
        target.total = (CommonDrawableTopTextview) finder.castView(view, R.id.total, "field 'total'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
        target.bgaRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the destroyed activity's views be collected, and the
        // activity's response callback checks for these nulls.
        target.commonTitle = null;
        target.available = null;
        target.total = null;
        target.tvTip = null;
        target.bgaRefreshLayout = null;
        target.listview = null;
    }
}
