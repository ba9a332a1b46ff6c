/*
 * Connects a SortFramgment to its views: bind finds each view by resource id in the given source
 * and stores it, cast to the field's type, in the matching field. unbind sets the same five fields
 * back to null so the fragment stops holding them.
 */
package com.quanora.material.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;

public class SortFramgment$$ViewBinder<T extends SortFramgment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that includes the quoted field description when the
        // id is absent, so every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
        target.commonTitleWithNoInputSearchBox = finder.castView(view, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
        target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
        target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
        view = finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'");
        target.lvMore = finder.castView(view, R.id.lv_more, "field 'lvMore'");
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here must match those assigned in bind.
        target.commonTitleWithNoInputSearchBox = null;
        target.rootLayout = null;
        target.lvMain = null;
        target.ivBanner = null;
        target.lvMore = null;
    }
}
