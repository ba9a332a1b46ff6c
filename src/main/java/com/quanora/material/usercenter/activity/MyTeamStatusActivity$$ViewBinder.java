/*
 * Copies the three views MyTeamStatusActivity works with out of a view tree into its fields, and
 * clears them again. bind finds each view by id and casts it to the field's type, and unbind nulls
 * the same three fields so the activity no longer holds them.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class MyTeamStatusActivity$$ViewBinder<T extends MyTeamStatusActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, if the layout lacks this id, so no
        // later field is bound.
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        view = finder.findRequiredView(source, R.id.lv_team_status, "field 'lvTeamStatus'");
        target.lvTeamStatus = finder.castView(view, R.id.lv_team_status, "field 'lvTeamStatus'");
        view = finder.findRequiredView(source, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
        target.bgarefreshlayout = finder.castView(view, R.id.bgarefreshlayout, "field 'bgarefreshlayout'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitle = null;
        target.lvTeamStatus = null;
        target.bgarefreshlayout = null;
    }
}
