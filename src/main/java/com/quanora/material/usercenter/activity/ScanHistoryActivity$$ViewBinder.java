/*
 * Looks up the three views that ScanHistoryActivity marks with @Bind by their ids in source, casts
 * each one to its field's type and stores it on the target; unbind sets the same three fields back
 * to null.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class ScanHistoryActivity$$ViewBinder<T extends com.quanora.material.usercenter.activity.ScanHistoryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView is given a description naming the field, so a missing id reports which
        // field failed; castView gets the same text for a view of the wrong type.
        target.commonTitle = (CommonTitle) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field " +
                        "'commonTitle'"),
                R.id.common_title, "field 'commonTitle'");
        target.swipemenulistview = (SwipeMenuListView) finder.castView((View) finder.findRequiredView(source, R.id.swipemenulistview,
                        "field 'swipemenulistview'"),
                R.id.swipemenulistview, "field 'swipemenulistview'");
        target.bgaRefreshLayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.bgarefreshlayout,
                        "field 'bgaRefreshLayout'"),
                R.id.bgarefreshlayout, "field 'bgaRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // The activity's response callbacks check these fields for null, so clearing them lets a
        // late response see that the screen is gone.
        target.commonTitle = null;
        target.swipemenulistview = null;
        target.bgaRefreshLayout = null;
    }
}
