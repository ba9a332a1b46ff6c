/*
 * ButterKnife binder for BargainActivity. bind assigns the activity's three @Bind fields from the
 * layout, and unbind sets them to null. The activity's ButterKnife.bind and ButterKnife.unbind
 * calls trigger them.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class BargainActivity$$ViewBinder<T extends com.quanora.material.main.activity.BargainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted string
        // names the field in that error. The list field is bound from R.id.lv_comment.
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = (CommonTitle) finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvkanjiaPeople'");
        target.lvkanjiaPeople = (ListView) finder.castView(view, R.id.lv_comment, "field 'lvkanjiaPeople'");
        view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
        target.bgarefreshlayout = (BGARefreshLayout) finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.lvkanjiaPeople = null;
        target.bgarefreshlayout = null;
    }
}
